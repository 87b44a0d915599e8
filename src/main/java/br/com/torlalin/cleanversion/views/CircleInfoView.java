/*
 * Draws one of two things. It can draw a circular image, from a resource id or a content URI,
 * cropped to a circle and ringed by a white stroke. Otherwise it draws a circle filled with a
 * colour and holding a one- or several-word label. A resource id wins over a URI, and any image
 * wins over the label. URI images are cropped once and cached per URI, but resource images are
 * decoded and cropped on every draw. Each setter calls invalidate, which schedules a redraw with
 * the new value.
 */
package br.com.torlalin.cleanversion.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CircleInfoView extends View {

    /**
     * Keyed by URI string. A failed load is stored as null, and containsKey still finds it, so
     * that URI is not retried. The entry keeps the crop made at the view size of its first draw.
     */
    Map<String, Bitmap> imagesCache = new HashMap<>();

    private Paint mPaint;
    private Paint mStrokePaint;
    private final Float minorText;
    private final Float biggerText;

    private String label;
    private String imageURI;
    private Integer color;
    private Integer drawable;
    /**
     * One dp in pixels, used both as the ring's stroke width and as the offset of the ring's
     * centre.
     */
    private final Integer paddingCircle;

    public CircleInfoView(final Context context) {
        this(context, null);
    }

    public CircleInfoView(final Context context, final AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CircleInfoView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        CanvasUtil.setContext(getContext());
        color = 0xFF00B69F;
        paddingCircle = CanvasUtil.me().convertDpToPixel(1f).intValue();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(Color.WHITE);
        mStrokePaint.setStrokeWidth(paddingCircle);
        // Label sizes are in dp and are converted to pixels in newPaint(Float).
        minorText = 10f;
        biggerText = 16f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (drawable != null || imageURI != null) {
            drawImage(canvas);
            return;
        }

        drawTextInfo(canvas);
    }

    private void drawImage(final Canvas canvas) {
        final Bitmap image;

        if (drawable != null) {
            final Bitmap resource = BitmapFactory.decodeResource(getContext().getApplicationContext().getResources(), drawable);
            image = (resource == null) ? null : drawCanvas(resource);
        } else {
            image = getCachedUriImage();
        }

        if (image != null && !image.isRecycled()) {
            canvas.drawBitmap(image, 0, 0, mPaint);
            // The centre sits half a stroke past the view centre, with integer division. A width
            // of 100 and padding of 3 give a centre of 103 / 2 = 51 and a radius of 50.
            int xCircle = getWidth() + paddingCircle;
            int yCircle = getHeight() + paddingCircle;
            canvas.drawCircle(xCircle / 2, yCircle / 2, getWidth() / 2, mStrokePaint);
        }
    }

    private Bitmap getCachedUriImage() {
        if (imagesCache.containsKey(imageURI)) {
            return imagesCache.get(imageURI);
        } else {
            Bitmap b = getCroppedBitmap();
            imagesCache.put(imageURI, b);
            return b;
        }
    }

    private Bitmap getBitmap() {
        InputStream is = null;
        Bitmap ret = null;

        try {
            is = getContext().getContentResolver().openInputStream(Uri.parse(imageURI));
            // decodeStream returns null for data it cannot decode, and a null result makes
            // drawImage draw nothing.
            ret = BitmapFactory.decodeStream(is);
        } catch (FileNotFoundException fne) {
            Log.e("CircleInfoView", "Could not open image " + imageURI, fne);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException i) {
                Log.getStackTraceString(i);
            }
        }
        return ret;
    }

    public Bitmap getCroppedBitmap() {
        Bitmap source = getBitmap();
        return (source == null) ? null : drawCanvas(source);
    }

    /**
     * By default the source area is the top-left min x min square, so a 200x300 bitmap in a
     * 100x100 view uses its 200x200 corner scaled down. If the view is larger than the bitmap in
     * either dimension, the bitmap is first scaled to the view size and used whole.
     */
    private Bitmap drawCanvas(Bitmap source) {
        final int width = source.getWidth();
        final int height = source.getHeight();

        final int min = width < height ? width : height;
        Rect rect = new Rect(0, 0, min, min);
        Bitmap bigBitmap = null;
        if (getWidth() > width || getHeight() > height) {
            final int bigWidth = getWidth();
            final int bigHeight = getHeight();

            bigBitmap = Bitmap.createScaledBitmap(source, bigWidth, bigHeight, false);
            rect = new Rect(0, 0, bigWidth, bigHeight);
        }

        if (bigBitmap != null) {
            return drawCanvas(bigBitmap, rect);
        } else {
            return drawCanvas(source, rect);
        }
    }

    @NonNull
    private Bitmap drawCanvas(final Bitmap processBitmap, final Rect rect) {
        final Bitmap output = Bitmap.createBitmap(processBitmap.getWidth(), processBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = newPaint();
        final Rect dest = new Rect(0, 0, getWidth(), getHeight());
        // Clears the output to transparent, so everything outside the circle stays see-through.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 2, paint);
        // With SRC_IN the bitmap is kept only where the circle was painted. The circle's opaque
        // grey serves only as the mask and never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(processBitmap, rect, dest, paint);
        return output;
    }

    @NonNull
    private Paint newPaint() {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xff424242);
        return paint;
    }

    private void drawTextInfo(final Canvas canvas) {
        mPaint.setColor(color);
        final Float x = getWidth() / 2f;
        final Float y = getHeight() / 2f;
        final int radius = getWidth() / 2;
        canvas.drawCircle(x, y, radius, mPaint);

        if (label != null) {
            // Several words use the smaller size. The text position is worked out from the bounds
            // of the first word, and the drawing is passed the whole word array.
            final String[] wordsLabel = label.split(" ");
            final Float textSize = wordsLabel.length > 1 ? minorText : biggerText;
            final Paint paint = newPaint(textSize);
            final Rect wordBounds = CanvasUtil.me().calcWordBounds(paint, wordsLabel[0]);
            final Float textPos = wordsLabel.length > 1 ? minorTextPos(y, wordBounds) : biggerTextPos(y, wordBounds);
            CanvasUtil.me().drawText(canvas, wordsLabel, x, textPos, textSize);
        }
    }

    @NonNull
    private Paint newPaint(final Float textSize) {
        final Float textBigSize = CanvasUtil.me().convertDpToPixel(textSize);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textBigSize);
        return paint;
    }

    private Float biggerTextPos(final Float y, final Rect wordBounds) {
        final int height = wordBounds.height() / 2;
        // Half the word height below the centre is used as a single word's baseline, which centres
        // it vertically; bounds 20 high give y + 10.
        return y + (height);
    }

    @NonNull
    private Float minorTextPos(final Float y, final Rect wordBounds) {
        final int height = wordBounds.height() / 2;
        // Shifts the start up by one and a half half-heights so the lines sit around the centre;
        // bounds 20 high give y - 15.
        return y - ((height + (height / 2)));
    }

    public CircleInfoView setLabel(String label) {
        this.label = label;
        invalidate();
        return this;
    }

    public CircleInfoView setColor(Integer color) {
        this.color = color;
        invalidate();
        return this;
    }

    public CircleInfoView setImage(Integer drawable) {
        this.drawable = drawable;
        invalidate();
        return this;
    }

    /**
     * Setting a URI does not clear a resource id already set, and that id still takes priority
     * when drawing.
     */
    public void setImageURI(String imageURI) {
        this.imageURI = imageURI;
        invalidate();
    }
}
