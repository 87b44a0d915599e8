/*
 * Tests the due-date change screen against the StandInBackEnd that setUp starts and tearDown stops
 * around each test. Each test seeds back-end state with BackEnd.put before building
 * ChangeDueDateActivity, because the screen loads its dates as soon as it is set up. The loading
 * is asynchronous, so a test waits with StandInBackEnd.await until a view that only one screen has
 * appears, and only then reads it. Afterwards BackEnd.state shows what the screen sent back.
 */
package br.com.torlalin.ecommerce.concrete.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackEnd;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.ecommerce.EcommerceBackEnd;
import br.com.torlalin.ecommerce.concrete.R;
import br.com.torlalin.ecommerce.concrete.commons.ClientConfig;
import br.com.torlalin.ecommerce.newapp.features.menu.interactors.MenuInteractorInvoice;

@RunWith(RobolectricTestRunner.class)
public class ChangeDueDateActivityTest {

    /**
     * One day in milliseconds, 86,400,000. The long literal keeps products such as 20 * DAY
     * (1,728,000,000) in long arithmetic; in int, any multiple past 24 days would wrap.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * Kept so the first test can move the token from ClientConfig to AccessTokenConfig.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // The token of the logged-in line goes into ClientConfig, so an activity built directly
        // loads with it.
        token = EcommerceBackEnd.start();
        ClientConfig.setAccessToken(token);
    }

    @After
    public void tearDown() {
        // Runs even after a test has already stopped the back end itself.
        StandInBackEnd.stop();
    }

    @Test
    public void theDayPickedInTheCarouselBecomesTheDueDate() {
        // The invoice menu's "due date" item hands the token of the login to the module.
        ClientConfig.setAccessToken(null);
        // ClientConfig was emptied just before, so the dates can load only with the token set
        // here.
        AccessTokenConfig.setAccessToken(token);
        // A plain activity hosts the interactor, so the intent it starts can be captured through
        // its shadow.
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        new MenuInteractorInvoice(menu).displayChangeDueDate();
        // Robolectric records started activities without launching them, so the recorded intent is
        // replayed into a new ChangeDueDateActivity.
        ChangeDueDateActivity activity = Robolectric.buildActivity(ChangeDueDateActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // The view is null until the dates arrive; asserting earlier would fail.
        StandInBackEnd.await(() -> activity.findViewById(R.id.change_due_date_due_date_day) != null);
        // 25 is the line's current due date when nothing was seeded, the same value the other
        // tests expect.
        assertEquals("25", text(activity, R.id.change_due_date_due_date_day));

        // The carousel opens on the first date offered (5); the arrow moves it to the next (10).
        activity.findViewById(R.id.right).performClick();
        // Tapping the number opens the confirmation; idling the main looper runs the posted work
        // that builds it.
        activity.findViewById(R.id.change_due_date_see_date_details_number).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10", text(activity, R.id.change_due_date_new_date_calendar_info));

        // Confirming sends the change; the time-left view exists only on the success screen, so
        // waiting for it marks the reply.
        activity.findViewById(R.id.change_due_date_confirm_btn).performClick();
        StandInBackEnd.await(() -> activity.findViewById(R.id.change_due_date_time_left_to_change) != null);

        // Both the screen and the back end's stored due date now hold the picked day.
        assertEquals("10", text(activity, R.id.change_due_date_calendar_info));
        assertEquals("10", BackEnd.state("dueDate.current").getAsString());
        // no other change until the waiting time is over
        assertEquals("OUT_OF_RANGE", BackEnd.state("dueDate.cantChangeReason").getAsString());
    }

    /** Turning the device on the success screen keeps the new due date shown. */
    @Test
    public void theSuccessScreenKeepsTheNewDueDateWhenTheDeviceTurns() {
        // The controller is kept so recreate() can rebuild the activity as a device turn does.
        ActivityController<ChangeDueDateActivity> controller = Robolectric.buildActivity(ChangeDueDateActivity.class).setup();
        ChangeDueDateActivity activity = controller.get();
        StandInBackEnd.await(() -> activity.findViewById(R.id.change_due_date_due_date_day) != null);
        // The arrow is not pressed, so the carousel stays on its first date, 5.
        activity.findViewById(R.id.change_due_date_see_date_details_number).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.change_due_date_confirm_btn).performClick();
        StandInBackEnd.await(() -> activity.findViewById(R.id.change_due_date_time_left_to_change) != null);

