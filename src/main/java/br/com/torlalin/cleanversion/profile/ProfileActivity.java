/*
 * Hosts the profile screen. On creation it places a ProfileFragment in the content frame, builds a
 * ProfilePresenter around it and titles the action bar. The fragment owns the screen's behaviour,
 * including leaving, because back presses are routed to it instead of to the default handling.
 */
package br.com.torlalin.cleanversion.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.CvActivityProfileBinding;
import br.com.torlalin.cleanversion.util.ActivityUtils;

public class ProfileActivity extends BaseActivity<CvActivityProfileBinding> {

    /**
     * A plain launch with no extras, because the screen reads no arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ProfileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        populateUI();
        setTitle();
    }

    private void setTitle() {
        ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.profile_title);
        ab.setDisplayShowTitleEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.cv_activity_profile;
    }

    @Override
    protected int getToolbarResId() {
        return R.id.profileToolbar;
    }

    private void populateUI() {
        final ProfileFragment profileFragment = getProfileFragment();

        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), profileFragment, R.id.contentFrame);
        // A new presenter is built on every onCreate, including recreation, and it is given
        // whichever fragment instance was found.
        new ProfilePresenter(profileFragment);
    }

    private ProfileFragment getProfileFragment() {
        // After recreation the fragment manager may still hold the retained fragment, so that one
        // is reused. A new fragment is made only when the frame is empty.
        ProfileFragment profileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        if (profileFragment == null){
            profileFragment = ProfileFragment.newInstance();
        }

        return profileFragment;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so a back press never finishes the activity by itself. The fragment
        // decides whether to save first or close.
        ProfileFragment profileFragment = getProfileFragment();
        profileFragment.OnBackPressed();
    }
}
