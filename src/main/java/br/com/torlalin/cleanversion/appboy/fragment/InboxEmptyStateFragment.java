/*
 * Empty-state inbox page that shows a subtitle string resource passed in through its arguments,
 * with a button that closes the hosting activity.
 */
package br.com.torlalin.cleanversion.appboy.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentInboxEmptyStateBinding;

public class InboxEmptyStateFragment extends BaseFragment<CvFragmentInboxEmptyStateBinding> {

	private static final String SUBTITLE = "subtitle";

	/**
	 * The string id is kept in the arguments rather than a field, so it is still there when the
	 * framework recreates the fragment.
	 */
	public static InboxEmptyStateFragment getInstance(int stringId) {
		InboxEmptyStateFragment fragment = new InboxEmptyStateFragment();
		Bundle extras = new Bundle();
		extras.putInt(SUBTITLE, stringId);
		fragment.setArguments(extras);
		return fragment;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle extras = getArguments();
		// Without arguments the subtitle keeps whatever text the layout sets.
		if (extras != null) {
			int stringId = extras.getInt(SUBTITLE);
			binding.subtitle.setText(stringId);
		}

		binding.homeScreenButton.setOnClickListener(v -> {
			// isAdded guards against a click arriving after the fragment has detached, when
			// getActivity would return null.
			if (isAdded()) {
				getActivity().finish();
			}
		});
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.cv_fragment_inbox_empty_state;
	}

}