        // The rebuilt activity has to bring back the success screen with 5, the date confirmed
        // before the turn.
        assertEquals("5", text(controller.recreate().get(), R.id.change_due_date_calendar_info));
    }

    @Test
    public void aChangeInsideTheWaitingTimeShowsWhenTheNextOneIsPossible() {
        // Seeded before the activity is built, so its first load already sees the waiting time.
        changedTwentyDaysAgo();

        ChangeDueDateActivity activity = Robolectric.buildActivity(ChangeDueDateActivity.class).setup().get();
        // The modified-at view exists only on the screen that refuses a change.
        StandInBackEnd.await(() -> activity.findViewById(R.id.date_modified_at) != null);

        assertEquals("25", text(activity, R.id.change_due_date_calendar_info));
        // nextPossibleChange lies 10 × DAY after now, so 10 days remain; the leading space is part
        // of the shown text.
        assertEquals(" 10 dias", text(activity, R.id.change_due_date_time_due_date_will_be_active));
        // The back button of this screen ends the activity.
        activity.findViewById(R.id.back_to_fist_page).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Turning the device on the date picker and on the confirmation, the dates not reloadable: each screen comes back. */
    @Test
    public void thePickerAndTheConfirmationComeBackWhenTheDeviceTurns() {
        ActivityController<ChangeDueDateActivity> controller = Robolectric.buildActivity(ChangeDueDateActivity.class).setup();
        StandInBackEnd.await(() -> controller.get().findViewById(R.id.change_due_date_due_date_day) != null);
        // With the back end stopped, the rebuilt screens cannot load the dates again and must
        // restore them from saved state.
        StandInBackEnd.stop();
        // The click goes to the rebuilt instance, which must still offer the picker.
        controller.recreate().get().findViewById(R.id.change_due_date_see_date_details_number).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second recreate on the confirmation must still show its confirm button.
        assertNotNull(controller.recreate().get().findViewById(R.id.change_due_date_confirm_btn));
    }

    /** Turning the device on the screen that says the date changed lately keeps its dates. */
    @Test
    public void theCantChangeScreenKeepsItsDatesWhenTheDeviceTurns() {
        changedTwentyDaysAgo();
        ActivityController<ChangeDueDateActivity> controller = Robolectric.buildActivity(ChangeDueDateActivity.class).setup();
        StandInBackEnd.await(() -> controller.get().findViewById(R.id.date_modified_at) != null);

        // After the turn the refusing screen still shows the current due date, 25.
        assertEquals("25", text(controller.recreate().get(), R.id.change_due_date_calendar_info));
    }

    @Test
    public void aBlockedLineIsToldSoAndLeaves() {
        // The BLOCKED reason makes the screen show a dialog instead of the picker.
        BackEnd.put("dueDate.cantChangeReason", "BLOCKED");

        ChangeDueDateActivity activity = Robolectric.buildActivity(ChangeDueDateActivity.class).setup().get();
        StandInBackEnd.await(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.change_due_date_you_dont_have_permission_dialog_text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Idling after the click runs the dialog's handler, which finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tryingAgainAfterAnUnreachableBackEndLoadsTheDates() throws Exception {
        // Stopped before the activity is built, so its first load fails and an error dialog
        // appears.
        StandInBackEnd.stop();
        ChangeDueDateActivity activity = Robolectric.buildActivity(ChangeDueDateActivity.class).setup().get();
        StandInBackEnd.await(() -> ShadowDialog.getLatestDialog() != null);

        // The restart yields a new token, which must be in ClientConfig before the retry click;
        // clicked first, the retry would reach no back end.
        ClientConfig.setAccessToken(EcommerceBackEnd.start());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandInBackEnd.await(() -> activity.findViewById(R.id.change_due_date_due_date_day) != null);
        assertEquals("25", text(activity, R.id.change_due_date_due_date_day));
    }

    /** The line changed its due date 20 days ago and may change it again in 10. */
    private static void changedTwentyDaysAgo() {
        // Both times are taken from one now: lastChange is 1,728,000,000 ms back and
        // nextPossibleChange 864,000,000 ms ahead.
        long now = System.currentTimeMillis();
        BackEnd.put("dueDate.cantChangeReason", "OUT_OF_RANGE");
        BackEnd.put("dueDate.lastChange", now - 20 * DAY);
        BackEnd.put("dueDate.nextPossibleChange", now + 10 * DAY);
    }

    /**
     * Throws a NullPointerException if the view is missing, or a ClassCastException if it is not a
     * TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
