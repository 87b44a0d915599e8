/*
 * Describes how the post-reason screen looks and behaves. It holds string resource ids for the
 * title, description and first button, flags for the text input and second button, an optional
 * analytics event name, and up to three click handlers. Instances come from the nested Builder,
 * whose with-methods each set one field and return the builder for chaining, and build copies
 * every field into a new ReasonState. The public no-argument constructor leaves ints at zero,
 * flags false and references null.
 */
package br.com.torlalin.cleanversion.reasons.model;

import android.content.Context;

import br.com.torlalin.cleanversion.reasons.contract.ReasonSuccessContract;

public class ReasonState {

    /**
     * Holds an Android string resource id, as the R.string values in ReasonActionEnum show. It
     * stays zero if the builder never set it, and the same holds for description and
     * firstButtonText.
     */
    private int title;

    private int description;

    private int firstButtonText;

    private boolean showReasonInput;

    private boolean showSecondButton;

    /**
     * Null when the builder never received one, as in four of the six ReasonActionEnum constants.
     */
    private String eventName;

    public ReasonState() {}

    /**
     * Each handler field is null unless it was set on the builder, so callers must check before
     * invoking it. For example, OTHERS leaves both OpenActivity handlers null.
     */
    private OpenActivity onClickFirstAndOpenActivity;

    private OpenActivity onClickSecondAndOpenActivity;

    /**
     * Set only by OTHERS, whose first button submits the typed reason through the presenter.
     */
    private SendReason onClickFirstAndSendReason;

    /**
     * Copies every builder field at build time, so later with-calls on the same builder don't
     * change states already built.
     */
    private ReasonState(Builder builder) {
        title = builder.title;
        description = builder.description;
        firstButtonText = builder.firstButtonText;
        showReasonInput = builder.showReasonInput;
        showSecondButton = builder.showSecondButton;
        onClickFirstAndOpenActivity = builder.onClickFirstAndOpenActivity;
        onClickSecondAndOpenActivity = builder.onClickSecondAndOpenActivity;
        onClickFirstAndSendReason = builder.onClickFirstAndSendReason;
        eventName = builder.eventName;
    }

    public int getTitle() {
        return title;
    }

    public int getDescription() {
        return description;
    }

    public int getFirstButtonText() {
        return firstButtonText;
    }

    public boolean isShowReasonInput() {
        return showReasonInput;
    }

    public boolean isShowSecondButton() {
        return showSecondButton;
    }

    public String getEventName() {
        return eventName;
    }

    public OpenActivity getOnClickFirstAndOpenActivity() {
        return onClickFirstAndOpenActivity;
    }

    public OpenActivity getOnClickSecondAndOpenActivity() {
        return onClickSecondAndOpenActivity;
    }

    public SendReason getOnClickFirstAndSendReason() {
        return onClickFirstAndSendReason;
    }

    //Builder
    public static final class Builder {
        /**
         * These mirror the ReasonState fields. Any with-method left uncalled leaves its field
         * zero, false or null.
         */
        private int title;
        private int description;
        private int firstButtonText;
        private boolean showReasonInput;
        private boolean showSecondButton;
        private String eventName;
        private OpenActivity onClickFirstAndOpenActivity;
        private OpenActivity onClickSecondAndOpenActivity;
        private SendReason onClickFirstAndSendReason;

        public Builder() {
        }

        public Builder withTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder withDescription(int description) {
            this.description = description;
            return this;
        }

        public Builder withFirstButtonText(int firstButtonText) {
            this.firstButtonText = firstButtonText;
            return this;
        }

        public Builder withShowReasonInput(boolean showReasonInput) {
            this.showReasonInput = showReasonInput;
            return this;
        }

        public Builder withShowSecondButton(boolean showSecondButton) {
            this.showSecondButton = showSecondButton;
            return this;
        }

        public Builder withOnClickFirstButtonAndOpenActivity(OpenActivity onClickFirstAndOpenActivity) {
            this.onClickFirstAndOpenActivity = onClickFirstAndOpenActivity;
            return this;
        }

        public Builder withOnClickSecondButtonAndOpenActivity(OpenActivity onClickSecondAndOpenActivity) {
            this.onClickSecondAndOpenActivity = onClickSecondAndOpenActivity;
            return this;
        }

        public Builder withOnClickFirstAndSendReason(SendReason onClickFirstAndSendReason) {
            this.onClickFirstAndSendReason = onClickFirstAndSendReason;
            return this;
        }

        public Builder withEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * Each call makes a new instance, so one builder can produce several states.
         */
        public ReasonState build() {
            return new ReasonState(this);
        }
    }

    /**
     * The handler receives the presenter so it can submit the Reason itself, as OTHERS does.
     */
    public interface SendReason{
        void onClick(Context context, ReasonSuccessContract.Presenter presenter, Reason reason);
    }

    public interface OpenActivity{
        /**
         * The String is the reason text used for the analytics event. Handlers may ignore it, as
         * every second-button handler does.
         */
        void onClick(Context context, String reason);
    }
}
