/*
 * Binds each bank's name into a RecyclerView row and reports taps on that name to the hosting
 * activity by list position. The constructor copies the given list, so later changes to the
 * caller's list do not show here. Each view holder remembers the position it was last bound to.
 * Its click handler casts the activity to BankListContract.View, so the activity passed in must
 * implement that interface.
 */
package br.com.torlalin.cleanversion.automaticdebit.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.automaticdebit.contract.BankListContract;
import br.com.torlalin.cleanversion.automaticdebit.model.Bank;

import java.util.ArrayList;
import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankListViewHolder> {

    private final List<Bank> bankList;
    private final Activity activityContext;

    public BankListAdapter(final Activity activityContext, final List<Bank> bankList) {
        // A null list makes addAll throw a NullPointerException.
        this.bankList = new ArrayList<>();
        this.activityContext = activityContext;
        this.bankList.addAll(bankList);
    }

    @NonNull
    @Override
    public BankListAdapter.BankListViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(activityContext).inflate(R.layout.cv_item_list_bank, viewGroup, false);
        return new BankListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BankListAdapter.BankListViewHolder bankListViewHolder, final int i) {
        bankListViewHolder.setText(bankList.get(i).getName());
        // The click listener is attached once per holder, so the position must be refreshed on
        // every bind; a recycled holder then reports its new row.
        bankListViewHolder.setPosition(i);
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    class BankListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView bankName;
        private int position;

        public BankListViewHolder(@NonNull final View itemView) {
            super(itemView);

            bankName = itemView.findViewById(R.id.bank_name);
            // Only the name text is clickable, not the rest of the row.
            bankName.setOnClickListener(this);
        }

        public void setPosition(final int position) {
            this.position = position;
        }

        public void setText(final String name) {
            bankName.setText(name);
        }

        /**
         * Sends the position stored at the last bind.
         */
        @Override
        public void onClick(final View view) {
            ((BankListContract.View) activityContext).onBankSelected(position);
        }
    }
}
