package br.com.torlalin.cleanversion.bill.v4.model;

import br.com.torlalin.cleanversion.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This object represents the consumption data used in the charts.
 */
public final class ConsumptionChartData {

    /**
     * Lines keep their insertion order. getLineDataList returns a read-only view, so new lines go
     * through addLineData only.
     */
    private final List<LineData> lineDataList = new ArrayList<>();
    /**
     * Total and maximum are set by callers and not computed from lineDataList. They do not change
     * when lines are added.
     */
    private float totalValue;
    private float maximumValue;

    public List<LineData> getLineDataList() {
        return Collections.unmodifiableList(lineDataList);
    }

    /**
     * Add the given {@link LineData} to the {@link ConsumptionChartData}
     * lines data. Each {@link LineData} holds the consumption entries of a
     * plan/line via the {@link LineData#consumptionEntries} plus
     * the packs consumed via the {@link LineData#packages}.
     * <p></p>
     * To access the {@link LineData#consumptionEntries} use
     * {@link LineData#getConsumptionEntries()} or
     * {@link LineData#getConsumptionEntry(String)}.
     * @param lineData the {@link LineData} to be added to
     *                 {@link ConsumptionChartData#lineDataList}
     * @see ConsumptionChartData#lineDataList
     * @see LineData
     * @see LineData#consumptionEntries
     */
    public void addLineData(LineData lineData) {
        lineDataList.add(lineData);
    }

    public float getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(float totalValue) {
        this.totalValue = totalValue;
    }

    public float getMaximumValue() {
        return maximumValue;
    }

    public void setMaximumValue(float maximumValue) {
        this.maximumValue = maximumValue;
    }

    /**
     * Return a full value consumption summary in the selected date.
     * @param formattedDate the representative date of a specific chart point
     *                      containing all staked/charged values inside a plan/line.
     * @return the consumption sum for that specific date of all lines/plans
     *         {@link ConsumptionChartEntry}.
     *
     */
    public float getTotalOnDate(String formattedDate) {
        // Sums each line's entry for the given date; a line with no point on that date adds
        // nothing. For example, 3 and 5 on two lines with none on a third gives 8. The date text
        // must convert to the same seconds that were used when the entry was added.
        float consumptionTotal = 0;
        for (LineData lineData : lineDataList) {
            ConsumptionChartData.ConsumptionChartEntry entry =
                    lineData.getConsumptionEntry(formattedDate);
            if(entry != null) {
                consumptionTotal += entry.getValue();
            }
        }
        return consumptionTotal;
    }

    public static final class LineData {

        private String description;
        private final String msisdn;
        /**
         * Keyed by the decimal text of the entry's time in seconds, so a second entry at the same
         * second replaces the first.
         */
        private final Map<String, ConsumptionChartEntry> consumptionEntries = new HashMap<>();
        private final List<ConsumptionChartEntry> packages = new ArrayList<>();

        public LineData(String msisdn) {
            this.msisdn = msisdn;
        }

        /**
         * The copy follows HashMap order, so list positions do not follow time order.
         */
        public List<ConsumptionChartEntry> getConsumptionEntries() {
            //Don't use Collections.unmodifiableMap or unmodifiableCollections here
            //so we can maintain the List<ConsumptionChartEntry>#get(int) functionality.
            return Collections.unmodifiableList(new ArrayList<>(consumptionEntries.values()));
        }

        public ConsumptionChartEntry getConsumptionEntry(String date) {
            return consumptionEntries.get(String.valueOf(DateUtils.getEpochTime(date)));
        }

        public void addConsumptionEntry(ConsumptionChartEntry consumptionEntry) {
            consumptionEntries.put(String.valueOf(consumptionEntry.getTimeInSeconds()),
                                    consumptionEntry);
        }

        public List<ConsumptionChartEntry> getPackages() {
            return Collections.unmodifiableList(packages);
        }

        public void addPackage(ConsumptionChartEntry aPackage) {
            packages.add(aPackage);
        }

        public String getMsisdn() {
            return msisdn;
        }

        public boolean contains(long date) {
            // Expects the same seconds value used by addConsumptionEntry; a millisecond timestamp
            // never matches.
            return consumptionEntries.containsKey(String.valueOf(date));
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

    }

    /**
     * Immutable point: a value plus its time in seconds, which also forms its key in LineData.
     */
    public static final class ConsumptionChartEntry {
        private final float value;
        private final long timeInSeconds;

        public ConsumptionChartEntry(float value, long timeInSeconds) {
            this.value = value;
            this.timeInSeconds = timeInSeconds;
        }

        public float getValue() {
            return value;
        }

        public long getTimeInSeconds() {
            return timeInSeconds;
        }
    }

}
