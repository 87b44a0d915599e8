/*
 * Shows data package bundles in a RecyclerView and picks a top, middle or bottom row layout from
 * each row's position. onCreateViewHolder stores the parent's Context, and onBindViewHolder later
 * uses it to load format strings, so binding depends on a holder having been created first. Each
 * bound row shows the amount and unit, a price and a label, and a tap passes the row's bundle to
 * the listener given at construction.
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
import br.com.torlalin.cleanversion.extrapackages.source.model.DataPackagesBundle;

import java.util.List;

public class DataPackagesAdapter extends RecyclerView.Adapter<DataPackagesAdapter.DataPackagesVH> {
    private final List<DataPackagesBundle> packagesBundles;
    private final OnPackageSelectListener listener;

    private static final int VIEW_TYPE_TOP = 1;
    private static final int VIEW_TYPE_CENTER = 2;
    private static final int VIEW_TYPE_BOTTOM = 3;

    /**
     * Set from the parent in onCreateViewHolder, not in the constructor, so it stays null until
     * the first holder is created.
     */
    private Context context;

    public DataPackagesAdapter(List<DataPackagesBundle> packagesBundles, OnPackageSelectListener listener) {
        this.packagesBundles = packagesBundles;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DataPackagesVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        int layoutID = getLayoutID(viewType);
        View view = LayoutInflater.from(context)
        .inflate(layoutID, parent, false);
        return new DataPackagesVH(view);
    }

    /**
     * Any view type other than TOP or CENTER, including BOTTOM, maps to the bottom layout.
     */
    private int getLayoutID(int viewType) {
        return viewType == VIEW_TYPE_TOP
                ? R.layout.cv_item_list_data_packages_bundles_top
                : viewType == VIEW_TYPE_CENTER
                ? R.layout.cv_item_list_data_packages_bundles_mid
                : R.layout.cv_item_list_data_packages_bundles_bottom;
    }

    @Override
    public void onBindViewHolder(@NonNull DataPackagesVH vh, int position) {
        DataPackagesBundle bundle = packagesBundles.get(position);

        // The label shows only when the bundle has both a recurring and a one-shot price;
        // otherwise it is made INVISIBLE, which still reserves its space in the layout.
        if(bundle.getRecurring() == null || bundle.getOneShot() == null) {
            vh.fromLabel.setVisibility(View.INVISIBLE);
        } else {
            vh.fromLabel.setVisibility(View.VISIBLE);
        }

        String unitFormat = context.getString(R.string.data_packages_amount_unit);
        vh.bundleTitle.setText(String.format(unitFormat, bundle.getAmount(), bundle.getUnit()));
        String currencyFormat = context.getString(R.string.data_packages_bundles_currency);
        // The recurring price wins when present: recurring 10 and one-shot 15 shows 10 with the
        // label visible, while one-shot 15 alone shows 15 with the label hidden.
        float price = bundle.getRecurring() != null
                ? bundle.getRecurring().getValue()
                : bundle.getOneShot().getValue();
        vh.bundlePrice.setText(String.format(currencyFormat, price));
        // Each bind replaces the click listener, so a recycled row reports the bundle for the
        // position it was last bound to.
        vh.itemView.setOnClickListener( v -> {
            listener.onPackageSelect(bundle);
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return packagesBundles != null ? packagesBundles.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a one-item list gets only the top layout; with two
        // items, positions 0 and 1 are top and bottom, and any rows between them get the center
        // layout.
        if(position == 0) {
            return VIEW_TYPE_TOP;
        } else if(position == (getItemCount() - 1) ) {
            return VIEW_TYPE_BOTTOM;
        } else {
            return VIEW_TYPE_CENTER;
        }
    }

    /**
     * Looks up the row's views once when the holder is created, so binding doesn't search the view
     * tree again.
     */
    public class DataPackagesVH extends RecyclerView.ViewHolder{
        TextView fromLabel;
        TextView bundleTitle;
        TextView bundlePrice;
        FrameLayout frame;

        public DataPackagesVH(@NonNull View itemView) {
            super(itemView);
            fromLabel = itemView.findViewById(R.id.from_label);
            bundleTitle = itemView.findViewById(R.id.item_data_packages_bundle_title);
            bundlePrice = itemView.findViewById(R.id.item_data_packages_bundle_price);
            frame = itemView.findViewById(R.id.item_data_packages_bundles_frame);
        }
    }

    public interface OnPackageSelectListener{
        void onPackageSelect(DataPackagesBundle bundle);
    }
}
