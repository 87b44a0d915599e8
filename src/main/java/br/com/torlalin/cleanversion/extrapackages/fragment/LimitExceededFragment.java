/*
 * Limit screen built on the shared top-up placeholder layout: once the view is inflated, it sets
 * the limit title and image, hides the detail text and makes the button finish the host activity.
 */
package br.com.torlalin.cleanversion.extrapackages.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentTopupPlaceholderBinding;

public class LimitExceededFragment extends BaseFragment<CvFragmentTopupPlaceholderBinding> {

    public static LimitExceededFragment newInstance() {

        // The arguments bundle stays empty; nothing is read from it.
        Bundle args = new Bundle();

        LimitExceededFragment fragment = new LimitExceededFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupBinding();
        return view;
    }

    private void setupBinding() {

        binding.title.setText(getString(R.string.extra_internet_limit_exceeded_title));
        binding.imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_limite_pacotes));
        // The detail view is hidden, leaving only the title, image and button.
        binding.detail.setVisibility(View.GONE);
        // Finishing closes the whole activity instead of going back one screen.
        binding.btnAction.setOnClickListener((view -> getActivity().finish()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_topup_placeholder;
    }
}
