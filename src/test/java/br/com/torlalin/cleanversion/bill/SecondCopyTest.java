package br.com.torlalin.cleanversion.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;

import com.google.gson.JsonArray;
import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.bill.fallback.AnalyticsAPIBillFallbackTracker;
import br.com.torlalin.cleanversion.bill.fallback.BillFallbackViewModel;
import br.com.torlalin.cleanversion.bill.fallback.DateProvider;
import br.com.torlalin.cleanversion.bill.fallback.InvoiceMonthCalculator;
import br.com.torlalin.cleanversion.bill.model.SecondCopyBill;
import br.com.torlalin.cleanversion.bill.v3.repository.BillRepository;

@RunWith(RobolectricTestRunner.class)
public class SecondCopyTest {

    @Before
    public void setUp() {
        // Every test begins logged in; tearDown stops the back end this starts.
        BillTestSupport.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    /** The second copy of a bill by its "yyyy-MM" token goes to that bill; a month without a bill is refused. */
    @Test
    public void theSecondCopyOfAMonthGoesToItsBillAndAMonthWithoutABillIsRefused() throws InterruptedException {
        StandInBackEnd.Result<Void> sent = new StandInBackEnd.Result<>();
        // The id of the bill at index 1 is read from the back end, and parseToken turns that id
        // into the bill to send.
        String november = BackEnd.state("bills").getAsJsonArray().get(1).getAsJsonObject().get("id").getAsString();
        new BillRepository().sendSecondBill(SecondCopyBill.parseToken(november), sent.callback());
        // await holds the test until the repository's callback fires, so the assertions below see
        // the finished request; a null error means success.
        sent.await();
        assertNull(sent.error.get());
        // emailsSent of 1 on this bill shows the copy went to this very bill and not another.
        assertEquals(1, BackEnd.state("bills").getAsJsonArray().get(1).getAsJsonObject().get("emailsSent").getAsInt());

        StandInBackEnd.Result<Void> refused = new StandInBackEnd.Result<>();
        // January 2020 matches no bill in the back end, so the callback gets an error with code
        // 404 rather than success.
        new BillRepository().sendSecondBill(SecondCopyBill.invoiceForMonthAndYear(1, 2020), refused.callback());
        refused.await();
        assertEquals(404, refused.error.get().getCode());
    }

    /** The invoice-down screen asks for last month's bill once the cycle restarted this month, else the one before. */
    @Test
    public void theLastClosedMonthDependsOnTheCycleStartDay() {
        DateProvider tenth = new DateProvider() {
            public int currentMonth(int addingMonths) {
                return 12 + addingMonths;
            }

            public int currentDayOfMonth() {
                return 10;
            }

            public int currentYear() {
                return 2026;
            }
        };
        // On day 10 of month 12, a cycle start of 9 has already passed, so the last closed month
        // is 12 - 1 = 11. A start of 10 gives 12 - 2 = 10, so the day must be past the start day,
        // not equal to it.
        assertEquals(11, new InvoiceMonthCalculator(tenth, () -> 9).lastClosedInvoiceMonth());
        assertEquals(10, new InvoiceMonthCalculator(tenth, () -> 10).lastClosedInvoiceMonth());
    }

    /** On 10 January 2027, before the cycle restarts, the invoice-down screen asks for November 2026's bill. */
    @Test
    public void inJanuaryTheLastClosedBillIsOfTheYearBefore() {
        JsonArray bills = BackEnd.state("bills").getAsJsonArray();
        // The id is rewritten to begin with 2026-11 so that a request for November 2026 finds this
        // bill, and put stores the edited array back.
        bills.get(1).getAsJsonObject().addProperty("id", "2026-11-7615006210");
        BackEnd.put("bills", bills);
        DateProvider january = new DateProvider() {
            public int currentMonth(int addingMonths) {
                // The formula wraps months across the year: 0 gives 1, -1 gives 12 and -2 gives
                // 11, which is what lets the calculator reach November from January.
                return (1 + addingMonths + 11) % 12 + 1;
            }

            public int currentDayOfMonth() {
                return 10;
            }

            public int currentYear() {
                return 2027;
            }
        };
        // Day 10 is before the cycle start of 15, so the screen goes two months back to November,
        // and the year has to drop to 2026.
        new BillFallbackViewModel(new BillRepository(), january, new InvoiceMonthCalculator(january, () -> 15),
                new AnalyticsAPIBillFallbackTracker(AnalyticsAPI.getDefaultTracker())).onSendSecondBillConfirmed();

        // The test waits rather than asserting at once; emailsSent reaching 1 on the renamed bill
        // proves the year was carried back.
        StandInBackEnd.await(() -> BackEnd.state("bills").getAsJsonArray().get(1).getAsJsonObject().get("emailsSent").getAsInt() == 1);
    }
}
