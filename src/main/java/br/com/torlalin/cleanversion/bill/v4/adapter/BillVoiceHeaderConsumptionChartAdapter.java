/*
 * Feeds a pager with the voice chart fragments for the bill header, built from a shared
 * ConsumptionVoiceDataFilter. Page 0 shows the categories chart when there is consumption and the
 * lines chart otherwise; page 1 always shows lines. The page count comes from the filter. Each
 * fragment is created on first request and reused until the fragment or its data is gone.
 */
package br.com.torlalin.cleanversion.bill.v4.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import br.com.torlalin.cleanversion.bill.v4.filter.ConsumptionVoiceDataFilter;
import br.com.torlalin.cleanversion.bill.v4.fragment.BillVoiceHeaderChartFragment;

public class BillVoiceHeaderConsumptionChartAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    private BillVoiceHeaderChartFragment categoriesFragment;
    private BillVoiceHeaderChartFragment linesFragment;
    private ConsumptionVoiceDataFilter data;

    public BillVoiceHeaderConsumptionChartAdapter(FragmentManager fm, Context context, ConsumptionVoiceDataFilter data) {
        super(fm);
        this.context = context;
        this.data = data;
    }

    @Override
    public BillVoiceHeaderChartFragment getItem(int position) {
        if (position == 1){
            return getLinesFragment();
        }
        if(data.hasConsumption()) {
            return getCategoriesFragment();
        }
        return getLinesFragment();
    }

    private BillVoiceHeaderChartFragment getLinesFragment() {
        // A cached fragment whose data is null is rebuilt from the filter, including the month,
        // rather than reused.
        if(linesFragment == null || linesFragment.getData() == null) {
            linesFragment = new BillVoiceHeaderChartFragment().init(data.lines(context), data.getMonth());
        }
        return linesFragment;
    }

    private BillVoiceHeaderChartFragment getCategoriesFragment() {
        if(categoriesFragment == null || categoriesFragment.getData() == null) {
            categoriesFragment = new BillVoiceHeaderChartFragment().init(data.categories(), data.getMonth());
        }
        return categoriesFragment;
    }

    @Override
    public int getCount() {
        // chartsToBeShown decides whether page 1 exists; getItem does not check the count itself.
        return data.chartsToBeShown();
    }

    public int getCardHeightAt(int i) {
        // Goes through getItem, so asking for a height can create the fragment.
        BillVoiceHeaderChartFragment fragment = getItem(i);
        if (fragment != null) {
            return fragment.getHeight();
        }
        return -1;
    }
}
