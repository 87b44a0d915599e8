/*
 * Placeholder fragment that only inflates the skeleton layout; the activity pushes it into
 * contentFrame while loading and pops it when the status arrives.
 */
package br.com.torlalin.cleanversion.billbyemail.v1;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentBillByEmailSkeletonBinding;

public class BillByEmailSkeletonFragment extends BaseFragment<CvFragmentBillByEmailSkeletonBinding> {
    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_bill_by_email_skeleton;
    }
}
