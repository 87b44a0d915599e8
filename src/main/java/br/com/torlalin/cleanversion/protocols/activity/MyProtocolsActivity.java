/*
 * Hosts the protocols screen in a single content container and swaps fragments inside it. Fragment
 * switches go through changeFragment, which sets an animating flag; while the flag is set, back
 * presses are ignored until a hosted fragment calls animationEnded. Back navigation uses its own
 * deque of fragments rather than the FragmentManager back stack. Each non-null previousFragment
 * given to changeFragment is pushed onto it, and back pops it with the reverse animation. A
 * loading fragment is added over the content and removed with a fade.
 */
package br.com.torlalin.cleanversion.protocols.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.CvActivityMyProtocolsBinding;
import br.com.torlalin.cleanversion.protocols.fragment.MyProtocolsFragment;
import br.com.torlalin.cleanversion.protocols.fragment.MyProtocolsLoadingFragment;

import java.util.ArrayDeque;
import java.util.Deque;

public class MyProtocolsActivity extends BaseActivity<CvActivityMyProtocolsBinding> {

    /**
     * Fragments to return to, with the most recent at the head. Push and pop both work at the
     * head, and clearStack empties it.
     */
    private Deque<Fragment> mBackStack = new ArrayDeque<>();
    private FragmentManager supportFragmentManager;
    private Toolbar toolbar;
    /**
     * True from each changeFragment call until animationEnded runs. While it is true,
     * onBackPressed returns at once.
     */
    private boolean mIsAnimating;
    private MyProtocolsFragment protocolsFragment;
    private MyProtocolsLoadingFragment loadingFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureToolBar();
        startFragments();
    }

    private void startFragments() {
        protocolsFragment = new MyProtocolsFragment();

        // The first fragment replaces the container's content with no animation and touches
        // neither the animating flag nor the back deque.
        addFragment(protocolsFragment);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_activity_my_protocols;
    }

    private void configureToolBar() {
        toolbar = binding.myProtocolsHomeToolbar;
        setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.my_protocols_title);

            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The up arrow goes through onBackPressed, so it obeys the same animation guard and
            // back deque as the system back button.
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    private void addFragment(Fragment fragment) {
        addFragment(fragment, true);
    }

    /**
     * replace is a boxed Boolean that gets unboxed, so passing null throws NullPointerException.
     * true swaps out the container's content, and false stacks the fragment on top of it.
     */
    private void addFragment(Fragment fragment, Boolean replace) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        int idFragmenHolder = binding.myProtocolsContentHolder.getId();
        if (replace) {
            fragmentTransaction.replace(idFragmenHolder, fragment);
        } else {
            fragmentTransaction.add(idFragmenHolder, fragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Evitar que haja um novo evento enquanto estiver em animação
        if (mIsAnimating) {
            return;
        }

        // Runs already committed transactions first, so fragment state is settled before deciding
        // where back leads.
        supportFragmentManager().executePendingTransactions();

        if (!mBackStack.isEmpty()) {
            // Shows the most recently saved fragment with the reverse animation, entering from the
            // left, and replaces the content. The null previousFragment keeps anything from being
            // pushed again.
            changeFragment(mBackStack.pop(), null, true, true);
        } else {
            // With an empty deque the default back behaviour applies.
            super.onBackPressed();
        }
    }

    public void clearStack() {
        mBackStack.clear();
    }


    private void addBackStack(Fragment fragment) {
        mBackStack.push(fragment);
    }

    /**
     * Hosted fragments call this once their content is on screen. It is the only place the
     * animating flag is cleared.
     */
    public void animationEnded() {
        this.mIsAnimating = false;
    }


    /**
     * Fetches the activity's FragmentManager on first use and reuses it afterwards.
     */
    private FragmentManager supportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = getSupportFragmentManager();
        }
        return supportFragmentManager;
    }

    public void changeFragment(Fragment fragment, Fragment previousFragment, boolean reverseAnimation, boolean replaceContent) {
        mIsAnimating = true;

        if (previousFragment != null) {
            addBackStack(previousFragment);
        }
        // Forward moves enter from the right and exit to the left, and reverseAnimation mirrors
        // both.
        int inAnimation = reverseAnimation ? R.anim.enter_from_left : R.anim.enter_from_right;
        int outAnimation = reverseAnimation ? R.anim.exit_to_right : R.anim.exit_to_left;

        int idFragmenHolder = binding.myProtocolsContentHolder.getId();

        FragmentTransaction fragmentTransaction = supportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(inAnimation, outAnimation);

        if (replaceContent) {
            fragmentTransaction.replace(idFragmenHolder, fragment);
        } else {
            fragmentTransaction.add(idFragmenHolder, fragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * Forward navigation: default animation, replacing the content.
     */
    public void changeFragment(Fragment fragment, Fragment previousFragment) {
        changeFragment(fragment, previousFragment, false, true);
    }


    public void showLoading() {
        if (loadingFragment == null) {
            loadingFragment = new MyProtocolsLoadingFragment();
        }

        // Added on top of the current content instead of replacing it, and never pushed onto the
        // back deque. This call sets the animating flag, which the loading fragment clears when
        // its view is created.
        changeFragment(loadingFragment, null, false, false);
    }

    public void hideLoading() {
        removeFragment(loadingFragment);
    }

    private void removeFragment(Fragment fragment) {

        // A hideLoading call before any showLoading passes null here, and it is ignored.
        if (fragment == null) {
            return;
        }
        // Remove o fragmento informado
        FragmentTransaction fragmentTransaction = supportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out);
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }

}
