/*
 * Lays out every item of a RecyclerView adapter as ordinary children of this LinearLayout, with no
 * recycling or scrolling. setAdapter creates and binds one view holder per position, in position
 * order.
 */
package br.com.torlalin.cleanversion.extrapackages.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ContainerRecyclerView extends LinearLayout {

    RecyclerView.Adapter adapter;

    public ContainerRecyclerView(Context context) {
        super(context);
    }

    public ContainerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Views are built only during this call. No observer is registered, so later adapter changes
     * never reach the children, and a second call appends a new set after the old one instead of
     * replacing it.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        int length = adapter.getItemCount();
        for(int i = 0; i < length; i++) {
            addView(getView(i));
        }
    }

    /**
     * Runs the adapter's create-then-bind sequence for position i, with this layout as the parent,
     * and keeps only the holder's itemView.
     */
    private View getView(int i) {
        int viewType = adapter.getItemViewType(i);
        RecyclerView.ViewHolder vh = adapter.onCreateViewHolder(this, viewType);
        adapter.onBindViewHolder(vh, i);
        return vh.itemView;
    }
}
