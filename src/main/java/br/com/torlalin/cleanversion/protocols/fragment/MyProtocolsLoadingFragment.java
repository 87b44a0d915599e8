/*
 * Placeholder that MyProtocolsActivity adds over its content while the first page of protocols
 * loads, and removes once that page arrives.
 */
package br.com.torlalin.cleanversion.protocols.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentMyProtocolsBinding;
import br.com.torlalin.cleanversion.protocols.activity.MyProtocolsActivity;

public class MyProtocolsLoadingFragment extends BaseFragment<CvFragmentMyProtocolsBinding> {

    private MyProtocolsActivity mActivity;
    private static int DESC_CARDS = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates its layout directly instead of using the base class's view creation.
        View view =  inflater.inflate(R.layout.cv_fragment_my_protocols_loading, container, false);

        mActivity = (MyProtocolsActivity)getActivity();
        // Clears the animating flag set by showLoading's changeFragment, so back presses are
        // accepted while the placeholder is shown.
        mActivity.animationEnded();

        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_my_protocols_loading;
    }
}
