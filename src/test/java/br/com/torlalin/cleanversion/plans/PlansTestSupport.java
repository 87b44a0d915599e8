/*
 * Static helpers shared by the plan tests. start brings the app up, logs the line in, stores its
 * phone number and fetches the feature flags; stop ends the back end. The view helpers search a
 * window's tree for a shown TextView containing a given text, then tap or click it. Before acting,
 * each helper drains the activities already started, so a later getNextStartedActivity yields only
 * the screen that the action opened. Waits pass a condition to StandInBackEnd.await.
 */
package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagContract;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagParams;
import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlag;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.home.HomeTestSupport;
import br.com.torlalin.cleanversion.util.SessionUtils;

/**
 * The app as the plan screens need it: the line logged in against the stand-in back end, its
 * feature flags fetched as after login (the application starts the rest).
 */
final class PlansTestSupport {

    /**
     * The class has only static members and is never instantiated.
     */
    private PlansTestSupport() {
    }

    static Context start() throws InterruptedException {
        // The order matters: the session exists and the number is saved before flags() asks for
        // the line's flags. The context is returned so tests can look up string resources.
        Context context = HomeTestSupport.start();
        HomeTestSupport.login(context);
        SessionUtils.savePhoneNumber(StandInBackEnd.LINE, context);
        flags();
        return context;
    }

    /** Fetches the line's feature flags, as the app does after login. */
    static void flags() {
        FeatureFlagInteractor.setReference(null);
        // The latch starts at one and both callbacks count it down, so a success or an error each
        // end the wait below.
        CountDownLatch done = new CountDownLatch(1);
        FeatureFlagInteractor.getInstance().requestFeatureFlags(
                new FeatureFlagParams().setPhone(StandInBackEnd.LINE).setContractId("7615006210"),
                new FeatureFlagContract.Callback() {
                    @Override
                    public void onFeatureFlagsReturn(@NonNull FeatureFlag featureFlag) {
                        done.countDown();
                    }

                    @Override
                    public void onFeatureFlagsError(Error failure) {
                        done.countDown();
                    }
                });
        StandInBackEnd.await(() -> done.getCount() == 0);
    }

    static void stop() {
        StandInBackEnd.stop();
    }

    /**
     * setup drives the activity through creation to a visible, resumed state. Reading the decor
     * view makes sure the window exists before the tests search it.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controller.get().getWindow().getDecorView();
        return controller.get();
    }

    /** The shown text view whose text contains this, or null. */
    static TextView text(View root, String text) {
        // The search is depth-first: the root is checked before its children, and children are
        // checked in index order, so the first match in tree order wins. Only shown views count.
        // The match uses contains, so part of a longer text is enough.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        // The search starts at the decor view, so it covers everything in the activity's window.
        return text(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the text as a user would: on the nearest view that takes the tap. */
    static void tap(Activity activity, String text) {
        // The text must be on screen before tapping, because the private tap needs a match.
        // Started activities are cleared first so the tap's own start is the next one read.
        StandInBackEnd.await(() -> shows(activity, text));
        forgetStarted(activity);
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Drops the screens started before the user's next action (the home starts some of its own). */
    private static void forgetStarted(Activity activity) {
        // Each call to getNextStartedActivity removes the intent it returns, so the loop empties
        // the queue and stops at null.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Taps the text in the dialog shown last. */
    static void tapInDialog(String text) {
        StandInBackEnd.await(() -> dialogShows(text));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    static boolean dialogShows(String text) {
        // The null check comes first because no dialog may have been shown yet while await polls.
        return ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    private static void tap(View root, String text) {
        View view = text(root, text);
        // The tap goes to the nearest clickable view at or above the matched text, as a finger
        // would reach it. The climb stops at the window root, whose parent is not a View.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static void click(Activity activity, int id) {
        click(activity, activity.findViewById(id));
    }

    static void click(Activity activity, View view) {
        // A hidden view fails the test instead of taking a click that no user could make.
        assertTrue(view.isShown());
        forgetStarted(activity);
        view.performClick();
    }

    /** Picks the entry in the home's drawer menu, once the group lists it; gives the screen it starts. */
    static Intent menu(HomeActivity home, MenuType group, SubmenuType entry) {
        ExpandableListView menu = home.findViewById(R.id.drawerListView);
        // A lambda cannot assign local variables, so the found group and child indices go out
        // through this two-slot array.
        int[] at = new int[2];
        StandInBackEnd.await(() -> {
            for (int g = 0; g < menu.getExpandableListAdapter().getGroupCount(); g++) {
                DrawerMenuItem item = (DrawerMenuItem) menu.getExpandableListAdapter().getGroup(g);
                for (int c = 0; item.getType() == group && c < item.getChildren().size(); c++) {
                    if (item.getChild(c).getType() == entry) {
                        at[0] = g;
                        at[1] = c;
                        return true;
                    }
                }
            }
            return false;
        });
        forgetStarted(home);
        // The group is expanded so its children get rows in the flat list. The packed position of
        // (group, child) is mapped to that row, and the click goes to that row with no view and id
        // 0. The method returns null if the click started nothing.
        menu.expandGroup(at[0]);
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(at[0], at[1])), 0);
        return shadowOf(home).getNextStartedActivity();
    }
}
