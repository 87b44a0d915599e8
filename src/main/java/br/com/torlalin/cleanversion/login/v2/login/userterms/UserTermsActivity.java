/*
 * Shows the user terms screen and reports it to LegacyCompatListener when created. The close
 * button and the back button both finish the activity. Each onResume asks the presenter to track
 * the screen, but only if setPresenter has already stored one in the static field.
 */
package br.com.torlalin.cleanversion.login.v2.login.userterms;

import android.os.Bundle;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.CvActivityUserTermsBinding;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginContract;
import br.com.torlalin.cleanversion.util.LegacyCompatListener;

public class UserTermsActivity extends BaseActivity<CvActivityUserTermsBinding> {

    /**
     * Static, so it is null after the process is recreated; onResume skips tracking when it
     * has not been set.
     */
    private static NewLoginContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupBinding();
        LegacyCompatListener.getInstance().sendScreen("Novo termos de uso", this);
        
    }

    /**
     * The close button and the back press both end here, so both only finish this activity.
     */
    private void restoreLoginActivity() {
        finish();
    }

    private void setupBinding() {
        binding.close.setOnClickListener(v -> restoreLoginActivity());
    }


    @Override protected int getLayoutResId() {
        return R.layout.cv_activity_user_terms;
    }
    
    /**
     * Stores the presenter in the static field that onResume reads; it stays referenced until it
     * is replaced.
     */
    public static void setPresenter(NewLoginContract.Presenter presenter) {
        UserTermsActivity.presenter = presenter;
    }
    
    @Override public void onBackPressed() {
        super.onBackPressed();
        restoreLoginActivity();
    }

    @Override protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.trackUserTermsScreen();
        }
    }
}
