/*
 * Checks the drawer's entry list as MenuDrawerGateway builds it, after a logged-in session and the
 * loaded flags are set up, and torn down by stopping StandInBackEnd. The test reads the top-level
 * types in order, then builds the invoice and plan groups with each boolean to see which submenu
 * entries that flag adds or drops.
 */
package br.com.torlalin.cleanversion.base.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.home.HomeTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuItemsTest {

    @Before
    public void setUp() {
        Context context = HomeTestSupport.start();
        HomeTestSupport.login(context);
        StandInBackEnd.loadFlags();
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void theMenuListsItsEntriesInOrderAndTheInvoiceOffersASecondCopyOnlyWhenAllowed() {
        List<MenuType> types = new ArrayList<>();
        for (DrawerMenuItem item : MenuDrawerGateway.getMenuItems()) {
            types.add(item.getType());
        }
        // Only the first four places and the last are fixed. QUESTIONS only has to appear
        // somewhere between them.
        assertEquals(MenuType.HOME, types.get(0));
        assertEquals(MenuType.PROFILE, types.get(1));
        assertEquals(MenuType.EXTRA_PACKAGES, types.get(2));
        assertEquals(MenuType.MORE_INFO, types.get(3));
        assertEquals(MenuType.LOGOUT, types.get(types.size() - 1));
        assertTrue(types.contains(MenuType.QUESTIONS));

        // invoiceItem(true) must list the second copy among its children, and invoiceItem(false)
        // must not.
        assertTrue(childTypes(MenuDrawerGateway.invoiceItem(true)).contains(SubmenuType.SECOND_COPY_DIGITAL_INVOICE));
        assertFalse(childTypes(MenuDrawerGateway.invoiceItem(false)).contains(SubmenuType.SECOND_COPY_DIGITAL_INVOICE));
        // With true, CHANGE_PLAN is the plan group's first child. With false, it is absent from
        // every place.
        assertEquals(SubmenuType.CHANGE_PLAN, MenuDrawerGateway.getPlanItems(true).getChild(0).getType());
        assertFalse(childTypes(MenuDrawerGateway.getPlanItems(false)).contains(SubmenuType.CHANGE_PLAN));
    }

    /**
     * Collects a group's child types in order, so membership can be tested with contains.
     */
    private static List<SubmenuType> childTypes(DrawerMenuItem item) {
        List<SubmenuType> types = new ArrayList<>();
        for (DrawerMenuSubItem child : item.getChildren()) {
            types.add(child.getType());
        }
        return types;
    }
}
