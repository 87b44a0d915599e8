package br.com.torlalin.cleanversion.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A ProfileCell that accepts only SwitchCompat children from its XML, places each one inside the
 * cell's container and exposes the latest one through getSwitch. Other child views are logged and
 * dropped.
 */
public class SwitchProfileCell extends ProfileCell {

    private static final String TAG = "SwitchProfileCell";
    private SwitchCompat toggle;

    public SwitchProfileCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This initializer runs only after the ProfileCell constructor returns. The layout root added
     * during that constructor therefore sees cellContainer as null and falls through to
     * super.addView, and only later children are routed.
     */
    private LinearLayout cellContainer = binding.cellContainer;

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (cellContainer == null) {
            super.addView(child, index, params);
        }else{
            if(child instanceof SwitchCompat){
                cellContainer.addView(child, index, params);
                // Each accepted switch replaces the stored reference, so with several switches
                // getSwitch returns the last one added.
                toggle = (SwitchCompat) child;
            }else{
                Log.d(TAG, "addView: this component only takes switches as child");
            }

        }
    }

    public SwitchCompat getSwitch(){
        return toggle;
    }
}
