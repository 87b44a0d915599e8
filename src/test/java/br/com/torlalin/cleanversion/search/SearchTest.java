/*
 * Exercises the search screen after login. A term that matches FAQ articles lists them, and
 * clicking one starts FAQWebviewActivity with the article's address in the "url" extra. A term
 * with no match puts an empty-result row above the suggestions. search sets the text field, rows
 * lays out the RecyclerView and collects its children, and rowWithText scans those rows for an
 * exact description. Each test waits through StandInBackEnd.await before reading rows.
 */
package br.com.torlalin.cleanversion.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.faq.FAQWebviewActivity;
import br.com.torlalin.cleanversion.home.HomeTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search screen: features by keyword and FAQ articles from the back end. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private Context context;
    private SearchActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        context = HomeTestSupport.start();
        HomeTestSupport.login(context);
        StandInBackEnd.loadFlags();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    private void search(String term) {
        ((EditText) activity.findViewById(R.id.text_search_term)).setText(term);
    }

    private List<View> rows() {
        // The fixed 1080 by 20000 layout makes the RecyclerView create a child for every row that
        // fits, because getChildCount only covers laid-out views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private View rowWithText(String text) {
        for (View row : rows()) {
            TextView description = row.findViewById(R.id.text_description);
            // contentEquals compares exactly, including case. Rows without a text_description
            // view, such as the empty-result row, are skipped, and null is returned when nothing
            // matches.
            if (description != null && text.contentEquals(description.getText())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void termFindsFaqArticlesThatOpenInTheFaqPage() {
        search("cartao");
        // The term is typed without the accent that the title carries, so the match is not a plain
        // substring of the title.
        String article = "Como pagar minha fatura com cartão de crédito";
        StandInBackEnd.await(() -> rowWithText(article) != null);

        rowWithText(article).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FAQWebviewActivity.class.getName(), next.getComponent().getClassName());
        // The article's address travels in the "url" extra of the started intent.
        assertEquals("https://www.help-new.example/articles/1-pagar-fatura-cartao", next.getStringExtra("url"));
    }

    @Test
    public void termWithoutResultsShowsTheSuggestions() {
        // A term chosen to match nothing.
        search("zzzz");
        String profile = context.getString(R.string.feature_name_profile);
        // the row saying nothing was found comes first, above the suggestions (shown before the search too)
        StandInBackEnd.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.getAdapter().getItemViewType(0) == R.layout.line_view_search_empty);
        // The profile feature must be among the suggestions shown under the empty-result row.
        assertNotNull(rowWithText(profile));
    }
}
