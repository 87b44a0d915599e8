/*
 * Screen shown after a reason is submitted or chosen, drawn entirely from a ReasonState. The
 * starting action travels in the Intent as an enum name, together with the reason's text. onCreate
 * creates the presenter, which registers itself here, and asks it to resolve the state to show.
 * setupViewBy fills in the title, description and button text and sets visibility, rewires both
 * button listeners for that state and logs the state's analytics event. The first button can open
 * another screen, send the typed text through the presenter, or just close.
 */
package br.com.torlalin.cleanversion.reasons.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.bill.v4.repository.BillRepository;
import br.com.torlalin.cleanversion.databinding.ActivityReasonSuccessBinding;
import br.com.torlalin.cleanversion.reasons.analitycs.ReasonAnalytics;
import br.com.torlalin.cleanversion.reasons.contract.ReasonSuccessContract;
import br.com.torlalin.cleanversion.reasons.model.Reason;
import br.com.torlalin.cleanversion.reasons.model.ReasonAction;
import br.com.torlalin.cleanversion.reasons.model.ReasonActionEnum;
import br.com.torlalin.cleanversion.reasons.model.ReasonState;
import br.com.torlalin.cleanversion.reasons.presenter.ReasonSuccessPresenter;
import br.com.torlalin.cleanversion.reasons.repository.ReasonRepository;
import br.com.torlalin.cleanversion.util.KeyboardUtils;

public class ReasonSuccessActivity extends BaseActivity<ActivityReasonSuccessBinding> implements ReasonSuccessContract.View {

    private ReasonSuccessContract.Presenter presenter;
    private static final String KEY_REASON_ACTION = "KEY_REASON_ACTION";
    private static final String KEY_REASON_MESSAGE = "KEY_REASON_MESSAGE";

    public static void start(Context context, ReasonAction action, String message) {
        Intent intent = new Intent(context, ReasonSuccessActivity.class);
        // Stored as the enum name so onCreate can rebuild it with valueOf; a null action or a null
        // getAction() throws here.
        intent.putExtra(KEY_REASON_ACTION, action.getAction().name());
        intent.putExtra(KEY_REASON_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructor calls setPresenter, so the presenter field is filled before the next
        // lines use it.
        new ReasonSuccessPresenter(this, new ReasonRepository(), new BillRepository(this));
        // valueOf throws if the extra is missing or is not the name of an enum constant, so this
        // screen must be opened through start.
        ReasonActionEnum reasonAction = ReasonActionEnum.valueOf(getIntent().getStringExtra(KEY_REASON_ACTION));
        presenter.checkPaperlessIsEnable(reasonAction);
    }

    @Override
    public void setupViewBy(ReasonState reasonState) {
        binding.reasonTitle.setText(reasonState.getTitle());
        binding.reasonDescription.setText(reasonState.getDescription());
        binding.reasonFirstButton.setText(reasonState.getFirstButtonText());
        binding.reasonInputDescription.setVisibility(reasonState.isShowReasonInput() ? View.VISIBLE : View.GONE);
        binding.reasonSecondButton.setVisibility(reasonState.isShowSecondButton() ? View.VISIBLE : View.GONE);
        // Listeners are replaced on each call, because the same buttons serve several states, for
        // example after a successful send.
        setupListenersBy(reasonState);
        sendViewEvent(reasonState.getEventName());
    }

    private void sendViewEvent(String eventName) {
        // States without an event name log nothing.
        if (eventName != null) {
            ReasonAnalytics.sendEvent(eventName, getIntent().getStringExtra(KEY_REASON_MESSAGE), this);
        }
    }

    private void setupListenersBy(ReasonState reasonState) {
        String message = getIntent().getStringExtra(KEY_REASON_MESSAGE);
        binding.reasonFirstButton.setOnClickListener(v -> {
            // When the first button shows the go-to-bill label, none of the state's actions run
            // and the screen just closes.
            if (!isGoBackButton(binding.reasonFirstButton)) {

                if (reasonState.getOnClickFirstAndOpenActivity() != null)
                    reasonState.getOnClickFirstAndOpenActivity().onClick(ReasonSuccessActivity.this, message);

                // The typed text goes out as a reason built by getReasonInput.
                if (reasonState.getOnClickFirstAndSendReason() != null) {
                    KeyboardUtils.hideKeyboard(ReasonSuccessActivity.this);
                    reasonState.getOnClickFirstAndSendReason().onClick(ReasonSuccessActivity.this,
                            presenter,
                            getReasonInput());
                    return;
                }

            }

            // The screen closes after a first-button click, except when a reason was sent; that
            // flow stays open to show its loading, error or success state.
            finish();

        });

        binding.reasonSecondButton.setOnClickListener(v -> finish());
    }

    private Boolean isGoBackButton(@NonNull Button button) {
        if (button.getText() != null) {
            // Compares against the localized string resource, so the check follows the current
            // language.
            String buttonText = getResources().getString(R.string.reason_go_to_bill_action);
            return binding.reasonFirstButton.getText().equals(buttonText);
        } else {
            return false;
        }
    }

    private Reason getReasonInput() {
        // Whatever is in the input box, including an empty string, becomes the description, and
        // the reason is marked through setCodeLikeOthers.
        String reasonDescription = binding.reasonInputDescription.getText().toString();

        Reason reason = new Reason();
        reason.setCodeLikeOthers();
        reason.setDescription(reasonDescription);

        return reason;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reason_success;
    }

    @Override
    protected int getToolbarResId() {
        return R.id.toolbar;
    }

    @Override
    public void showReasonError() {
        // The retry action reads the input again and sends it once more through the presenter.
        showError(binding.errorOrLoadingContainer.getId(), binding.contentContainer.getId(), () -> presenter.sendReason(getReasonInput()));
    }

    @Override
    public void hideReasonError() {
        hideError(binding.errorOrLoadingContainer.getId(), binding.contentContainer.getId());
    }

    @Override
    public void showLoad() {
        showLoad(binding.errorOrLoadingContainer.getId(), binding.contentContainer.getId());
    }

    @Override
    public void hideLoad() {
        hideLoad(binding.errorOrLoadingContainer.getId(), binding.contentContainer.getId());
    }

    @Override
    public void showSuccessScreen() {
        // Reuses the full render path, so the listeners and the analytics event follow the SUCCESS
        // state.
        setupViewBy(ReasonActionEnum.SUCCESS.getReasonState());
    }

    @Override
    public void setPresenter(ReasonSuccessContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
