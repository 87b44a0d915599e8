/*
 * Shows a list of credit-card items in a RecyclerView using view binding. Each bound row sends
 * clicks on its image or its whole item to one handler. That handler tells the optional listener
 * either to add a new card, for the CREDIT_CARD_NEW type, or that an existing card was chosen.
 */
package br.com.torlalin.cleanversion.creditcard.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.creditcard.view.CreditCardViewItem;
import br.com.torlalin.cleanversion.creditcard.view.CreditCardViewType;
import br.com.torlalin.cleanversion.databinding.ActivityHomeCreditCardListItemBinding;

import java.util.List;

public class HomeCreditCardAdapter extends RecyclerView.Adapter<HomeCreditCardAdapter.HomeCreditCardViewHolder> {
    /**
     * The list is held by reference; the adapter keeps no copy of it.
     */
    private List<CreditCardViewItem> data;
    /**
     * Optional. When it is unset, clicks are ignored.
     */
    private CreditCardListener creditCardListener;

    public HomeCreditCardAdapter(List<CreditCardViewItem> data) {
        this.data = data;
    }

    public void setCreditCardListener(CreditCardListener creditCardListener) {
        this.creditCardListener = creditCardListener;
    }

    @Override
    public HomeCreditCardAdapter.HomeCreditCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        ActivityHomeCreditCardListItemBinding binding = ActivityHomeCreditCardListItemBinding.inflate(inflater, parent, false);

        return new HomeCreditCardAdapter.HomeCreditCardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(HomeCreditCardAdapter.HomeCreditCardViewHolder holder, int position) {
        CreditCardViewItem item = data.get(position);
        holder.binding.text.setText(item.getText());
        holder.binding.image.setImageResource(item.getIcon());
        // The listeners are reset on every bind, so a recycled holder always reports the item at
        // its current position.
        holder.binding.image.setOnClickListener(view -> {
            onClickCreditCardItem(item);
        });
        holder.binding.creditCardItem.setOnClickListener(view -> {
            onClickCreditCardItem(item);
        });
    }

    private void onClickCreditCardItem(CreditCardViewItem item) {
        // Items of the CREDIT_CARD_NEW type act as the "add card" entry rather than as a
        // selectable card.
        if (item.getType().equals(CreditCardViewType.CREDIT_CARD_NEW)) {
            onClickAddCreditCard();
        } else {
            onClickCreditCard(item);
        }
    }

    private void onClickCreditCard(CreditCardViewItem item) {
        if (this.creditCardListener != null) {
            this.creditCardListener.onClickCreditCard(item);
        }
    }

    private void onClickAddCreditCard() {
        if (this.creditCardListener != null) {
            this.creditCardListener.onClickAddCreditCard();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return this.data == null || this.data.isEmpty() ? 0 : this.data.size();
    }

    static class HomeCreditCardViewHolder extends RecyclerView.ViewHolder {
        private ActivityHomeCreditCardListItemBinding binding;

        HomeCreditCardViewHolder(ActivityHomeCreditCardListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Implemented by the screen hosting the list to react to the two kinds of item tap.
     */
    public interface CreditCardListener {
        void onClickAddCreditCard();
        void onClickCreditCard(CreditCardViewItem item);
    }
}
