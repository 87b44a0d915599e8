/*
 * Lists active extra packages in a RecyclerView, giving the last row a footer layout and every
 * other row a default one. Each row shows a title, a description, the recurring price and a
 * billing cycle line built from the package's cycle dates, or a fixed text when the cycle is
 * empty. The Context passed to the constructor supplies these strings. The cancel button reports
 * the row's package to a listener that is set separately through setOnPackageSelectListener; while
 * none is set, taps do nothing.
 */
package br.com.torlalin.cleanversion.extrapackages.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.extrapackages.source.model.ExtraPackageActive;

import java.util.List;

public class ExtraPackageActiveAdapter extends RecyclerView.Adapter<ExtraPackageActiveAdapter.ViewHolder> {
    private List<ExtraPackageActive> items;
    private OnPackageSelectListener onPackageSelectListener;
    private Context context;
    private static final int VIEW_TYPE_DEFAULT = 1;
    private static final int VIEW_TYPE_BOTTOM = 2;


    /**
     * The listener isn't taken here; call setOnPackageSelectListener to receive cancel taps.
     */
    public ExtraPackageActiveAdapter(Context context, List<ExtraPackageActive> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * BOTTOM selects the footer layout, and any other type gets the default one.
     */
    private int getLayoutID(int viewType) {
        return viewType == VIEW_TYPE_BOTTOM
                ? R.layout.cv_item_list_extra_package_active_bottom
                : R.layout.cv_item_list_extra_package_active_default;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, while binding uses the context field set by the
        // constructor.
        Context context = parent.getContext();
        int layoutID = getLayoutID(viewType);
        View view = LayoutInflater.from(context)
                .inflate(layoutID, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExtraPackageActive extraPackage = items.get(position);
        String currencyFormat = context.getString(R.string.extra_packages_bundles_currency);
        // Only the recurring value is read, so each active package must carry a recurring price to
        // be bound.
        float value = extraPackage.getRecurring().getValue();
        holder.title.setText(extraPackage.getTitle());
        holder.subtitleDescrition.setText(extraPackage.getDescription());
        holder.subtitlePrice.setText(String.format(currencyFormat, value));
        holder.subtitleCycle.setText(getCycleMessage(extraPackage));
        // The listener is fetched when the button is tapped, not at bind time, so a listener set
        // after binding still receives the taps.
        holder.cancelBtn.setOnClickListener(v -> {
            if(getOnPackageSelectListener() != null) {
                getOnPackageSelectListener().onPackageSelect(extraPackage);
            }
        });
    }

    private String getCycleMessage(ExtraPackageActive extraPackage) {
        // When the cycle isn't empty, its start, end and next start fill the placeholders of the
        // cycle text in that order.
        return !extraPackage.isCycleEmpty()
                ? String.format(context.getString(R.string.cv_extra_packages_cycle_text), extraPackage.getCycle().getCycleStart(), extraPackage.getCycle().getCycleEnd(), extraPackage.getCycle().getNextCycleStart())
                : context.getResources().getString(R.string.cv_extra_packages_empty_cycle_text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // This method has been implemented for working with footer layout
    @Override
    public int getItemViewType(int position) {
        // With three items, positions 0 and 1 get the default layout and position 2 the bottom
        // one; a single item is itself the bottom row.
        return position == getItemCount() -1 ? VIEW_TYPE_BOTTOM : VIEW_TYPE_DEFAULT;
    }

    /**
     * Holds the row's views, looked up once at creation, including the cancel button that binding
     * wires to the listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subtitleDescrition, subtitlePrice, subtitleCycle;
        Button cancelBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.cv_title);
            subtitleDescrition = itemView.findViewById(R.id.cv_subtitle_description);
            subtitlePrice = itemView.findViewById(R.id.cv_subtitle_price);
            subtitleCycle = itemView.findViewById(R.id.cv_subtitle_cycle);
            cancelBtn = itemView.findViewById(R.id.cv_cancel_btn);
        }
    }

    public interface OnPackageSelectListener{
        void onPackageSelect(ExtraPackageActive extraPackageActive);
    }

    public OnPackageSelectListener getOnPackageSelectListener() {
        return onPackageSelectListener;
    }

    public void setOnPackageSelectListener(OnPackageSelectListener onPackageSelectListener) {
        this.onPackageSelectListener = onPackageSelectListener;
    }
}
