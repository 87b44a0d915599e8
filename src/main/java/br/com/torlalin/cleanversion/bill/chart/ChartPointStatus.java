package br.com.torlalin.cleanversion.bill.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import br.com.torlalin.cleanversion.R;

/**
 * Payment status of a bill; the names match the paymentStatus strings the server sends. Each
 * status has its colours: the pay button's text, the popup header and the graph background.
 */
public enum ChartPointStatus {
    PENDING("#1164B4", R.drawable.popup_top_bg_round_blue, R.drawable.bill_graph_blue_gradient),
    OVERDUE("#E53935", R.drawable.popup_top_bg_round_red, R.drawable.bill_graph_red_gradient),
    OVERDUE_WARNING("#F57C00", R.drawable.popup_top_bg_round_red, R.drawable.gradient_bill_overdue),
    PAID("#43A047", R.drawable.popup_top_bg_round_green, R.drawable.bill_graph_green_gradient);

    private final String backgroundColor;
    private final int popupDrawableRes;
    private final int backgroundRes;

    ChartPointStatus(String backgroundColor, @DrawableRes int popupDrawableRes, @DrawableRes int backgroundRes) {
        this.backgroundColor = backgroundColor;
        this.popupDrawableRes = popupDrawableRes;
        this.backgroundRes = backgroundRes;
    }

    /**
     * "#RRGGBB", as Color.parseColor takes it.
     */
    public String backgroundColor() {
        return backgroundColor;
    }

    @DrawableRes
    public int popupDrawableRes() {
        return popupDrawableRes;
    }

    public Drawable background(Context context) {
        return ContextCompat.getDrawable(context, backgroundRes);
    }
}
