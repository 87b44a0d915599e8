/*
 * Dialog fragment that hosts other DialogFragments in its popup container, swapping them through
 * its child fragment manager. The first is placed without a back-stack entry, later ones with one
 * by default. Each replacement becomes the target of back-key presses if it implements
 * PopupFragmentDialogBackPressed. The dialog cannot be cancelled and its key listener consumes
 * every key. Back reaches only that target. On resume the background fades and the container plays
 * the entry animation.
 */
package br.com.torlalin.cleanversion.base;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.AnimRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.torlalin.cleanversion.R;

public class PopupFragmentDialog extends DialogFragment {

    private View mPopupContainer;
    private View mPopupBackground;
    /**
     * Set only by newInstance and placed in onCreateView when non-null.
     */
    private DialogFragment mInitialFragment;
    /**
     * The most recently placed fragment, or null when it lacks the back-press interface.
     */
    private PopupFragmentDialogBackPressed mCurrentBackPressed;

    public static PopupFragmentDialog newInstance(DialogFragment initialFragment) {
        PopupFragmentDialog popupFragmentDialog = new PopupFragmentDialog();
        popupFragmentDialog.mInitialFragment = initialFragment;
        return popupFragmentDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PopupDialogTheme);
        // Not cancelable, so the framework does not dismiss it on back or outside touch; closing
        // is left to hosted fragments.
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // Returning true for every key consumes all key events; only BACK on key release is
            // forwarded, so a single press triggers one back call.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getAction() == KeyEvent.ACTION_UP)) {
                    onBackPressed();
                }

                return true;
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the container and background are looked up immediately because
        // onResume and the animations use them.
        View view = inflater.inflate(R.layout.cv_fragment_popup_dialog, null, false);

        mPopupContainer = view.findViewById(R.id.popup_container);
        mPopupBackground = view.findViewById(R.id.popup_background);

        if (mInitialFragment != null) {
            // The first fragment uses its own tag and skips the back stack, so back-stack pops
            // cannot remove it.
            replaceFragment(mInitialFragment, mInitialFragment.getTag(), false);
        }

        return view;
    }

    public void replaceFragment(final DialogFragment fragment, String newFragmentTag) {
        replaceFragment(fragment, newFragmentTag, true);
    }

    public void replaceFragment(final DialogFragment fragment, String newFragmentTag, boolean backStack) {
        // The back target changes at once, even before the transaction commits; a fragment without
        // the interface clears it.
        setCurrentBackPressed(fragment);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.popup_container, fragment, newFragmentTag);

        if (backStack) {
            fragmentTransaction.addToBackStack(newFragmentTag);
        }

        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Animations run only when a view exists, since both animated views come from
        // onCreateView.
        if (getView() != null) {
            fadeBackground(1.0f);
            animatePopupView(R.anim.popup_anim_in);
        }
    }

    private void fadeBackground(float endValue) {
        mPopupBackground.animate()
                .alphaBy(0.3f)
                .alpha(endValue)
                .setDuration(getResources().getInteger(R.integer.popup_animation_default_duration))
                .start();
    }

    private Animation animatePopupView (@AnimRes int animId) {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), animId);
        anim.setInterpolator(new DecelerateInterpolator());
        mPopupContainer.startAnimation(anim);
        return anim;
    }

    private void setCurrentBackPressed (DialogFragment dialogFragment) {
        try {
            // A fragment that does not implement the interface makes the cast throw; the exception
            // is logged and back presses are then ignored.
            mCurrentBackPressed = (PopupFragmentDialogBackPressed) dialogFragment;
        } catch (ClassCastException e) {
            Log.e("PopupFragmentDialog", "setCurrentBackPressed",  e);
            mCurrentBackPressed = null;
        }
    }

    public void onBackPressed () {
        if (mCurrentBackPressed != null ) {
            mCurrentBackPressed.onBackPressed();
        }
    }
}
