/*
 * Checks FragmentNavigationController's transaction queue. A push made while transactions are
 * paused adds no fragment until continueTransactions runs and the looper idles. Later pushes stack
 * in order, with the newest shown in the controller's frame, and a pop removes the top one.
 */
package br.com.torlalin.cleanversion.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import br.com.torlalin.cleanversion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FragmentNavigationControllerTest {

    /**
     * A minimal FragmentController whose view is an empty FrameLayout, enough to be pushed and
     * counted; it is public and static because fragments must be creatable without an enclosing
     * instance.
     */
    public static class Step extends FragmentController {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    @Test
    public void pushedScreensQueueWhilePausedAndStackInOrder() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentNavigationController navigation = new FragmentNavigationController(activity, null);
        // Set as the content view so the controller's frame layout exists for fragments to be
        // added into.
        activity.setContentView(navigation);
        navigation.setRootActivity(activity);
        Step first = new Step();
        Step second = new Step();

        navigation.pauseTransactions();
        navigation.push(first, false);
        assertEquals(0, navigation.numberOfFragments());
        navigation.continueTransactions();
        ShadowLooper.idleMainLooper();
        assertEquals(1, navigation.numberOfFragments());

        navigation.push(second, false);
        // Idles one second of virtual time rather than only the pending tasks, leaving room for
        // any work the push schedules later.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, navigation.numberOfFragments());
        assertSame(second, activity.getSupportFragmentManager().findFragmentById(R.id.navigationControllerFrameLayout));

        navigation.pop(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, navigation.numberOfFragments());
    }
}
