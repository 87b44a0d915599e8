/*
 * A LinearLayout row that inflates its item layout and fills the title, subtitle and icon from the
 * ProfileItem XML attributes. Every constructor ends in init, so the binding is set up whichever
 * inflation path is used, and afterwards only the subtitle can be changed from code.
 */
package br.com.torlalin.cleanversion.profile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.ItemProfileBinding;

public class ProfileItem extends LinearLayout{

    private ItemProfileBinding binding;

    public ProfileItem(Context context) {
        super(context);
        // A code-only construction passes null attrs, so every styled attribute takes its default
        // and the title, subtitle and icon start empty.
        init(context, null);
    }

    public ProfileItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProfileItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProfileItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater != null){
            binding = ItemProfileBinding.inflate(inflater,this,true);
        }
        // The default style arguments are 0, so a defStyleAttr given to a constructor does not
        // affect these three values.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProfileItem, 0, 0);
        binding.profileItemTitle.setText(a.getString(R.styleable.ProfileItem_profileTitle));
        binding.profileItemSubtitle.setText(a.getString(R.styleable.ProfileItem_profileSubtitle));
        binding.profileItemIcon.setImageDrawable(a.getDrawable(R.styleable.ProfileItem_profileIcon));
        a.recycle();
    }

    public void setSubtitle(String subtitle) {
        binding.profileItemSubtitle.setText(subtitle);
    }
}
