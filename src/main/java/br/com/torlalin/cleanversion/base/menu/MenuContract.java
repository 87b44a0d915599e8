/*
 * Groups the presenter and view interfaces for the drawer menu. The presenter refreshes user data,
 * handles refresh errors and tracks taps and logout. The view shows customer info and adds or
 * removes invoice, plan and bonus items.
 */
package br.com.torlalin.cleanversion.base.menu;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.home.source.model.RefreshUser;

public class MenuContract {
    public interface Presenter extends BasePresenter {

        void refresh(RefreshUser refreshUser);

        void onRefreshError();

        void trackMenuTapAction(DrawerMenuItem item);

        void trackMenuTapAction(DrawerMenuSubItem item);

        void trackLogout();

    }

    public interface View extends BaseView<Presenter> {
        void refresh(RefreshUser refreshUser);

        void refreshError();

        void setCustomerInfo(String customerName, String msisdn);

        Context getContext();

        void addInvoiceItems(DrawerMenuItem invoiceItem);

        void removeInvoiceItems();

        void addPlanItems(DrawerMenuItem item);

        void addBonusItxItem();
    }
}
