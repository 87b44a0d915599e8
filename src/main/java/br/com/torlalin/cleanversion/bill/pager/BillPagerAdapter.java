/*
 * Gives a ViewPager one BillPagerFragment per chart point and uses each point's title as the page
 * title. A null entry gets an uninitialised fragment and a null title. updateData only swaps the
 * list, so callers must call notifyDataSetChanged for the pager to see the new count and pages.
 */
package br.com.torlalin.cleanversion.bill.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import br.com.torlalin.cleanversion.bill.chart.BillChartPoint;
import br.com.torlalin.cleanversion.bill.fragment.BillPagerFragment;

import java.util.List;

public class BillPagerAdapter extends FragmentStatePagerAdapter {

    private List<BillChartPoint> points;

    public BillPagerAdapter(@NonNull FragmentManager manager, List<BillChartPoint> points) {
        super(manager);
        this.points = points;
    }

    @NonNull @Override
    public Fragment getItem(int index) {
        BillChartPoint point = points.get(index);

        // A null point gives a fragment on which init is never called.
        if(point == null){
            return new BillPagerFragment();
        }

        return new BillPagerFragment().init(point);
    }

    @Override
    public int getCount() {
        return points.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        BillChartPoint point = points.get(position);
        return point == null ? null : point.getTitle();
    }

    public void updateData(List<BillChartPoint> points) {
        // Does not notify the pager; the caller has to.
        this.points = points;
    }
}
