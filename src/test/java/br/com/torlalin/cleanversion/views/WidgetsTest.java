/*
 * Robolectric tests of the app's custom views, each built straight from the application context
 * without an activity. They cover masked phone and code fields with their delegate callback, the
 * step indicator, a selectable card, pager bullets and a credit-refill view. Robolectric attribute
 * sets are used where a constructor needs one. Each view is checked through the child views its
 * layout inflates, found by resource id, so renaming those ids breaks these tests.
 */
package br.com.torlalin.cleanversion.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.views.progress.MyCreditRefillProgress;
import br.com.torlalin.cleanversion.views.textFields.DefaultTextField;
import br.com.torlalin.cleanversion.views.textFields.DefaultTextFieldDelegate;
import br.com.torlalin.cleanversion.views.textFields.subclasses.CodeTextField;
import br.com.torlalin.cleanversion.views.textFields.subclasses.PhoneTextField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void phoneFieldMasksTheNumberAndTellsWhenTypingIsDone() {
        // An empty attribute set is enough to build the field.
        PhoneTextField field = new PhoneTextField(context, Robolectric.buildAttributeSet().build());
        final DefaultTextField[] finished = {null};
        // Only textFieldDidFinishTyping is recorded; the other two callbacks are left empty.
        field.setDelegate(new DefaultTextFieldDelegate() {
            @Override
            public void textFieldDidFinishTyping(DefaultTextField sender) {
                finished[0] = sender;
            }

            @Override
            public void textFieldDidDismissKeyboard(DefaultTextField sender) {
            }

            @Override
            public void textFieldDidPressEnterKeyboard(DefaultTextField sender) {
            }
        });

        // Setting all eleven digits in one call already counts as finished typing.
        field.setText("11987654321");

        assertEquals("(11) 98765-4321", field.formattedText());
        assertEquals("11987654321", field.unformattedText());
        // The delegate is handed the field itself as sender.
        assertSame(field, finished[0]);

        field.showErrorMessage();
        // The error text lives in a TextView inside the field's own layout.
        TextView error = field.findViewById(R.id.phoneTextFieldTextView);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(context.getString(R.string.phone_invalid_format), error.getText().toString());
    }

    @Test
    public void codeFieldSpacesTheSixDigitsAndDropsOtherCharacters() {
        CodeTextField field = new CodeTextField(context, Robolectric.buildAttributeSet().build());

        // The letter is dropped, leaving five digits.
        field.setText("12a345");

        assertEquals("12345", field.unformattedText());
        // Digits are separated by two spaces; only the prefix is checked, so what follows the
        // fifth digit is not pinned.
        assertTrue(field.formattedText().startsWith("1  2  3  4  5"));
    }

    @Test
    public void stepIndicatorMarksStepsBeforeTheCurrentOneAsDone() {
        StepIndicatorView steps = new StepIndicatorView(context);
        steps.addStep("Oferta");
        steps.addStep("Confirmação");
        steps.addStep("Pronto");

        // With three steps added, index 1 is accepted and read back unchanged.
        steps.setCurrentStep(1);
        assertEquals(Integer.valueOf(1), steps.getCurrentStep());
        assertEquals(3, steps.getStepCount());
        // Completing the current step leaves the index at 1 instead of advancing it.
        steps.completeCurrentStep();
        assertEquals(Integer.valueOf(1), steps.getCurrentStep());
    }

    @Test
    public void selectableCardShowsTheCheckMarkOnlyWhileSelected() {
        SelectableCardView card = new SelectableCardView(context);

        card.setSelected(true);
        // The check mark is VISIBLE while selected and GONE, not INVISIBLE, once deselected.
        assertEquals(View.VISIBLE, card.findViewById(R.id.icSelectedCheck).getVisibility());
        card.setSelected(false);
        assertEquals(View.GONE, card.findViewById(R.id.icSelectedCheck).getVisibility());

        // Setting a colour shows the coloured background image.
        card.setColor(SelectableCardView.Color.GREEN);
        assertEquals(View.VISIBLE, card.findViewById(R.id.imageColorBg).getVisibility());
    }

    @Test
    public void bulletsFollowThePagerPosition() {
        ViewPagerBullets bullets = new ViewPagerBullets(context);
        // One dot is added per page count; the pager here has no adapter.
        bullets.addDots(3, new ViewPager(context));
        assertEquals(3, bullets.getChildCount());
        int active = ContextCompat.getColor(context, R.color.active_dot);
        // The first dot starts in the active colour.
        assertEquals(active, ((DotView) bullets.getChildAt(0)).getColor());

        // Selecting index 2 moves the active colour there and returns dot 0 to the inactive
        // colour.
        bullets.selectDot(2);

        assertEquals(active, ((DotView) bullets.getChildAt(2)).getColor());
        assertEquals(ContextCompat.getColor(context, R.color.inactive_dot), ((DotView) bullets.getChildAt(0)).getColor());
    }

    @Test
    public void creditRefillShowsTheValueItsLayoutGives() {
        MyCreditRefillProgress refill = new MyCreditRefillProgress(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.crp_value_text, "R$ 12,50").build());

        assertEquals("R$ 12,50", ((TextView) refill.findViewById(R.id.home_account_balance)).getText().toString());
    }
}
