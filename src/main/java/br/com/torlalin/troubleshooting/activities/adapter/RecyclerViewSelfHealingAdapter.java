/*
 * Shows one card per self-healing check in a RecyclerView, and picks for each position either a
 * large card with an action button or a small status card. The constructor and update() both turn
 * a list of ValidationResult into a status map. They then take the map's keys as the ordered card
 * list, so blockedList, map and list must always be rebuilt together. getItemViewType decides the
 * card size from the statuses, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. A click on a large card hands the current results and the card's
 * config to ActionButtonClicked, and once an update leaves every card DONE the saved diagnostic is
 * cleared and ProblemsSolvedCallback fires.
 */
package br.com.torlalin.troubleshooting.activities.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.TroubleshootingContext;
import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;
import br.com.torlalin.troubleshooting.activities.enums.EnumCardsSelfHealingActivity;
import br.com.torlalin.troubleshooting.activities.enums.EnumConfigLargeCard;
import br.com.torlalin.troubleshooting.activities.enums.EnumConfigSmallCard;
import br.com.torlalin.troubleshooting.validation.ParserValidationResult;
import br.com.torlalin.troubleshooting.validation.ValidationResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecyclerViewSelfHealingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Receives a large-card button press; onClick calls saveCurrentList just before clicked, with
     * the same results the adapter holds.
     */
    public interface ActionButtonClicked{
        void clicked(EnumConfigLargeCard enumConfigLargeCard, boolean arrayHasNextValue, boolean isRoaming);

        void saveCurrentList(List<ValidationResult> blockedList);
    }

    /**
     * Called from update() once every card's status is DONE, after the stored diagnostic has been
     * cleared.
     */
    public interface ProblemsSolvedCallback {
        void allProblemsSolved();
    }

    /**
     * The raw results last given to the adapter; they are passed back through saveCurrentList on
     * each button click.
     */
    private List<ValidationResult> blockedList;
    /**
     * Status per card, built from blockedList; its keys, in the map's own iteration order, define
     * the card positions.
     */
    private Map<EnumCardsSelfHealingActivity, ValidationResult.ValidationStatus> map;
    private ActionButtonClicked actionButtonClicked;
    private ProblemsSolvedCallback problemsSolvedCallback;
    /**
     * The card at each adapter position, copied from map's keys; every position-based method
     * indexes into it.
     */
    private List<EnumCardsSelfHealingActivity> list;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int SHOW_LARGE_CARD = 0;
    private static final int SHOW_SMALL_CARD = 1;

    public RecyclerViewSelfHealingAdapter(List<ValidationResult> blockedList, ProblemsSolvedCallback problemsSolvedCallback, ActionButtonClicked actionButtonClicked) {
        this.blockedList = blockedList;
        this.actionButtonClicked = actionButtonClicked;
        // The constructor converts with true and update() with false; that flag is the only
        // difference between the two builds.
        this.map = ParserValidationResult.convertToMap(this.blockedList, true);
        this.problemsSolvedCallback = problemsSolvedCallback;
        // The list is a copy taken after the map is built, so it must be refreshed whenever the
        // map is replaced.
        this.list = new ArrayList<>(this.map.keySet());
    }

    /**
     * Replaces all card data from a JSON string, asks RecyclerView to redraw every card, then
     * checks for completion. If the new map holds no cards, isAllDone finds nothing to reject and
     * returns true, so the diagnostic is cleared and the callback fires.
     */
    public void update(String json) {
        blockedList = ParserValidationResult.fromJSON(json);
        this.map = ParserValidationResult.convertToMap(blockedList, false);
        this.list = new ArrayList<>(this.map.keySet());
        notifyDataSetChanged();

        // Completion is judged on the new data, and the saved diagnostic is cleared before the
        // callback runs.
        if (isAllDone()){
            TroubleshootingSharedPref.load().clearLastDiagnostic();
            problemsSolvedCallback.allProblemsSolved();
        }
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public EnumCardsSelfHealingActivity getItem(final int position){
        return this.list.get(position);
    }

    private List<ValidationResult> getValidationResults(){
       return this.blockedList;
    }

    /**
     * Returns null for a card that is not a key in map; position-based callers only pass cards
     * taken from the map's own keys.
     */
    public ValidationResult.ValidationStatus getStatus(EnumCardsSelfHealingActivity enumCardsSelfHealingActivity){
        return map.get(enumCardsSelfHealingActivity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType; any value other than the two constants throws.
        switch (viewType) {
            case SHOW_LARGE_CARD:
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_diagnostic_with_action, parent, false);
                return new ViewHolderLargeCard(v);
            case SHOW_SMALL_CARD:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.card_diagnostic_simple, parent, false);
                return new ViewHolderSmallCard(v);
            default:
                throw new RuntimeException("unable to bind this layout");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on getItemViewType giving the same type here as when the holder was
        // created for this position. The small card also gets the card's status, while the large
        // card gets only its config and the click listener.
        if (getItemViewType(position) != SHOW_LARGE_CARD) ((ViewHolderSmallCard) holder).bind(getItem(position).getSmallCard(), getStatus(getItem(position)));
        else ((ViewHolderLargeCard) holder).bind(getItem(position).getLargeCard(), actionButtonClicked);
    }

    /**
     * Large card with an action button; it keeps the config and listener from its latest bind
     * because RecyclerView reuses holders across positions.
     */
    class ViewHolderLargeCard extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView btnAction;
        private TextView descriptionErrorFound;
        private TextView labelErrorFound;
        private ImageView icErrorFound;
        private ActionButtonClicked actionButtonClicked;
        private EnumConfigLargeCard enumConfigLargeCard;

        ViewHolderLargeCard(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            this.icErrorFound = view.findViewById(R.id.ic_error_found_card_diagnostic);
            this.labelErrorFound = view.findViewById(R.id.label_error_found_card_diagnostic);
            this.descriptionErrorFound = view.findViewById(R.id.description_error_found_card_diagnostic);
            this.btnAction = view.findViewById(R.id.btn_action_card_diagnostic);
        }

        void bind(EnumConfigLargeCard enumConfigLargeCard, ActionButtonClicked actionButtonClicked) {
            // Both fields are overwritten on every bind, so a reused holder reports the card it
            // now shows.
            this.actionButtonClicked = actionButtonClicked;
            this.enumConfigLargeCard = enumConfigLargeCard;
            icErrorFound.setImageResource(enumConfigLargeCard.getIcon());
            labelErrorFound.setText(enumConfigLargeCard.getTitle());
            descriptionErrorFound.setText(enumConfigLargeCard.getDescription());
            btnAction.setText(enumConfigLargeCard.getButtonTitle());
            // The holder itself is the listener; see onClick.
            btnAction.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter position indexes the cards, which can be fewer than the results in
            // blockedList (the first list shows only the BLOCKED ones).
            if (this.actionButtonClicked != null && getValidationResults() != null) {
                // A holder whose item was removed or is not yet laid out has no position, so the
                // click is dropped instead of indexing the list with -1.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // This card only feeds the roaming flag; the config passed to clicked comes from
                // bind.
                EnumCardsSelfHealingActivity card = getItem(getAdapterPosition());
                // Results are handed over before clicked() so the receiver already has them when
                // it handles the action.
                actionButtonClicked.saveCurrentList(getValidationResults());
                // arrayHasNextValue is true only when there are several cards and this is not the
                // last card. With 3 cards, position 1 gives true and position 2 gives false.
                this.actionButtonClicked.clicked(enumConfigLargeCard, ((getItemCount() > 1) && getAdapterPosition() < getItemCount() - 1), isRoaming(card));
            }
        }
    }

    /**
     * Compact card whose icons, title, text colour and background all follow the card's status.
     */
    class ViewHolderSmallCard extends RecyclerView.ViewHolder {

        private TextView labelErrorFound;
        private ImageView rightIcon;
        private ImageView leftIcon;
        private RelativeLayout background;

        ViewHolderSmallCard(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            this.leftIcon = view.findViewById(R.id.ic_network_diagnostic);
            this.labelErrorFound = view.findViewById(R.id.label_network_diagnostic);
            this.rightIcon = view.findViewById(R.id.ic_network_diagnostic_status);
            this.background = view.findViewById(R.id.component_background);
        }

        void bind(EnumConfigSmallCard enumConfigSmallCard, ValidationResult.ValidationStatus validationStatus) {
            leftIcon.setImageResource(getIcon(enumConfigSmallCard, validationStatus));
            labelErrorFound.setText(enumConfigSmallCard.getCardTitle(validationStatus));
            // The colour id comes from the status and is resolved through the application context,
            // not the view's own context.
            labelErrorFound.setTextColor(TroubleshootingContext.getAppContext().getResources().getColor(validationStatus.fontColor()));
            rightIcon.setImageResource(validationStatus.getRightIcon());
            background.setBackgroundResource(validationStatus.getBackgroundDrawable());
        }

        private int getIcon(EnumConfigSmallCard enumConfigSmallCard, ValidationResult.ValidationStatus validationStatus) {
            // BLOCKED selects the light icon; DONE, ANALYZING and any other status use the dark
            // one.
            if (validationStatus == ValidationResult.ValidationStatus.BLOCKED) return enumConfigSmallCard.getLightIcon();
            else return enumConfigSmallCard.getDarkIcon();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A single card is always shown large, whatever its status. With statuses [DONE, BLOCKED,
        // BLOCKED], position 0 is small (DONE), position 1 is large (first BLOCKED) and position 2
        // is small (a BLOCKED card comes before it).
        if (list.size() > 1) {
            if (isItTheCurrentBlocked(position)) return SHOW_LARGE_CARD;
            else return SHOW_SMALL_CARD;
        }
        return SHOW_LARGE_CARD;
    }


    /**
     * True when every card is DONE; an empty list also gives true.
     */
    private boolean isAllDone(){
        for (int i = 0; i < list.size(); i++) {
            if (getStatus(getItem(i)) != ValidationResult.ValidationStatus.DONE){
                return false;
            }
        }
        return true;
    }


    /**
     * @return true if it is the current blocked card
     * false otherwise
     */
    private boolean isItTheCurrentBlocked(int position){
        // DONE and ANALYZING cards are never the current one. Otherwise position 0 is current, a
        // BLOCKED card is current only when no earlier card is BLOCKED, and a card with any other
        // status falls through to true.
        if (isDone(position) || isAnalyzing(position)) return false;
        for (int i = 0; i < list.size(); i++) {
            if (position == 0) {
                if (!isDone(0)) {
                    return true;
                }
            }
            else if (isBlocked(position) && hasBlockedBefore(position)){
                return false;
            }
            else if (isBlocked(position) && !hasBlockedBefore(position)){
                return true;
            }
        }
        return true;
    }

    /**
     * Scans only the positions before this one, so position 0 always gives false.
     */
    private boolean hasBlockedBefore(int position){
        for (int i = 0; i < position; i++) {
            if (isBlocked(i)) return true;
        }
        return false;
    }

    private boolean isBlocked(int position){
        return getStatus(getItem(position))  == ValidationResult.ValidationStatus.BLOCKED;
    }

    private boolean isDone(int position){
        return getStatus(getItem(position)) == ValidationResult.ValidationStatus.DONE;
    }

    private boolean isAnalyzing(int position){
        return getStatus(getItem(position)) == ValidationResult.ValidationStatus.ANALYZING;
    }

    /**
     * Only the ROAMING card sets the isRoaming flag passed to clicked.
     */
    private boolean isRoaming(EnumCardsSelfHealingActivity card) {
        return card == EnumCardsSelfHealingActivity.ROAMING;
    }
}
