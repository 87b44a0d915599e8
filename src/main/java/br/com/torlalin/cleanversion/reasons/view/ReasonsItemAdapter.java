/*
 * RecyclerView adapter for the reason list with single selection. The checked flag lives on each
 * ReasonListItem, and lastPositionSelected remembers which item to clear next. A click on a row or
 * its checkbox unchecks the previous item, checks the new one, redraws every row and then notifies
 * the listener. Binding colors the description orange when checked and gray otherwise, so recycled
 * rows reset both text color and checkbox state.
 */
package br.com.torlalin.cleanversion.reasons.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.ItemReasonBinding;
import br.com.torlalin.cleanversion.reasons.model.Reason;
import br.com.torlalin.cleanversion.reasons.model.ReasonListItem;

import java.util.List;

public class ReasonsItemAdapter extends RecyclerView.Adapter<ReasonsItemAdapter.LineHolder> {

    private final List<ReasonListItem> reasons;
    /**
     * Index into reasons of the checked item; -1 means nothing has been selected yet.
     */
    private int lastPositionSelected = -1;

    interface OnSelectItemListener {
        void onSelectItemListener();
    }

    private OnSelectItemListener onSelectItemListener;

    public ReasonsItemAdapter(List<ReasonListItem> reasons, OnSelectItemListener onSelectItemListener) {
        this.reasons = reasons;
        this.onSelectItemListener = onSelectItemListener;
    }

    /**
     * Valid only after a selection; with the initial -1, List.get throws
     * IndexOutOfBoundsException.
     */
    public Reason getItemSelected() {
        return reasons.get(lastPositionSelected).getReason();
    }

    @Override
    public LineHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        final ItemReasonBinding binding = ItemReasonBinding.inflate(layoutInflater, viewGroup, false);
        return new LineHolder(binding);
    }

    @Override
    public void onBindViewHolder(LineHolder lineHolder, int position) {
        lineHolder.bind(reasons.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        if (reasons != null) {
            return reasons.size();
        } else {
            return 0;
        }
    }

    public class LineHolder extends RecyclerView.ViewHolder {

        private ItemReasonBinding binding;

        public LineHolder(ItemReasonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ReasonListItem reason, int position) {
            binding.description.setText(reason.getReason().getDescription());
            binding.check.setChecked(reason.isChecked());

            // Exactly one of these two applies, so each bind sets the text color in either case.
            setOrangeColorIfIsChecked(reason);
            setGrayColorIfIsUnchecked(reason);

            setupListeners(reason, position);
        }

        private void setupListeners(ReasonListItem reason, int position) {
            // The row and the checkbox both use the same selection logic.
            binding.reasonsItem.setOnClickListener(v -> onSelectItem(reason, position));
            binding.check.setOnClickListener(v -> onSelectItem(reason, position));
        }

        private void onSelectItem(ReasonListItem reason, int position) {
            uncheckLastItemChecked();
            checkCurrentItem(reason);
            // Redraws all rows so the old item loses its orange color and check mark; rows are
            // rebound on a later layout pass, so setting the position after this is still in time.
            notifyDataSetChanged();
            lastPositionSelected = position;
            // Runs after lastPositionSelected is updated, so getItemSelected returns this item.
            onSelectItemListener.onSelectItemListener();
        }

        private void uncheckLastItemChecked() {
            // Skipped on the first selection, when there is no earlier item to clear.
            if (lastPositionSelected > -1) reasons.get(lastPositionSelected).setChecked(false);
        }

        private void checkCurrentItem(ReasonListItem reason) {
            reason.setChecked(true);
        }

        private void setOrangeColorIfIsChecked(ReasonListItem reason) {
            if (reason.isChecked()) {
                Context context = binding.getRoot().getContext();
                binding.description.setTextColor(ContextCompat.getColor(context, R.color.orange));
            }
        }

        private void setGrayColorIfIsUnchecked(ReasonListItem reason) {
            if (!reason.isChecked()) {
                Context context = binding.getRoot().getContext();
                binding.description.setTextColor(ContextCompat.getColor(context, R.color.colorGrayMedium));
            }
        }

        public ItemReasonBinding getBinding() {
            return binding;
        }
    }
}
