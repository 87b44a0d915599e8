/*
 * Robolectric tests of how the home screen of a logged-in line leads into self-healing: the
 * one-time welcome, the activation card, the drawer menu, the problem notification and the survey.
 * setUp starts the app, logs a user in through HomeTestSupport and marks the injector as logged
 * in. tearDown tears Glide down, destroys the launcher if a test built one, and stops the app.
 * Started activities are read with nextStarted, which consumes every intent it passes over, so the
 * order of the started checks within a test matters.
 */
package br.com.torlalin.troubleshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.home.HomeTestSupport;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginActivity;
import br.com.torlalin.troubleshooting.activities.ActivityDiagnosticDisabled;
import br.com.torlalin.troubleshooting.activities.ActivityWaitingWhileAnalyze;
import br.com.torlalin.troubleshooting.feedback.activities.HealingFeedbackMainActivity;
import br.com.torlalin.troubleshooting.injectors.InjectIfUserIsLogged;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingWelcomeActivity;
import br.com.torlalin.troubleshooting.selfhealing.confirmation.SelfHealingConfirmationActivity;
import br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingBackgroundService;
import br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingJobService;

/** The module's entries on the home screen of a logged-in line: its start, its cards, its menu. */
@RunWith(RobolectricTestRunner.class)
public class SelfHealingFromHomeTest {

    private Application app;
    /**
     * Set only by the push test, so that tearDown can destroy the launcher it builds.
     */
    private ActivityController<NewLoginActivity> login;

    @Before
    public void setUp() {
        app = TroubleshootingApp.start();
        HomeTestSupport.login(app);
        InjectIfUserIsLogged.init().setIsLogged(true);
    }

    @After
    public void tearDown() {
        // Glide is process-wide: the launcher's splash GIF is not left to the next test
        Glide.tearDown();
        if (login != null) {
            login.pause().stop().destroy();
        }
        TroubleshootingApp.stop();
    }

    @Test
    public void theFirstHomeOffersSelfHealingOnce() {
        // The first home starts the welcome screen.
        home();
        started(SelfHealingWelcomeActivity.class);

        // The second home starts no welcome screen, so it is offered only once.
        home();
        assertNull(nextStarted(SelfHealingWelcomeActivity.class));
    }

    @Test
    public void theHomeCardActivatesSelfHealing() {
        // Marking the welcome as shown keeps the first home from opening it.
        TroubleshootingSharedPref.load().markWelcomeScreenAsDisplayed();
        HomeActivity home = home();
        View[] activate = new View[1];
        // The card is polled for, and a one-element array carries the found button out of the
        // lambda.
        TroubleshootingApp.await(() -> (activate[0] = cardButton(home)) != null);

        // Activating from the card turns the routine on, starts the background service, and opens
        // the confirmation with "Home" as its Origin extra.
        activate[0].performClick();

        assertTrue(TroubleshootingSharedPref.load().isSelfHealingRoutineRunning());
        assertEquals(SelfHealingBackgroundService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("Home", started(SelfHealingConfirmationActivity.class).getStringExtra("Origin"));
    }

    @Test
    public void theMenuTurnsSelfHealingOnAndHelpRunsTheDiagnosis() {
        HomeActivity home = home();
        ExpandableListView menu = home.findViewById(br.com.torlalin.cleanversion.R.id.drawerListView);

        // The self-healing group is clicked at its flat position, worked out from the packed group
        // position.
        int selfHealing = group(menu, MenuType.SELF_HEALING);
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(selfHealing)), 0);
        ActivityDiagnosticDisabled off = Robolectric.buildActivity(ActivityDiagnosticDisabled.class,
                started(ActivityDiagnosticDisabled.class)).setup().get();
        // The disabled screen's enable button turns the routine on and leads to the confirmation.
        off.findViewById(R.id.btn_enable_diagnostic).performClick();
        assertTrue(TroubleshootingSharedPref.load().isSelfHealingRoutineRunning());
        started(SelfHealingConfirmationActivity.class);

