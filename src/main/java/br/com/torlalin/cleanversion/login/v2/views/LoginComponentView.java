/*
 * A LinearLayout that renders one LoginComponentData: an optional image, a title, a subtitle, an
 * optional clickable text and an optional user terms line whose second part is tinted with the
 * accent color. setData(LoginComponentData) must run before show or dismiss, because both read the
 * stored data. show copies the texts into the views and then either animates them in from the
 * right or makes them visible at once. dismiss slides them out to the left and hides them. Callers
 * attach the click listeners.
 */
package br.com.torlalin.cleanversion.login.v2.views;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.CvLoginComponentViewBinding;

import java.util.ArrayList;
import java.util.List;

public class LoginComponentView extends LinearLayout {

    private CvLoginComponentViewBinding binding;

    /**
     * Set by setData(LoginComponentData) and read by show and dismiss; the views do not change
     * until show runs.
     */
    private LoginComponentData data;

    public LoginComponentView(Context context) {
        super(context);
        init();
    }

    public LoginComponentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginComponentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = CvLoginComponentViewBinding.inflate(layoutInflater, this, true);
    }

    public void setData(LoginComponentData data) {
        this.data = data;
    }

    public void setClickableTextViewListener(OnClickListener listener) {
        binding.clickableTextView.setOnClickListener(listener);
    }

    public void setUserTermsTextViewListener(OnClickListener listener) {
        binding.userTermsTextView.setOnClickListener(listener);
    }




    public void dismiss(Context context, final AnimationListener listener) {
        // Without a context no animation can be loaded, so the method returns early and the
        // listener is never notified.
        if (context == null)
            return;

        Animation titleAnimation = AnimationUtils.loadAnimation(context, R.anim.center_to_left);
        titleAnimation.setAnimationListener(AnimationHelper.dismissAnimationListener(binding.title, null));
        binding.title.startAnimation(titleAnimation);

        Animation otherFieldsAnimation = AnimationUtils.loadAnimation(context, R.anim.center_to_left);
        // The caller's listener rides on the subtitle group's shared animation, so it fires when
        // that animation ends and those views are hidden.
        otherFieldsAnimation.setAnimationListener(AnimationHelper.dismissAnimationListener(viewsToAnimate(), listener));
        startAnimationInViews(otherFieldsAnimation);
    }

    public void show(Context context, boolean animate, AnimationListener listener) {
        setData();
        showImage(context, animate);
        showTitleSubtitle(context, animate, listener);
    }

    private void showImage(Context context, boolean animate) {
        // With 0, there is no image and the image view is hidden.
        if (data.imageDrawable != 0) {
            binding.imageView.setImageResource(data.imageDrawable);
            binding.imageView.setVisibility(VISIBLE);
            // The image's zoom_in animation has no listener, so it has no effect on when the
            // caller's callback fires.
            if (animate) {
                Animation imageAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
                binding.imageView.startAnimation(imageAnimation);
            }
        } else {
            // Clearing the drawable keeps an image from an earlier state from staying behind when
            // this view is reused.
            binding.imageView.setImageDrawable(null);
            binding.imageView.setVisibility(GONE);
        }
    }

    private void showTitleSubtitle(Context context, boolean animate, AnimationListener listener) {
        if (animate) {
            Animation titleAnimation = AnimationUtils.loadAnimation(context, R.anim.right_to_center);
            titleAnimation.setAnimationListener(AnimationHelper.presentAnimationListener(binding.title, null));
            binding.title.startAnimation(titleAnimation);

            Animation otherFieldsAnimation = AnimationUtils.loadAnimation(context, R.anim.right_to_center);
            otherFieldsAnimation.setAnimationListener(AnimationHelper.presentAnimationListener(viewsToAnimate(), listener));
            // The 100 ms offset starts the subtitle group after the title; the caller's listener
            // is tied to this later group.
            otherFieldsAnimation.setStartOffset(100);
            startAnimationInViews(otherFieldsAnimation);
        } else {
            binding.title.setVisibility(VISIBLE);
            binding.subtitle.setVisibility(VISIBLE);
            // Without animation, the clickable text and the user terms line appear only when their
            // texts are non-empty, the same rule that viewsToAnimate applies.
            binding.clickableTextView.setVisibility(data.clickableText.isEmpty() ? GONE : VISIBLE);
            binding.userTermsTextView.setVisibility((data.userTermsBegin.isEmpty() || data.userTermsEnd.isEmpty()) ? GONE : VISIBLE);
        }
    }


    private void setData() {
        binding.title.setText(data.title);
        binding.subtitle.setText(data.subtitle);
        // An empty clickable text leaves the previous text in place; the view is hidden instead by
        // viewsToAnimate or showTitleSubtitle.
        if (!data.clickableText.isEmpty()) {
            binding.clickableTextView.setText(data.clickableText);
        }
        if (!data.userTermsBegin.isEmpty() && !data.userTermsEnd.isEmpty()) {
            binding.userTermsTextView.setText(data.userTermsBegin + " " + data.userTermsEnd, TextView.BufferType.SPANNABLE);
            // Colors the part after the space (the user terms end text) with the accent color
            Spannable userTermsSpannable = (Spannable) binding.userTermsTextView.getText();
            // Example: begin "Read the" (8 chars) plus end "terms" (5 chars) gives "Read the
            // terms", so the span runs from 9 to 14 and covers exactly "terms".
            int userTermsEndLetterStartIndex = data.userTermsBegin.length() + 1;
            int userTermsEndLetterLastIndex = userTermsEndLetterStartIndex + data.userTermsEnd.length();
            userTermsSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), userTermsEndLetterStartIndex, userTermsEndLetterLastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    /**
     * One Animation instance is started on every listed view, so they move together and share one
     * listener.
     */
    private void startAnimationInViews(Animation animation) {
        for (View view : viewsToAnimate()) {
            view.startAnimation(animation);
        }
    }

    /**
     * Besides listing the subtitle and any non-empty optional views, this sets the optional views
     * with empty texts to GONE, so after show or dismiss they stay hidden.
     */
    private List<View> viewsToAnimate() {
        List<View> views = new ArrayList<>();
        views.add(binding.subtitle);

        if (!data.clickableText.isEmpty()) {
            views.add(binding.clickableTextView);
        } else {
            binding.clickableTextView.setVisibility(GONE);
        }

        if (!data.userTermsBegin.isEmpty() && !data.userTermsEnd.isEmpty()) {
            views.add(binding.userTermsTextView);
        } else {
            binding.userTermsTextView.setVisibility(GONE);
        }

        return views;
    }
}
