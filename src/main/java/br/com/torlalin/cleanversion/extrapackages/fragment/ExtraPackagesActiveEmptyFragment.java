/*
 * Fragment whose only behaviour, on top of the layout it gives the base fragment to inflate, is
 * one action button that triggers the host activity's back handling.
 */
package br.com.torlalin.cleanversion.extrapackages.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackagesActiveEmptyBinding;

public class ExtraPackagesActiveEmptyFragment extends BaseFragment<CvFragmentExtraPackagesActiveEmptyBinding> {

    public static ExtraPackagesActiveEmptyFragment newInstance() {
        return new ExtraPackagesActiveEmptyFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button behaves like the back key, so where it leads is decided by the host
        // activity's back handling; getActivity is expected to be non-null while the view exists.
        binding.btnAction.setOnClickListener(v -> getActivity().onBackPressed());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_extra_packages_active_empty;
    }
}
