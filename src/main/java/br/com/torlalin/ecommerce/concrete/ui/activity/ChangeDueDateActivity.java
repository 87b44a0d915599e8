/*
 * Hosts the flow for changing a bill's due date: on creation it binds itself to a
 * ChangeDueDateInfoController, asks it for the due-date info, and then picks a screen from the
 * reply. That screen is either a date-picking fragment, an out-of-range explanation fragment or a
 * blocking dialog; request failures get a retry dialog instead. Fragments swap into one content
 * container, and a private fragment stack, filled through addBackStack, decides what back
 * navigation shows before the activity closes.
 */
package br.com.torlalin.ecommerce.concrete.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.torlalin.ecommerce.concrete.NewApplicationConfig;
import br.com.torlalin.ecommerce.concrete.R;
import br.com.torlalin.ecommerce.concrete.application.AnalyticsProxy;
import br.com.torlalin.ecommerce.concrete.application.ChangeDueDateAnalytics;
import br.com.torlalin.ecommerce.concrete.controller.BaseController;
import br.com.torlalin.ecommerce.concrete.controller.ChangeDueDateInfoController;
import br.com.torlalin.ecommerce.concrete.model.response.ChangeDueDateInfoResponse;
import br.com.torlalin.ecommerce.concrete.ui.activity.base.BaseActivity;
import br.com.torlalin.ecommerce.concrete.ui.behaviour.ChangeDueDateInfoView;
import br.com.torlalin.ecommerce.concrete.ui.fragment.ChangeDueDateCantChangeFragment;
import br.com.torlalin.ecommerce.concrete.ui.fragment.ChangeDueDatePickDateFragment;

import butterknife.BindView;

import java.util.Stack;

public class ChangeDueDateActivity extends BaseActivity implements ChangeDueDateInfoView {

    @BindView(R.id.toolbar_due_date)
    Toolbar toolbar;

    /**
     * Fragments that back navigation returns to, newest on top; it is separate from the
     * FragmentManager back stack because startFragment and startAnimatedFragment never add their
     * transactions to that stack.
     */
    private Stack<Fragment> backStack = new Stack<>();
    private ChangeDueDateInfoController controller = new ChangeDueDateInfoController();
    private ChangeDueDateAnalytics changeDueDateAnalytics;
    private AnalyticsProxy analytics = NewApplicationConfig.getAnalytics();

    @Override
    public int contentView() {
        return R.layout.activity_due_date;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar();
        // Binding has to come before the request so that the controller can deliver
        // onRequestInfoSuccess or onRequestError to this activity.
        controller.bind(this);
        controller.getDueDateInfo();
        changeDueDateAnalytics = ChangeDueDateAnalytics.getInstance(this);
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onRequestInfoSuccess(ChangeDueDateInfoResponse response) {

        // A reply with no current due date is handled like a blocked account: the blocking dialog
        // shows and no fragment is loaded.
        if (response.getCurrentDueDate() == null) {
            blockedDialog(this);
            return;
        }

        if (response.getCanChange()) {
            startFragment(new ChangeDueDatePickDateFragment().init(response));
        } else {
            // The reason decides the screen: OUT_OF_RANGE shows the explanation fragment, while
            // BLOCKED or INVALID_PLAN shows the blocking dialog. Any other reason, null included,
            // falls through to the pick-date fragment. Calling equals on the constant keeps a null
            // reason from throwing.
            ChangeDueDateInfoResponse.ChangePossiblity reason = response.getCantChangeReason();
            if (ChangeDueDateInfoResponse.ChangePossiblity.OUT_OF_RANGE.equals(reason))
                startFragment(new ChangeDueDateCantChangeFragment().init(response));
            else if (ChangeDueDateInfoResponse.ChangePossiblity.BLOCKED.equals(reason)
                    || ChangeDueDateInfoResponse.ChangePossiblity.INVALID_PLAN.equals(reason))
                blockedDialog(this);
            else
                startFragment(new ChangeDueDatePickDateFragment().init(response));
        }

    }

    /**
     * The server message is not shown; the dialog uses fixed strings, and its retry button runs
     * redoAction to repeat the failed request and logs a retry event.
     */
    @Override
    public void onRequestError(String message, final BaseController.Action redoAction) {
        errorDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                redoAction.execute();
                analytics.track("erro_vencimento", "dialog", "tentar_novamente");
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so its OK button, which finishes the given activity, is the
     * only way out. The button colour is set in the show listener because AlertDialog exposes its
     * buttons only once the dialog is shown.
     */
    private void blockedDialog(final ChangeDueDateActivity changeDueDateActivity) {
        trackGenericErrorDialog();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.change_due_date_you_dont_have_permission)
                .setCancelable(false)
                .setMessage(R.string.change_due_date_you_dont_have_permission_dialog_text)
                .setPositiveButton(R.string.change_due_date_ok_i_got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changeDueDateActivity.finish();
                    }
                });

        final AlertDialog alertError = builder.create();

        alertError.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertError.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blaze_orange));
            }
        });
        alertError.show();
        analytics.sendScreen("Alteracao de Vencimento - Bloqueado ou plano invalido");
    }

    private void trackGenericErrorDialog() {
        changeDueDateAnalytics.tagEvent("ChangeDueDate: GenericErrorDialog View");
    }

    /**
     * Shows a non-cancellable error dialog: cancel logs an event and finishes the activity, while
     * the positive button runs tryAction.
     */
    public void errorDialog(final DialogInterface.OnClickListener tryAction) {

        // A finishing activity cannot host a new dialog, so the dialog and its screen tracking are
        // skipped.
        if (isFinishing())
            return;

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.change_due_date_something_went_wrong)
                .setCancelable(false)
                .setMessage(R.string.change_due_date_something_went_wrong_text)
                .setNegativeButton(R.string.change_due_date_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        analytics.track("erro_vencimento", "dialog", "cancelar");
                        ChangeDueDateActivity.this.finish();
                    }
                })
                .setPositiveButton(R.string.change_due_date_try_again, tryAction);

        final AlertDialog alertError = builder.create();

        alertError.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertError.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.blaze_orange));
                alertError.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blaze_orange));
            }
        });
        alertError.show();
        analytics.sendScreen("Alteracao de Vencimento - Erro interno");
    }

    /**
     * Replaces whatever fragment is in the body container; since nothing goes to the
     * FragmentManager back stack, only onBackPressed and backStack control what back shows.
     */
    public void startFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.activity_due_date_body_content, fragment);
        transaction.commit();
    }

    public void startAnimatedFragment(Fragment fragment, int animationEnter, int animationExit) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(animationEnter, animationExit);
        transaction.replace(R.id.activity_due_date_body_content, fragment);
        transaction.commit();
    }

    /**
     * With a stack of [A, B], the first back press shows B sliding in from the left, the second
     * shows A, and the third finds the stack empty and leaves through the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (!backStack.isEmpty()) {
            startAnimatedFragment(backStack.pop(), R.anim.enter_from_left, R.anim.exit_to_right);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Empties the stack, so the next back press closes the activity instead of returning to an
     * earlier fragment.
     */
    public void clearStack() {
        backStack.clear();
    }

    public void addBackStack(Fragment fragment) {
        backStack.push(fragment);
    }
}
