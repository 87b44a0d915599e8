/*
 * Wraps an inflated layout holding one button and forwards the label and the click listener to
 * that button.
 */
package br.com.torlalin.cleanversion.login.v2.views.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;

import br.com.torlalin.cleanversion.R;

public class LoginButtonView extends RelativeLayout {

    private Button button;

    public LoginButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.cv_view_login_button_bottom, this);
        bindViews();
    }

    /**
     * Runs from the constructor after inflate, since the button exists only once the layout is
     * attached; calling setText before it would fail on a null field.
     */
    public void bindViews() {
        button = findViewById(R.id.loginActionButton);
    }

    public void setText(String text) {
        this.button.setText(text);
    }

    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        button.setOnClickListener(onClickListener);
    }
}
