/*
 * Feeds a RecyclerView a flat list that mixes date header rows with protocol rows. Batches are
 * appended through addItems, which also records the adapter position of every header row so
 * callers can read them from getHeaderPositions. Each row's type index serves as its view type and
 * picks both its layout and its holder class.
 */
package br.com.torlalin.cleanversion.protocols.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.protocols.view.DateProtocolHolder;
import br.com.torlalin.cleanversion.protocols.view.DateProtocolItem;
import br.com.torlalin.cleanversion.protocols.view.ProtocolAdapterItem;
import br.com.torlalin.cleanversion.protocols.view.ProtocolHolder;
import br.com.torlalin.cleanversion.protocols.view.ProtocolItem;
import br.com.torlalin.cleanversion.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MyProtocolsAdapter extends RecyclerView.Adapter {

    private List<ProtocolAdapterItem> items;
    private List<Integer> headerPositions;

    public MyProtocolsAdapter() {
        this.headerPositions = new ArrayList<>();
        this.items = new ArrayList<>();
    }

    /**
     * Expects every non-empty batch to start with a date header. If the list already holds rows,
     * its last row must be a protocol row, because both are cast without a check.
     */
    public void addItems(List<ProtocolAdapterItem> items) {
        if (items.isEmpty()) {
            return;
        }

        // Evita repetir o cabeçalho de data quando o novo lote começa no mesmo dia do último item
        if (!this.items.isEmpty()) {
            DateProtocolItem dateProtocolItem = (DateProtocolItem)items.get(0);
            if (DateUtils.startOfDay(((ProtocolItem) this.items.get(this.items.size() - 1)).getProtocol().getDate())
                    .equals(dateProtocolItem.getDate())) {
                // Removes the header from the caller's own list, so the positions below count only
                // the rows actually appended.
                items.remove(0);
            }
        }

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType().equals(ProtocolAdapterItem.ItemType.DATA)) {
                // Positions are offset by the rows already held. With 5 rows present and a batch
                // of protocol, protocol, header, the header lands at position 5 + 2 = 7.
                headerPositions.add(this.items.size() + i);
            }
        }

        this.items.addAll(items);
    }

    public List<Integer> getHeaderPositions() {
        return headerPositions;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder turns this index back into the type to choose the layout and the
        // holder.
        return this.items.get(position).getType().getIndex();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProtocolAdapterItem.ItemType type = ProtocolAdapterItem.ItemType.getTypeByIndex(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(type.getLayoutId(), parent, false);

        RecyclerView.ViewHolder holder;

        if (ProtocolAdapterItem.ItemType.DATA.equals(type)) {
            holder = new DateProtocolHolder(view);
        } else {
            holder = new ProtocolHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProtocolAdapterItem item = this.items.get(position);

        if (item.getType().equals(ProtocolAdapterItem.ItemType.DATA)) {
            ((DateProtocolHolder)holder).bindValues(item);
        } else {
            ((ProtocolHolder)holder).bindValues(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
