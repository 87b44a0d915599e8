/*
 * Builds the drawer menu's plan and invoice entries and sends menu tap analytics. Both refresh and
 * onRefreshError ask the plan repository whether the plan can change, and add the plan item from
 * the answer, or from false on error. Invoice items need the cached invoice flag and a user who is
 * not prepaid. When the native payment flag is on and fallback mode is off, they also wait for an
 * asynchronous cached invoice-access check. Each availability result is also passed to the
 * matching search validator before the view is updated. Tap events are named "Menu: <event> Tap",
 * and more-info and my-plan taps carry their children's titles.
 */
package br.com.torlalin.cleanversion.base.menu;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.base.BaseAnalytics;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanGetCanChangeInfo;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.home.source.model.RefreshUser;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginAnalytics;
import br.com.torlalin.cleanversion.plan.repository.PlanRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.search.ChangePlanStatusValidator;
import br.com.torlalin.cleanversion.search.InvoiceSecondCopyStatusValidator;
import br.com.torlalin.cleanversion.thab.source.cache.InvoiceAccessCachedRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class MenuPresenter implements MenuContract.Presenter {

    /**
     * Pieces of every event name; the logout tap, for example, is sent as "Menu: Logout Tap".
     */
    private static final String ANALYTICS_PREFIX = "Menu: ";
    private static final String TAP_ACTION = "Tap";
    private static final String FLAG_INVOICE_ALL_USERS = "bill.invoice.all.access.local";
    private static final String FLAG_THAB = "thab.native.payment";

    private final MenuContract.View mView;
    private final PlanRepository changePlanRepository;
    private final BaseAnalytics analytics;

    /**
     * Uses the NewLoginAnalytics singleton for the context as the analytics sink.
     */
    public MenuPresenter(MenuContract.View view, Context context) {
        this(view, NewLoginAnalytics.getInstance(context));
    }

    /**
     * Lets a caller supply the analytics sink. The presenter registers itself with the view last,
     * so the view holds a fully built presenter.
     */
    public MenuPresenter(MenuContract.View view, BaseAnalytics analytics) {
        this.mView = view;
        changePlanRepository = new PlanRepository();
        this.analytics = analytics;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void refresh(RefreshUser userInfo) {
        // The plan item is requested for every user, prepaid or not; only invoice items depend on
        // the user.
        addPlanItems();
        addInvoiceItemsIfEnabledForUser(userInfo);
    }

    private void addInvoiceItemsIfEnabledForUser(RefreshUser userInfo) {
        if (invoiceEnabledForUserType()) {
            addInvoiceItems(userInfo);
        }
    }

    /**
     * Cached flag read with checkers; addInvoiceMenuItem reads it again because onRefreshError
     * reaches that method without passing through here.
     */
    private boolean invoiceEnabledForUserType() {
        return FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers(FLAG_INVOICE_ALL_USERS);
    }

    @Override
    public void trackLogout() {
        analytics.tagEvent(ANALYTICS_PREFIX + "Logout " + TAP_ACTION);
    }

    @Override
    public void trackMenuTapAction(DrawerMenuItem item) {
        // No event is sent when the item, its type or its event name is null; INVOICE, for
        // example, has no event name, so its taps are not tracked.
        if (item == null || item.getType() == null) return;
        MenuType type = item.getType();
        String eventName = type.getEventName();
        if (eventName == null) return;

        // Stays null for every type other than MORE_INFO and MY_PLAN, so those events carry no
        // properties.
        Map<String, Object> parameters = null;

        if (type == MenuType.MORE_INFO) {
            parameters = subMenuAnalyticsProperties(item, "moreInformationList");
        } else if (type == MenuType.MY_PLAN) {
            parameters = subMenuAnalyticsProperties(item, "myPlanList");
        }

        // A MORE_INFO tap becomes "Menu: MenuOptionInfo Tap" with {moreInformationList: [child
        // titles]}.
        AnalyticsAPI.getDefaultTracker().tagEventWithProperties(buildMenuTapEvent(eventName), parameters);
    }

    @Override
    public void trackMenuTapAction(DrawerMenuSubItem subItem) {
        if (subItem == null || subItem.getType() == null) return;
        SubmenuType type = subItem.getType();
        String eventName = type.getEventName();
        if (eventName == null) return;
        // Sub-item taps never carry properties; CHANGE_PLAN, for example, becomes "Menu:
        // SubMenuOptionChangePlan Tap".
        AnalyticsAPI.getDefaultTracker().tagEvent(buildMenuTapEvent(eventName), null);
    }

    @Override
    public void onRefreshError() {
        // On a failed refresh the invoice item is added as not accessible without checking the
        // user type, but still only when the invoice flag is on.
        addPlanItems();
        addInvoiceMenuItem(false);
    }

    @NonNull
    private String buildMenuTapEvent(String eventName) {
        return ANALYTICS_PREFIX + eventName + " " + TAP_ACTION;
    }

    private Map<String, Object> subMenuAnalyticsProperties(DrawerMenuItem item, String propertyKey) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(propertyKey, childrenTitles(item));
        return parameters;
    }

    /**
     * Null children give an empty list, so the property key is always present; titles keep the
     * children's order.
     */
    private List<String> childrenTitles(DrawerMenuItem item) {
        List<DrawerMenuSubItem> children = item.getChildren();
        if (children == null) {
            return Collections.emptyList();
        }
        List<String> titles = new ArrayList<>();
        for (DrawerMenuSubItem child : children) {
            titles.add(child.getTitle());
        }
        return titles;
    }

    private void addInvoiceItems(RefreshUser userInfo) {
        // A null user is treated like a prepaid one, and the invoice items are removed.
        if (userInfo != null && !userInfo.isPrepaid()) {
            requestCanAccessInvoiceForSecondCopy();
        } else {
            mView.removeInvoiceItems();
        }
    }

    private void requestCanAccessInvoiceForSecondCopy() {
        // With the native payment flag off or fallback mode on, access is granted without the
        // remote check.
        if (thabIsDisabled()) {
            addInvoiceMenuItem(true);
            return;
        }
        // The answer may arrive later through the callback, which returns Unit because it is a
        // Kotlin function type.
        InvoiceAccessCachedRepository.getInstance().canAccessInvoice(canAccess -> {
            addInvoiceMenuItem(canAccess);
            return Unit.INSTANCE;
        });
    }

    private boolean thabIsDisabled() {
        boolean fallbackModeOn = FeatureFlagInteractor.getInstance().isFallbackModeOn();
        return !FeatureFlagInteractor.getInstance().getCachedFlag(FLAG_THAB) || fallbackModeOn;
    }

    private void addInvoiceMenuItem(boolean canAccessInvoiceSecondCopy) {
        if (invoiceEnabledForUserType()) {
            InvoiceSecondCopyStatusValidator.changeAvailabilityForSearch(canAccessInvoiceSecondCopy);
            mView.addInvoiceItems(MenuDrawerGateway.invoiceItem(canAccessInvoiceSecondCopy));
        }
    }

    private void callCanChange() {
        changePlanRepository.canChangePlan(new BaseRepository.RepositoryCallback<ChangePlanGetCanChangeInfo>() {

            @Override
            public void onResult(ChangePlanGetCanChangeInfo response) {
                // Assumes a non-null response; a failed request goes through onError and hides
                // plan changing.
                MenuPresenter.this.addPlanMenuItem(response.isCanChange());
            }

            @Override
            public void onError(RemoteError error) {
                MenuPresenter.this.addPlanMenuItem(false);
            }
        });
    }

    private void addPlanMenuItem(boolean canChange) {
        ChangePlanStatusValidator.changeAvailabilityForSearch(canChange);
        // The gateway may return null. The view is then left unchanged, but the search validator
        // has already been updated.
        DrawerMenuItem planItem = MenuDrawerGateway.getPlanItems(canChange);
        if (planItem != null) {
            mView.addPlanItems(planItem);
        }
    }

    private void addPlanItems() {
        callCanChange();
    }
}
