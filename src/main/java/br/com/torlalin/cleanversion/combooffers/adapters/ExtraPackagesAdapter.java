/*
 * Shows a header row and then one row per ExtraPackagesBundle, choosing a separate layout for the
 * first, middle, last or only bundle. Each row shows the amount and price, shows a "from" label
 * only when the bundle has both recurring and one-shot prices, and passes taps to an optional
 * listener. Position 0 is the header, so item rows read the list at position minus one. The header
 * title falls back to a string resource when none has been set.
 */
package br.com.torlalin.cleanversion.combooffers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundle;

import java.util.List;

public class ExtraPackagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final List<ExtraPackagesBundle> packagesBundles;
    private OnPackageSelectListener listener;
    private Context context;
    private String headerTitle;

    /**
     * The top, center, bottom and single types pick one of four item layouts in getLayoutID. The
     * header type picks the header layout.
     */
    private static final int VIEW_TYPE_TOP = 1;
    private static final int VIEW_TYPE_CENTER = 2;
    private static final int VIEW_TYPE_BOTTOM = 3;
    private static final int VIEW_TYPE_SINGLE = 4;
    private static final int VIEW_TYPE_HEADER = 0;

    public ExtraPackagesAdapter(final List<ExtraPackagesBundle> packagesBundles) {
        this.packagesBundles = packagesBundles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        int layout = getLayoutID(viewType);
        View itemView =
                LayoutInflater.from(context).inflate(layout, viewGroup, false);

        return viewType == VIEW_TYPE_HEADER
                ? new HeaderViewHolder(itemView)
                : new ItemViewHolder(itemView);
    }

    /**
     * VIEW_TYPE_BOTTOM has no case of its own and uses the final return, the same as any unlisted
     * type.
     */
    private int getLayoutID(int viewType) {
        switch (viewType){
            case VIEW_TYPE_HEADER: return R.layout.cv_item_list_data_packages_bundles_header;
            case VIEW_TYPE_CENTER: return R.layout.cv_item_list_data_packages_bundles_mid;
            case VIEW_TYPE_TOP: return R.layout.cv_item_list_data_packages_bundles_top;
            case VIEW_TYPE_SINGLE: return R.layout.cv_item_list_data_packages_bundles_single;
        }
        return R.layout.cv_item_list_data_packages_bundles_bottom;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof ItemViewHolder) {
            // Skips the header: positions 1 through n read list indexes 0 through n − 1.
            final ExtraPackagesBundle bundle = packagesBundles.get(position-1);
            final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            bindItemViewHolder(itemViewHolder,bundle);
        }else if (viewHolder instanceof HeaderViewHolder) bindHeaderViewHolder((HeaderViewHolder) viewHolder);
    }

    private void bindHeaderViewHolder(HeaderViewHolder headerView){
        // The fallback title is stored, so later binds and getHeaderTitle reuse it.
        if(getHeaderTitle() == null) setHeaderTitle(context.getString(R.string.extra_packages_bundles_title));
        headerView.headerTitle.setText(getHeaderTitle());
    }

    private void bindItemViewHolder(final ItemViewHolder itemViewHolder, final ExtraPackagesBundle bundle){
        // Both branches set the visibility because a recycled holder keeps the one from its
        // previous bundle. INVISIBLE hides the label but keeps its space in the layout.
        if(bundle.getRecurring() == null || bundle.getOneShot() == null){
            itemViewHolder.fromLabel.setVisibility(View.INVISIBLE);
        } else {
            itemViewHolder.fromLabel.setVisibility(View.VISIBLE);
        }

        itemViewHolder.bundleTitle.setText(bundle.getAmountFormatted());
        final String formatedPrice = context.getString(R.string.extra_packages_bundles_currency);
        // The recurring value is preferred; the one-shot value is read only when there is no
        // recurring price, so each bundle needs at least one of the two.
        float price = bundle.getRecurring() != null
                ? bundle.getRecurring().getValue()
                : bundle.getOneShot().getValue();
        itemViewHolder.bundlePrice.setText(String.format(formatedPrice,price));

        // The listener is read at click time, and with none set a tap does nothing.
        itemViewHolder.itemView.setOnClickListener(view -> {
            if(listener != null) {
                listener.onPackageSelect(bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows. An empty list gives only the header.
        return packagesBundles != null ? packagesBundles.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) return VIEW_TYPE_HEADER;
        // The position 1 check runs before the bottom check. So with 1 bundle the count is 2, and
        // position 1 is SINGLE rather than BOTTOM.
        if(position == 1) return packagesBundles != null && packagesBundles.size() == 1
                ? VIEW_TYPE_SINGLE
                : VIEW_TYPE_TOP;
        // Worked example: with 3 bundles the count is 4, so position 0 is the header, 1 is top, 2
        // is center and 3 is bottom. With 2 bundles there is no center row.
        if(position == getItemCount() - 1) return VIEW_TYPE_BOTTOM;
        return VIEW_TYPE_CENTER;
    }

    public void setOnclickItem(final OnPackageSelectListener listener){
        this.listener = listener;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    /**
     * Looks up the label, title, price and frame views once per holder, and binding reuses them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView fromLabel;
        TextView bundleTitle;
        TextView bundlePrice;
        FrameLayout frame;

        public ItemViewHolder(final View view) {
            super(view);
            fromLabel = view.findViewById(R.id.from_label);
            bundleTitle = view.findViewById(R.id.item_data_packages_bundle_title);
            bundlePrice = view.findViewById(R.id.item_data_packages_bundle_price);

            frame = view.findViewById(R.id.item_data_packages_bundles_frame);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTitle;

        public HeaderViewHolder(final View view) {
            super(view);
            headerTitle = view.findViewById(R.id.item_data_packages_bundle_header);
        }
    }

    public interface OnPackageSelectListener{
        void onPackageSelect(ExtraPackagesBundle bundle);
    }
}
