/*
 * Shows a status text next to a progress bar, with an animated text swap, and shows or hides the
 * bar separately from the text.
 */
package br.com.torlalin.cleanversion.login.v2.views.bottom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.torlalin.cleanversion.R;

public class LoginLoadingView extends RelativeLayout {

    private TextView textView;
    private ProgressBar progressBar;

    public LoginLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.cv_view_login_loading_bottom, this);
        textView = findViewById(R.id.loginLoadingViewText);
        progressBar = findViewById(R.id.loginLoadingViewProgressBar);
    }

    public void setText(final String text) {
        this.textView.setText(text);
    }

    public void setTextAnimated(final String text) {
        // Slides the label down 300 pixels over 300 ms and changes the text only when that slide
        // ends, then slides it back.
        textView.animate().translationY(300).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                textView.setText(text);
                // The view's animator keeps its listener for later animations, so clearing it
                // stops the end of the return slide from rerunning this callback in a loop.
                textView.animate().translationY(0).setDuration(300).setListener(null);
            }
        });
    }

    public void startAnimating() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void stopAnimating() {
        progressBar.setVisibility(View.INVISIBLE);
    }
}
