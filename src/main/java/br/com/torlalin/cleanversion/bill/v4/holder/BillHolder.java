/*
 * Base for the bill list row types. Each subclass supplies a layout, a row count and a bind
 * method. This class inflates the layout through data binding and wraps it in a RecyclerView
 * holder whose bindValues calls back into the subclass's bind. When the inflated root is a
 * ShadowLinearLayout, the row's corners, padding and backgrounds are set from its place in a
 * group. Shared helpers check the logged-in number and fill the contact avatar.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;
import br.com.torlalin.cleanversion.contacts.ContactInfo;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.cleanversion.views.CircleInfoView;
import br.com.torlalin.cleanversion.views.ShadowLinearLayout;

public abstract class BillHolder<T extends ViewDataBinding> {

    protected Context context;

    /**
     * Package-private, so subclasses must live in this package.
     */
    BillHolder(Context context) {
        this.context = context;
    }

    /**
     * Inflates with attachToRoot false, as RecyclerView requires. The shape is applied here only,
     * not in bind, so it stays fixed for the holder's lifetime.
     */
    public Holder instanceHolder(ViewGroup parent, BillRowType type) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewDataBinding root = DataBindingUtil.inflate(layoutInflater, getLayout(), parent, false);
        View rootView = root.getRoot();
        if (rootView instanceof ShadowLinearLayout)
            applyCellShape((ShadowLinearLayout) rootView, type);
        // Unchecked cast: getLayout must name a layout whose binding class is T. Otherwise a
        // ClassCastException appears later, when the subclass's bind uses the binding.
        return new Holder((T) root);
    }

    /**
     * Inner (non-static) class, so each holder reaches the bind method and context of the
     * BillHolder that created it.
     */
    public class Holder extends RecyclerView.ViewHolder implements HolderTabBinder {

        private T binding;

        Holder(T binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The position goes straight to bind, where subclasses use it as an index into their own
         * lists.
         */
        public void bindValues(int position) {
            BillHolder.this.bind(binding, position);
        }
    }

    /**
     * Hook for subclasses that refresh their data; the base does nothing.
     */
    public void updateValues() {
        // no-op
    }

    protected abstract int getLayout();

    protected abstract void bind(T binding, int position);

    /**
     * Rows this holder supplies; 0 unless a subclass overrides it.
     */
    public int elementCount() {
        return 0;
    }

    protected boolean checkPhoneNumberLogged(String msisdn) {
        return SessionUtils.isPhoneNumberLogged(msisdn, context);
    }

    /**
     * With both a photo and a name the photo URI is shown; otherwise the default avatar is. The
     * other source is cleared first, so a reused view does not keep the previous row's image.
     */
    protected void formatCircleName(CircleInfoView cvBillingCircleInfoContainer, ContactInfo info) {
        if (info.hasPhotoPic() && info.hasName()) {
            cvBillingCircleInfoContainer.setImage(null);
            cvBillingCircleInfoContainer.setImageURI(info.getUriPhoto());
        } else {
            cvBillingCircleInfoContainer.setImageURI(null);
            cvBillingCircleInfoContainer.setImage(R.drawable.ic_avatar_ligacoes_realizadas);
        }
    }

    protected void applyCellShape(ShadowLinearLayout holderRootView, BillRowType type) {
        // Converts dp to pixels: 5 dp for the shadow radius and corners, 1 dp for the top offset.
        // On a screen with density 3.0 these are 15, 3 and 15 px; intValue truncates any fraction.
        Integer shadowRadius = CanvasUtil.me().convertDpToPixel(5f).intValue();
        Integer shadowDy = CanvasUtil.me().convertDpToPixel(1f).intValue();
        Integer cornerRadius = CanvasUtil.me().convertDpToPixel(5f).intValue();
        // The layout's own side paddings are kept; only top and bottom change with the type.
        Integer holderPaddingLeft = holderRootView.getPaddingLeft();
        Integer holderPaddingRight = holderRootView.getPaddingRight();

        // The layout must contain cv_bill_row_container_layout, because its background is set
        // without a check; the strip view may be absent and is null-checked in each shape method.
        ViewGroup cvBillRowContainerLayout = holderRootView.findViewById(R.id.cv_bill_row_container_layout);
        View cvStripViewFromLayout = cvBillRowContainerLayout.findViewById(R.id.cv_strip_view);

        // UNIQUE rounds both ends, with top padding equal to the shadow offset and bottom padding
        // equal to the shadow radius. FIRST rounds and pads only the top, and LAST only the
        // bottom. HEADER, MIDDLE and UNDEFINED all get square corners and no vertical padding. For
        // example, on a 3.0 density screen UNIQUE padding is (left, 3, right, 15).
        if (type == BillRowType.UNIQUE) {
            unique(holderRootView, cvBillRowContainerLayout, cvStripViewFromLayout, cornerRadius);
            holderRootView.setPadding(holderPaddingLeft, shadowDy, holderPaddingRight, shadowRadius);
        } else if (type == BillRowType.FIRST) {
            first(holderRootView, cvBillRowContainerLayout, cvStripViewFromLayout, cornerRadius);
            holderRootView.setPadding(holderPaddingLeft, shadowDy, holderPaddingRight, 0);
        } else if (type == BillRowType.LAST) {
            last(holderRootView, cvBillRowContainerLayout, cvStripViewFromLayout, cornerRadius);
            holderRootView.setPadding(holderPaddingLeft, 0, holderPaddingRight, shadowRadius);
        } else {
            line(holderRootView, cvBillRowContainerLayout, cvStripViewFromLayout, holderPaddingLeft, holderPaddingRight);
        }
    }

    private void unique(ShadowLinearLayout holderRootView, ViewGroup cvBillRowContainerLayout, View cvStripViewFromLayout, Integer cornerRadius) {
        holderRootView.setCornerBottomRadius(cornerRadius);
        holderRootView.setCornerTopRadius(cornerRadius);
        if (cvStripViewFromLayout != null)
            cvStripViewFromLayout.setBackgroundResource(R.drawable.cv_consumption_call_strip_round_corners);
        cvBillRowContainerLayout.setBackgroundResource(R.drawable.cv_consumption_call_row_round_corners);
    }

    private void first(ShadowLinearLayout holderRootView, ViewGroup cvBillRowContainerLayout, View cvStripViewFromLayout, Integer cornerRadius) {
        holderRootView.setCornerBottomRadius(0);
        holderRootView.setCornerTopRadius(cornerRadius);
        if (cvStripViewFromLayout != null)
            cvStripViewFromLayout.setBackgroundResource(R.drawable.cv_consumption_call_strip_top_round_corners);
        cvBillRowContainerLayout.setBackgroundResource(R.drawable.cv_consumption_call_row_top_round_corners);
    }

    private void last(ShadowLinearLayout holderRootView, ViewGroup cvBillRowContainerLayout, View cvStripViewFromLayout, Integer cornerRadius) {
        holderRootView.setCornerBottomRadius(cornerRadius);
        holderRootView.setCornerTopRadius(0);
        if (cvStripViewFromLayout != null)
            cvStripViewFromLayout.setBackgroundResource(R.drawable.cv_consumption_call_strip_bottom_round_corners);
        cvBillRowContainerLayout.setBackgroundResource(R.drawable.cv_consumption_call_row_bottom_round_corners);
    }

    private void line(ShadowLinearLayout holderRootView, ViewGroup cvBillRowContainerLayout, View cvStripViewFromLayout, Integer paddingLeft, Integer paddingRight) {
        holderRootView.setCornerBottomRadius(0);
        holderRootView.setCornerTopRadius(0);
        // Sets its own padding, because applyCellShape sets none for this branch.
        holderRootView.setPadding(paddingLeft, 0, paddingRight, 0);
        if (cvStripViewFromLayout != null)
            cvStripViewFromLayout.setBackgroundResource(R.drawable.cv_consumption_call_strip);
        cvBillRowContainerLayout.setBackgroundResource(R.drawable.cv_consumption_call_row);
    }
}
