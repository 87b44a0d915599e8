/*
 * Layout that implements the notification view: each constructor inflates the binding and wires
 * both buttons to presenter callbacks. loadContent sets the message and labels, hiding any button
 * whose label is null. show and dismiss expand or collapse the layout through AnimUtils, and
 * callStartActivity finds the host Activity by unwrapping the context chain.
 */
package br.com.torlalin.cleanversion.notification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import br.com.torlalin.cleanversion.databinding.CvViewNotificationBinding;
import br.com.torlalin.cleanversion.util.animations.AnimUtils;

public class NotificationView extends RelativeLayout implements NotificationContract.View {
    protected CvViewNotificationBinding binding;
    /**
     * Assigned by setPresenter; the listeners read it at click time, so it may be set after the
     * buttons are wired.
     */
    NotificationContract.Presenter mPresenter;

    public NotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NotificationView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout as children of this view.
        binding = CvViewNotificationBinding.inflate(inflater, this, true);

        setupButtonActions();
    }

    @Override
    public void setPresenter(NotificationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    protected View.OnClickListener onRighButtonClick() {
        // The presenter is looked up when the button is clicked, so a click before setPresenter
        // throws NullPointerException.
        return v -> mPresenter.callRightAction();
    }

    protected View.OnClickListener onLeftButtonClick() {
        return v -> mPresenter.callLeftAction();
    }

    public void setMessage(String message) {
        binding.cvNotificationTitle.setText(message);
    }

    public void setRightButtonText(String text) {
        binding.cvNotificationBtnRight.setText(text);
    }

    public void setLeftButtonText(String text) {
        binding.cvNotificationBtnLeft.setText(text);
    }

    public void setLeftButtonHidden(boolean hidden) {
        // INVISIBLE keeps the button's space in the layout, so the other button does not shift.
        binding.cvNotificationBtnLeft.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    public void setRightButtonHidden(boolean hidden) {
        binding.cvNotificationBtnRight.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    private void setupButtonActions() {
        binding.cvNotificationBtnRight.setOnClickListener(onRighButtonClick());
        binding.cvNotificationBtnLeft.setOnClickListener(onLeftButtonClick());
    }

    @Override
    public void show() {
        AnimUtils.expand(this);
    }

    @Override
    public void dismiss(boolean animate) {
        AnimUtils.collapse(this, animate);
    }

    @Override
    public void loadContent(String message, String rightButtonText, String leftButtonText) {
        setRightButtonText(rightButtonText);
        setLeftButtonText(leftButtonText);

        // A null label hides its button; for example, content with only a right label leaves the
        // left button hidden.
        setRightButtonHidden(rightButtonText == null);
        setLeftButtonHidden(leftButtonText == null);

        setMessage(message);
    }

    @Override
    public void callStartActivity(Intent intent) {
        Activity activity = getActivity();
        if (activity == null) {
            // Without a host Activity the intent is logged and dropped instead of being started.
            Log.e("br.com.torlalin", "NotificationView.callStartActivity Parent activity not found.");
            return;
        }
        activity.startActivity(intent);
    }

    private Activity getActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity appears; a context chain with no
        // Activity in it returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }
}
