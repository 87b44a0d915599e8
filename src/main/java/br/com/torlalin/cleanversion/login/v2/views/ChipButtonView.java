/*
 * A LinearLayout that offers a choice between two SIM cards. It shows each number formatted as a
 * Brazilian cellphone number and passes the raw number of the tapped chip to a
 * ChipButtonOnClickListener. show slides the title and the chip container in from the right, and
 * dismiss slides them out to the left. Each SIM can be dimmed and marked as removed. The click
 * lambdas read the stored numbers when a chip is tapped, so setSimPhoneNumbers decides what is
 * delivered.
 */
package br.com.torlalin.cleanversion.login.v2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.CvDualChipSelectorViewBinding;
import br.com.torlalin.cleanversion.util.formatting.PhoneFormatter;

public class ChipButtonView extends LinearLayout {

    public interface ChipButtonOnClickListener {
        void OnClick(String simPhoneNumber);
    }

    CvDualChipSelectorViewBinding binding;
    /**
     * Alpha for a disabled chip: 0.2 leaves it 20% opaque.
     */
    private final float disabledAlpha = 0.2f;
    private String phoneNumberSim1;
    private String phoneNumberSim2;

    /**
     * Both start true, so setSim1Enabled(true) on a fresh view is a no-op; the chip views are
     * touched only when the value changes.
     */
    private boolean sim1Enabled = true;
    private boolean sim2Enabled = true;

    public ChipButtonView(Context context) {
        super(context);
        init();
    }

    public ChipButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChipButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = CvDualChipSelectorViewBinding.inflate(layoutInflater, this, true);
        setupBinding();
    }

    public void show(Context context) {
        Animation titleAnimation = AnimationUtils.loadAnimation(context, R.anim.right_to_center);
        titleAnimation.setAnimationListener(AnimationHelper.presentAnimationListener(binding.title, null));
        binding.title.startAnimation(titleAnimation);

        Animation chipLayoutAnimation = AnimationUtils.loadAnimation(context, R.anim.right_to_center);
        chipLayoutAnimation.setAnimationListener(AnimationHelper.presentAnimationListener(binding.chipsContainer, null));
        // The 100 ms offset starts the chips after the title, so the two enter one after the
        // other.
        chipLayoutAnimation.setStartOffset(100);
        binding.chipsContainer.startAnimation(chipLayoutAnimation);
    }

    public void dismiss(Context context, final AnimationListener listener) {
        Animation titleAnimation = AnimationUtils.loadAnimation(context, R.anim.center_to_left);
        titleAnimation.setAnimationListener(AnimationHelper.dismissAnimationListener(binding.title, null));
        binding.title.startAnimation(titleAnimation);

        Animation chipLayoutAnimation = AnimationUtils.loadAnimation(context, R.anim.center_to_left);
        // Only the chip container's animation carries the caller's listener, so the callback is
        // tied to the chips sliding out, not to the title.
        chipLayoutAnimation.setAnimationListener(AnimationHelper.dismissAnimationListener(binding.chipsContainer, listener));
        binding.chipsContainer.startAnimation(chipLayoutAnimation);
    }

    public void setSimPhoneNumbers(String simPhoneNumber1, String simPhoneNumber2) {
        phoneNumberSim1 = simPhoneNumber1;
        phoneNumberSim2 = simPhoneNumber2;
        binding.chip1.simPhoneNumber.setText(PhoneFormatter.formatAsBrazilianCellphoneNumber(simPhoneNumber1));
        binding.chip2.simPhoneNumber.setText(PhoneFormatter.formatAsBrazilianCellphoneNumber(simPhoneNumber2));
    }

    private void setupBinding() {
        binding.chip1.simImage.setImageResource(R.drawable.ic_simcard_1);
        binding.chip1.simNumber.setText(R.string.sim_1);

        binding.chip2.simImage.setImageResource(R.drawable.ic_simcard_2);
        binding.chip2.simNumber.setText(R.string.sim_2);
    }

    public void setSim1Enabled(boolean sim1Enabled) {
        // The guard skips view updates when the state is unchanged and records the new state only
        // after it has been applied.
        if (this.sim1Enabled != sim1Enabled) {
            setSimEnabled(sim1Enabled, binding.chip1.container, binding.chip1.removedSimCardText);
            this.sim1Enabled = sim1Enabled;
        }
    }

    public void setSim2Enabled(boolean sim2Enabled) {
        if (this.sim2Enabled != sim2Enabled) {
            setSimEnabled(sim2Enabled, binding.chip2.container, binding.chip2.removedSimCardText);
            this.sim2Enabled = sim2Enabled;
        }
    }

    private void setSimEnabled(boolean simEnabled, ViewGroup chipContainer, TextView removedSimCardText) {
        // A disabled chip stays on screen at 20% alpha, stops taking clicks and shows the
        // removed-SIM text; enabling it reverses all three.
        chipContainer.setAlpha(simEnabled ? 1f : disabledAlpha);
        chipContainer.setClickable(simEnabled);
        removedSimCardText.setVisibility(simEnabled ? GONE : VISIBLE);
    }

    public void setChipButtonOnClickListener(ChipButtonOnClickListener listener) {
        // Each lambda reads phoneNumberSim1 or phoneNumberSim2 when clicked, not when registered,
        // so numbers set later are still delivered, and a null number is passed on as null.
        binding.chip1.container.setOnClickListener(v -> listener.OnClick(phoneNumberSim1));
        binding.chip2.container.setOnClickListener(v -> listener.OnClick(phoneNumberSim2));
    }
}
