/*
 * Maps a value's share of its maximum to a progress-bar colour.
 */
package br.com.torlalin.cleanversion.util;

import android.graphics.Color;

public class ProgressBarColorByValueFormatter {

    protected static int GREEN_COLOR = Color.rgb(0, 137, 123);
    protected static int YELLOW_COLOR = Color.rgb(255, 192, 0);
    protected static int RED_COLOR = Color.rgb(192, 56, 56);

    public static int getColorByProgressValue(float currentValue, float maxValue) {
        float currentValuePercentRound = Math.round(currentValue * 100) / 100f;
        // The value is rounded to two decimals and the percentage truncated, e.g. 37.456 of 50
        // gives 37.46, then 74.92, then 74: yellow, as 50 and 75 are inclusive bounds.
        int percent = (int) ((currentValuePercentRound / maxValue) * 100f);

        if (percent <= 50) {
            return GREEN_COLOR;
        }

        if (percent <= 75) {
            return YELLOW_COLOR;
        }

        return RED_COLOR;
    }
}
