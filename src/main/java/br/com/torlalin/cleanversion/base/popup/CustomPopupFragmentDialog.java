/*
 * Shows a popup whose header, title, subtitle and body come from a PopupConfig. Callers create it
 * with newInstance and then call updateConfig. If the fragment is not yet added, updateConfig
 * shows it through the activity's fragment manager; otherwise it redraws the existing view with
 * the new config. onCreateView inflates the binding and updateView fills it, with the body drawn
 * by the config's ContentHolder. cancel lets that holder react before the dialog is dismissed.
 */
package br.com.torlalin.cleanversion.base.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.CvFragmentCustomPopupBinding;

public class CustomPopupFragmentDialog extends DialogFragment {

    private static final String POPUP_TAG = "popup_dialog";

    /**
     * The Boolean is unboxed by setCancelable, so it must not be null.
     */
    public static CustomPopupFragmentDialog newInstance(Boolean isCancelable) {
        CustomPopupFragmentDialog fragment = new CustomPopupFragmentDialog();
        fragment.setCancelable(isCancelable);
        return fragment;
    }

    private CvFragmentCustomPopupBinding binding;
    private PopupConfig config;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with the popup theme; it must be set here, before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.CustomPopupDialogTheme);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog gets its content, which is why
        // it happens here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A popup the system recreates has no config (it holds live callbacks and cannot be
        // saved), so it closes rather than build an empty view.
        if (config == null) {
            dismiss();
            return null;
        }
        // The binding has to exist before updateView, which writes into it.
        binding = CvFragmentCustomPopupBinding.inflate(inflater);
        updateView(inflater);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        // The fade animation is applied on each start, once the dialog window exists.
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_fade);
    }

    private void updateView(LayoutInflater inflater) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (config.getIcon() != null) {
            binding.popupHeaderImage.setImageDrawable(ContextCompat.getDrawable(getContext(), config.getIcon()));
        }

        // A header drawable takes precedence; the color is used only when no drawable is set.
        if (config.getHeaderDrawable() != null) {
            binding.popupHeader.setBackground(ContextCompat.getDrawable(getContext(), config.getHeaderDrawable()));
        } else if (config.getHeaderColor() != null) {
            binding.popupHeader.setBackgroundColor(config.getHeaderColor());
        }

        if (config.getContent() != null) {
            // The body is cleared first, so repeated updateConfig calls replace the content
            // instead of stacking it.
            binding.popupBody.removeAllViews();
            config.getContent().attachToView(binding.popupBody, inflater);
        }
        binding.popupHeaderTitle.setText(config.getTitle());
        // The subtitle is hidden by default, so a config without one hides a subtitle left by an
        // earlier config.
        binding.popupConfirmationSubtitle.setVisibility(View.GONE);
        if (config.getSubTitle() != null) {
            binding.popupConfirmationSubtitle.setText(config.getSubTitle());
            binding.popupConfirmationSubtitle.setVisibility(View.VISIBLE);
        }
    }

    public void updateConfig(FragmentActivity parentActivity, PopupConfig config) {
        this.config = config;

        // An added fragment already has its binding and dialog, so the new config is drawn in
        // place; otherwise show triggers onCreateView, which reads the stored config.
        if (this.isAdded()) {
            updateView(getFragmentLayoutInflater());
        } else {
            show(parentActivity.getSupportFragmentManager(), POPUP_TAG);
        }
    }

    private LayoutInflater getFragmentLayoutInflater() {
        return (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void cancel() {
        // Does nothing when the fragment is not added, so it can be called before show.
        if (!isAdded()) {
            return;
        }
        if (config != null && config.getContent() != null) {
            // The content is cancelled first, so it can stop its own work before the window goes
            // away.
            config.getContent().cancel();
        }
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }
}
