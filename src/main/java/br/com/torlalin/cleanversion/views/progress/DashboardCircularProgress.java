/*
 * Compound view that inflates a layout holding a CircularProgressBar, a title, a subtitle, icons
 * and an action button, and forwards its public calls to those children. XML attributes are read
 * once in setCustomAttributes and pushed into the child bar through its setters, replacing what
 * the child read itself. On screens above 560 dpi several sizes are reduced by fixed pixel
 * amounts. init must run before the attribute steps because each of them goes through binding.
 */
package br.com.torlalin.cleanversion.views.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.CvProgressDashboardCircularBinding;

public class DashboardCircularProgress extends RelativeLayout implements CircularProgressBar.CircularProgressBarAnimationListener {

	CvProgressDashboardCircularBinding binding;
    /**
     * Suffix appended to the animated subtitle number. It is null unless the
     * dcp_title_appendixtext attribute was read.
     */
    private String titleAppedinx;

	/**
	 * Clicks go to the inner action button instead of to this layout.
	 */
	@Override
    public void setOnClickListener(OnClickListener listener) {
        binding.btnAction.setOnClickListener(listener);
    }

    public void setProgressWithAnimation(float progress) {
        binding.circularprogress.setProgressWithAnimation(progress);
    }

    public void changeColor(int color) {
        binding.circularprogress.changeColor(color);
    }

    /**
     * The arc and the track get the same color, so the ring looks like a single full circle.
     */
    public void setCirclesColor(int color) {
        binding.circularprogress.setColor(color);
        binding.circularprogress.setBackgroundColor(color);
    }

    public void setHeadIconColor(int color) {
        binding.circularprogress.setHeadIconColor(color);
    }

    public void showCenterIcon() {
        binding.centerIcon.setVisibility(VISIBLE);
    }

    public void hideCircleInfo() {
        binding.circleInfoContainer.setVisibility(INVISIBLE);
    }

    public void hideInfoIcon() {
        binding.infoIcon.setVisibility(INVISIBLE);
    }

