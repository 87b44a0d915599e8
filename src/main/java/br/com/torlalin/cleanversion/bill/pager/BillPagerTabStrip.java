/*
 * Draws a selected-month marker under the bill pager's tabs. onMeasure keeps the first positive
 * width in the inherited width field. Once a viewPager is attached, onDraw adds the views, centres
 * the marker drawable on the current position from the text width, and draws it. It then
 * invalidates itself, which schedules another draw, so the strip redraws every frame while
 * visible.
 */
package br.com.torlalin.cleanversion.bill.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import br.com.torlalin.cleanversion.R;

public class BillPagerTabStrip extends BasePagerTabStrip {


    public BillPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(View.MeasureSpec.getSize(widthMeasureSpec) <= 0){
            return;
        }

        // The width is captured once, from the first measure with a positive size, and later
        // measures keep it.
        if(width == null){
            width = View.MeasureSpec.getSize(widthMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(viewPager == null){
            return;
        }

        addViews();

        int currentPageHeight = getHeight() / 2;
        // Horizontal centre of the marker, two and a half text widths past position: with
        // getTextWidth() 100 and position 1, 100*3+50 gives 350.
        int currentPageWidth = getTextWidth() * (position+2) + getTextWidth() / 2;
        int imageSize = BillPagerTabStrip.this.convertDpToPixel(40f).intValue();
        int diff = BillPagerTabStrip.this.convertDpToPixel(22f).intValue();

        Drawable image = ContextCompat.getDrawable(getContext(), R.drawable.bill_graph_selected_month);
        // The box reaches 40dp to each side of the centre and 18dp above and below it (40dp minus
        // 22dp), so the marker is 80dp wide and 36dp tall at half the strip's height.
        image.setBounds(currentPageWidth - imageSize, currentPageHeight - imageSize + diff, currentPageWidth + imageSize, currentPageHeight + imageSize - diff);
        image.draw(canvas);

        invalidate();
    }
}
