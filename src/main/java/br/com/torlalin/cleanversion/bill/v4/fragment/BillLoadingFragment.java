/*
 * Builds the loading placeholder for the bill screen. It inflates a layout, sizes a top overlay to
 * cover the status and action bars, and fills a holder with a fixed number of placeholder cards.
 * It then pushes the scroll area down by a top margin computed from dimension resources. All three
 * steps run in order inside onCreateView on the freshly inflated tree, before the view is
 * returned.
 */
package br.com.torlalin.cleanversion.bill.v4.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.util.ViewUtils;

public class BillLoadingFragment extends Fragment {

    /**
     * Number of placeholder cards that createCards inflates into the card holder.
     */
    private static final int DESC_CARDS = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.cv_fragment_billing_loading_v4, container, false);
        setupTopBar(view);
        createCards(view);
        setScrollViewPaddingTop(view);
        return view;
    }

    private void setupTopBar(@NonNull ViewGroup view) {
        View overlayToolBar = view.findViewById(R.id.billing_tool_bar_overlay);
        // The overlay height is the action bar height plus the status bar height, so it spans both
        // bars.
        overlayToolBar.getLayoutParams().height
                = ViewUtils.getActionBarHeight(getActivity()) + ViewUtils.getStatusBarHeight(getActivity(), false);
    }

    private void createCards(@NonNull ViewGroup container) {
        LinearLayout cardHolder = container.findViewById(R.id.bill_loading_card_holder);
        for(int i = 0; i < DESC_CARDS; i++) {
            // Passing container supplies layout params, while attachToRoot false leaves attaching
            // to the addView call below.
            View card = LayoutInflater.from(getContext()).inflate(R.layout.cv_fragment_billing_loading_card_v4, container, false);
            cardHolder.addView(card);
        }
    }

    private void setScrollViewPaddingTop(@NonNull ViewGroup container) {
        View scrollView = container.findViewById(R.id.bill_loading_home_scroll);

        // Header heights are summed, then three spacing dimensions are subtracted, all in pixels
        // from getDimension. The int cast truncates, so 416.5 minus 28 gives 388.
        int topMargin = (int) (calcPaddingTopScreen()
                - getResources().getDimension(R.dimen.billing_description_v4_horizontal_padding_text)
                - getResources().getDimension(R.dimen.billing_description_card_vertical_margin)
                - getResources().getDimension(R.dimen.billing_description_negative_padding));


        ((FrameLayout.LayoutParams) scrollView.getLayoutParams()).topMargin = topMargin;
    }

    private float calcPaddingTopScreen() {
        // Total pixel height of the tab strip, chart and pager blocks stacked above the scroll
        // area.
        return getPagerStripFullHeight() + getLineChartScrollFullHeight() + getViewPagerFullHeight();
    }

    private float getPagerStripFullHeight() {
        return getResources().getDimension(R.dimen.cv_bill_pager_tab_strip_height);
    }

    private float getLineChartScrollFullHeight() {
        return getResources().getDimension(R.dimen.cv_fragment_graph_line_chart_height);
    }

    private float getViewPagerFullHeight() {
        return getResources().getDimension(R.dimen.cv_fragment_billing_graph_view_pager_height) + getResources().getDimension(R.dimen.cv_fragment_billing_graph_view_pager_margin_top);
    }
}
