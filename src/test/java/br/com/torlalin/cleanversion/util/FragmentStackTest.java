/*
 * Checks ActivityUtils' fragment stack helpers on a bare AppCompatActivity whose only content is a
 * FrameLayout with a generated id. Pushing a second fragment makes it the current one and hides
 * the first, and popping makes the first current and visible again. The main looper is idled after
 * each call so pending fragment transactions are applied before the checks.
 */
package br.com.torlalin.cleanversion.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FragmentStackTest {

    /**
     * Public, static and with a no-argument constructor so the FragmentManager can instantiate it.
     * Its view is an empty FrameLayout.
     */
    public static class First extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    /**
     * A separate class so that the two pushes are of different types, with no behaviour of its
     * own.
     */
    public static class Second extends First {
    }

    @Test
    public void pushedScreensHideTheOneBelowAndPopShowsItAgain() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        // The container needs an id because fragments are placed into it by that id.
        frame.setId(View.generateViewId());
        activity.setContentView(frame);
        FragmentManager fm = activity.getSupportFragmentManager();
        First first = new First();
        Second second = new Second();

        ActivityUtils.pushFragment(fm, first, frame.getId());
        ShadowLooper.idleMainLooper();
        ActivityUtils.pushFragment(fm, second, frame.getId());
        ShadowLooper.idleMainLooper();

        assertSame(second, ActivityUtils.getCurrentFragment(fm));
        assertTrue(first.isHidden());

        ActivityUtils.popActiveFragment(fm);
        ShadowLooper.idleMainLooper();

        assertSame(first, ActivityUtils.getCurrentFragment(fm));
        assertFalse(first.isHidden());
    }
}
