/*
 * Base class for the home screen's notification cards, generic over the entity each card shows.
 * The full constructor stores the activity, entity and dismiss listener, then init inflates the
 * subclass layout and applies 6dp card margins. Init next sets the open listener, binds
 * swipe-dismiss when allowed, lets the subclass style the view and adds it as the only child.
 * These hooks run inside the base constructor, so a subclass's own field initializers have not run
 * yet when they are called.
 */
package br.com.torlalin.cleanversion.home.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.home.listeners.DismissListener;
import br.com.torlalin.cleanversion.util.ViewUtils;

public abstract class HomeNotificationView<T> extends FrameLayout {
    protected Activity activity;
    protected DismissListener dismissListener;
    public T entity;

    /**
     * Builds an empty frame with no activity, entity, listener or inflated view.
     */
    public HomeNotificationView(Context context) {
        super(context);
    }

    public HomeNotificationView(@NonNull Activity activity, T entity, DismissListener dismissListener) {
        super(activity);
        this.activity = activity;
        this.entity = entity;
        this.dismissListener = dismissListener;
        init(activity, entity);
    }

    private void init(Activity activity, T entity) {
        // The layout is inflated without a parent, so the XML root's layout params are dropped and
        // replaced just below.
        View view = LayoutInflater.from(activity).inflate(getLayout(), null, false);
        view.setLayoutParams(buildLayoutParams());
        view.setOnClickListener(getOpenListener(entity, activity));
        // The default isDismissible is true, but bindDismissSwipe does nothing here, so swiping
        // only works where a subclass overrides it.
        if(isDismissible(entity)){
            bindDismissSwipe(view);
        }
        applyViewStyle(entity, view);
        addView(view);
    }

    @NonNull
    private LayoutParams buildLayoutParams() {
        // 6dp is converted to pixels and applied to all four sides, with full width and content
        // height.
        int margin = ViewUtils.dpToPx(getContext(), 6);
        LayoutParams cardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(margin, margin, margin, margin);
        return cardParams;
    }
    public abstract void applyViewStyle(T entity, View view);

    protected void bindDismissSwipe(View view){}

    public abstract int getLayout();

    public abstract View.OnClickListener getOpenListener(T entity, Activity activity);

    public abstract Type getType();

    public abstract String getViewId();

    protected boolean isDismissible(T entity){
        return true;
    }

    public abstract void onDismiss();

    public abstract void trackAnalytics(Boolean dismissed);

    /**
     * Priority numbers run from 1 to 12 in declaration order.
     */
    public enum Type implements Comparable<Type> {
        ROAMING(1),
        REACTIVATION(2),
        INVOICE(3),
        BRANDING_UNIFICATION(4),
        PORTABILITY(5),

        SELF_HEALING(6),

        THROTTLING(7),

        BILL_NEGOTIATION(8),

        WHATSAPP(9),
        SALES(10),
        THAB(11),
        CARD_COMMUNICATION_WHATSAPP_UNIFICATION(12);

        private int priority;

        Type(int priority) {
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }

    }
}
