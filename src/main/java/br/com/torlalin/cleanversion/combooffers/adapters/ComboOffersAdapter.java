/*
 * Shows a header row followed by one row per ExtraPackagesBundle. Each row has the formatted
 * amount, a price, a service icon container and two buttons that pass the bundle to separate
 * optional listeners. Position 0 is always the header, so getItemCount adds one and item rows read
 * the list at position minus one. The context taken from the parent in onCreateViewHolder is
 * reused by both bind methods for string resources.
 */
package br.com.torlalin.cleanversion.combooffers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.combooffers.customViews.ComboOffersServicesView;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundle;

import java.util.List;

public class ComboOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final List<ExtraPackagesBundle> packagesBundles;
    /**
     * Set in onCreateViewHolder. The bind methods read it, and that works because a holder is
     * always created before it is bound.
     */
    private Context context;
    private OnViewButtonClickListener onViewButtonClick;
    private OnReadMoreButtonClickListener onReadMoreButtonClick;
    private String headerTitle;

    private static final int VIEW_TYPE_SINGLE = 1;
    private static final int VIEW_TYPE_HEADER = 0;

    public ComboOffersAdapter(final List<ExtraPackagesBundle> packagesBundles) {
        this.packagesBundles = packagesBundles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        context = viewGroup.getContext();
        int layout = getLayoutID(viewType);
        View itemView =
                LayoutInflater.from(context).inflate(layout, viewGroup, false);

        // Any view type other than the header gets an ItemViewHolder.
        return viewType == VIEW_TYPE_HEADER
                ? new HeaderViewHolder(itemView)
                : new ItemViewHolder(itemView);
    }

    private int getLayoutID(int viewType) {
        switch (viewType){
            case VIEW_TYPE_HEADER: return R.layout.cv_item_list_data_packages_bundles_header;
            case VIEW_TYPE_SINGLE: return R.layout.cv_item_list_combo_offers;
        }
        // Unknown view types fall back to the same item layout as VIEW_TYPE_SINGLE.
        return R.layout.cv_item_list_combo_offers;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof ItemViewHolder) {
            // Skips the header: with 3 bundles there are 4 rows, and positions 1, 2 and 3 read
            // indexes 0, 1 and 2.
            final ExtraPackagesBundle bundle = packagesBundles.get(position-1);
            final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            bindItemViewHolder(itemViewHolder,bundle);
        }else if (viewHolder instanceof HeaderViewHolder) bindHeaderViewHolder((HeaderViewHolder) viewHolder);
    }

    private void bindHeaderViewHolder(HeaderViewHolder headerView){
        // The fallback is stored through the setter, so getHeaderTitle returns it afterwards. A
        // title set later only appears on the next header bind.
        if(getHeaderTitle() == null) setHeaderTitle(context.getString(R.string.extra_packages_bundles_title));
        headerView.headerTitle.setText(getHeaderTitle());
    }

    private void bindItemViewHolder(final ItemViewHolder itemViewHolder, final ExtraPackagesBundle bundle){
        itemViewHolder.bundleTitle.setText(bundle.getAmountFormatted());
        final String formatedPrice = context.getString(R.string.extra_packages_bundles_currency);
        // The recurring value is used when it is present; otherwise the one-shot value is read, so
        // each bundle needs at least one of the two.
        float price = bundle.getRecurring() != null
                ? bundle.getRecurring().getValue()
                : bundle.getOneShot().getValue();
        // The currency string resource is used as a format pattern and must accept a single float
        // argument.
        itemViewHolder.bundlePrice.setText(String.format(formatedPrice,price));

        // Both buttons are looked up on every bind and get new listeners each time, so a recycled
        // row always reports the bundle it currently shows.
        itemViewHolder.itemView.findViewById(R.id.item_data_packages_bundle_view_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(onViewButtonClick != null) {
                            onViewButtonClick.onClick(bundle);
                        }
                    }
                });

        itemViewHolder.itemView.findViewById(R.id.item_data_packages_bundle_read_more_btn)
        .setOnClickListener(view -> {
            if(onReadMoreButtonClick != null) {
                onReadMoreButtonClick.onClick(bundle);
            }
        });

        int servicesIconsContainerId = R.id.item_data_packages_bundle_service_icons_container;
        ComboOffersServicesView servicesView = itemViewHolder.itemView.findViewById(servicesIconsContainerId);
        // Passes the bundle's service value to the icon container view each time the row is bound.
        servicesView.addServicesByString(bundle.getService());
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the header. An empty list gives only the
        // header.
        return packagesBundles != null ? packagesBundles.size() + 1 : 0;
    }

    public void setOnViewButtonClickListener(OnViewButtonClickListener onViewButtonClick){
        this.onViewButtonClick = onViewButtonClick;
    }

    public void setOnReadMoreButtonClick(OnReadMoreButtonClickListener onReadMoreButtonClick){
        this.onReadMoreButtonClick = onReadMoreButtonClick;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on position, so the header appears even when the list is
        // empty.
        return position == 0
                ? VIEW_TYPE_HEADER
                : VIEW_TYPE_SINGLE;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView bundleTitle;
        TextView bundlePrice;

        public ItemViewHolder(final View view) {
            super(view);
            bundleTitle = view.findViewById(R.id.item_data_packages_bundle_title);
            bundlePrice = view.findViewById(R.id.item_data_packages_bundle_price);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTitle;

        public HeaderViewHolder(final View view) {
            super(view);
            headerTitle = view.findViewById(R.id.item_data_packages_bundle_header);
        }
    }

    public interface OnViewButtonClickListener{
        void onClick(ExtraPackagesBundle bundle);
    }

    public interface OnReadMoreButtonClickListener{
        void onClick(ExtraPackagesBundle bundle);
    }

}
