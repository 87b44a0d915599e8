/*
 * Lists plan advantages in a RecyclerView where section headers and expandable detail rows share
 * one list, with at most one row expanded at a time. getItemViewType treats position 0 and
 * secondHeaderPosition as headers and every other position as an item. details must therefore hold
 * ChangePlanDetailsHeader objects at those two positions and PlanDetail objects elsewhere, or bind
 * fails its cast. Each item holder listens for taps on its expand area, and the shared
 * selectedItem field records which adapter position is open, so a tap can collapse the previous
 * row before opening the new one.
 */
package br.com.torlalin.cleanversion.changeplan.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.changeplan.fragment.ChangePlanAdvantagesFragment;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanDetailsHeader;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanDetailsResponse;
import br.com.torlalin.cleanversion.changeplan.model.PlanDetail;
import br.com.torlalin.cleanversion.changeplan.utils.PlanUtils;
import br.com.torlalin.cleanversion.views.ExpandableLayout;

import java.util.ArrayList;
import java.util.List;

public class ChangePlanAdventagesAdapter extends RecyclerView.Adapter<ChangePlanAdventagesAdapter.ViewHolder> {

    /**
     * HEADER is both a view type and the fixed position of the first header.
     */
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    /**
     * Holds the adapter position of the expanded row, or UNSELECTED (-1) when none is open.
     */
    private static final int UNSELECTED = -1;
    private ChangePlanAdvantagesFragment fragment;
    private int selectedItem = UNSELECTED;

    private RecyclerView recyclerView;

    private List<ChangePlanDetailsResponse> details = new ArrayList<>();
    /**
     * Adapter position of the second header; with 4 here, positions 0 and 4 render headers and
     * positions 1 to 3 and 5 onward render items.
     */
    private int secondHeaderPosition;

    public ChangePlanAdventagesAdapter(RecyclerView recyclerView, ChangePlanAdvantagesFragment fragment,
                                       List<ChangePlanDetailsResponse> details, int secondHeader) {
        this.recyclerView = recyclerView;
        this.fragment = fragment;
        this.details = details;
        secondHeaderPosition = secondHeader;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == HEADER || position == secondHeaderPosition)
            return HEADER;
        else
            return ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_recycler_item,
                    parent, false);
            return new ViewHolder(view, true);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_recycler_header,
                    parent, false);
            return new ViewHolder(view, false);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return details != null ? details.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * These values are applied directly to MarginLayoutParams, so they are pixels.
         */
        private static final int TOP_MARGIN_EXPANDED = 25;
        private static final int TOP_MARGIN_CONTRACTED = 0;
        private static final int BOTTOM_MARGIN_EXPANDED = 25;
        private static final int BOTTOM_MARGIN_CONTRACTED = 0;

        private LinearLayout mainLayout;
        private boolean isItem;
        private TextView titleHeader;
        private ExpandableLayout expandableLayout;
        private TextView expandButton;
        private RelativeLayout expandLayout;
        private ImageView expandIcon;
        private int position;
        private ImageView advantagesIcon;
        private TextView expandedDescription;

        /**
         * Header holders skip view lookup and click handling, and their title view is found in
         * bind instead.
         */
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            this.isItem = isItem;

            if (!isItem)
                return;

            initializeComponents();
            expandLayout.setOnClickListener(this);
            setExpanable();
        }

        private void initializeComponents() {
            expandableLayout = itemView.findViewById(R.id.expandable_layout);
            expandButton = itemView.findViewById(R.id.expand_button);
            expandLayout = itemView.findViewById(R.id.expand_layout);
            expandIcon = itemView.findViewById(R.id.expand_icon);
            advantagesIcon = itemView.findViewById(R.id.advantage_icon);
            expandedDescription = itemView.findViewById(R.id.expanded_item_description);
            mainLayout = itemView.findViewById(R.id.main_layout);
        }

        private void setExpanable() {
            // When the listener reports the row open, it swaps in the up arrow and adds vertical
            // margin around the row; on close it restores the down arrow and removes the margin.
            expandableLayout.setOnExpansionUpdateListener(expanded -> {
                if (expanded) {
                    expandIcon.setBackgroundResource(R.drawable.ic_keyboard_arrow_up);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mainLayout.getLayoutParams();
                    marginLayoutParams.topMargin = TOP_MARGIN_EXPANDED;
                    marginLayoutParams.bottomMargin = BOTTOM_MARGIN_EXPANDED;
                    mainLayout.setLayoutParams(marginLayoutParams);
                } else {
                    expandIcon.setBackgroundResource(R.drawable.ic_keyboard_arrow_down);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mainLayout.getLayoutParams();
                    marginLayoutParams.topMargin = TOP_MARGIN_CONTRACTED;
                    marginLayoutParams.bottomMargin = BOTTOM_MARGIN_CONTRACTED;
                    mainLayout.setLayoutParams(marginLayoutParams);
                }
            });
        }

        /**
         * Recycled item holders are reset to collapsed without animation. If the rebound position
         * was the expanded one, selectedItem is cleared, so a row scrolled out of view and back in
         * returns closed.
         */
        public void bind(int position) {
            this.position = position;
            if (isItem) {
                PlanDetail detail = (PlanDetail) details.get(position);

                expandButton.setText(detail.getTitle());

                int detailIconId = PlanUtils.getDetailIconId(detail);

                advantagesIcon.setImageDrawable(ContextCompat.getDrawable(fragment.getContext(), detailIconId));
                expandedDescription.setText(detail.getDescription());
                expandButton.setSelected(false);
                expandableLayout.collapse(false);
                if (position == selectedItem)
                    selectedItem = UNSELECTED;
            } else {
                titleHeader = itemView.findViewById(R.id.headerAdvantages);
                ChangePlanDetailsHeader header = (ChangePlanDetailsHeader) details.get(position);
                titleHeader.setText(header.getTitle());
            }
        }

        @Override
        public void onClick(View v) {
            // findViewHolderForAdapterPosition returns null when the previous row is off screen or
            // when none is selected (-1), so only a visible expanded row gets the animated
            // collapse.
            ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedItem);
            if (holder != null) {
                holder.expandButton.setSelected(false);
                holder.expandableLayout.collapse();
            }
            // Tapping the open row only closes it, since its own holder was found and collapsed
            // above; tapping any other row opens it and records its position.
            if (position == selectedItem) {
                selectedItem = UNSELECTED;
            } else {
                expandButton.setSelected(true);
                expandableLayout.expand();
                selectedItem = position;
            }
        }
    }

}
