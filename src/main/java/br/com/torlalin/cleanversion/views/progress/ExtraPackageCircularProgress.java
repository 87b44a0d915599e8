/*
 * A compound view that inflates a circular progress bar with text labels and forwards colour,
 * progress and styling calls to that bar. Each constructor first inflates the layout through init.
 * The constructors that take attributes then read the DashboardCircularProgress styleable and push
 * max progress, stroke widths, colours, inner-circle sizes and the head icon into the bar. On
 * screens above 560 dpi several widths shrink by fixed pixel amounts and the background padding
 * grows by 2. Setting an icon lazily adds a centred image and hides the amount, title and type
 * texts.
 */
package br.com.torlalin.cleanversion.views.progress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.CvExtraPackageProgressDashboardCircularBinding;
import br.com.torlalin.cleanversion.util.ViewUtils;

public class ExtraPackageCircularProgress extends RelativeLayout implements CircularProgressBar.CircularProgressBarAnimationListener{

    /**
     * Created in init, and every public setter reaches the inflated views through it, so nothing
     * may touch this view's content before init has run.
     */
    CvExtraPackageProgressDashboardCircularBinding binding;
    private ImageView icon;
    private String titleAppedinx;

    public ExtraPackageCircularProgress(Context context) {
        super(context);
        init(context);
    }

