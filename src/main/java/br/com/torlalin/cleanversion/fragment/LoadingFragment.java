/*
 * Loading screen fragment with an optional title. The title is put into the arguments bundle by
 * newInstance(String), read back in onCreate, and written into the loading text once the base
 * fragment has created the view; without a title the layout's own text stays.
 */
package br.com.torlalin.cleanversion.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentLoadingBinding;

public class LoadingFragment extends BaseFragment<CvFragmentLoadingBinding> {
    /**
     * Bundle key shared by newInstance(String) and onCreate.
     */
    private final static String LOADING_TITLE = "LOADING_TITLE";

    private String loadingTitle;

    public static LoadingFragment newInstance() {
        return new LoadingFragment();
    }

    public static LoadingFragment newInstance(String loadingTitle){
        final Bundle args = new Bundle();

        final LoadingFragment fragment = new LoadingFragment();

        args.putString(LOADING_TITLE, loadingTitle);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the title from the arguments lets it survive fragment re-creation, since the
        // framework restores the arguments bundle.
        if(getArguments() != null){
            loadingTitle = getArguments().getString(LOADING_TITLE);
        }
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // A null title, from newInstance() or from a null argument, leaves the text as inflated.
        if(loadingTitle != null){
            binding.loadingText.setText(loadingTitle);
        }

        return v;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_loading;
    }
}
