/*
 * Robolectric tests of the app's dialog builders and hosts, each shown over a fresh
 * AppCompatActivity. They cover the details AlertDialog, the NextelDialogFragment DSL, the options
 * bottom sheet and the PopupFragmentDialog that forwards the back key. Fragment-based dialogs
 * commit through the fragment manager, so the tests idle the main looper before reading views.
 * Counters held in one-element arrays record which callbacks ran.
 */
package br.com.torlalin.cleanversion.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.PopupFragmentDialog;
import br.com.torlalin.cleanversion.base.PopupFragmentDialogBackPressed;
import br.com.torlalin.cleanversion.base.dialog.builder.DialogPopupDetailsBuilder;
import br.com.torlalin.cleanversion.base.dialog.click.DialogButtonClick;
import br.com.torlalin.cleanversion.views.bottom.sheet.OptionsBottomSheetFragment;
import br.com.torlalin.cleanversion.views.dialog.NextelDialogFragment;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void alertDialogShowsHeaderMessageAndRunsTheButtonThenDismisses() {
        final int[] confirmed = {0};
        // Only title, header color, message and a positive button are set, so the negative button
        // and question text must stay GONE.
        AlertDialog dialog = new DialogPopupDetailsBuilder()
                .title("Segunda via")
                .colorHeader(R.color.red_bill)
                .message("Enviar para o seu e-mail?")
                .positiveButton("ENVIAR", DialogButtonClick.Companion.getDefaultDismissClick(() -> {
                    confirmed[0]++;
                    return Unit.INSTANCE;
                }))
                .buildDialog(activity);
        dialog.show();

        assertEquals("Segunda via", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        assertEquals("Enviar para o seu e-mail?", ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.button_negative).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.text_question).getVisibility());

        dialog.findViewById(R.id.button_positive).performClick();
        assertEquals(1, confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dslDialogAppliesItsSettingsWhenShown() {
        final int[] tapped = {0};
        NextelDialogFragment dialog = NextelDialogFragment.Companion.createDialog(d -> {
            d.title(() -> "Religar linha");
            d.message(() -> "Sua linha foi religada.");
            d.horizontalButtons(buttons -> {
                buttons.right("OK", () -> {
                    tapped[0]++;
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        // show() commits asynchronously; idling the main looper creates the dialog's view before
        // requireView.
        ShadowLooper.idleMainLooper();

        View root = dialog.requireView();
        assertEquals("Religar linha", ((TextView) root.findViewById(R.id.text_title)).getText().toString());
        assertEquals("Sua linha foi religada.", ((TextView) root.findViewById(R.id.text_message)).getText().toString());
        // Setting only a right button still shows the divider line and leaves the left button
        // GONE.
        assertEquals(View.VISIBLE, root.findViewById(R.id.line_view).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.button_left).getVisibility());
        root.findViewById(R.id.button_right).performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void bottomSheetOptionDismissesThenRunsItsAction() {
        final int[] chosen = {0};
        OptionsBottomSheetFragment sheet = OptionsBottomSheetFragment.Companion.createBottomSheet(d -> {
            d.option("Pagar agora", () -> {
                chosen[0]++;
                return Unit.INSTANCE;
            });
            // The second option comes from a string resource and does nothing, but it counts
            // toward the two items.
            d.option(R.string.invalid_code, () -> Unit.INSTANCE);
            return Unit.INSTANCE;
        });
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        ShadowLooper.idleMainLooper();

        RecyclerView list = sheet.requireView().findViewById(R.id.recycler_view);
        // An unattached RecyclerView binds no rows. Measuring and laying it out creates the
        // holders that findViewHolderForAdapterPosition reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Pagar agora", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        first.performClick();
        // The option dismisses first and runs its action after, so the looper is idled before
        // checking both.
        ShadowLooper.idleMainLooper();

        assertEquals(1, chosen[0]);
        assertFalse(sheet.isAdded());
    }

    /**
     * Public static with the implicit no-arg constructor, so the fragment manager can instantiate
     * it. It counts the back presses the host forwards to it.
     */
    public static class BackAwareStep extends DialogFragment implements PopupFragmentDialogBackPressed {
        int backPresses;

        @Override
        public void onBackPressed() {
            backPresses++;
        }
    }

    @Test
    public void popupHostForwardsTheBackKeyToItsCurrentStep() {
        BackAwareStep step = new BackAwareStep();
        PopupFragmentDialog popup = PopupFragmentDialog.newInstance(step);
        popup.show(activity.getSupportFragmentManager(), "popup");
        ShadowLooper.idleMainLooper();

        // The host shows the given step in its popup_container child fragment, the same instance
        // that was passed in.
        Fragment shown = popup.getChildFragmentManager().findFragmentById(R.id.popup_container);
        assertTrue(shown == step);
        // A full key press, down then up, is dispatched to the host's dialog.
        popup.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        // One press reaches the step exactly once, and the host stays showing instead of closing
        // on back.
        assertEquals(1, step.backPresses);
        assertTrue(popup.getDialog().isShowing());
    }
}
