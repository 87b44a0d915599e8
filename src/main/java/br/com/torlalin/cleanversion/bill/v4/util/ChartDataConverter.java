/*
 * Converts between per-line SMS bill entries and chart data, holding no state besides the
 * day-length constant. convertSmsBillConsumption turns each bill entry into one chart line with
 * one entry per detail. It then adds a zero entry for each day step from cycle start to cycle end
 * that the line lacks, and adds the entry's packages separately. It also tracks the largest single
 * detail quantity and the sum of entry totals. toSmsBillConsumption goes the other way for a
 * single formatted date, giving one entry per chart line.
 */
package br.com.torlalin.cleanversion.bill.v4.util;

import br.com.torlalin.cleanversion.bill.v4.model.BillSmsConsumption;
import br.com.torlalin.cleanversion.bill.v4.model.ConsumptionChartData;
import br.com.torlalin.cleanversion.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public final class ChartDataConverter {

    /**
     * fillMissingData adds this at each step, so the cycle times from DateUtils.getEpochTime must
     * be in seconds for the loop to yield one entry per day.
     */
    private static final long DAY_IN_SECONDS =86400 ;

    /**
     * One entry per line, in input order. A line with no chart entry for formattedDate gets total
     * 0. The cast truncates, so a value of 12.9 becomes 12.
     */
    public List<BillSmsConsumption.BillSmsDataEntry> toSmsBillConsumption(final List<ConsumptionChartData.LineData> data, String formattedDate){
        List<BillSmsConsumption.BillSmsDataEntry> billConsumption = new ArrayList<>();
        for (ConsumptionChartData.LineData datum : data) {
            BillSmsConsumption.BillSmsDataEntry entry = new BillSmsConsumption.BillSmsDataEntry();
            ConsumptionChartData.ConsumptionChartEntry cEntry = datum.getConsumptionEntry(formattedDate);
            entry.setTotal(cEntry == null? 0 :(int)cEntry.getValue());
            entry.setMsisdn(datum.getMsisdn());
            entry.setDescription(datum.getDescription());
            billConsumption.add(entry);
        }

        return billConsumption;
    }

    public ConsumptionChartData convertSmsBillConsumption(final BillSmsConsumption consumption){
        long endCycle = DateUtils.getEpochTime(consumption.getCycleEnd());
        long startCycle = DateUtils.getEpochTime(consumption.getCycleStart());

        ConsumptionChartData data = new ConsumptionChartData();
        // maxValue is the largest single detail quantity over all lines, not a line total.
        // totalValue sums each entry's total whether or not it has details.
        float maxValue = 0;
        float totalValue = 0;
        for (BillSmsConsumption.BillSmsDataEntry datum : consumption.getData()) {
            ConsumptionChartData.LineData line = new ConsumptionChartData.LineData(datum.getMsisdn());
            line.setDescription(datum.getDescription());
            totalValue += datum.getTotal();
            // Null details are skipped, so such a line ends up holding only the zero filler
            // entries.
            if(datum.getDetails() != null){
                for (BillSmsConsumption.BillSmsDataEntryDetails details : datum.getDetails()) {
                    long entryDate = DateUtils.getEpochTime(details.getDate());
                    line.addConsumptionEntry(new ConsumptionChartData.ConsumptionChartEntry(details.getIntQuantity(),entryDate));
                    if(maxValue < details.getIntQuantity()){
                        maxValue = details.getIntQuantity();
                    }
                }
            }
            // Filling runs after the real entries are added, so contains() sees them and days with
            // data keep their value. With a three-day cycle and one detail on the middle day, zero
            // entries are added for the first and last days.
            fillMissingData(line,startCycle,endCycle);
            addSmsPackages(line, datum);
            data.addLineData(line);
        }
        data.setMaximumValue(maxValue);
        data.setTotalValue(totalValue);
        return data;
    }

    /**
     * Null packages are skipped. Package quantities go to the line's package list and never count
     * toward maxValue or totalValue.
     */
    private void addSmsPackages(ConsumptionChartData.LineData line, BillSmsConsumption.BillSmsDataEntry datum) {
        if(datum.getPackages() != null){
            for (BillSmsConsumption.BillSmsDataEntryDetails aPackage : datum.getPackages()) {
                long pckDate = DateUtils.getEpochTime(aPackage.getDate());
                line.addPackage(new ConsumptionChartData.ConsumptionChartEntry(aPackage.getIntQuantity(),pckDate));
            }
        }
    }

    private void fillMissingData(ConsumptionChartData.LineData datum, long startCycle, long endCycle) {
        long currentDay = startCycle;
        // The end is inclusive. If endCycle is before startCycle, nothing is added.
        while(currentDay <= endCycle){
            if(!datum.contains(currentDay)){
                ConsumptionChartData.ConsumptionChartEntry emptyEntry =
                        new ConsumptionChartData.ConsumptionChartEntry(0, currentDay);
                datum.addConsumptionEntry(emptyEntry);
            }
            currentDay += DAY_IN_SECONDS;
        }
    }
}
