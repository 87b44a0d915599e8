/*
 * Creates shared Paint objects on first use and caches them, so every later call returns the same
 * instance, which all callers share.
 */
package br.com.torlalin.cleanversion.bill.viewutils;

import android.graphics.Color;
import android.graphics.Paint;

public class PaintUtil {
    private static Paint paint;
    private static Integer strokeWidth;
    private static Paint pulsePaint;

    /**
     * Call this before the first defaultPaint call, since the width is unboxed there and the
     * cached paint never picks up later changes.
     */
    public static void setStrokeWidth(Integer strokeSize){
        strokeWidth = strokeSize;
    }
    private static Paint paintText;
    public static Paint defaultPaint(){
        if(paint!=null)
            return paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }
    public static Paint textPaint(Integer alpha) {
        if(paintText == null) {
            paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        // Text size and alpha are reapplied on every call to the one shared paint, so each call
        // also changes paints that earlier calls returned.
        paintText.setTextSize(CanvasUtil.
                me().
                convertDpToPixel((float)12));
        paintText.setColor(Color.argb(alpha, 255, 255,255));
        return paintText;
    }

    public static Paint pulsePaint() {
        if(pulsePaint != null)
            return pulsePaint;

        pulsePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pulsePaint.setStrokeWidth(2);
        return pulsePaint;
    }
}
