/*
 * Shows a selectable list of banks followed by one fixed "other" row, and reports choices to an
 * OnBankSelectListener. Binding reads the shared selectedPosition to style each bank row. A click
 * goes through setSelection, which toggles that state and calls notifyDataSetChanged so every
 * visible row is rebound with the new look. Only after that is the listener told. Clicking the
 * "other" row clears any bank selection.
 */
package br.com.torlalin.cleanversion.automaticdebit.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.automaticdebit.model.Bank;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * This is the banks automatic debit adapter.
 *
 */

public class BanksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * VIEW_TYPE_DEFAULT marks the trailing "other" row, and VIEW_TYPE_BANK marks every row backed
     * by an item of data.
     */
    private static final int VIEW_TYPE_DEFAULT = 0;
    private static final int VIEW_TYPE_BANK = 1;

    private final Context context;
    private final List<Bank> data;
    private final LayoutInflater layoutInflater;
    /**
     * Index into data of the chosen bank, or null while no bank is chosen; it never points at the
     * "other" row, because clicking that row clears it.
     */
    private Integer selectedPosition;
    private OnBankSelectListener selectListener;

    public BanksAdapter(@NonNull Context context, @NonNull List<Bank> data) {
        this(context, LayoutInflater.from(context), data);
    }

    public BanksAdapter(@NonNull Context context, LayoutInflater inflater, @NonNull List<Bank> data) {
        this.context = context;
        this.layoutInflater = inflater;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_BANK falls through to the "other" layout.
        if (viewType == VIEW_TYPE_BANK) {
            View v = layoutInflater.inflate(R.layout.cv_item_automatic_debit_bank, parent, false);
            return new BankHolder(v);
        }
        View v = layoutInflater.inflate(R.layout.cv_item_automatic_debit_bank_other, parent, false);
        return new OtherHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so the casts below match the holder that
        // onCreateViewHolder created for that same type.
        final int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_BANK) {
            BankHolder bankHolder = (BankHolder) holder;
            setBankClickListener(bankHolder, position);
            setBankSelectedView(bankHolder, position);

            Bank bank = data.get(position);
            // DiskCacheStrategy.DATA makes Glide keep the retrieved icon data on disk, so the
            // rebinds that follow each selection change can load it from there.
            Glide.with(context).load(bank.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).into(bankHolder.getIconView());
        } else {
            OtherHolder otherHolder = (OtherHolder) holder;
            setOtherClickListener(otherHolder);
        }
    }

    @Override
    public int getItemCount() {
        // There is one row more than the bank count, for the "other" entry: with three banks there
        // are four rows, positions 0 to 2 for banks and 3 for "other". An empty list still shows
        // the "other" row.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last bank is the "other" row; with three banks, that is
        // position 3.
        if (position == data.size()) return VIEW_TYPE_DEFAULT;
        return VIEW_TYPE_BANK;
    }

    public void setBankSelectListener(OnBankSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * With no bank chosen, every row is activated, unselected and fully opaque. Once a bank is
     * chosen, only its row is selected and activated, and the other icons fade to half opacity.
     */
    private void setBankSelectedView(BankHolder holder, int position) {
        final View rootView = holder.getRootView();
        final ImageView iconView = holder.getIconView();

        if (selectedPosition != null) {
            // selectedPosition is unboxed to int for this comparison; the null check above keeps
            // that from throwing.
            boolean isSelected = selectedPosition == position;

            rootView.setSelected(isSelected);
            rootView.setActivated(isSelected);
            float alpha = isSelected ? 1F : 0.5F;

            // The fade runs over 200 ms, so icons animate between full and half opacity instead of
            // jumping.
            iconView.animate().alpha(alpha).setDuration(200).start();
        } else {
            rootView.setSelected(false);
            rootView.setActivated(true);
            // Alpha is set directly rather than animated, so clearing the selection snaps icons
            // back to full opacity.
            iconView.setAlpha(1F);
        }
    }

    /**
     * A null position or a different bank replaces the selection, and choosing the bank already
     * chosen clears it. Example: with bank 1 chosen, choosing 1 again sets null, while choosing 2
     * sets 2.
     */
    private void setSelection(Integer position) {
        if (position == null || !position.equals(selectedPosition)) {
            selectedPosition = position;
        } else {
            selectedPosition = null;
        }
        // Every row is rebound, because a change of choice alters the look of all bank rows, not
        // just the clicked one.
        notifyDataSetChanged();
    }

    private void setOtherClickListener(OtherHolder holder) {
        holder.getRootView().setOnClickListener(v -> {
            // Clicking "other" drops any bank choice before the listener hears about it.
            setSelection(null);
            if (hasSelectListener()) selectListener.onOtherSelected();
        });
    }

    private void setBankClickListener(BankHolder holder, int position) {
        holder.getRootView().setOnClickListener(v -> {
            // The selection is updated first so the branch below can tell a new choice from a
            // toggle-off. A non-null result means this bank is now chosen; null means the same
            // bank was clicked again.
            setSelection(position);
            if (hasSelectListener() && selectedPosition != null) {
                Bank bank = data.get(selectedPosition);
                selectListener.onBankSelected(bank);
            } else if (hasSelectListener()) {
                selectListener.onBankDeselected();
            }
        });
    }

    private boolean hasSelectListener() {
        return selectListener != null;
    }

    /**
     * onBankSelected and onBankDeselected come from bank rows, and onOtherSelected comes from the
     * trailing row. None of them is called while no listener is set.
     */
    public interface OnBankSelectListener {
        void onBankSelected(Bank bank);

        void onOtherSelected();

        void onBankDeselected();
    }

    public class BankHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView iconView;

        BankHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.rootView);
            iconView = view.findViewById(R.id.iconView);
        }

        public View getRootView() {
            return rootView;
        }

        public ImageView getIconView() {
            return iconView;
        }

    }

    public class OtherHolder extends RecyclerView.ViewHolder {
        private View rootView;

        OtherHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.rootView);
        }

        public View getRootView() {
            return rootView;
        }

    }
}