        int help = group(menu, MenuType.QUESTIONS);
        DrawerMenuItem helpItem = (DrawerMenuItem) menu.getExpandableListAdapter().getGroup(help);
        // The index of the troubleshooting entry among the help children; if it appears more than
        // once the last match is kept.
        int troubleshooting = -1;
        for (int i = 0; i < helpItem.getChildren().size(); i++) {
            if (helpItem.getChild(i).getType() == SubmenuType.TROUBLESHOOTING) {
                troubleshooting = i;
            }
        }
        // The group is expanded first so that the child has a flat position to click.
        menu.expandGroup(help);
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(help, troubleshooting)), 0);
        started(ActivityWaitingWhileAnalyze.class);
    }

    @Test
    public void theProblemPushLeadsHomeWhichRunsTheDiagnosisAndClearsThePush() {
        // The routine and both feature flags are on and mobile data is off, so running the job has
        // a problem to notify.
        TroubleshootingSharedPref.load().changeSelfHealingRoutineStatus(true);
        TroubleshootingSharedPref.load().setIfSelfHealingNotificationFeatureIsAvailableForCurrentUser(true);
        TroubleshootingSharedPref.load().setIfSelfHealingFeatureIsAvailableForCurrentUser(true);
        TroubleshootingApp.mobileDataOff();
        // The job is run directly with a null parameter, and the test polls until the notification
        // is posted.
        Robolectric.buildService(SelfHealingJobService.class).create().get().onStartJob(null);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        TroubleshootingApp.await(() -> shadowOf(notifications).getNotification(1131) != null);

        // the tap opens the launcher, which takes the logged-in user home
        Intent tap = shadowOf(shadowOf(notifications).getNotification(1131).actions[0].actionIntent).getSavedIntents()[0];
        login = Robolectric.buildActivity(NewLoginActivity.class, tap).setup();
        // The launcher's window is marked visible before the test polls for it to start home.
        login.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        Intent[] home = new Intent[1];
        TroubleshootingApp.await(() -> (home[0] = nextStarted(HomeActivity.class)) != null);
        boolean tracked = false;
        // The tap is tracked as an analytics event whose params name it "SelfHealing: PushResolve
        // Tap".
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(app).getLoggedEvents()) {
            tracked |= "SelfHealing: PushResolve Tap".equals(event.params.getString("mixpanelEvent"));
        }
        assertTrue(tracked);

        // Home built from the launcher's intent starts the waiting screen, cancels the
        // notification and clears the flag that asks for the analysis.
        Robolectric.buildActivity(HomeActivity.class, home[0]).setup();

        started(ActivityWaitingWhileAnalyze.class);
        assertNull(shadowOf(notifications).getNotification(1131));
        assertFalse(TroubleshootingSharedPref.load().shouldShowAnalysisActivity());
    }

    @Test
    public void homeOpensTheSurveyOnceItIsDue() {
        TroubleshootingSharedPref.load().setShouldShowFeedback(true);
        // The problems were shown sixteen minutes ago, past the fifteen-minute mark at which
        // HealingFeedbackTest finds the survey due.
        app.getSharedPreferences("troubleshooting.prefs", Context.MODE_PRIVATE).edit()
                .putLong("last_time_was_displayed", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(16)).commit();

        home();

        started(HealingFeedbackMainActivity.class);
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The next start of the given screen among those the app started, or null if none. */
    private Intent nextStarted(Class<?> screen) {
        // Each intent read is removed from the queue, so intents for other screens that come
        // before the match are gone for later checks.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    private Intent started(Class<?> screen) {
        Intent intent = nextStarted(screen);
        // Fails with the screen's simple name when no matching start remains.
        assertNotNull(screen.getSimpleName() + " not started", intent);
        return intent;
    }

    /**
     * The index of the first menu group of the given type; the test fails if the menu has none.
     */
    private static int group(ExpandableListView menu, MenuType type) {
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            if (((DrawerMenuItem) menu.getExpandableListAdapter().getGroup(i)).getType() == type) {
                return i;
            }
        }
        throw new AssertionError("no " + type + " in the menu");
    }

    /** The self-healing card's "activate now", paging through the home's cards to it. */
    private static View cardButton(HomeActivity home) {
        // The cards are in the fragment tagged "homeNotification", and null is returned while it
        // or its view is not there yet, so the caller's await can try again.
        Fragment cards = home.getSupportFragmentManager().findFragmentByTag("homeNotification");
        if (cards == null || cards.getView() == null) {
            return null;
        }
        ViewPager pager = cards.getView().findViewById(br.com.torlalin.cleanversion.R.id.view_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Each page is selected and the window laid out, so the page's views exist before the
            // button is searched for.
            pager.setCurrentItem(i, false);
            layOut(home);
            View button = pager.findViewById(br.com.torlalin.cleanversion.R.id.activate_now);
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    /**
     * Measures and lays out the whole window at a fixed 1080x1920 so that views in the pager are
     * created.
     */
    private static void layOut(HomeActivity home) {
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
