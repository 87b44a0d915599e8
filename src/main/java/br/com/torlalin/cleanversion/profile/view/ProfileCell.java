/*
 * A LinearLayout that inflates its cell layout into itself and sets its title, subtitle and icon
 * from the ProfileCell XML attributes. The binding is package-visible so subclasses such as
 * SwitchProfileCell can reach the inner views.
 */
package br.com.torlalin.cleanversion.profile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.CvViewProfileCellBinding;

public class ProfileCell extends LinearLayout{
    CvViewProfileCellBinding binding;

    public ProfileCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attach set to true adds the layout root through addView during this
        // constructor. A subclass overriding addView sees that call before its own fields are
        // initialized.
        binding = CvViewProfileCellBinding.inflate(inflater,this,true);
        setCustomAttributes(context,attrs);
    }

    public void setSubtitle(String subtitle) {
        binding.profileCellSubtitle.setText(subtitle);
    }

    public String getSubtitle() {
        return binding.profileCellSubtitle.getText().toString();
    }

    /**
     * Attributes missing from the XML come back as null, which leaves the text empty and the icon
     * without a drawable. Recycling in finally releases the TypedArray even if a setter throws.
     */
    protected void setCustomAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProfileCell, 0, 0);
        try {
            binding.profileCellTitle.setText(a.getString(R.styleable.ProfileCell_profileCellTitle));
            binding.profileCellSubtitle.setText(a.getString(R.styleable.ProfileCell_profileCellSubtitle));
            binding.profileCellIcon.setImageDrawable(a.getDrawable(R.styleable.ProfileCell_profileCellIcon));
        } finally {
            a.recycle();
        }
    }
}
