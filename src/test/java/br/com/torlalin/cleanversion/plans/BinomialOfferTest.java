/*
 * Checks that BinomialActivity moves the line to the offered plan when that plan's card is picked.
 * The activity is given a data bundle, its cycle and the plans the line may change to. These
 * inputs are fetched with synchronous execute calls on the repositories, and the outcome is read
 * from BackEnd state.
 */
package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.binomial.BinomialActivity;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanEligible;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundleResponse;
import br.com.torlalin.cleanversion.combooffers.repositories.ServicesRepository;
import br.com.torlalin.cleanversion.plan.repository.PlanRepository;

@RunWith(RobolectricTestRunner.class)
public class BinomialOfferTest {

    @Before
    public void setUp() throws InterruptedException {
        PlansTestSupport.start();
    }

    @After
    public void tearDown() {
        PlansTestSupport.stop();
    }

    @Test
    public void theLineTakesThePlanOfferedInsteadOfThePackage() throws Throwable {
        // what the combo offers screen holds when it offers the choice: the data offers and the plans
        ExtraPackagesBundleResponse offers = new ServicesRepository().get().requestBundles("data").execute().body();
        ChangePlanEligible eligible = new PlanRepository().get().getEligible().execute().body();
        // A plain Activity serves only as the context createIntent needs; no combo offers screen
        // is built.
        Activity comboOffers = Robolectric.buildActivity(Activity.class).setup().get();

        // Takes the first data bundle, so the bundles request must return at least one.
        BinomialActivity screen = PlansTestSupport.open(BinomialActivity.class, BinomialActivity.createIntent(comboOffers,
                offers.getExtraPackagesBundles().get(0), offers.getCycleResponse(), eligible));
        // The card is looked up only after it exists, because the screen fills its layout after
        // loading.
        StandInBackEnd.await(() -> screen.findViewById(R.id.otherPlanCard) != null);
        screen.findViewById(R.id.otherPlanCard).performClick();
        // the choice reaches the screen on the main looper: the plan's terms show, then they are ticked
        StandInBackEnd.await(() -> screen.findViewById(R.id.tvTermsLink).isShown());
        ((CheckBox) screen.findViewById(R.id.cbTerms)).setChecked(true);
        // Confirm is clicked only after the terms box above is ticked.
        PlansTestSupport.click(screen, R.id.btnConfirm);

        // The protocol counter is read inside the wait, so each check compares against the current
        // value, after the back end has counted this change.
        StandInBackEnd.await(() -> PlansTestSupport.shows(screen, BackEnd.state("counters.protocol").getAsString()));
        // The line's plan id must equal the first of the other plans in the eligibility answer
        // fetched at the start.
        assertEquals(eligible.getOtherPlans().get(0).getId(), BackEnd.state("line.planId").getAsInt());
    }
}