    public ExtraPackageCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setCustomAttributes(context,attrs);
    }

    public ExtraPackageCircularProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        setCustomAttributes(context,attrs);
    }

    /**
     * The value goes to the bar unchanged; readProgress sets the bar's max progress to
     * dcp_maxprogres, or to 100 when that attribute is absent.
     */
    public void setProgressWithAnimation(float progress) {
        this.binding.circularprogress.setProgressWithAnimation(progress);
    }

    /**
     * Builds the icon lazily and only once: a 60dp-wide, wrap-content-high ImageView centred in
     * this layout and appended as the last child, so it draws above the inflated content. Later
     * calls return the cached view without adding it again.
     */
    private ImageView getIcon() {
        if (this.icon != null) return this.icon;

        this.icon = new ImageView(getContext());
        this.icon.setLayoutParams(new RelativeLayout.LayoutParams(ViewUtils.dpToPx(getContext(), 60), ViewGroup.LayoutParams.WRAP_CONTENT));

        // The layout params are read back and set again so that the CENTER_IN_PARENT rule lands on
        // the params the view actually holds.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.icon.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.icon.setLayoutParams(params);

        ExtraPackageCircularProgress.this.addView(this.icon);

        return this.icon;
    }

    /**
     * The icon replaces the textual info: the amount, title and type views become GONE, and
     * nothing in this class makes them visible again.
     */
    public void setIcon(int resourceId) {
        this.getIcon().setImageResource(resourceId);
        this.binding.extraPackage.setVisibility(GONE);
        this.binding.extraPackageTitle.setVisibility(GONE);
        this.binding.extraPackageType.setVisibility(GONE);
    }
    public void setExtraPackageAmount(String value){
        binding.extraPackage.setText(value);
    }
    public void setExtraPackageTypeText(String value){
        binding.extraPackageType.setText(value);
    }

    public void changeColor(int newColor) {
        this.binding.circularprogress.changeColor(newColor);
    }

    /**
     * Uses one colour for both the progress arc and the background track, whereas readColor reads
     * the two from separate attributes.
     */
    public void setCirclesColor(int color) {
        this.binding.circularprogress.setColor(color);
        this.binding.circularprogress.setBackgroundColor(color);
    }

    public void setHeadIconColor(int color) {
        this.binding.circularprogress.setHeadIconColor(color);
    }

    /**
     * INVISIBLE rather than GONE, so the container keeps its space in the layout.
     */
    public void hideCircleInfo() {
        this.binding.circleInfoContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs a decelerating ObjectAnimator on the bar's "progress" property. duration is in
     * milliseconds.
     */
    public void setSubTitleWithAnimation(float endValue, int duration) {
        // ObjectAnimator reaches the "progress" property through its setter, and with a single end
        // value it takes the start value from the bar's current progress.
        ObjectAnimator animation = ObjectAnimator.ofFloat(this.binding.circularprogress, "progress", endValue);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.binding = CvExtraPackageProgressDashboardCircularBinding.inflate(inflater, this, true);
        // Registering this view as the bar's listener routes each animation step to
        // onCircularProgressAnimationStep.
        this.binding.circularprogress.animationListener = this;
    }

    private void setCustomAttributes(Context context, AttributeSet attrs) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DashboardCircularProgress, 0, 0);

        // Order matters here: readInnerCircleStrokWidth sets the background padding that
        // setupIconResolution then raises, so swapping the two would lose the extra 2 on dense
        // screens. The finally block recycles the TypedArray even if a reader throws.
        try {
            readProgress(typeArray);
            readStrokeWidth(displayMetrics, typeArray);
            readColor(typeArray);
            readInnerCircleStrokWidth(displayMetrics, typeArray);
            setupIcon(displayMetrics, typeArray);
            setupIconResolution(displayMetrics, typeArray);
        } finally {
            typeArray.recycle();
        }
    }

    private void setupIconResolution(DisplayMetrics displayMetrics, TypedArray typeArray) {
        // The padding grows by 2 only above 560 dpi, for example on a 640 dpi device, so an
        // attribute padding of 10 becomes 12.
        if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_560) {
            float paddingFromBackgroundValue = this.binding.circularprogress.getPaddingFromBackground() + 2.0f;
            this.binding.circularprogress.setPaddingFromBackground(paddingFromBackgroundValue);
        }
    }

    private void setupIcon(DisplayMetrics displayMetrics, TypedArray typeArray) {
        // A value of -1 marks an absent head icon, and then no image is loaded. On dense screens
        // an extra argument of 25 is passed to loadHeadImage.
        int headIconId = typeArray.getResourceId(R.styleable.DashboardCircularProgress_dcp_head_icon, -1);
        if (headIconId != -1) {
            if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_560) {
                this.binding.circularprogress.loadHeadImage(headIconId, 25);
            } else {
                this.binding.circularprogress.loadHeadImage(headIconId);
            }
        }

        // Dimensions arrive in pixels. Above 560 dpi the outer circle loses 20 and the inner loses
        // 15, so an outer width of 60px becomes 40px. An absent attribute (0) becomes -20 there,
        // since nothing clamps the result.
        float iconOuterCircleStrokeWith = typeArray.getDimension(R.styleable.DashboardCircularProgress_dcp_icon_outercircle_width, 0);
        if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_560) {
            iconOuterCircleStrokeWith -= 20;
        }
        this.binding.circularprogress.setIconOuterCircleStrokeWith(iconOuterCircleStrokeWith);

        float iconInnerCircleStrokeWidth = typeArray.getDimension(R.styleable.DashboardCircularProgress_dcp_icon_innercircle_width, 0);
        if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_560) {
            iconInnerCircleStrokeWidth -= 15;
        }
        this.binding.circularprogress.setIconInnerCircleStrokeWith(iconInnerCircleStrokeWidth);
    }

    private void readInnerCircleStrokWidth(DisplayMetrics displayMetrics, TypedArray typeArray) {
        // Above 560 dpi the inner detail stroke is one pixel thinner. The padding is applied
        // unchanged here and adjusted later by setupIconResolution.
        float innerCircleStrokeWidth = typeArray.getDimension(R.styleable.DashboardCircularProgress_dcp_inner_detail_width, 0);
        if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_560) {
            innerCircleStrokeWidth -= 1;
        }
        this.binding.circularprogress.setInnerCircleStrokeWidth(innerCircleStrokeWidth);

        float innerDetailPaddingFromBackground = typeArray.getDimension(R.styleable.DashboardCircularProgress_dcp_inner_detail_padding, 0);
        this.binding.circularprogress.setPaddingFromBackground(innerDetailPaddingFromBackground);
    }

    private void readColor(TypedArray typeArray) {
        // Colours are read as plain ints with 0 as the default, so an absent colour attribute
        // yields 0, which is fully transparent, for that layer.
        int color = typeArray.getInt(R.styleable.DashboardCircularProgress_dcp_progressbar_color, 0);
        this.binding.circularprogress.setColor(color);

        int backgroundColor = typeArray.getInt(R.styleable.DashboardCircularProgress_dcp_background_progressbar_color, 0);
        this.binding.circularprogress.setBackgroundColor(backgroundColor);
    }

    private void readStrokeWidth(DisplayMetrics displayMetrics, TypedArray typeArray) {
        // Above 560 dpi both the progress arc and its track lose 15px, so a 40px attribute becomes
        // 25px.
        float progressBarWidth = typeArray.getDimension(R.styleable.DashboardCircularProgress_dcp_progressbar_width, 0);
        if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_560) {
            progressBarWidth = progressBarWidth - 15;
        }
        this.binding.circularprogress.setProgressBarWidth(progressBarWidth);

        float backgroundProgressBarWidth = typeArray.getDimension(R.styleable.DashboardCircularProgress_dcp_background_progressbar_width, 0);
        if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_560) {
            backgroundProgressBarWidth = backgroundProgressBarWidth - 15;
        }

        this.binding.circularprogress.setBackgroundProgressBarWidth(backgroundProgressBarWidth);
    }

    private void readProgress(TypedArray typeArray) {
        float maxProgress = typeArray.getFloat(R.styleable.DashboardCircularProgress_dcp_maxprogres, 100);
        this.binding.circularprogress.setMaxProgress(maxProgress);
    }

    /**
     * Steps of the bar's animation arrive here but cause no change in this view.
     */
    @Override
    public void onCircularProgressAnimationStep(float value) {

    }
}
