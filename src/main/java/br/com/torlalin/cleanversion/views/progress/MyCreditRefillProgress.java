/*
 * A compound view that inflates a layout holding a single value label, whose text can be set from
 * code or from the crp_value_text XML attribute. The constructors run init before
 * setCustomAttributes, because the attribute reader writes through the label that init finds.
 */
package br.com.torlalin.cleanversion.views.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.torlalin.cleanversion.R;

public class MyCreditRefillProgress extends RelativeLayout {

    private TextView valueText;

    public void setValueText(String valueText) {
        this.valueText.setText(valueText);
    }

    public void init(Context context) {
        View.inflate(context, R.layout.cv_progress_mycreditrefill, this);

        // The label is cached here, and setValueText dereferences it, so setValueText can only be
        // called after init.
        this.valueText = findViewById(R.id.home_account_balance);
    }

    private void setCustomAttributes(Context context, AttributeSet attrs) {
        TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyCreditRefillProgress, 0, 0);

        try {
            // An absent attribute gives null, which is passed straight to setText.
            setValueText(typeArray.getString(R.styleable.MyCreditRefillProgress_crp_value_text));
        } finally {
            typeArray.recycle();
        }
    }

    public MyCreditRefillProgress(Context context) {
        super(context);
        init(context);
    }

    public MyCreditRefillProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setCustomAttributes(context, attrs);
    }

    public MyCreditRefillProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        setCustomAttributes(context, attrs);
    }
}
