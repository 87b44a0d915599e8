/*
 * Compound view that shows a 0–5 rating as a star strip plus a phone icon picked from the same
 * score. Every constructor calls init, which inflates the layout, looks up both images and then
 * applies the rating XML attribute. setRating clamps its input and can later update both images
 * together.
 */
package br.com.torlalin.cleanversion.rating.v2.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;

public class ResultRatingBar extends LinearLayout {

    private ImageView ratingView;
    private ImageView phoneView;

    public ResultRatingBar(Context context) {
        super(context);
        init(context, null);
    }

    public ResultRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ResultRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setRating(final int rating) {
        // Clamps into 0..5 so both lookups get a known case; for example, 7 becomes 5 and -2
        // becomes 0.
        int clampedRating = Math.max(0, Math.min(5, rating));
        ratingView.setImageResource(getStartDrawableId(clampedRating));
        phoneView.setImageResource(getPhoneDrawableId(clampedRating));
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cv_view_rating_result, this, true);

        // Order matters: the layout must be inflated before the lookup, and the lookup must happen
        // before setupAttributes calls setRating on both images.
        setupViews();
        setupAttributes(attrs);
    }

    private void setupViews() {
        ratingView = findViewById(R.id.rating_image);
        phoneView  = findViewById(R.id.phone_image);
    }

    private void setupAttributes(AttributeSet attrs) {
        // attrs is null for the one-argument constructor, so the rating attribute falls back to
        // its default of 0.
        final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ResultRatingBar, 0, 0);
        setRating(typedArray.getInt(R.styleable.ResultRatingBar_rating, 0));
        typedArray.recycle();
    }

    private int getStartDrawableId(final int rating) {
        switch (rating) {
            case 1: return R.drawable.ic_starts_rate_one;
            case 2: return R.drawable.ic_starts_rate_two;
            case 3: return R.drawable.ic_starts_rate_three;
            case 4: return R.drawable.ic_starts_rate_four;
            case 5: return R.drawable.ic_starts_rate_five;
            default: return R.drawable.ic_starts_rate_zero;
        }
    }

    private int getPhoneDrawableId(final int rating) {
        // Ratings 1 or 2 give the low icon and 3 gives medium, while 4 and 5 fall through to high.
        if (rating > 0 && rating <= 2) {
            return R.drawable.ic_rating_phone_low;

        } else if (rating == 3) {
            return R.drawable.ic_rating_phone_medium;
        }

        return R.drawable.ic_rating_phone_high;
    }
}
