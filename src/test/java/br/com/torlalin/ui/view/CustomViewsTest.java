/*
 * Robolectric tests of three custom views, each created in code inside a bare activity. The
 * consumption view shows its totals and moves its bar to the given percentage. The title-content
 * row takes its texts and style from attributes and hides when its content is empty. The web-view
 * bar routes each button's click to its own listener.
 */
package br.com.torlalin.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.ecommerce.ui.R;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // A fresh activity before each test gives the views a themed context to inflate in.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String text(View parent, int id) {
        // The typed findViewById lets the result be read as a TextView without a cast.
        return parent.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void consumptionShowsTheDataAndAnimatesTheBarToItsPercentage() {
        ConsumptionView consumption = new ConsumptionView(activity);
        consumption.setTotalData("10 GB");
        consumption.setUsedData("4 GB");

        consumption.setProgress(40);
        // Five seconds of the main looper's clock are run before the bar is read, so anything the
        // progress change posted there has finished and getProgress reads 40.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);

        assertEquals("10 GB", text(consumption, R.id.text_total_data));
        assertEquals("4 GB", text(consumption, R.id.text_used_data));
        assertEquals(40, consumption.<CustomProgressBar>findViewById(R.id.progress_bar).getProgress());
    }

    @Test
    public void titleContentRowTakesItsAttributesAndHidesWithoutContent() {
        // The attribute set stands in for XML attributes. "bold" on description_text_style must
        // give the content text the very same Typeface.DEFAULT_BOLD instance, which assertSame
        // checks.
        HorizontalTitleContentView row = new HorizontalTitleContentView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title_text, "Plano")
                .addAttribute(R.attr.content_text, "Smart 10GB")
                .addAttribute(R.attr.description_text_style, "bold")
                .build());

        assertEquals("Plano", text(row, R.id.text_title));
        assertEquals("Smart 10GB", text(row, R.id.text_content));
        assertSame(Typeface.DEFAULT_BOLD, row.<TextView>findViewById(R.id.text_content).getTypeface());

        // An empty string hides the row as GONE. A non-empty one makes it VISIBLE again and also
        // replaces the content text.
        row.setContentOrHideIfEmpty("");
        assertEquals(View.GONE, row.getVisibility());
        row.setContentOrHideIfEmpty("Smart 20GB");
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("Smart 20GB", text(row, R.id.text_content));
    }

    @Test
    public void webViewBarHandsEachButtonToItsListener() {
        BottomBarWebView bar = new BottomBarWebView(activity);
        List<String> taps = new ArrayList<>();
        bar.setOnBackClickListener(v -> taps.add("back"));
        bar.setOnForwardClickListener(v -> taps.add("forward"));
        bar.setOnRefreshClickListener(v -> taps.add("refresh"));

        // The clicks come in a different order from the registrations, so the list shows that each
        // button reaches its own listener.
        bar.findViewById(R.id.button_refresh).performClick();
        bar.findViewById(R.id.button_back).performClick();
        bar.findViewById(R.id.button_forward).performClick();

        assertEquals(List.of("refresh", "back", "forward"), taps);
    }
}
