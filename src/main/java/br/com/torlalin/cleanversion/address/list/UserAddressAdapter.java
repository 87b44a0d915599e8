/*
 * Shows a list of ZipCodeAddress items in a RecyclerView, one row per address with its street,
 * city and district, and passes a tapped row's address to an optional Listener. The adapter keeps
 * the list it was given and reads it on every bind and count, so changes to that list appear only
 * when the RecyclerView rebinds.
 */
package br.com.torlalin.cleanversion.address.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.address.model.ZipCodeAddress;
import br.com.torlalin.cleanversion.databinding.ActivityUserAddressListItemBinding;

import java.util.List;

public class UserAddressAdapter extends RecyclerView.Adapter<UserAddressAdapter.UserAddressViewHolder> {

    /**
     * Held by reference, not copied, and must be non-null because getItemCount calls size on it.
     */
    private List<ZipCodeAddress> data;
    private UserAddressAdapter.Listener listener;

    public interface Listener {
        void onClickItem(ZipCodeAddress address);
    }

    public UserAddressAdapter(List<ZipCodeAddress> data) {
        this.data = data;
    }

    /**
     * May be called after rows are bound, because each row's click lambda reads the field only
     * when tapped.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public UserAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActivityUserAddressListItemBinding binding = ActivityUserAddressListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new UserAddressViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(UserAddressViewHolder holder, int position) {
        ZipCodeAddress address = data.get(position);
        holder.binding.street.setText(address.getStreet().getDisplayName());
        holder.binding.city.setText(address.getCity().getName());
        holder.binding.neighborhood.setText(address.getDistrict().getName());
        // The null check runs at click time, so a tap before setListener does nothing instead of
        // failing.
        holder.binding.getRoot().setOnClickListener(view -> {
            if (listener != null) {
                listener.onClickItem(address);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class UserAddressViewHolder extends RecyclerView.ViewHolder {

        ActivityUserAddressListItemBinding binding;

        UserAddressViewHolder(ActivityUserAddressListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
