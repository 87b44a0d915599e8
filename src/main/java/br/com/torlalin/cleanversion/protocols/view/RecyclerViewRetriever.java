/*
 * Keeps one view holder and creates a new one only when the requested position's view type differs
 * from the last request's.
 */
package br.com.torlalin.cleanversion.protocols.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates a view holder for a position, reusing it while the view type stays the same.
 */
class RecyclerViewRetriever {
    private int currentViewType;
    private RecyclerView.ViewHolder currentViewHolder;
    private final RecyclerView recyclerView;

    RecyclerViewRetriever(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Starting at -1 makes the first call create a holder for any non-negative view type.
        this.currentViewType = -1;
    }

    public RecyclerView.ViewHolder getViewHolderForPosition(int adapterPosition) {

        if (this.currentViewType != recyclerView.getAdapter().getItemViewType(adapterPosition)) {
            this.currentViewType = recyclerView.getAdapter().getItemViewType(adapterPosition);
            // The RecyclerView's parent is used as the holder's parent group. The same instance
            // comes back for consecutive same-type positions, so the caller must rebind it each
            // time.
            this.currentViewHolder = recyclerView.getAdapter().createViewHolder(((ViewGroup) this.recyclerView.getParent()), this.currentViewType);
        }

        return this.currentViewHolder;
    }
}
