/*
 * Opens the roaming tutorial and checks that its pager holds five steps. It also checks that the
 * settings button starts the system's data-roaming settings and closes the tutorial.
 */
package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.roaming.view.RoamingTutorialActivity;

@RunWith(RobolectricTestRunner.class)
public class RoamingTutorialTest {

    private Context context;

    @Before
    public void setUp() throws InterruptedException {
        context = PlansTestSupport.start();
    }

    @After
    public void tearDown() {
        PlansTestSupport.stop();
    }

    @Test
    public void theTutorialShowsItsStepsAndOpensTheRoamingSettings() {
        RoamingTutorialActivity screen = PlansTestSupport.open(RoamingTutorialActivity.class,
                RoamingTutorialActivity.createIntent(context));
        ViewPager steps = screen.findViewById(R.id.roamingTutorialViewPager);
        // The adapter's count is the number of tutorial steps; the test fixes it at five.
        assertEquals(5, steps.getAdapter().getCount());

        PlansTestSupport.click(screen, R.id.btn_go_to_settings);
        // click drains earlier starts, so the next started activity is the one this button opened.
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        // isFinishing shows that the tutorial closed itself once it handed the user over to the
        // settings.
        assertTrue(screen.isFinishing());
    }
}
