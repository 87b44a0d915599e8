/*
 * Builds the INVOICE drawer entry, whose sub-item list depends on one flag given at construction.
 * The list is filled in a fixed order and then turned into an array for valuesOf.
 */
package br.com.torlalin.cleanversion.base.menu.builders;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;

import java.util.ArrayList;
import java.util.List;

/**
 * The second copy entry is listed only when the user can access it.
 */
public class InvoiceMenuItemBuilder extends MenuItemBuilder {

    private final Boolean canAccessSecondCopy;

    public InvoiceMenuItemBuilder(Boolean canAccessSecondCopy) {
        this.canAccessSecondCopy = canAccessSecondCopy;
    }

    @Override
    public DrawerMenuItem build() {
        List<SubmenuType> children = new ArrayList<>();
        children.add(SubmenuType.DIGITAL_INVOICE);
        // Boolean.TRUE.equals treats a null flag as false, so unboxing cannot throw and the second
        // copy entry stays hidden. With true, the list has seven types, with
        // SECOND_COPY_DIGITAL_INVOICE right after DIGITAL_INVOICE. With false or null, it has six.
        if (Boolean.TRUE.equals(canAccessSecondCopy)) {
            children.add(SubmenuType.SECOND_COPY_DIGITAL_INVOICE);
        }
        children.add(SubmenuType.EMAIL_INVOICE);
        children.add(SubmenuType.PAYMENT_METHOD);
        children.add(SubmenuType.DUE_DATE);
        children.add(SubmenuType.NEGOTIATED_BILL);
        children.add(SubmenuType.BILL_CONTESTATIONS);

        // Passing a zero-length array lets toArray allocate one of the list's exact size, so the
        // array holds exactly the six or seven types added above.
        DrawerMenuItem item = new DrawerMenuItem(MenuType.INVOICE, R.drawable.ic_drawer_invoice,
                R.drawable.ic_drawer_invoice_selected,
                DrawerMenuSubItem.valuesOf(children.toArray(new SubmenuType[0])));
        item.setTitle(getString(R.string.menu_item_title_invoice), null);
        return item;
    }
}
