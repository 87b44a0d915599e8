/*
 * Shows a list of ExtraPackageService entries as cards, each with a logo, name and summary, and
 * passes a tapped entry to an optional listener. When carousel mode is on, getItemViewType gives
 * position 0 its own view type. onCreateViewHolder reads that type to widen the first card and
 * change its margins, but only if the list has more than one entry. The carousel flag is read when
 * view types and holders are created, and setCarouselLayout triggers no refresh, so it should be
 * set before the list is laid out.
 */
package br.com.torlalin.cleanversion.combooffers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackageService;
import br.com.torlalin.cleanversion.util.ViewUtils;

import java.util.List;

public class AdditionalServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Carousel mode returns this type only for position 0. Every other position gets 0, which is
     * also what the base adapter returns outside carousel mode.
     */
    private static final int VIEW_TYPE_FIRST = 1;
    private static final int VIEW_TYPE_DEFAULT = 0;
    private OnAdditionalServiceSelectListener listener;
    private List<ExtraPackageService> packagesBundles;
    /**
     * Captured from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    private Context context;
    private boolean carouselLayout = false;

    public AdditionalServiceAdapter(List<ExtraPackageService> packagesBundles) {
        this.packagesBundles = packagesBundles;
    }

    public void setOnclickItem(
            OnAdditionalServiceSelectListener listener
    ){
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        int layoutID = R.layout.cv_additional_service_item;
        FrameLayout emptyItem = (FrameLayout) LayoutInflater.from(context).inflate(layoutID,parent,false);

        // With a single entry the first card keeps the width from its layout, even in carousel
        // mode.
        boolean hasScrollTips = packagesBundles.size() > 1;

        // In carousel mode the first item takes 93% of the screen width
        if(isCarouselLayout() && viewType == VIEW_TYPE_FIRST && hasScrollTips){
            // Worked example: a 1080 px wide screen gives a first card of 1004 px, because 1080 ×
            // 0.93 = 1004.4 is truncated by the int cast.
            int widtItem = context.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams params = emptyItem.getLayoutParams();
            // The cast depends on the parent being a RecyclerView, since inflating with a parent
            // gives the root layout params built by that parent.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) params;

            CardView cardView  = emptyItem.findViewById(R.id.additional_service_item_cardview);
            // The cast depends on the card's direct parent in the item layout being a FrameLayout.
            FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();

            layoutParams.width = (int) (widtItem * .93);
            emptyItem.setLayoutParams(layoutParams);

            // Margins are given as dp values and converted to pixels before they are applied to
            // the card.
            int leftMargin = ViewUtils.dpToPx(context,8);
            int rightMargin = ViewUtils.dpToPx(context,2);
            int topMargin = ViewUtils.dpToPx(context,6);
            int bottomMargin = ViewUtils.dpToPx(context,4);

            cardParams.setMargins(leftMargin,topMargin,rightMargin,bottomMargin);
            cardView.setLayoutParams(cardParams);
        }

        return new ItemViewHolder(emptyItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // There is no header row here, so the adapter position indexes the list directly.
        ExtraPackageService packageDetails = packagesBundles.get(position);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        bindItemViewHolder(itemHolder,packageDetails);
    }

    private void bindItemViewHolder(
            ItemViewHolder itemViewHolder,
            ExtraPackageService packageDetails)
    {
        itemViewHolder.additionalServiceIcon.setImageResource(packageDetails.getLogoId());
        itemViewHolder.additionalServiceTitle.setText(packageDetails.getName());
        itemViewHolder.additionalServiceDescription.setText(packageDetails.getSummary());

        // The listener is read at click time, so a listener set after binding still receives taps.
        // With no listener, taps do nothing.
        itemViewHolder.itemView.setOnClickListener(view ->{
            if(listener != null) listener.onAdditionServiceSelect(packageDetails);
        });
    }

    @Override
    public int getItemCount() {
        return packagesBundles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Outside carousel mode every position shares type 0, so no holder is widened.
        return isCarouselLayout()
                ? position == 0 ? VIEW_TYPE_FIRST : VIEW_TYPE_DEFAULT
                : super.getItemViewType(position);
    }

    public boolean isCarouselLayout() {
        return carouselLayout;
    }

    public void setCarouselLayout(boolean carouselLayout) {
        this.carouselLayout = carouselLayout;
    }

    /**
     * Looks up the icon, title and description views once per holder, and binding reuses them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{

        ImageView additionalServiceIcon;
        TextView additionalServiceTitle;
        TextView additionalServiceDescription;

        public ItemViewHolder(View itemView) {
            super(itemView);

            additionalServiceIcon = itemView.findViewById(R.id.additional_service_item_icon);
            additionalServiceTitle = itemView.findViewById(R.id.additional_service_item_title);
            additionalServiceDescription = itemView.findViewById(R.id.additional_service_item_description);
        }

    }

    public interface OnAdditionalServiceSelectListener{
        void onAdditionServiceSelect(ExtraPackageService packageDetail);
    }

}
