/*
 * Shows the user's protocols as an endlessly scrolling list with date headers, inside
 * MyProtocolsActivity. Creating the view shows the activity's loading fragment and starts a
 * presenter, which answers through loadProtocols or loadProtocolsError. Scrolling near the end
 * slides up a small loading bar and asks the presenter for more. Each batch is appended to the
 * adapter and hides the bar, the first batch also removes the loading fragment, and the activity's
 * animating flag is cleared. An error replaces the screen with a retry page.
 */
package br.com.torlalin.cleanversion.protocols.fragment;

import android.animation.AnimatorListenerAdapter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.customer.source.CustomerRepository;
import br.com.torlalin.cleanversion.databinding.CvFragmentMyProtocolsBinding;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.protocols.activity.MyProtocolsActivity;
import br.com.torlalin.cleanversion.protocols.adapter.MyProtocolsAdapter;
import br.com.torlalin.cleanversion.protocols.contract.MyProtocolsContract;
import br.com.torlalin.cleanversion.protocols.presenter.MyProtocolsPresenter;
import br.com.torlalin.cleanversion.protocols.view.EndlessRecyclerViewScrollListener;
import br.com.torlalin.cleanversion.protocols.view.ProtocolAdapterItem;
import br.com.torlalin.cleanversion.protocols.view.StickyLayoutManager;

import java.util.List;

public class MyProtocolsFragment extends BaseFragment<CvFragmentMyProtocolsBinding> implements MyProtocolsContract.View {

    private MyProtocolsContract.Presenter presenter;
    private MyProtocolsActivity mActivity;


    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be hosted by MyProtocolsActivity, or this cast throws
        // ClassCastException.
        mActivity = (MyProtocolsActivity) getActivity();
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The loading fragment covers the container until loadProtocols receives the first batch.
        mActivity.showLoading();

        CleanVersionApplicationConfig.getAnalytics().sendScreen("Meus Protocolos");

        View view = super.onCreateView(inflater, container, savedInstanceState);

        binding.myprotocolsRecyclerView.setAdapter(new MyProtocolsAdapter());

        binding.progress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.orange), PorterDuff.Mode.SRC_IN);

        StickyLayoutManager layoutManager = new StickyLayoutManager(getContext(), binding.headeroverlay);
        binding.myprotocolsRecyclerView.setLayoutManager(layoutManager);
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                showLoading();

                CleanVersionApplicationConfig.getAnalytics().track("myprotocols", "load_more", "");

                // Later pages are requested with a null token.
                presenter.fetchProtocols(null);
            }
        };
        binding.myprotocolsRecyclerView.addOnScrollListener(scrollListener);

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // The bottom loading bar starts pushed 50dp down. showLoading slides it to 0 and
        // hideLoading slides it back to 50dp, each over 300 ms.
        binding.loading.setTranslationY(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, displayMetrics));

        // The presenter instance is not kept here. The presenter field is filled only when
        // setPresenter is called.
        new MyProtocolsPresenter(this, new CustomerRepository()).start();

        return view;
    }

    private void showLoading() {
        binding.loading.animate().translationY(0).setDuration(300).setListener(new AnimatorListenerAdapter() {

        });
    }

    private void hideLoading() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        binding.loading.animate().translationY(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, displayMetrics)).setDuration(300).setListener(new AnimatorListenerAdapter() {

        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_my_protocols;
    }
    @Override
    public void setPresenter(MyProtocolsContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void loadProtocols(List<ProtocolAdapterItem> items) {
        MyProtocolsAdapter adapter = (MyProtocolsAdapter) binding.myprotocolsRecyclerView.getAdapter();

        // Checked before appending: an empty adapter means this is the first batch, the one the
        // loading fragment was covering.
        if (adapter.getItemCount() == 0) {
            mActivity.hideLoading();
        }

        adapter.addItems(items);
        adapter.notifyDataSetChanged();
        hideLoading();

        // Re-enables back presses in the activity.
        mActivity.animationEnded();
    }

    @Override
    public void loadProtocolsError() {
        // Drops saved fragments so that back from the error page leaves the activity instead of
        // returning to this list.
        mActivity.clearStack();
        mActivity.changeFragment(new ErrorFragment().retry(view -> {
            // Retry replaces the error page with a fresh instance of this fragment, which reloads
            // from the first page.
            mActivity.changeFragment(new MyProtocolsFragment(), null);
        }),  null);
        // changeFragment has just set the animating flag, and clearing it at once keeps back
        // presses working on the error page.
        mActivity.animationEnded();
    }
}
