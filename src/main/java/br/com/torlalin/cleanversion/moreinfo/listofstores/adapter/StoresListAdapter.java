/*
 * RecyclerView adapter that binds each Store's name into rows inflated from a caller-given layout.
 * An optional listener receives a click on the whole row and a separate click on the map button,
 * both with the row's Store. The last row hides its divider so no separator trails the list.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.Store;

import java.util.List;

/**
 * Adapter da {@link RecyclerView} que exibe a lista de {@link Store}
 */
public class StoresListAdapter extends RecyclerView.Adapter<StoresListAdapter.ViewHolder> {

  private OnItemClickListener onItemClickListener;

  /**
   * Kept by reference, without copying, so the caller's list and this adapter see the same
   * contents.
   */
  private List<Store> items;
  /**
   * The layout must contain views with the ids name, open_map and divider, which ViewHolder looks
   * up.
   */
  private int layoutId;

  public StoresListAdapter(List<Store> items, int layoutId) {
    this.items = items;
    this.layoutId = layoutId;
  }

  @Override
  public StoresListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
            .inflate(layoutId, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(StoresListAdapter.ViewHolder holder, int position) {
    final Store item = items.get(position);

    holder.name.setText(item.getName());

    // The listener is checked when a row is bound, so a listener set after binding reaches rows
    // only once they are bound again.
    if(getOnItemClickListener() != null) {
      holder.openMapBtn.setOnClickListener(v -> {
        getOnItemClickListener().onMapButtonClick(item);
      });

      holder.itemView.setOnClickListener(v -> {
        getOnItemClickListener().onItemClick(item);
      });
    }

    // With 3 stores, positions 0 and 1 show the divider and position 2 hides it; it is set on
    // every bind so a recycled row never keeps an old value.
    int dividerVisibility = position == items.size() - 1 ? View.GONE : View.VISIBLE;
    holder.divider.setVisibility(dividerVisibility);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void clearItems() {
    // Clears the list passed to the constructor in place, so the caller's list is emptied as well.
    items.clear();
  }

  /**
   * @return {@link StoresListAdapter.OnItemClickListener} atualmente inserido
   */
  public StoresListAdapter.OnItemClickListener getOnItemClickListener() {
    return onItemClickListener;
  }

  /**
   * Adiciona e propaga click em {@link Store}
   */
  public void setOnItemClickListener(StoresListAdapter.OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  /**
   * Interface responsável em propagar o evento de click em uma {@link Store}
   */
  public interface OnItemClickListener {
    void onItemClick(Store store);

    void onMapButtonClick(Store store);
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    TextView name;
    View openMapBtn;
    View divider;

    public ViewHolder(View view) {
      super(view);
      // Looked up once per holder and reused on every bind of this row.
      name = (TextView) view.findViewById(R.id.name);
      openMapBtn = view.findViewById(R.id.open_map);
      divider = view.findViewById(R.id.divider);
    }
  }
}
