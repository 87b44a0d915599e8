/*
 * Connects the annotated field and click methods of BonusNoticeDialogFragment to views in its
 * inflated layout, and disconnects them on unbind. The constructor looks up each view by id and,
 * if the id is missing from the layout, fails with a message naming the field or method. It stores
 * the title view in the fragment and wires two debounced listeners that call showBonusDetail and
 * closeModal. The two button views are kept in fields so unbind can detach their listeners and
 * drop every reference it set.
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

public class BonusNoticeDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind. While it is null, the bindings count as
     * released.
     */
    private BonusNoticeDialogFragment target;

    private View buttonNextScreenView;
    private View imageCloseView;

    @UiThread
    public BonusNoticeDialogFragment_ViewBinding(final BonusNoticeDialogFragment target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'titleName'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.button_next_screen, "method 'showBonusDetail'");
        buttonNextScreenView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has
        // finished dispatching, so a double tap runs showBonusDetail only once.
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
        BonusNoticeDialogFragment target = this.target;
        // A second unbind finds target already null, because the line below clears it, and so it
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleName = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer keeps the fragment reachable.
        buttonNextScreenView.setOnClickListener(null);
        buttonNextScreenView = null;

        imageCloseView.setOnClickListener(null);
        imageCloseView = null;
    }
}
