/*
 * RecyclerView holder that keeps a data-binding object and uses its root as the item view, so
 * subclasses reach the bound views through the protected field.
 */
package br.com.torlalin.cleanversion.changeplan.v2.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    protected T binding;

    public BindingViewHolder(@NonNull T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
