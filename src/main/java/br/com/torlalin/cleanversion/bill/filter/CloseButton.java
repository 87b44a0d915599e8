/*
 * CleanButton variant that shows an icon and a bold label over a drop shadow. The label comes from
 * the titleButton attribute or a default string, and the icon from drawableButton or a default
 * drawable. onDraw first lets CleanButton draw, which happens only once textInfo is set, then
 * draws its own shadow, background, icon and label. The measured height grows by shadowPadding.
 */
package br.com.torlalin.cleanversion.bill.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;

public class CloseButton extends CleanButton{

    private String close;
    private final Bitmap bitmap;
    private Integer shadowPadding;
    private final Integer translateY;
    private final Integer circlePaddingRight;

    public CloseButton(Context context) {
        this(context, null);
    }

    public CloseButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CloseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CanvasUtil.setContext(context);
        // The super constructor has already built paintText, so this 14dp size is applied to it at
        // once.
        setTextSize(14f);

        shadowPadding = CanvasUtil.me().convertDpToPixel(3f).intValue();
        translateY = CanvasUtil.me().convertDpToPixel(4f).intValue();
        circlePaddingRight = CanvasUtil.me().convertDpToPixel(5f).intValue();
        // Set after paintBackground was built, so it only matters when defineColor later reads it.
        orangeColor = getResources().getColor(R.color.filter_button_color);

        paintText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // Both attributes are read before recycle; the TypedArray must not be used afterwards.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CloseButton, 0, 0);
        String title = a.getString(R.styleable.CloseButton_titleButton);

        if (title == null) {
            close = context.getString(R.string.close_capitalize);
        } else {
            close = title;
        }

        // -1 marks a missing attribute; it is replaced with the default icon below.
        int resId = a.getResourceId(R.styleable.CloseButton_drawableButton, -1);
        a.recycle();

        if (resId < 0) {
            resId = R.drawable.ic_close_white_24dp;
        }

        bitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect rect = CanvasUtil.me().createRect(width, height);
        CanvasUtil.me().drawShadow(canvas, rect, shadowPadding, translateY);
        CanvasUtil.me().drawRoundRect(canvas, rect, paintBackground);

        int pTop = rect.centerY() - bitmap.getHeight() / 2;
        // E.g. a 24 px bitmap with 5 px padding starts at left + 17; the icon is vertically
        // centred.
        int pLeft = rect.left + circlePaddingRight + bitmap.getWidth() / 2;

        canvas.drawBitmap(bitmap, pLeft, pTop, paintText);

        Rect bounds = CanvasUtil.me().calcWordBounds(paintText, close);
        // The label starts a third of the text width left of centre, which leaves room for the
        // icon.
        int thirdOfTextWidth = bounds.width() / 3;
        float x = rect.centerX() - thirdOfTextWidth;
        // bounds.height() / 2 is integer division, done before it is added to centreY.
        float y = rect.centerY() + bounds.height() / 2;

        canvas.drawText(close, x, y, paintText);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Adds shadowPadding to the height so the shadow drawn below the rectangle still fits.
        setMeasuredDimension(width, height + shadowPadding);
    }
}
