/*
 * Loading screen fragment whose two texts are supplied through setters and applied once, when the
 * view is created. The setters only store values, so they must be called before onCreateView;
 * later calls do not change a view already shown.
 */
package br.com.torlalin.cleanversion.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentCustomLoadingBinding;

public class CustomLoadingFragment extends BaseFragment<CvFragmentCustomLoadingBinding> {

    private String mainText;
    private String secondText;

    public static CustomLoadingFragment newInstance() {
        return new CustomLoadingFragment();
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Texts are applied after the base class has created the view, so the binding that
        // startTexts writes to is already in place.
        startTexts();

        return v;
    }

    /**
     * A null text leaves the layout's own text untouched; the second text is also made visible
     * only when one was set.
     */
    private void startTexts() {
        if (mainText != null) {
            binding.mainText.setText(mainText);
        }
        if (secondText != null) {
            binding.secondText.setText(secondText);
            binding.secondText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_custom_loading;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    /**
     * Gives the same result as newInstance: a fragment with no texts set.
     */
    public static CustomLoadingFragment init() {
        return new CustomLoadingFragment();
    }

}
