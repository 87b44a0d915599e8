/*
 * Connects the two annotated TextViews and two click methods of BonusReceiveDialogFragment to
 * views in its layout, and disconnects them on unbind. The constructor finds each view by id and,
 * if the id is missing, fails with a message naming the field or method. It assigns customer_name
 * and bonus_received_value into the fragment and wires debounced listeners on the next button and
 * the close image. The button views are held in fields so unbind can remove their listeners.
 * Unbind nulls every reference it set and refuses to run twice.
 */
package br.com.torlalin.ecommerce.concrete.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.torlalin.ecommerce.concrete.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BonusReceiveDialogFragment_ViewBinding implements Unbinder {
    private BonusReceiveDialogFragment target;

    private View buttonNextScreenView;
    private View imageCloseView;

    @UiThread
    public BonusReceiveDialogFragment_ViewBinding(final BonusReceiveDialogFragment target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'titleName'", TextView.class);
        // findRequiredViewAsType also checks the view's type, so a layout whose
        // bonus_received_value is not a TextView fails here rather than later.
        target.bonusReceived = Utils.findRequiredViewAsType(source, R.id.bonus_received_value, "field 'bonusReceived'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.button_next_screen, "method 'showBonusDetail'");
        buttonNextScreenView = view;
        // The debouncing listener lets only one click through per dispatch, so a double tap does
        // not start the description activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showBonusDetail();
            }
        });

        view = Utils.findRequiredView(source, R.id.image_close, "method 'closeModal'");
        imageCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeModal();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BonusReceiveDialogFragment target = this.target;
        // target is cleared just below, so a repeated unbind call reaches this check and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleName = null;
        target.bonusReceived = null;

        // Detaching the listeners drops their captured reference to the fragment before the views
        // are released.
        buttonNextScreenView.setOnClickListener(null);
        buttonNextScreenView = null;

        imageCloseView.setOnClickListener(null);
        imageCloseView = null;
    }
}
