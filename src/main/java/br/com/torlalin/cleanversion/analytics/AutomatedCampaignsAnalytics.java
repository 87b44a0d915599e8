/*
 * Tags a campaign analytics event when a yyyyMMdd date is near today, either before or after it.
 * Both public methods pass a fixed event name to sendEvent. sendEvent skips null or empty dates
 * and tags the event only when daysBetweenInclusive returns 1 to 5.
 */
package br.com.torlalin.cleanversion.analytics;

import br.com.torlalin.analytics.AnalyticsInteractor;
import br.com.torlalin.cleanversion.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AutomatedCampaignsAnalytics {
    private static final int FIVE_DAYS = 5;
    private static final int FIRST_LAST_DAY_COUNT = 2;

    private SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    private AnalyticsInteractor analytics;

    public AutomatedCampaignsAnalytics(AnalyticsInteractor analytics){
        this.analytics = analytics;
    }

    public void sendEndOfBillingCycle(String billingCycle) {
        sendEvent(billingCycle, "Ciclo terminando");
    }

    public void sendBillingDueDate(String billingCycle) {
        sendEvent(billingCycle, "Fatura vencendo");
    }

    protected void sendEvent(String date, String event) {
        if(StringUtils.isNullOrEmpty(date)) return;
        long daysBetweenInclusive = daysBetweenInclusive(date, new Date());
        if(daysBetweenInclusive <= FIVE_DAYS && daysBetweenInclusive > 0) {
            analytics.tagEvent(event);
        }
    }

    private long daysBetweenInclusive(String dateBefore, Date dateAfter) {
        Date dateBeforeParsed;
        try {
            dateBeforeParsed = format.parse(dateBefore);
        } catch (ParseException e) {
            return -1;
        }
        // The parsed date is local midnight. abs counts past and future dates alike, and the +2
        // adds both end days. A date of today scores 2, so gaps of up to 3 whole days pass. Parse
        // errors return -1 and never tag.
        long timeDiff = Math.abs(dateAfter.getTime() - dateBeforeParsed.getTime());
        return timeDiff / 86400000L +
                FIRST_LAST_DAY_COUNT;
    }
}