    /**
     * Counts up from 0 to progress, showing rounded integers. For example, progress 80 with suffix
     * "%" shows "0%" through "80%". A null suffix falls back to an empty string.
     */
    public void setSubTitleWithAnimation(float progress, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, progress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                setSubTitle(Math.round(value) + (titleAppedinx != null ? titleAppedinx : ""));
            }
        });
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

	/**
	 * Skips setCustomAttributes, so the child bar keeps its own defaults and the suffix stays
	 * null.
	 */
	public DashboardCircularProgress(Context context) {
        super(context);
		init(context);
	}

	public DashboardCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
		init(context);
        setCustomAttributes(context, attrs);
	}

	public DashboardCircularProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		setCustomAttributes(context, attrs);
	}

	public void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.binding = CvProgressDashboardCircularBinding.inflate(inflater, this, true);
		// Registering here means the bar's animated steps reach onCircularProgressAnimationStep.
		this.binding.circularprogress.animationListener = this;
	}

	private void setCustomAttributes(Context context, AttributeSet attrs) {

		DisplayMetrics metrics = getResources().getDisplayMetrics();

		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DashboardCircularProgress, 0, 0);
		
		try {

			// Order matters: readInnerCircleStrokWidth sets the padding before setupIconResolution
			// adds to it, and the head image is loaded before the next measure pass so the icon
			// halo is inset.
			readProgress(typedArray);
			readStrokeWidth(metrics, typedArray);
			readColor(typedArray);
			readInnerCircleStrokWidth(metrics, typedArray);
			setupIcon(metrics, typedArray);
			setupTitle(metrics, typedArray);
			setupIconResolution(metrics, typedArray);

		} finally {
			typedArray.recycle();
		}

	}

	private void setupIconResolution(DisplayMetrics metrics, TypedArray typedArray) {

		int infoIconRes = typedArray.getResourceId(R.styleable.DashboardCircularProgress_dcp_info_icon, -1);
		if (infoIconRes != -1) {
			binding.infoIcon.setImageResource(infoIconRes);
		}

		// On dense screens, 2 px is added on top of the padding set from the attribute.
		if (metrics.densityDpi > DisplayMetrics.DENSITY_560) {
			binding.circularprogress.setPaddingFromBackground(binding.circularprogress.getPaddingFromBackground() + 2);
		}

	}

	private void setupTitle(DisplayMetrics metrics, TypedArray typedArray) {

		// Missing size or color attributes yield 0. The title size is read as whole pixels and the
		// subtitle size as a float.
		float titleTextSize = typedArray.getDimensionPixelSize(R.styleable.DashboardCircularProgress_dcp_title_text_size, 0);
		int titleColor = typedArray.getColor(R.styleable.DashboardCircularProgress_dcp_title_text_color, 0);
		String title = typedArray.getString(R.styleable.DashboardCircularProgress_dcp_title_text);

		if (metrics.densityDpi > DisplayMetrics.DENSITY_560) {
			titleTextSize = titleTextSize - 0;
		}

		// Both values are already converted to pixels, so they are applied as raw pixel sizes.
		binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		binding.title.setTextColor(titleColor);
		binding.title.setText(title);

		// sub title

		float subTitleTextSize = typedArray.getDimension(R.styleable.DashboardCircularProgress_dcp_subtitle_text_size, 0);
		int subTitleColor = typedArray.getColor(R.styleable.DashboardCircularProgress_dcp_subtitle_text_color, 0);

		// The subtitle text itself is not set here. It is filled later by setSubTitle or
		// setSubTitleWithAnimation.
		titleAppedinx = typedArray.getString(R.styleable.DashboardCircularProgress_dcp_title_appendixtext);

		binding.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTextSize);
		binding.subtitle.setTextColor(subTitleColor);
	}

    private void setupIcon(DisplayMetrics metrics, TypedArray typedArray) {
		// icon

		int head_icon = typedArray.getResourceId(R.styleable.DashboardCircularProgress_dcp_head_icon, -1);
		if (head_icon != -1) {
			if (metrics.densityDpi > DisplayMetrics.DENSITY_560) {
				// On dense screens, the icon is loaded 25 px smaller on each side, and the two
				// halo radii below shrink by 20 and 15.
				binding.circularprogress.loadHeadImage(head_icon, 25);
			} else {
				binding.circularprogress.loadHeadImage(head_icon);
			}
		}

		float icon_outercircle_with = typedArray.getDimension(R.styleable.DashboardCircularProgress_dcp_icon_outercircle_width, 0);
		if (metrics.densityDpi > DisplayMetrics.DENSITY_560) {
			icon_outercircle_with = icon_outercircle_with - 20;
		}
		binding.circularprogress.setIconOuterCircleStrokeWith(icon_outercircle_with);

		float icon_innercircle_width = typedArray.getDimension(R.styleable.DashboardCircularProgress_dcp_icon_innercircle_width, 0);
		if (metrics.densityDpi > DisplayMetrics.DENSITY_560) {
			icon_innercircle_width = icon_innercircle_width - 15;
		}
		binding.circularprogress.setIconInnerCircleStrokeWith(icon_innercircle_width);
	}

	private void readInnerCircleStrokWidth(DisplayMetrics metrics, TypedArray typedArray) {

		// A missing width yields 0. The 1 px reduction is then applied on dense screens.
		float inner_detail_width = typedArray.getDimension(R.styleable.DashboardCircularProgress_dcp_inner_detail_width, 0);

		if (metrics.densityDpi > DisplayMetrics.DENSITY_560) {
			inner_detail_width = inner_detail_width - 1;
		}

		binding.circularprogress.setInnerCircleStrokeWidth(inner_detail_width);

		float inner_detail_padding = typedArray.getDimension(R.styleable.DashboardCircularProgress_dcp_inner_detail_padding, 0);
		binding.circularprogress.setPaddingFromBackground(inner_detail_padding);
	}

	private void readColor(TypedArray typedArray) {
		// A missing color yields 0, which is fully transparent.
		int progressBarColor = typedArray.getInt(R.styleable.DashboardCircularProgress_dcp_progressbar_color, 0);
		binding.circularprogress.setColor(progressBarColor);

		int backgroundProgressBarColor = typedArray.getInt(R.styleable.DashboardCircularProgress_dcp_background_progressbar_color, 0);
		binding.circularprogress.setBackgroundColor(backgroundProgressBarColor);
	}

	private void readStrokeWidth(DisplayMetrics metrics, TypedArray typedArray) {

		// Both stroke widths lose 15 px on dense screens. The setters request layout because the
		// ring's inset depends on them.
		float progressbar_width = typedArray.getDimension(R.styleable.DashboardCircularProgress_dcp_progressbar_width, 0);
		if (metrics.densityDpi > DisplayMetrics.DENSITY_560) {
			progressbar_width = progressbar_width - 15;
		}
		binding.circularprogress.setProgressBarWidth(progressbar_width);

		float background_progressbar_width = typedArray.getDimension(R.styleable.DashboardCircularProgress_dcp_background_progressbar_width, 0);
		if (metrics.densityDpi > DisplayMetrics.DENSITY_560) {
			background_progressbar_width = background_progressbar_width - 15;
		}
		binding.circularprogress.setBackgroundProgressBarWidth(background_progressbar_width);
	}

	private void readProgress(TypedArray typedArray) {
		// Defaults to 100 when the attribute is absent.
		float max = typedArray.getFloat(R.styleable.DashboardCircularProgress_dcp_maxprogres, 100);
		binding.circularprogress.setMaxProgress(max);
	}

	public void setTitle(String title) {
		binding.title.setText(title);
	}

	public void setSubTitle(String subTitle) {
		binding.subtitle.setText(subTitle);
	}

	public void setTitleColor(int color) {
		binding.title.setTextColor(color);
	}

	/**
	 * The animated steps forwarded by the child bar are received and ignored here.
	 */
	@Override
	public void onCircularProgressAnimationStep(float step) {

	}

}
