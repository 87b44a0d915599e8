/*
 * Fragment that adds nothing to the base fragment except choosing the data packages skeleton
 * layout, so the base fragment does everything else with that layout.
 */
package br.com.torlalin.cleanversion.extrapackages.fragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.FragmentDataPackagesSkeletonBinding;

public class DataPackagesSkeletonFragment extends BaseFragment<FragmentDataPackagesSkeletonBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_data_packages_skeleton;
    }
}
