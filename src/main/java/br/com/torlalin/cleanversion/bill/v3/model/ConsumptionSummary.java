/*
 * Accumulates usage for one consumption category or phone line and turns it into a filter button.
 * Callers create a summary with zeroed totals, add used and amount values through chained calls,
 * order summaries with sortByUsed, and build a CleanButton or MsisdnButton that is given this
 * summary. Both widget builders apply the same wrap-content size with 14dp right and top margins.
 */
package br.com.torlalin.cleanversion.bill.v3.model;

import android.content.Context;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.bill.filter.CleanButton;
import br.com.torlalin.cleanversion.bill.filter.MsisdnButton;
import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;
import br.com.torlalin.cleanversion.contacts.ContactsInfoInteractor;
import br.com.torlalin.cleanversion.util.MsisdnUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ConsumptionSummary {

    private String key;
    private ConsumptionSummaryType type;
    private String descriptor;
    private Float amount;
    private Float used;

    public ConsumptionSummary(ConsumptionSummaryType type, String descriptor, String key) {

        this.type = type;
        this.descriptor = descriptor;
        this.key = key;
        // Totals start at zero so the add methods can accumulate without null checks on the
        // fields.
        this.used = this.amount = 0.0f;
    }

    public Float getUsed() {

        return used;
    }

    public ConsumptionSummaryType getType() {

        return type;
    }

    public String getDescriptor() {

        return descriptor;
    }

    public ConsumptionSummary addUsed(Float used) {

        // Null counts as zero, and returning this allows chaining:
        // addUsed(2f).addUsed(null).addUsed(3.5f) leaves used at 5.5.
        used = used == null ? 0.0f : used;
        this.used += used;

        return this;
    }

    public ConsumptionSummary addAmount(Float amount) {

        amount = amount == null ? 0.0f : amount;
        this.amount += amount;

        return this;
    }

    /**
     * Returns a new list and leaves the input untouched. Null entries go first, then the rest in
     * descending order of used, so used values 3, 10, 5 come out as 10, 5, 3.
     */
    public static List<ConsumptionSummary> sortByUsed(Collection<ConsumptionSummary> list) {

        ArrayList<ConsumptionSummary> sortedList = new ArrayList<>(list);
        Collections.sort(sortedList, (summary, other) -> {
            if (summary == null && other == null) {
                return 0;
            }

            if (summary == null) {
                return -1;
            }

            if (other == null) {
                return 1;
            }

            return other.getUsed().compareTo(summary.getUsed());
        });

        return sortedList;
    }

    public String getKey() {

        return key;
    }

    public CleanButton createButtonWidget(Context context) {

        CleanButton cleanButton = new CleanButton(context);
        ViewGroup.MarginLayoutParams layoutParams =
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        cleanButton.setLayoutParams(layoutParams);

        layoutParams.rightMargin =
                CanvasUtil.me().convertDpToPixel(14f).intValue();
        layoutParams.topMargin =
                CanvasUtil.me().convertDpToPixel(14f).intValue();

        // The descriptor becomes the button text, and this summary is handed to the button.
        return cleanButton
                .setTextInfo(getDescriptor())
                .setConsumptionSummary(this);
    }

    public MsisdnButton createLineButtonWidget(Context context) {

        MsisdnButton msisdnButton = new MsisdnButton(context);
        ViewGroup.MarginLayoutParams layoutParams =
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        msisdnButton.setLayoutParams(layoutParams);

        layoutParams.rightMargin =
                CanvasUtil.me().convertDpToPixel(14f).intValue();
        layoutParams.topMargin =
                CanvasUtil.me().convertDpToPixel(14f).intValue();

        String descriptor = getDescriptor();
        String initials = null;
        // Initials are derived only when all three conditions hold; in every other case the circle
        // text is set to null.
        if (descriptor != null && !descriptor.contains("[a-zA-Z]+") && descriptor.length() > 2) {
            initials = ContactsInfoInteractor.getInitialsFromName(descriptor);
        }

        return msisdnButton.setCircleText(initials)
                .setConsumptionSummary(this)
                .setTextInfo(descriptor == null ? MsisdnUtil.formatRemovingCountryCode(getKey()) : descriptor);
    }
}
