/*
 * Draws a translucent rounded block under the tabs of a view pager, placed by the current page
 * position and the text width from the base strip. onMeasure creates the paint and rectangle once,
 * when a non-zero width first arrives. onDraw needs both and fills the rectangle on each pass.
 */
package br.com.torlalin.cleanversion.bill.v4.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import br.com.torlalin.cleanversion.bill.pager.BasePagerTabStrip;
import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;

public class BillPagerTabStrip extends BasePagerTabStrip {

    public BillPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A zero width size leaves the fields below unset.
        if (View.MeasureSpec.getSize(widthMeasureSpec) <= 0) return;

        if (width == null) {
            width = Integer.valueOf(View.MeasureSpec.getSize(widthMeasureSpec));
        }

        if (paintDefault == null) {
            paintDefault = new Paint(Paint.ANTI_ALIAS_FLAG);
            // White at alpha 40 of 255, so the block only lightly tints what lies under it.
            paintDefault.setColor(Color.argb(40, 255, 255, 255));
        }

        if (drawingArea == null) {
            drawingArea = new Rect();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null) return;

        addViews();

        // The block spans one text width starting at textWidth * (position + 2): with a text width
        // of 100 and position 0, left becomes 250, right 300, then left drops to 200, giving 200
        // to 300.
        int left = (getTextWidth() * (position + 2)) + (getTextWidth() / 2);
        int top = 0;
        int right = left + (getTextWidth() / 2);
        int bottom = getHeight();
        left = left - (getTextWidth() / 2);

        drawingArea.set(left, top, right, bottom);
        CanvasUtil.me().drawRoundRectV4(canvas,
                drawingArea, true, true, paintDefault);
    }

}
