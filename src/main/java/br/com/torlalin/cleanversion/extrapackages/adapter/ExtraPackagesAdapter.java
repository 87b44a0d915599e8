/*
 * Lists extra package bundles under a header row in a RecyclerView. Adapter positions are shifted
 * by one: position 0 is the header and position n shows bundle n-1, which getItemCount reflects by
 * adding one to the list size. getItemViewType picks a header, single, top, center or bottom type,
 * getLayoutID maps that type to a layout, and onCreateViewHolder builds a header or item holder
 * from it. The Context stored during onCreateViewHolder is later used by the bind methods to load
 * strings, and a tap on an item row passes its bundle to the listener given at construction.
 */
package br.com.torlalin.cleanversion.extrapackages.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.extrapackages.source.model.ExtraPackagesBundle;

import java.util.List;

public class ExtraPackagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ExtraPackagesBundle> packagesBundles;
    private final OnPackageSelectListener listener;
    /**
     * Assigned in onCreateViewHolder and read while binding, so it is null until the first holder
     * is created.
     */
    private Context context;
    /**
     * Optional header text; if it is still null when the header is bound, a string resource is
     * loaded and stored here.
     */
    private String headerTitle;

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_TOP = 1;
    private static final int VIEW_TYPE_CENTER = 2;
    private static final int VIEW_TYPE_BOTTOM = 3;
    private static final int VIEW_TYPE_SINGLE = 4;

    public ExtraPackagesAdapter(List<ExtraPackagesBundle> packagesBundles, OnPackageSelectListener listener) {
        this.packagesBundles = packagesBundles;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        int layoutID = getLayoutID(viewType);
        View view = LayoutInflater.from(context)
                .inflate(layoutID, parent, false);
        // Only the header type gets a HeaderViewHolder and every other type gets an item holder,
        // which onBindViewHolder relies on to tell the rows apart.
        return viewType == VIEW_TYPE_HEADER ? new HeaderViewHolder(view) : new ItemViewHolder(view);
    }

    /**
     * BOTTOM and any unknown type fall through to the bottom layout.
     */
    private int getLayoutID(int viewType) {
        switch (viewType) {
            case VIEW_TYPE_TOP:
                return R.layout.cv_item_list_data_packages_bundles_top;
            case VIEW_TYPE_CENTER:
                return R.layout.cv_item_list_data_packages_bundles_mid;
            case VIEW_TYPE_SINGLE:
                return R.layout.cv_item_list_data_packages_bundles_single;
            case VIEW_TYPE_HEADER:
                return R.layout.cv_item_list_data_packages_bundles_header;
            default:return R.layout.cv_item_list_data_packages_bundles_bottom;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder){
            // Subtract one to skip the header: position 1 binds bundle 0, position 2 binds bundle
            // 1.
            ExtraPackagesBundle bundle = packagesBundles.get(position - 1);
            bindItemViewHolder((ItemViewHolder) holder, bundle);
        } else if(holder instanceof HeaderViewHolder){
            bindHeaderViewHolder((HeaderViewHolder)holder);
        }
    }

    private void bindHeaderViewHolder(HeaderViewHolder holder) {
        // The default is written back into the field, so later binds and getHeaderTitle return it,
        // and a title set before binding is kept.
        if(getHeaderTitle() == null) {
            setHeaderTitle(context.getString(R.string.extra_packages_bundles_title));
        }
        holder.headerTitle.setText(getHeaderTitle());
    }

    private void bindItemViewHolder(ItemViewHolder vh, ExtraPackagesBundle bundle) {
        // The label shows only when both a recurring and a one-shot price exist; INVISIBLE still
        // reserves its space in the layout.
        if(bundle.getRecurring() == null || bundle.getOneShot() == null) {
            vh.fromLabel.setVisibility(View.INVISIBLE);
        } else {
            vh.fromLabel.setVisibility(View.VISIBLE);
        }

        vh.bundleTitle.setText(bundle.getDescription());
        String currencyFormat = context.getString(R.string.extra_packages_bundles_currency);
        // The recurring price is preferred: recurring 5 and one-shot 8 shows 5.
        float price = bundle.getRecurring() != null
                ? bundle.getRecurring().getValue()
                : bundle.getOneShot().getValue();
        vh.bundlePrice.setText(String.format(currencyFormat, price));
        vh.itemView.setOnClickListener( v -> listener.onPackageSelect(bundle));
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, not even the header, while an empty list shows only the
        // header.
        return packagesBundles != null ? packagesBundles.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For three bundles (count 4), positions 0 to 3 become header, top, center and bottom.
        // With one bundle, position 1 is both first and last, and it takes the single layout
        // because that check runs before the bottom check.
        if(position == 0) {
            return VIEW_TYPE_HEADER;
        } else if(position == 1) {
            return packagesBundles != null && packagesBundles.size() == 1 ? VIEW_TYPE_SINGLE : VIEW_TYPE_TOP;
        } else if(position == (getItemCount() - 1) ) {
            return VIEW_TYPE_BOTTOM;
        } else {
            return VIEW_TYPE_CENTER;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView fromLabel;
        TextView bundleTitle;
        TextView bundlePrice;
        FrameLayout frame;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            fromLabel = itemView.findViewById(R.id.from_label);
            bundleTitle = itemView.findViewById(R.id.item_data_packages_bundle_title);
            bundlePrice = itemView.findViewById(R.id.item_data_packages_bundle_price);
            frame = itemView.findViewById(R.id.item_data_packages_bundles_frame);
        }
    }

    /**
     * Holds the header's title view, filled by bindHeaderViewHolder.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder{
        TextView headerTitle;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerTitle = itemView.findViewById(R.id.item_data_packages_bundle_header);
        }
    }

    /**
     * Called with the bundle of a tapped item row; the header row gets no click handler.
     */
    public interface OnPackageSelectListener{
        void onPackageSelect(ExtraPackagesBundle bundle);
    }

    /**
     * Returns null until a title is set or the header is first bound.
     */
    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

}
