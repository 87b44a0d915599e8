/*
 * Turns one server-supplied chart entry into a stacked bar entry in one of two ways. By category,
 * the label comes from a type-to-description map and the color from a palette slot chosen by the
 * caller's key. By phone line, the label comes from a contact lookup, and the color and the
 * logged-in flag are keyed by the entry's msisdn.
 */
package br.com.torlalin.cleanversion.bill.v4.model;

import android.content.Context;

import br.com.torlalin.cleanversion.bill.chart.StackedBarChartView;
import br.com.torlalin.cleanversion.bill.pallet.BillCategoryColorPalette;
import br.com.torlalin.cleanversion.bill.pallet.BillMsisdnColorPalette;
import br.com.torlalin.cleanversion.contacts.ContactInfo;
import br.com.torlalin.cleanversion.contacts.ContactsInfoInteractor;
import br.com.torlalin.cleanversion.util.SessionUtils;

import java.util.Map;

/**
 * Class created to hold the information of each entry imported from server to build
 * the {@link StackedBarChartView}
 *
 * @see BillChartSummary
 *
 */
public class BillChartEntryValue {

    private String type;
    private Float duration;
    private String msisdn;

    private Float price;

    public Float getDuration() {
        return duration;
    }

    public String getType() {
        return type;
    }

    /**
     * A type with no key in categoriesDescription gets a null descriptor, because Map.get returns
     * null for it.
     */
    public StackedBarChartView.StackBarEntryValue billChartEntry(BillCategoryColorPalette palette, Integer key, Map<String, String> categoriesDescription) {
        StackedBarChartView.StackBarEntryValue entry = new StackedBarChartView.StackBarEntryValue();
        entry.setDuration(duration);
        entry.setPrice(price);
        entry.setDescriptor(categoriesDescription.get(type));
        entry.setColor(palette.get(key));

        return entry;
    }

    public StackedBarChartView.StackBarEntryValue billChartEntry(BillMsisdnColorPalette palette, Context context) {
        ContactInfo contactInfo = ContactsInfoInteractor.findContactByMsisdn(context, msisdn);
        StackedBarChartView.StackBarEntryValue entry = new StackedBarChartView.StackBarEntryValue();
        entry.setDuration(duration);
        entry.setPrice(price);
        // Uses the number stored on the contact when the contact has no name.
        String descriptor = contactInfo.getName() != null ? contactInfo.getName() : contactInfo.getMsisdn();
        entry.setUserLogged(SessionUtils.isPhoneNumberLogged(msisdn, context));
        entry.setDescriptor(descriptor);
        entry.setColor(palette.get(msisdn));

        return entry;
    }


}
