/*
 * Forwards screen views and category/label events to the application's shared analytics proxy, and
 * builds a ViewPager listener that reports both whenever a tab is selected.
 */
package br.com.torlalin.cleanversion.bill.analytics;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.analytics.GAProxy;

import java.util.List;

public class BillGATrack {

    /**
     * Fetched once when the class is first loaded, so every static call below goes through the
     * same proxy instance.
     */
    private static GAProxy analytics = CleanVersionApplicationConfig.getAnalytics();

    public static void track(String category,String label){
        // The third argument to the proxy is passed here as an empty string.
        analytics.track(category, label,"");
    }

    public static void sendScreen(String screenName){
        analytics.sendScreen(screenName);
    }

    @NonNull
    public static ViewPager.OnPageChangeListener createListenerTabScreen(final List<String> gaTrack,
                                                                         final List<String> gaScreen,
                                                                         final String category) {
        return new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // The position indexes both lists in parallel, and if either list is too short for
                // the selected page nothing is sent. For example, with three screen names and two
                // track labels, selecting page 2 reports neither.
                if (position < gaScreen.size() && position < gaTrack.size()) {
                    sendScreen(gaScreen.get(position));
                    track(category, gaTrack.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        };
    }


}
