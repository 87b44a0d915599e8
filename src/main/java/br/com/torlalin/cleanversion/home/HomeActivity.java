/*
 * Hosts HomeFragment inside the drawer menu screen and creates a fresh HomePresenter on each
 * onCreate, with the fragment wrapped in FallbackViewProxy. Callers can open the screen plainly or
 * with an extra that asks for the package error popup. The popup is shown once, whether the intent
 * arrives at creation or through onNewIntent. Activity results go to ReactivationResultHandler,
 * which can dismiss the fragment's notifications of a given type.
 */
package br.com.torlalin.cleanversion.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.MenuActivity;
import br.com.torlalin.cleanversion.base.dialog.builder.DialogPopupDetailsBuilder;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.databinding.CvActivityHomeBinding;
import br.com.torlalin.cleanversion.home.view.PackageErrorDialogDirector;
import br.com.torlalin.cleanversion.trustful.reactivation.v2.ActivityResultBundle;
import br.com.torlalin.cleanversion.trustful.reactivation.v2.ReactivationResultHandler;

import kotlin.Unit;

/**
 * The home screen: the drawer menu around HomeFragment, which its presenter drives through the
 * fallback-mode proxy.
 */
public class HomeActivity extends MenuActivity<CvActivityHomeBinding> {

    /**
     * Boolean extra read by showComboOffersErrorIfAsked; an absent extra counts as false.
     */
    private static final String EXTRA_SHOW_COMBO_OFFERS_ERROR = "home.show.combo.offers.error";
    private static final String HOME_FRAGMENT_TAG = "HomeFragment";

    /**
     * Set in onCreate, so it is in place when onActivityResult binds its method reference.
     */
    private HomeFragment homeFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    /**
     * Opens home with the package error popup over it.
     */
    public static void startForShowingComboOffersError(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra(EXTRA_SHOW_COMBO_OFFERS_ERROR, true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation, the fragment manager has already restored the fragment under this tag,
        // so reusing it avoids stacking a second one in contentFrame.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HOME_FRAGMENT_TAG);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            // commitNow adds the fragment before onCreate continues, so it is in place when the
            // presenter is built.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentFrame, homeFragment, HOME_FRAGMENT_TAG)
                    .commitNow();
        }
        // Made even when the fragment was reused, so a recreated screen always gets a new
        // presenter.
        new HomePresenter(new FallbackViewProxy(homeFragment), this);

        showComboOffersErrorIfAsked(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is checked directly, because super.onNewIntent does not replace what
        // getIntent() returns.
        showComboOffersErrorIfAsked(intent);
    }

    private void showComboOffersErrorIfAsked(@Nullable Intent intent) {
        if (intent == null || !intent.getBooleanExtra(EXTRA_SHOW_COMBO_OFFERS_ERROR, false)) {
            return;
        }
        // Shown once: the extra is dropped so that a recreated screen does not show it again.
        intent.removeExtra(EXTRA_SHOW_COMBO_OFFERS_ERROR);
        DialogPopupDetailsBuilder builder = new DialogPopupDetailsBuilder();
        // The popup's action opens the invoice with no link data; Unit.INSTANCE is returned
        // because the Kotlin function type expects a value.
        new PackageErrorDialogDirector(this, () -> {
            InvoiceInteractor.showInvoiceWithData(this, null);
            return Unit.INSTANCE;
        }).construct(builder);
        builder.buildDialog(this).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed over, whatever its request code.
        new ReactivationResultHandler().handle(this, homeFragment::dismissNotificationsOfType,
                new ActivityResultBundle(requestCode, resultCode, data));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_activity_home;
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.homeToolbar;
    }

    @Override
    protected ActionBarDrawerToggle getToggleAction(DrawerLayout drawerLayout, MenuEventListener callback) {
        return new ActionBarDrawerToggle(this, drawerLayout, getToolbar(),
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Called after super, so the menu listener hears of each opening once the toggle
                // has updated.
                callback.opened();
            }
        };
    }
}
