/*
 * Base activity that wraps a subclass layout in a navigation drawer and handles the drawer's
 * toolbar toggle, header, item list and clicks. setContentView inflates the drawer shell and
 * places the subclass binding inside its main content frame. onCreate then builds the item list
 * and action map, the toolbar and the click listeners, and creates a MenuPresenter. The presenter
 * reaches back through MenuContract.View methods to fill the header and to insert, replace or
 * remove items in drawerMenuItemList. Each list change is followed by notifyDataSetChanged on the
 * adapter that shares that list. Top-level taps run an action looked up by MenuType, and submenu
 * taps are routed by the parent's type to feature interactors.
 */
package br.com.torlalin.cleanversion.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItemAction;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuListAdapter;
import br.com.torlalin.cleanversion.base.menu.HelpInteractor;
import br.com.torlalin.cleanversion.base.menu.MenuContract;
import br.com.torlalin.cleanversion.base.menu.MenuDrawerGateway;
import br.com.torlalin.cleanversion.base.menu.MenuPresenter;
import br.com.torlalin.cleanversion.base.menu.MenuType;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.bill.negotitation.analytics.OriginCameFrom;
import br.com.torlalin.cleanversion.databinding.CvActivityMenuBinding;
import br.com.torlalin.cleanversion.databinding.CvNavHeaderHomeBinding;
import br.com.torlalin.cleanversion.extrapackages.interactor.ExtraPackagesInteractor;
import br.com.torlalin.cleanversion.home.easter.egg.FeatureFlagsEasterEggActivity;
import br.com.torlalin.cleanversion.home.source.model.RefreshUser;
import br.com.torlalin.cleanversion.moreinfo.listofstores.interactor.MoreInfoInteractor;
import br.com.torlalin.cleanversion.plan.interactor.MyPlanInteractor;
import br.com.torlalin.cleanversion.profile.ProfileScreenAccess;
import br.com.torlalin.cleanversion.rating.RatingActivity;
import br.com.torlalin.cleanversion.troubleshooting.TroubleShootingInteractor;
import br.com.torlalin.cleanversion.util.LegacyCompatListener;
import br.com.torlalin.cleanversion.util.LogoutHelper;
import br.com.torlalin.cleanversion.views.MultipleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MenuActivity<T extends ViewDataBinding> extends BaseActivity<T> implements MenuContract.View {

    /**
     * Group position of the last expanded group; -1 until the first expansion.
     */
    private int previousSelectedMenuGroup = -1;

    private CvActivityMenuBinding menuBinding;
    /**
     * Null until updateNavigationDrawer inflates the header; setCustomerInfo and setupEasterEgg
     * dereference it, so they rely on that having run.
     */
    CvNavHeaderHomeBinding drawerHeaderBinding;
    protected MenuContract.Presenter presenter;
    private List<DrawerMenuItem> drawerMenuItemList;
    private DrawerMenuListAdapter drawerMenuListAdapter;
    /**
     * Maps top-level item types to the action run on tap; a type absent here makes the group click
     * fall through to expand or collapse.
     */
    private HashMap<MenuType, DrawerMenuItemAction> drawerMenuItemActions;
    /**
     * Titles sent with the menu-view analytics event, built lazily by getMenuList.
     */
    private List<String> menuItemsTitle;

    protected DrawerMenuItemAction profileItemAction =
            () -> new ProfileScreenAccess(this, Origin.MENU).show();

    protected DrawerMenuItemAction bonusItxItemAction =
            () -> LegacyCompatListener.getInstance().getListener().showBonusItx(this);

    /**
     * Logs out through LogoutHelper, records the logout, then finishAffinity closes this activity
     * and the ones below it in the task.
     */
    protected DrawerMenuItemAction logoutItemAction = new DrawerMenuItemAction() {
        @Override
        public void run() {
            LegacyCompatListener listener = LegacyCompatListener.getInstance();
            logout(listener.getListener());
        }

        private void logout(final LegacyCompatListener.Listener listener) {
            LogoutHelper.logout(listener, MenuActivity.this);
            presenter.trackLogout();
            finishAffinity();
        }
    };

    protected DrawerMenuItemAction ratingItemAction = new DrawerMenuItemAction() {
        @Override
        public void run() {
            showRating();
        }

        private void showRating() {
            Intent appInfoIntent = new Intent(MenuActivity.this, RatingActivity.class);
            startActivity(appInfoIntent);
        }
    };

    protected DrawerMenuItemAction selfHealingItemAction = new DrawerMenuItemAction() {
        @Override
        public void run() {
            TroubleShootingInteractor.openTroubleShooting(Origin.MENU);
        }
    };

    @Override
    protected T setContentView(Activity activity, @LayoutRes int contentView) {
        menuBinding = CvActivityMenuBinding.inflate(getLayoutInflater());
        setContentView(menuBinding.getRoot());
        return DataBindingUtil.inflate(getLayoutInflater(), contentView, menuBinding.mainContentFrame, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The navigation view can be absent from the layout; then no item list, header or action
        // map is created, and the code that later reads them depends on it being present.
        if (menuBinding.navView != null) {
            updateNavigationDrawer();
        }

        setupMenuToolbar();
        setMenuSelectActions();
        // The instance is not kept here; the presenter field is assigned only through
        // setPresenter.
        new MenuPresenter(this, this);
    }

    protected void setupMenuToolbar() {
        setSupportActionBar(getToolbar());
        setupActionBar();

        // The subclass builds the toggle and receives the callback that fires the menu-view
        // analytics event; syncState aligns the toolbar icon with the drawer's current open state.
        ActionBarDrawerToggle actionBarDrawerToggle = getToggleAction(menuBinding.drawerLayout, menuOpenedCallback());
        menuBinding.drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }

    private MenuEventListener menuOpenedCallback() {
        return this::trackMenuOpened;
    }

    private void trackMenuOpened() {
        Map<String, Object> properties = new HashMap<>();
        // Event properties carry the list of item titles under the key menuList.
        properties.put("menuList", getMenuList());

        AnalyticsAPI.getDefaultTracker().tagEventWithProperties(Events.MENU_VIEW, properties);
    }

    @NonNull
    private List<String> getMenuList() {
        // Built from drawerMenuItemList on the first call and then reused, so items added or
        // removed afterwards do not change the reported titles.
        if (menuItemsTitle == null) {
            menuItemsTitle = new ArrayList<>();
            for (DrawerMenuItem item : drawerMenuItemList) {
                menuItemsTitle.add(item.getTitle());
            }
        }

        return menuItemsTitle;
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // Replaces the up arrow with the menu icon, so the home button acts as the drawer toggle.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);

        String toolbarTitle = getToolbarTitle();
        // Subclasses that keep the default null get no title shown at all.
        if (toolbarTitle != null) {
            actionBar.setTitle(toolbarTitle);
            actionBar.setDisplayShowTitleEnabled(true);
        } else {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    protected abstract ActionBarDrawerToggle getToggleAction(DrawerLayout drawerLayout,
                                                             MenuEventListener callback);
    protected abstract Toolbar getToolbar();

    protected String getToolbarTitle() {
        return null;
    }

    /**
     * Public and re-runnable, but each call adds another header view to the navigation view and
     * rebuilds the action map, list and adapter.
     */
    public void updateNavigationDrawer() {
        setupDrawerItemActionList();

        drawerHeaderBinding = CvNavHeaderHomeBinding.inflate(LayoutInflater.from(menuBinding.navView.getContext()));
        menuBinding.navView.addHeaderView(drawerHeaderBinding.getRoot());

        drawerMenuItemList = MenuDrawerGateway.getMenuItems();
        drawerMenuListAdapter = new DrawerMenuListAdapter(this, drawerMenuItemList);
        menuBinding.drawerListView.setAdapter(drawerMenuListAdapter);

        // Keeps at most one group expanded: when group 3 opens while 1 was open, 1 is collapsed
        // and 3 is remembered.
        menuBinding.drawerListView.setOnGroupExpandListener(groupPosition -> {
            if (groupPosition != previousSelectedMenuGroup) {
                menuBinding.drawerListView.collapseGroup(previousSelectedMenuGroup);
            }
            previousSelectedMenuGroup = groupPosition;
        });
    }

    private void setMenuSelectActions() {
        // The adapter's own listener runs first; returning true from menuAction marks the click
        // handled, so the list does not expand that group.
        menuBinding.drawerListView.setOnGroupClickListener((expandableListView, view, position, id) -> {
            drawerMenuListAdapter.getOnGroupClickListener().onGroupClick(expandableListView, view, position, id);
            return menuAction(position);
        });
        menuBinding.drawerListView.setOnChildClickListener((expandableListView, view, groupPosition, childPosition, id) -> {
            drawerMenuListAdapter.getOnChildClickListener().onChildClick(expandableListView, view, groupPosition, childPosition, id);
            childMenuAction(groupPosition, childPosition);
            // Returning false leaves the list's default child-click handling in place even after
            // an action ran.
            return false;
        });
    }

    /**
     * Every tap is tracked, even when no action exists for the type; only mapped types close the
     * drawer and consume the click.
     */
    private boolean menuAction(int position) {
        DrawerMenuItem item = drawerMenuItemList.get(position);
        presenter.trackMenuTapAction(item);

        if (drawerMenuItemActions.containsKey(item.getType())) {
            drawerMenuItemActions.get(item.getType()).run();
            closeMenu();
            return true;
        }
        return false;
    }

    private DrawerMenuItem prepareMenuItem(int groupPosition, int childPosition) {
        // The child is tracked, and the drawer closed, before the route is chosen, so unrouted
        // parent types are still tracked.
        DrawerMenuItem item = drawerMenuItemList.get(groupPosition);
        presenter.trackMenuTapAction(item.getChild(childPosition));
        closeMenu();
        return item;
    }

    private void executeInvoiceRoute(DrawerMenuItem item, int childPosition) {
        // A negotiated bill records the origin MENU before opening its screen; any other invoice
        // child goes to the generic invoice selector.
        if (item.getChild(childPosition).getType() == SubmenuType.NEGOTIATED_BILL) {
            OriginCameFrom.getInstance().setCameFrom("MENU");
            InvoiceInteractor.openNegotiatedBillActivity(this);
        } else {
            InvoiceInteractor.select(this, item.getChild(childPosition));
        }
    }

    /**
     * Returns true for the routed parent types and false otherwise, though the click listener
     * ignores this result.
     */
    private boolean childMenuAction(int groupPosition, int childPosition) {
        DrawerMenuItem item = prepareMenuItem(groupPosition, childPosition);

        switch (item.getType()) {
            case QUESTIONS:
                HelpInteractor.select(this, childPosition, item.getChild(childPosition));
                return true;
            case INVOICE:
                executeInvoiceRoute(item, childPosition);
                return true;
            case MY_PLAN:
                MyPlanInteractor.select(this, item.getChild(childPosition));
                return true;
            case MORE_INFO:
                MoreInfoInteractor.select(this, item.getChild(childPosition));
                return true;
            case EXTRA_PACKAGES:
                ExtraPackagesInteractor.select(this, childPosition, item.getChild(childPosition));
                return true;
            default:
                return false;
        }
    }

    @Override
    protected int getToolbarResId() {
        return R.id.homeToolbar;
    }

    @Override
    public void setCustomerInfo(String nickname, String msisdn) {
        drawerHeaderBinding.drawerTextviewNickname.setText(nickname);
        drawerHeaderBinding.drawerTextviewPhone.setText(msisdn);

        setupEasterEgg();
    }

    private void setupEasterEgg() {
        // A MultipleClickListener with a count of 10 opens the feature-flag screen; each
        // setCustomerInfo call installs a new listener in place of the previous one.
        MultipleClickListener clickListener = new MultipleClickListener(10, () -> {
            Intent intent = new Intent(MenuActivity.this, FeatureFlagsEasterEggActivity.class);
            startActivity(intent);
        });

        drawerHeaderBinding.drawerTextviewNickname.setOnClickListener(clickListener);
    }

    @Override
    public void refresh(RefreshUser refreshStatus) {
        // Reuses the adapter's current list and falls back to a fresh gateway list only when the
        // adapter returns null, then asks the presenter to refresh with the given status.
        drawerMenuItemList = drawerMenuListAdapter.getList();

        if (drawerMenuItemList == null) {
            drawerMenuItemList = MenuDrawerGateway.getMenuItems();
        }

        drawerMenuListAdapter.setList(drawerMenuItemList);
        presenter.refresh(refreshStatus);
    }

    public boolean isMenuOpen() {
        return menuBinding.drawerLayout.isDrawerOpen(Gravity.START);
    }

    public void closeMenu() {
        menuBinding.drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public void addBonusItxItem() {
        DrawerMenuItem item = MenuDrawerGateway.bonusItxItem();
        if (item != null) {
            // Inserted at index 1, directly below the first item, unless an item of this type
            // already exists and is replaced in place.
            addMenuItem(item, 1);
        }
    }

    @Override
    public void addPlanItems(DrawerMenuItem planItem) {
        if (planItem == null) {
            return;
        }

        // Plan items go just before EXTRA_PACKAGES, else before MORE_INFO. When neither is listed
        // the item is dropped, not placed at the top.
        Integer menuItemIndex = getMenuItemIndex(MenuType.EXTRA_PACKAGES);

        if (menuItemIndex == -1) {
            menuItemIndex = getMenuItemIndex(MenuType.MORE_INFO);
        }

        if (menuItemIndex == -1) {
            return;
        }

        addMenuItem(planItem, menuItemIndex);
    }

    @Override
    public void addInvoiceItems(DrawerMenuItem invoiceItem) {
        // Inserted before PROFILE. If PROFILE is missing, the -1 index becomes position 0 in
        // addMenuItem.
        addMenuItem(invoiceItem, getMenuItemIndex(MenuType.PROFILE));
    }

    @Override
    public void removeInvoiceItems() {
        Integer invoiceItemIndex = getMenuItemIndex(MenuType.INVOICE);

        if (invoiceItemIndex != -1) {
            // remove(Object) removes the first element equal to the one found at that index.
            drawerMenuItemList.remove(drawerMenuItemList.get(invoiceItemIndex));
            drawerMenuListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A position of -1 maps to 0. If an item of the same type is already listed, it is replaced in
     * its current slot.
     */
    private void addMenuItem(DrawerMenuItem item, Integer position) {

        if (position == -1) {
            position = 0;
        }

        boolean menuContainsItem = menuContains(item.getType());

        if (menuContainsItem) {
            // For example, with items [HOME, INVOICE, PROFILE], a new INVOICE item overwrites
            // index 1 and the requested position is ignored.
            drawerMenuItemList.set(getMenuItemIndex(item.getType()), item);
        } else {
            // A position past the list size throws IndexOutOfBoundsException from List.add.
            drawerMenuItemList.add(position, item);
        }

        drawerMenuListAdapter.notifyDataSetChanged();
    }

    private boolean menuContains(MenuType type) {
        for (DrawerMenuItem item : drawerMenuItemList) {
            // item.getType() is the receiver here, so an item with a null type throws.
            if (item.getType().equals(type)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    private Integer getMenuItemIndex(MenuType menuIndent) {
        for (int i = 0; i < drawerMenuItemList.size(); i++) {
            if (menuIndent.equals(drawerMenuItemList.get(i).getType())) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void setPresenter(MenuContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Opens the invoice screen with null data; registered for FALLBACK_INVOICE.
     */
    private DrawerMenuItemAction directInvoiceItemAction =
            () -> InvoiceInteractor.showInvoiceWithData(this, null);

    protected void setupDrawerItemActionList() {
        // Each call rebuilds the map. Subclasses can override to add or replace entries, since
        // menuAction reads only this map.
        drawerMenuItemActions = new HashMap<>();
        // No-op action: tapping HOME only closes the menu.
        drawerMenuItemActions.put(MenuType.HOME, () -> {});
        drawerMenuItemActions.put(MenuType.PROFILE, profileItemAction);
        drawerMenuItemActions.put(MenuType.BONUSITX, bonusItxItemAction);
        drawerMenuItemActions.put(MenuType.LOGOUT, logoutItemAction);
        drawerMenuItemActions.put(MenuType.RATE_US, ratingItemAction);
        drawerMenuItemActions.put(MenuType.SELF_HEALING, selfHealingItemAction);
        drawerMenuItemActions.put(MenuType.FALLBACK_INVOICE, directInvoiceItemAction);
    }

    @Override
    public void refreshError() {
        presenter.onRefreshError();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Callback the subclass's drawer toggle invokes when the menu opens; here it triggers the
     * analytics event.
     */
    public interface MenuEventListener {
        void opened();
    }

    /**
     * Analytics event names used by this activity.
     */
    private class Events {
        private static final String MENU_VIEW = "Menu: MenuScreen View";
    }
}
