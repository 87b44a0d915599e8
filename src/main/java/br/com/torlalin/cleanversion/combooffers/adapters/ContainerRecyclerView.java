/*
 * Places every row of a RecyclerView adapter at once as children of a vertical LinearLayout, with
 * no scrolling or view recycling. setAdapter creates and binds one holder per position and adds
 * its view in order.
 */
package br.com.torlalin.cleanversion.combooffers.adapters;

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
        init();
    }

    public ContainerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // The count is read once. Existing children are never removed, so a second call appends
        // another full set, and later changes to the adapter are not shown.
        final int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            addView(getView(i));
        }
    }

    private View getView(int i) {
        // This LinearLayout is passed as the parent, so the adapter inflates its layouts against
        // it.
        final RecyclerView.ViewHolder viewHolder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
        adapter.onBindViewHolder(viewHolder, i);
        return viewHolder.itemView;
    }
}
