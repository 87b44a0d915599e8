/*
 * Draws a corner discount ribbon. A right triangle with legs of size pixels sits in the top-left
 * corner, filled with textBackgroundColor. A half-size triangle in the view's own background color
 * covers its tip, so only a diagonal band stays visible. discountText is written at -45 degrees
 * along that band. The size is read from the XML layout_width, so the view works only when
 * inflated from a layout.
 */
package br.com.torlalin.cleanversion.extrapackages.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class DiscountView extends View {

    private static final int BACKGROUNDCOLOR = Color.parseColor("#0ab587");

    private Paint smallTrianglePaint;
    private Paint bigTrianglePaint;
    private Paint textPaint;
    private Path smallTrianglePath;
    private String discountText;
    private int textBackgroundColor;
    private Path bigTrianglePath;
    /**
     * Leg length of the big triangle in pixels. The small triangle uses size / 2 in integer math,
     * so an odd size rounds down.
     */
    private int size;

    /**
     * setDiscountText and setTextBackgroundColor run before any paint exists. The null check in
     * setTextBackgroundColor lets this order work, and the stored color is applied when
     * bigTrianglePaint is created below.
     */
    public DiscountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setDiscountText("");
        setTextBackgroundColor(BACKGROUNDCOLOR);
        size = calcSize(attrs);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text height is 28% of size, so a size of 100 px gives 28 px text.
        textPaint.setTextSize((size * 28) / 100.0F);

        smallTrianglePaint =  new Paint();
        // The background color is read only once, here, so a later background change does not
        // recolor the small triangle.
        smallTrianglePaint.setColor(getBackgroundColorOrWhite());
        smallTrianglePath = defineSmallTrianglePath(new Path());

        bigTrianglePaint = new Paint();
        bigTrianglePaint.setColor(getTextBackgroundColor());
        bigTrianglePath = defineBigTrianglePath(new Path());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //Desenha o triângulo de baixo, que recebe a cor do texto
        canvas.drawPath(bigTrianglePath, bigTrianglePaint);
        //Desenha o triângulo de cima, que recebe a cor de fundo
        canvas.drawPath(smallTrianglePath, smallTrianglePaint);

        // save and restore confine the -45 degree rotation to the text, so later drawing is not
        // rotated.
        canvas.save();
        writeDiscountText(canvas);
        canvas.restore();
    }

    //Cria o triângulo de baixo
    private Path defineBigTrianglePath(Path bigTrianglePath) {
        // The vertices are (0,0), (0,size) and (size,0), which puts the right angle at the
        // top-left corner.
        int LEFTX = 0;
        int LEFTY = 0;

        Point point1bigTriangle = new Point(LEFTX, LEFTY);
        Point point2bigTriangle = new Point(LEFTX, LEFTY + size);
        Point point3bigTriangle = new Point(LEFTX + size, LEFTY);

        bigTrianglePath.setFillType(Path.FillType.EVEN_ODD);
        bigTrianglePath.moveTo(point1bigTriangle.x, point1bigTriangle.y);
        bigTrianglePath.lineTo(point2bigTriangle.x, point2bigTriangle.y);
        bigTrianglePath.lineTo(point3bigTriangle.x, point3bigTriangle.y);
        bigTrianglePath.close();

        return bigTrianglePath;
    }

    //Cria o triângulo de cima
    private Path defineSmallTrianglePath(Path smallTrianglePath) {
        int LEFTX = 0;
        int LEFTY = 0;
        Point point1smallTriangle = new Point(LEFTX, LEFTY);
        // Same shape at half scale. With size 100 the vertices are (0,0), (0,50) and (50,0).
        Point point2smallTriangle = new Point(LEFTX, LEFTY + size / 2);
        Point point3smallTriangle = new Point(LEFTX + size / 2, LEFTY);

        smallTrianglePath.setFillType(Path.FillType.EVEN_ODD);
        smallTrianglePath.moveTo(point1smallTriangle.x, point1smallTriangle.y);
        smallTrianglePath.lineTo(point2smallTriangle.x, point2smallTriangle.y);
        smallTrianglePath.lineTo(point3smallTriangle.x, point3smallTriangle.y);
        smallTrianglePath.close();

        return smallTrianglePath;
    }

    //Define margens e desenha o texto na tela após ter rotacionado o canvas
    private void writeDiscountText(Canvas canvas) {

        long sizeSmallTriangle = size / 2;

        // sqrt(s²/2) is s/√2, the distance from the pivot (s,s) to the small triangle's
        // hypotenuse. The big hypotenuse passes through the pivot, so the band lies between the
        // two lines. Subtracting the text size places the baseline one text height inside the
        // band. For size 100: s=50, 35.36−28 rounds to 7, so the text is drawn at (50,43) in the
        // rotated frame and centered on the band.
        long measureFromSmallTriangleToTextRef = Math.round(Math.sqrt(Math.pow(sizeSmallTriangle, 2) / 2) - textPaint.getTextSize());
        canvas.rotate(-45, sizeSmallTriangle, sizeSmallTriangle);
        canvas.drawText(discountText, sizeSmallTriangle, sizeSmallTriangle - measureFromSmallTriangleToTextRef, textPaint);
    }

    //Calcula o tamanho em pixels ao invés de dip
    private int calcSize(AttributeSet attrs) {
        // android:layout_width is read as raw text with "dip" removed. attrs must be non-null and
        // the width must be a literal like "60dip"; other forms fail to parse. For example, 60 dip
        // at density 2.0 gives 120 px.
        float sizeInDip = Float.parseFloat(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_width").replace("dip", ""));
        return Math.round(getResources().getDisplayMetrics().density * sizeInDip);
    }

    //Retorna a cor do background da view, ou branco se não houver
    private int getBackgroundColorOrWhite() {
        int backgroundColor;
        // Only a ColorDrawable background yields a color. An image background or no background
        // falls back to white.
        ColorDrawable backgroundColorDrawable = getBackground() instanceof ColorDrawable ? (ColorDrawable) getBackground() : null;

        if (backgroundColorDrawable != null) {
            backgroundColor = backgroundColorDrawable.getColor();
        } else {
            backgroundColor = Color.WHITE;
        }

        return backgroundColor;
    }

    //Retorna a cor de fundo para o triângulo de baixo (usada, pois é o triângulo maior)
    public int getTextBackgroundColor() {
        return textBackgroundColor;
    }

    /**
     * Before the paint exists, only the field is stored and the constructor applies it. Afterwards
     * the big triangle is recolored and invalidate schedules a redraw.
     */
    public void setTextBackgroundColor(int textBackgroundColor) {
        this.textBackgroundColor = textBackgroundColor;
        if (bigTrianglePaint != null) {
            bigTrianglePaint.setColor(textBackgroundColor);
        }
        invalidate();
    }

    public String getDiscountText() {
        return discountText;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
        invalidate();
    }

}
