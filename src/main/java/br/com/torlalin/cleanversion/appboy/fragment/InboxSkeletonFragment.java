/*
 * Placeholder page with only a layout, shown by the inbox pager on each tab until the first feed
 * event arrives.
 */
package br.com.torlalin.cleanversion.appboy.fragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentInboxSkeletonBinding;

public class InboxSkeletonFragment extends BaseFragment<CvFragmentInboxSkeletonBinding> {

	@Override
	protected int getLayoutResId() {
		return R.layout.cv_fragment_inbox_skeleton;
	}

}
