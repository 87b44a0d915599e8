/*
 * Opens the feature flags screen after login and the flag load, checks that it lists more than 100
 * cached flags, then types a search term and waits for the list to narrow to one row. The term is
 * typed in capitals while the row reads "whatsapp.optin.home", so the filter is expected to match
 * regardless of case, and the row's checkbox is expected to show the flag as on.
 */
package br.com.torlalin.cleanversion.home.easter.egg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.home.HomeTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureFlagsEasterEggTest {

    @Before
    public void setUp() {
        android.content.Context context = HomeTestSupport.start();
        HomeTestSupport.login(context);
        StandInBackEnd.loadFlags();
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void listsTheCachedFlagsAndFiltersThemByName() {
        FeatureFlagsEasterEggActivity activity = Robolectric.buildActivity(FeatureFlagsEasterEggActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() > 100);

        ((EditText) activity.findViewById(R.id.text_search_term)).setText("WHATSAPP.OPTIN");
        StandInBackEnd.await(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out so the filtered row exists as a child for
        // getChildAt(0).
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("whatsapp.optin.home", ((TextView) list.getChildAt(0).findViewById(R.id.text_view)).getText().toString());
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.check_box)).isChecked());
    }
}
