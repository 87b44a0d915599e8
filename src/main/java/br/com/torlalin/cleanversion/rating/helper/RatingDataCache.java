/*
 * Persists the rating prompt's state through static getters and setters over StorageUtils: an
 * app-wide access counter, remind-later and already-rated flags, and per-contract can-rate flags
 * and remind-later timestamps. Per-contract entries append the id from SessionUtils.getContractId
 * to a key prefix, so each contract reads and writes its own value. cacheRemindMeLaterTimestamp
 * stores a time seven days ahead, which getRemindMeLaterTimestamp reads back.
 */
package br.com.torlalin.cleanversion.rating.helper;

import android.content.Context;

import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.cleanversion.util.StorageUtils;

import java.util.Calendar;
import java.util.Date;

public abstract class RatingDataCache {

    private static final String CACHE_NAMESPACE = "cleanversion.RATING";
    /**
     * Plain key with no contract suffix, so one counter is shared by every contract; it is public
     * so other code can refer to the same key.
     */
    public static final String CACHE_KEY_ACCESS_COUNTER = "cleanversion.RATING.accessCounter";
    private static final String CACHE_KEY_REMIND_LATER = "cleanversion.RATING.remindMeLaterClicked";
    /**
     * Prefixes ending in a colon are completed with the current contract id at each use, giving
     * keys like the prefix plus the id.
     */
    private static final String CACHE_KEY_CANRATE = "cleanversion.RATING.CANRATE:";
    private static final String CACHE_KEY_IS_RATED = "cleanversion.RATING.isRated";
    private static final String CACHE_KEY_REMIND_DATE = "cleanversion.RATING.REMIND_DATE:";

    public static void setCanRateValue(boolean value, Context context){
        String contractId = getContractId(context);
        StorageUtils.getInstance().setBoolean(CACHE_KEY_CANRATE + contractId, value, context);
    }

    public static Boolean getCanRateValue(Context context){
        String contractId = getContractId(context);
        return StorageUtils.getInstance().getBoolean(CACHE_KEY_CANRATE + contractId, context);
    }

    public static String getContractId(Context context){
        return SessionUtils.getContractId(context);
    }

    /**
     * Note the argument order of setInt and setLong here: value first, then key, unlike
     * setBoolean.
     */
    public static void setAccessCounter(int counter, Context context) {
        StorageUtils.getInstance().setInt(counter, CACHE_KEY_ACCESS_COUNTER, context);
    }

    public static int getAccessCounter(Context context) {
        return StorageUtils.getInstance().getInt(CACHE_KEY_ACCESS_COUNTER, context);
    }

    public static long getRemindMeLaterTimestamp(Context context){
        String contractId = getContractId(context);
        return StorageUtils.getInstance().getLong(CACHE_KEY_REMIND_DATE + contractId, context);
    }

    public static  void setRemindMeLaterClicked(boolean checked, Context context){
        StorageUtils.getInstance().setBoolean(CACHE_KEY_REMIND_LATER, checked, context);
    }

    public static boolean getRemindMeLaterClicked(Context context){
        return StorageUtils.getInstance().getBoolean(CACHE_KEY_REMIND_LATER, context);
    }

    public static void setIsRated(boolean value, Context context){
        StorageUtils.getInstance().setBoolean(CACHE_KEY_IS_RATED, value, context);
    }

    public static boolean isRated(Context context){
        return StorageUtils.getInstance().getBoolean(CACHE_KEY_IS_RATED, context);
    }

    /**
     * Adds seven days with Calendar, which rolls over month ends: a click on day 28 of a 30-day
     * month stores day 5 of the next month at the same time of day, in epoch milliseconds.
     */
    public static void cacheRemindMeLaterTimestamp(Context context) {
        String contractId = getContractId(context);

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        long time = calendar.getTimeInMillis();

        StorageUtils.getInstance()
                .setLong(time, CACHE_KEY_REMIND_DATE + contractId, context);
    }
}
