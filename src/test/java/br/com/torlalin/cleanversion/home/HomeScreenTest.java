/*
 * Checks home after login under Robolectric: the billing cycle and nickname it shows, the reload a
 * pull starts, the analytics events its refresh logs, and the drawer's path to the store finder
 * and then a store. Before each test, setUp starts the back end, logs in and loads flags; after
 * each test, tearDown stops the back end. Helpers put the cycle's end into BackEnd, read the
 * events logged since a count, reach the pull listener by reflection, and choose spinner entries
 * by their text.
 */
package br.com.torlalin.cleanversion.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.moreinfo.listofstores.activity.ListOfStoresActivity;
import br.com.torlalin.cleanversion.moreinfo.listofstores.activity.StoreDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen after login, its drawer menu and the screens the menu opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Kept from setUp so that tagged reads the same analytics instance the test counted from.
     */
    private Context context;

    @Before
    public void setUp() {
        context = HomeTestSupport.start();
        HomeTestSupport.login(context);
        StandInBackEnd.loadFlags();
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void homeShowsTheCycleAndTheLineAndReloadsOnPull() {
        cycleEndsIn(29);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView cycle = home.findViewById(R.id.home_billing_cycle);
        // cycleEndsIn(29) sets the end 29 days ahead, so the cycle text is awaited until it
        // contains 29.
        StandInBackEnd.await(() -> cycle.getText().toString().contains("29"));
        TextView nickname = home.findViewById(R.id.drawer_textview_nickname);
        StandInBackEnd.await(() -> nickname.getText().length() > 0);

        cycleEndsIn(12);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_container);
        // Together with the listener call below, this acts as a pull: the spinner shows and the
        // listener home registered runs its reload, which should now read 12 days.
        swipe.setRefreshing(true);
        pulled(swipe).onRefresh();
        StandInBackEnd.await(() -> cycle.getText().toString().contains("12"));
    }

    /** Home's refresh tags the cycle ending and the open bill falling due within days. */
    @Test
    public void homeTagsTheCycleEndingAndTheBillFallingDue() {
        cycleEndsIn(1);
        // Each unpaid bill's due date is moved to 24 × 3600 × 1000 ms from now, one day ahead; the
        // L makes the product a long before it is added.
        com.google.gson.JsonArray bills = backend.BackEnd.state("bills").getAsJsonArray();
        for (com.google.gson.JsonElement bill : bills) {
            if (!"PAID".equals(bill.getAsJsonObject().get("paymentStatus").getAsString())) {
                bill.getAsJsonObject().addProperty("dueDate", System.currentTimeMillis() + 24L * 3600 * 1000);
            }
        }
        // The edited array is written back so the next home reads the new due dates.
        backend.BackEnd.put("bills", bills);
        // Events already logged are counted first, so tagged reads only those the new home logs.
        int before = FirebaseAnalytics.getInstance(context).getLoggedEvents().size();

        Robolectric.buildActivity(HomeActivity.class).setup();
        // containsAll ignores order and extra events, so both labels only need to appear among the
        // new events.
        StandInBackEnd.await(() -> tagged(before).containsAll(Arrays.asList("Ciclo terminando", "Fatura vencendo")));
    }

    /** The events tagged since the count given. */
    private List<String> tagged(int from) {
        List<FirebaseAnalytics.Event> logged = FirebaseAnalytics.getInstance(context).getLoggedEvents();
        List<String> events = new ArrayList<>();
        for (FirebaseAnalytics.Event event : logged.subList(from, logged.size())) {
            // An event with params is named by its mixpanelEvent param and one without by its
            // event name; subList starts at from, so earlier events are left out.
            events.add(event.params == null ? event.name : event.params.getString("mixpanelEvent"));
        }
        return events;
    }

    /** The back end counts the days left from the cycle's end. */
    private static void cycleEndsIn(int days) {
        // For example, days = 29 gives the date 29 days after today in that zone, written as
        // dd/MM/yyyy, and home should then show 29.
        backend.BackEnd.put("billingCycle.cycle_end", java.time.LocalDate.now(java.time.ZoneId.of("America/Sao_Paulo"))
                .plusDays(days).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")));
    }

    @Test
    public void menuMoreInfoOpensTheStoreFinderAndAStore() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ExpandableListView menu = home.findViewById(R.id.drawerListView);
        int group = -1;
        // The loop keeps the last group of type MORE_INFO; group stays -1 if none matches.
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            if (((DrawerMenuItem) menu.getExpandableListAdapter().getGroup(i)).getType() == MenuType.MORE_INFO) {
                group = i;
            }
        }
        DrawerMenuItem moreInfo = (DrawerMenuItem) menu.getExpandableListAdapter().getGroup(group);
        int stores = -1;
        for (int i = 0; i < moreInfo.getChildren().size(); i++) {
            if (moreInfo.getChild(i).getType() == SubmenuType.STORES) {
                stores = i;
            }
        }
        menu.expandGroup(group);
        // The child's packed position is turned into a flat list position, which counts the child
        // only once its group is expanded, hence expandGroup first.
        int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, stores));
        // performItemClick with a null view runs the list's click handling for that flat position,
        // as a tap would.
        menu.performItemClick(null, flat, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ListOfStoresActivity.class.getName(), next.getComponent().getClassName());

        ListOfStoresActivity list = Robolectric.buildActivity(ListOfStoresActivity.class, next).setup().get();
        pick(list, R.id.spinner_01, "SP");
        pick(list, R.id.spinner_02, "São Paulo");
        pick(list, R.id.spinner_03, "Bela Vista");
        RecyclerView found = list.findViewById(R.id.recycler_view);
        StandInBackEnd.await(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 2);
        // A spec of 0 is UNSPECIFIED; with the layout of 1080 by 1920, the store rows become
        // children for getChildAt.
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        assertEquals("Loja Paulista", ((TextView) found.getChildAt(0).findViewById(R.id.name)).getText().toString());
        found.getChildAt(0).performClick();

        Intent detail = shadowOf(list).getNextStartedActivity();
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, detail).setup().get();
        assertEquals("Loja Paulista", ((Toolbar) store.findViewById(R.id.toolbar)).getTitle().toString());
        // the map button: without the maps app, its page in the app store
        store.findViewById(R.id.open_map_button).performClick();
        assertEquals("market://details?id=com.google.android.apps.maps", shadowOf(store).getNextStartedActivity().getDataString());
    }

    /** The listener a pull on the list calls (the view has no getter for it). */
    private static SwipeRefreshLayout.OnRefreshListener pulled(SwipeRefreshLayout swipe) {
        try {
            // mListener is read by its private name in SwipeRefreshLayout; if the field is absent,
            // the lookup throws and the IllegalStateException below carries it.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the spinner to hold the entry, then picks it as a tap would. */
    private static void pick(android.app.Activity activity, int spinnerId, String entry) {
        Spinner spinner = activity.findViewById(spinnerId);
        // The wait needs an index above 0, so an entry found at index 0 keeps it waiting.
        StandInBackEnd.await(() -> position(spinner, entry) > 0);
        int position = position(spinner, entry);
        // laid out at once, so the spinner tells its listener of the choice once, as after a tap
        spinner.setSelection(position, false);
    }

    private static int position(Spinner spinner, String entry) {
        if (spinner.getAdapter() == null) {
            // -1 covers both a spinner with no adapter yet and an entry not in its adapter.
            return -1;
        }
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }
}
