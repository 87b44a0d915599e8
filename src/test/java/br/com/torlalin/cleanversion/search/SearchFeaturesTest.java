/*
 * Checks two kinds of search results after logging in through HomeTestSupport and loading the
 * flags. A feature row found by its keyword opens the profile screen, and a FAQ section's see-more
 * button opens the FAQ web view. The only input is text typed into text_search_term. Results reach
 * recycler_view later, so every lookup runs find inside StandInBackEnd.await before anything is
 * clicked. tearDown stops StandInBackEnd after each test.
 */
package br.com.torlalin.cleanversion.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.faq.FAQWebviewActivity;
import br.com.torlalin.cleanversion.home.HomeTestSupport;
import br.com.torlalin.cleanversion.profile.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search's feature results and its FAQ section, as the search link opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchFeaturesTest {

    private SearchActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        HomeTestSupport.login(HomeTestSupport.start());
        StandInBackEnd.loadFlags();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    /** The laid-out row holding the view with the id and text, or null. */
    private View find(int id, String text) {
        // The list is measured and laid out by hand at 1080 by 20000 pixels so that the
        // RecyclerView creates child views. The tall height leaves room for many rows at once,
        // since only children that were laid out are scanned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // The comparison ignores case, and the match returned is the inner TextView itself, so
            // a caller that wants the row must take its parent.
            if (view != null && text.equalsIgnoreCase(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void aFeatureFoundByItsKeywordOpensAndTheFaqSectionLeadsToTheFaq() {
        ((EditText) activity.findViewById(R.id.text_search_term)).setText("meus dados");
        String profile = activity.getString(R.string.feature_name_profile);
        StandInBackEnd.await(() -> find(R.id.text_description, profile) != null);
        ((View) find(R.id.text_description, profile).getParent()).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ((EditText) activity.findViewById(R.id.text_search_term)).setText("cartao");
        StandInBackEnd.await(() -> find(R.id.button_redirect, activity.getString(R.string.search_section_button_see_more)) != null);
        // find is called again because the earlier match was made inside the lambda, and each call
        // lays out the list again.
        find(R.id.button_redirect, activity.getString(R.string.search_section_button_see_more)).performClick();
        assertEquals(FAQWebviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
