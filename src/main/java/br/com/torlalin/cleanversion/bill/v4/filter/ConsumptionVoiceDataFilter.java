/*
 * Wraps a BillVoiceConsumption and derives two things from it: stacked-bar chart entries for lines
 * and categories, and a filtered, ordered list of call detail rows. Chart entries are built lazily
 * on first request and cached. Filter state is the set of category keys, a priced-only flag and a
 * sort order, changed through chainable setters. Each filter() call applies that state to a fresh
 * copy of the details list. A filter can be duplicated with cloneFilter(), or have its criteria
 * overwritten from another instance.
 */
package br.com.torlalin.cleanversion.bill.v4.filter;

import android.content.Context;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.chart.StackedBarChartView.StackBarEntryValue;
import br.com.torlalin.cleanversion.bill.pallet.BillCategoryColorPalette;
import br.com.torlalin.cleanversion.bill.pallet.BillMsisdnColorPalette;
import br.com.torlalin.cleanversion.bill.v4.model.BillChartEntryValue;
import br.com.torlalin.cleanversion.bill.v4.model.BillChartSummary;
import br.com.torlalin.cleanversion.bill.v4.model.BillDetailEntryValue;
import br.com.torlalin.cleanversion.bill.v4.model.BillVoiceConsumption;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.ListUtil;
import br.com.torlalin.cleanversion.util.NumberUtils;
import br.com.torlalin.cleanversion.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConsumptionVoiceDataFilter {

    /**
     * Kept so cloneFilter() can build a sibling from the same consumption; charts, details and
     * labels are read from it once, in the constructor.
     */
    private BillVoiceConsumption data;
    private String month;
    private BillChartSummary charts;
    /**
     * Source rows; filter() works on a new ArrayList built from this list, so removals never reach
     * it.
     */
    private List<BillDetailEntryValue> details;
    /**
     * Last list returned by filter(); each call replaces it.
     */
    private List<BillDetailEntryValue> filteredValues;
    private Map<String, String> labels;

    /**
     * Lazy caches where null means not yet built; once set, lines() returns its cache even if it
     * is given a different Context.
     */
    private List<StackBarEntryValue> linesChartInfo;
    private List<StackBarEntryValue> categoriesChartInfo;

    /**
     * Category types a detail row must match; an empty set means no category filtering.
     */
    private Set<String> keysCategories;
    /**
     * Boxed, but only ever assigned from a primitive or from another instance's value, so the
     * unboxing in filterByPrice and actives() always sees true or false.
     */
    private Boolean onlyPricedFilter = false;
    private Order orderBy = Order.RECENT;

    /**
     * data must be non-null because its getters run immediately; charts may be null, in which case
     * lines(), categories(), keyCategories() and the has checks report nothing.
     */
    public ConsumptionVoiceDataFilter(final BillVoiceConsumption data) {
        this.data = data;
        this.charts = data.getCharts();
        this.details = data.getDetails();
        this.labels = data.getLabels();
        this.keysCategories = new HashSet<>();
    }

    /**
     * The new filter shares this filter's data and carries over the chart caches, keys, priced
     * flag and order; month is not carried over.
     */
    public ConsumptionVoiceDataFilter cloneFilter() {
        final ConsumptionVoiceDataFilter filter = new ConsumptionVoiceDataFilter(this.data);
        filter.linesChartInfo = ListUtil.cloneArrayList(this.linesChartInfo);
        filter.categoriesChartInfo = ListUtil.cloneArrayList(this.categoriesChartInfo);
        filter.keysCategories = ListUtil.cloneHashSet(this.keysCategories);
        filter.onlyPricedFilter = this.onlyPricedFilter;
        filter.orderBy = this.orderBy;
        return filter;
    }

    /**
     * Copies criteria only; this instance's chart caches and month stay as they were.
     */
    public void cloneFilter(final ConsumptionVoiceDataFilter filter) {
        this.onlyPricedFilter = filter.onlyPricedFilter;
        this.keysCategories = ListUtil.cloneHashSet(filter.keysCategories);
        this.orderBy = filter.orderBy;
    }

    public List<StackBarEntryValue> lines(final Context context) {
        if (this.charts == null) {
            return new ArrayList<>();
        }
        if (linesChartInfo != null) {
            return linesChartInfo;
        }
        linesChartInfo = new ArrayList<>();
        final List<BillChartEntryValue> values = charts.getLines();
        // Collections.sort reorders the list held by charts in place, so the summary's own line
        // order changes too.
        sort(values);
        // An ascending sort followed by a backward walk puts the longest duration first; durations
        // 30, 90, 60 come out as 90, 60, 30.
        for (int index = values.size() - 1; index >= 0; index--) {
            BillChartEntryValue billChartEntryValue = values.get(index);
            linesChartInfo.add(billChartEntryValue.billChartEntry(new BillMsisdnColorPalette(), context));
        }
        return linesChartInfo;
    }

    public List<StackBarEntryValue> categories() {
        if (this.charts == null) {
            return new ArrayList<>();
        }
        if (categoriesChartInfo != null) {
            return categoriesChartInfo;
        }
        categoriesChartInfo = new ArrayList<>();
        // Running index in output order, so the longest-duration category receives 0.
        Integer i = 0;
        final List<BillChartEntryValue> values = charts.getCategories();
        sort(values);
        for (int index = values.size() - 1; index >= 0; index--) {
            final BillChartEntryValue billChartEntryValue = values.get(index);
            categoriesChartInfo.add(billChartEntryValue.billChartEntry(new BillCategoryColorPalette(), i++, labels));
        }
        return categoriesChartInfo;
    }

    private void sort(final List<BillChartEntryValue> values) {
        Collections.sort(values, (o1, o2) -> o1.getDuration().compareTo(o2.getDuration()));
    }

    public Map<String, String> labels() {
        return labels;
    }

    /**
     * Filters by category, then by price, then sorts, all on a copy. For example, keys {local}
     * with priced-only on and PRICE order keep only local rows priced above zero, most expensive
     * first.
     */
    public List<BillDetailEntryValue> filter() {
        final List<BillDetailEntryValue> values = new ArrayList<>(details);
        this.filteredValues = orderBy(filterByPrice(filterByCategories(values)));
        return filteredValues;
    }

    private List<BillDetailEntryValue> orderBy(List<BillDetailEntryValue> values) {
        if (orderBy == null) {
            return values;
        }
        Collections.sort(values, orderBy.getComparator());
        return values;
    }

    private List<BillDetailEntryValue> filterByCategories(final List<BillDetailEntryValue> values) {
        // An empty key set lets every row through; it does not reject them all.
        if (keysCategories.isEmpty()) {
            return values;
        }
        final Iterator<BillDetailEntryValue> iterator = values.iterator();
        while (iterator.hasNext()) {
            final BillDetailEntryValue entryValue = iterator.next();
            if (!keysCategories.contains(entryValue.getType())) {
                iterator.remove();
            }
        }
        return values;
    }

    private List<BillDetailEntryValue> filterByPrice(final List<BillDetailEntryValue> values) {
        if (!onlyPricedFilter) {
            return values;
        }
        final Iterator<BillDetailEntryValue> iterator = values.iterator();
        while (iterator.hasNext()) {
            final BillDetailEntryValue entryValue = iterator.next();
            // Rows priced at zero are treated as unpriced and dropped along with negative ones.
            if (entryValue.getPrice() <= 0) {
                iterator.remove();
            }
        }
        return values;
    }

    /**
     * Builds one key per chart category in the list's current order, which is duration order once
     * categories() has run; a type with no label gets a null descriptor.
     */
    public List<FilterKey> keyCategories() {
        final List<FilterKey> keys = new ArrayList<>();
        if (this.charts == null) {
            return keys;
        }
        for (BillChartEntryValue value : charts.getCategories()) {
            keys.add(new FilterKey(labels.get(value.getType()), value.getType()));
        }
        return keys;
    }

    public ConsumptionVoiceDataFilter setOnlyPricedFilter(final boolean onlyPricedFilter) {
        this.onlyPricedFilter = onlyPricedFilter;
        return this;
    }

    /**
     * Duplicate keys collapse because they are stored in a HashSet.
     */
    public ConsumptionVoiceDataFilter addKey(final String... keysCategories) {
        for (final String key : keysCategories) {
            this.keysCategories.add(key);
        }
        return this;
    }

    public ConsumptionVoiceDataFilter clearKeys() {
        // Assigns a new set instead of calling clear(), so a set obtained earlier from
        // getKeysCategories() keeps its contents.
        this.keysCategories = new HashSet<>();
        return this;
    }

    /**
     * Resets the keys and the priced flag only; the sort order is left unchanged.
     */
    public ConsumptionVoiceDataFilter clearAllFilter() {
        clearKeys();
        setOnlyPricedFilter(false);
        return this;
    }

    public ConsumptionVoiceDataFilter removeKey(final String... keysCategories) {
        for (final String key : keysCategories) {
            this.keysCategories.remove(key);
        }
        return this;
    }

    /**
     * Counts the priced flag as one, plus one for each selected category; priced-only with keys
     * {a, b} gives 3.
     */
    public Integer actives() {
        Integer actives = 0;
        actives = onlyPricedFilter ? actives + 1 : actives;
        actives = actives + keysCategories.size();
        return actives;
    }

    /**
     * Each constant ties a sort radio button id to a comparator; PRICE, RECENT and DURATION pass
     * o2 before o1, which gives descending order.
     */
    public enum Order {

        PRICE(R.id.cv_bill_radio_button_most_expensive, (o1, o2) -> NumberUtils.compare(o2.getPrice(), o1.getPrice())),
        RECENT(R.id.cv_bill_radio_button_most_recent, (o1, o2) -> StringUtils.compare(o2.getUnformattedDate(), o1.getUnformattedDate())),
        DURATION(R.id.cv_bill_radio_button_longest_calls, (o1, o2) -> NumberUtils.compare(o2.getDuration(), o1.getDuration())),
        EARLIER(R.id.cv_bill_radio_button_earlier_calls, (o1, o2) -> {
            int result = DateUtils.compareHourString(o1.getDate(), o2.getDate());
            return result == 0 ? DateUtils.compareString(o2.getDate(), o1.getDate()) : result;
        }),
        /**
         * Only the primary comparison is swapped relative to EARLIER, so both constants break ties
         * the same way, with compareString taking o2 first.
         */
        LATER(R.id.cv_bill_radio_button_late_calls, (o1, o2) -> {
            int result = DateUtils.compareHourString(o2.getDate(), o1.getDate());
            return result == 0 ? DateUtils.compareString(o2.getDate(), o1.getDate()) : result;
        });

        private final int buttonId;
        private final Comparator<BillDetailEntryValue> comparator;

        Order(final int buttonId, final Comparator<BillDetailEntryValue> comparator) {
            this.buttonId = buttonId;
            this.comparator = comparator;
        }

        public int getButtonId() {
            return buttonId;
        }

        public Comparator<BillDetailEntryValue> getComparator() {
            return comparator;
        }

        /**
         * Overloads the enum's implicit valueOf(String); an id that matches no constant yields
         * null, which setOrderBy turns into RECENT.
         */
        public static Order valueOf(int buttonId) {
            if (R.id.cv_bill_radio_button_late_calls == buttonId) {
                return LATER;
            } else if (R.id.cv_bill_radio_button_earlier_calls == buttonId) {
                return EARLIER;
            } else if (R.id.cv_bill_radio_button_longest_calls == buttonId) {
                return DURATION;
            } else if (R.id.cv_bill_radio_button_most_expensive == buttonId) {
                return PRICE;
            } else if (R.id.cv_bill_radio_button_most_recent == buttonId) {
                return RECENT;
            }
            return null;
        }
    }

    /**
     * Null falls back to RECENT, the initial order, so filter() normally sorts.
     */
    public void setOrderBy(Order orderBy) {
        if (orderBy == null) {
            this.orderBy = Order.RECENT;
            return;
        }
        this.orderBy = orderBy;
    }

    public Boolean getOnlyPricedFilter() {
        return onlyPricedFilter;
    }

    /**
     * Returns the live set, so changes a caller makes affect later filter() and actives() calls
     * until clearKeys() replaces it.
     */
    public Set<String> getKeysCategories() {
        return keysCategories;
    }

    public Order getOrderBy() {
        return orderBy;
    }

    public Boolean hasMoreThanOneLine() {
        return charts != null && charts.getLines().size() > 1;
    }

    /**
     * Returns 2 only when there are several lines and at least one category; 3 lines with no
     * categories gives 1.
     */
    public int chartsToBeShown() {
        return (hasMoreThanOneLine() && hasConsumption()) ? 2 : 1;
    }

    public boolean hasConsumption() {
        return charts != null && charts.getCategories().size() > 0;
    }

    /**
     * Stored only; no filtering or chart method here reads it.
     */
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
