/*
 * Shows plans as data-bound selectable cards and tracks at most one selected position. A tap
 * reaches onItemClicked through each holder's click listener and toggles the selection: tapping
 * the selected card clears it, tapping another moves it there. Visible holders are updated
 * directly through the attached RecyclerView instead of notifying the adapter, and
 * onBindViewHolder reapplies the stored selection whenever a card is bound again. The listener
 * hears the tapped position on every tap, including one that clears the selection.
 */
package br.com.torlalin.cleanversion.changeplan.v2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.changeplan.model.Plan;
import br.com.torlalin.cleanversion.changeplan.v2.view.PlanCardView;
import br.com.torlalin.cleanversion.databinding.CvLayoutPlanCardV2Binding;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.views.SelectableCardView;

import java.util.ArrayList;

public class ChangePlanRecyclerViewAdapter extends RecyclerView.Adapter<ChangePlanRecyclerViewAdapter.PlanViewHolder> {

    /**
     * Sem item selecionado.
     */
    private static final int ITEM_NONE = -1;
    /**
     * Lista de planos para serem exibidos.
     */
    private final ArrayList<Plan> plans;
    /**
     * Listener para ser informado sobre seleção de item.
     */
    @NonNull
    private OnItemSelectListener mListener;
    /**
     * Posicão selecionada.
     */
    private int mSelectedPosition = ITEM_NONE;
    /**
     * RecyclerView associado ao adapter.
     */
    private RecyclerView mRecyclerView;

    public ChangePlanRecyclerViewAdapter(@NonNull ArrayList<Plan> plans, @NonNull OnItemSelectListener listener) {
        this.plans = plans;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CvLayoutPlanCardV2Binding binding = DataBindingUtil.inflate(inflater, R.layout.cv_layout_plan_card_v2,
                parent, false);

        return new PlanViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanViewHolder holder, int position) {
        // The selected flag comes from the stored position rather than from the holder, so a
        // recycled holder never carries an old highlight onto another plan.
        holder.setInfo(plans.get(position), mSelectedPosition == position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept only while attached; onItemClicked treats null as "no views to update" and then
        // changes only the stored position.
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    public boolean isItemSelected() {
        return mSelectedPosition != ITEM_NONE;
    }

    private void onItemClicked(int position) {
        // True when the tap is on a position other than the current selection; tapping the
        // selected card, e.g. position 2 while mSelectedPosition is 2, gives false and clears it.
        boolean itemSelected = position != mSelectedPosition;
        RecyclerView recyclerView = mRecyclerView;
        // Só atualiza as views se o adapter estiver associado a um RecyclerView
        if (recyclerView != null) {
            // Null when the tapped item has no laid-out holder; the card then takes its state from
            // the stored position on its next bind.
            PlanViewHolder clickedHolder = (PlanViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            // Se tivermos um item selecionado, desmarque
            if (isItemSelected()) {
                // The previously selected card is turned off only when a different card was
                // tapped; for the same card the clickedHolder call below already sets it to false.
                if (position != mSelectedPosition) {
                    PlanViewHolder holder = (PlanViewHolder) recyclerView.findViewHolderForAdapterPosition(mSelectedPosition);
                    if (holder != null) {
                        holder.setSelected(false);
                    }
                }
            }
            if (clickedHolder != null) {
                clickedHolder.setSelected(itemSelected);
            }
        }
        // Must come after the view updates, because the checks above compare against the old
        // selection.
        mSelectedPosition = itemSelected ? position : ITEM_NONE;
        // Called even when the selection was just cleared, so the listener has to ask
        // isItemSelected to tell a selection from a deselection.
        mListener.onItemSelect(position);
    }

    /**
     * O view holder pode ser recuperado da hierarquia de views se baseando na posicão, porém desde que a
     * informação seja carregada pelo data binding e pela estrutura da class deixei armazernada a referência.
     */
    class PlanViewHolder extends BindingViewHolder<CvLayoutPlanCardV2Binding> {
        private PlanCardView planCardView;

        PlanViewHolder(CvLayoutPlanCardV2Binding binding) {
            super(binding);

            PlanCardView.Builder builder = new PlanCardView.Builder(binding);

            // The cached flag is read once per new holder, so a flag change only affects cards
            // whose holders are created afterwards.
            if (flatFeeIsEnabled()) {
                builder.withFlatFee();
            }

            planCardView = builder.build();

            itemView.setOnClickListener(view -> {
                // NO_POSITION comes back while the item is being removed or the adapter data is
                // pending an update, and such taps are ignored.
                int position = getAdapterPosition();
                // Temos um item clicado
                if (position != RecyclerView.NO_POSITION) {
                    onItemClicked(position);
                }
            });
        }

        private boolean flatFeeIsEnabled() {
            return FeatureFlagInteractor.getInstance().getCachedFlag("change.plan.flat.fee.android");
        }

        void setInfo(Plan plan, boolean selected) {
            planCardView.setPlan(plan);
            planCardView.setColor(getItemColor());
            setSelected(selected);
        }

        void setSelected(boolean selected) {
            planCardView.setSelected(selected);
        }

        /**
         * Colors cycle by adapter position: with N valid colors, position p takes p % N, so if
         * there were 3 colors, position 4 would use index 1.
         */
        private synchronized SelectableCardView.Color getItemColor() {
            SelectableCardView.Color[] validColors = SelectableCardView.Color.getValidColors();

            int position = getAdapterPosition();
            int selectedIndex = position % validColors.length;

            return validColors[selectedIndex];
        }
    }

    public interface OnItemSelectListener{
        /**
         * É chamado quando a seleção de um item ocorre.
         *
         * @param position indica em caso de sucesso a posicão que foi selecionada.
         */
        void onItemSelect(int position);
    }
}
