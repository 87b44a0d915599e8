/*
 * Keeps per-month lists of internet app consumption in a map supplied by the caller, keyed by the
 * first day of the month and stored as a JSON string. Saving replaces that month's entry, and when
 * six entries are held it first drops the month six before the new date. Reading deserializes the
 * matching month or returns an empty list.
 */
package br.com.torlalin.cleanversion.bill.v4.model;

import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.GsonUtil;
import br.com.torlalin.cleanversion.util.JsonUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BillInternetAppCache {

    private Map<Long, String> cache;

    public BillInternetAppCache(Map<Long, String> cache) {
        this.cache = cache;
    }

    public void saveCache(Date date, List<BillInternetConsumption.BillInternetApp> apps) {
        removeLastDate(date);
        this.cache.put(DateUtils.firstDayOfMonth(date), JsonUtils.serializeList(apps));
    }

    public List<BillInternetConsumption.BillInternetApp> getListApp(Date date) {
        if(cache.keySet().isEmpty()) {
            return Collections.emptyList();
        }

        Type listApp = new TypeToken<List<BillInternetConsumption.BillInternetApp>>() {}.getType();
        final Long dateKey = DateUtils.firstDayOfMonth(date);

        for (Long keyDate : cache.keySet()) {
            if (keyDate.compareTo(dateKey) == 0) {
                return GsonUtil.fromJson(cache.get(keyDate), listApp);
            }
        }
        return Collections.emptyList();
    }

    public Map<Long, String> getCache() {
        return cache;
    }

    private void removeLastDate(Date date) {
        // Eviction happens only at exactly six entries and only for the month six back. For
        // example, saving July while January to June are held removes January; if that month is
        // absent, nothing is removed.
        if(this.cache.size() == 6) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.MONTH, -6);

            final Long uniqueKey = DateUtils.firstDayOfMonth(calendar.getTime());
            if(!this.cache.containsKey(uniqueKey)) {
                return;
            }
            this.cache.remove(uniqueKey);
        }
    }
}
