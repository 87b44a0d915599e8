/*
 * Lays items out vertically. After every layout pass and scroll, it finds the header row that
 * precedes the first visible item, binds a view holder for it and puts its view into the supplied
 * overlay. The pinned position is cached, so the overlay is rebuilt only when that header changes.
 * This needs the list attached to a window and a MyProtocolsAdapter; otherwise nothing is pinned.
 */
package br.com.torlalin.cleanversion.protocols.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.protocols.adapter.MyProtocolsAdapter;

import java.util.List;

/**
 * Vertical list whose current date header stays pinned in the overlay above it while the
 * protocols of that date scroll under it.
 */
public class StickyLayoutManager extends LinearLayoutManager {

    private final ViewGroup headerOverlay;
    private RecyclerViewRetriever viewRetriever;
    private RecyclerView recyclerView;
    private int stickyPosition = RecyclerView.NO_POSITION;

    public StickyLayoutManager(Context context, ViewGroup headerOverlay) {
        super(context, VERTICAL, false);
        this.headerOverlay = headerOverlay;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // The retriever is built from the attached view, so no header can be pinned before
        // attachment.
        viewRetriever = new RecyclerViewRetriever(view);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        updateStickyHeader();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        updateStickyHeader();
        return scrolled;
    }

    /**
     * Pins the last header at or above the first visible row; nothing is pinned above the first
     * header.
     */
    private void updateStickyHeader() {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof MyProtocolsAdapter)) {
            return;
        }
        MyProtocolsAdapter adapter = (MyProtocolsAdapter) recyclerView.getAdapter();
        // Example: with headers listed in order as 0, 5 and 9 and the first visible row at 7, the
        // loop leaves header at 5. An empty list gives NO_POSITION, which no header position
        // passes.
        int first = findFirstVisibleItemPosition();
        int header = RecyclerView.NO_POSITION;
        List<Integer> headerPositions = adapter.getHeaderPositions();
        for (Integer position : headerPositions) {
            if (position <= first) {
                header = position;
            }
        }
        if (header == stickyPosition) {
            return;
        }
        stickyPosition = header;
        // The old header view is removed before any new one is added, and also when nothing should
        // be pinned.
        headerOverlay.removeAllViews();
        if (header == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.ViewHolder holder = viewRetriever.getViewHolderForPosition(header);
        adapter.onBindViewHolder(holder, header);
        View headerView = holder.itemView;
        // The item view may still sit in another parent. It is detached first because a view can
        // have only one parent.
        if (headerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        headerOverlay.addView(headerView);
    }
}
