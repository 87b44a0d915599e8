// Stand-in for the DialMyApp SDK's ViewProfileActivity (SDK present only in part): a company's profile
// page, with the profile shared with the page as "profile".
package org.fenberex.dialmyapp.activities;

import android.content.Intent;
import android.os.Bundle;

import org.fenberex.dialmyapp.company.CompanyProfile;
import org.fenberex.dialmyapp.company.CompanyProfileManager;
import org.fenberex.dialmyapp.util.ITypedCallback;
import org.fenberex.dialmyapp.webview.WebViewActivity;

public class ViewProfileActivity extends WebViewActivity {

    /** Opens the profile's page; with noTitle, without the action bar. A null profile opens nothing. */
    public static void showProfile(CompanyProfile profile, CompanyProfileManager manager, boolean noTitle) {
        if (profile == null) {
            return;
        }
        Bundle shared = new Bundle();
        shared.putString("profile", profile.getJSON().toString());
        Intent intent = new Intent(manager.application, ViewProfileActivity.class)
                .putExtra(EXTRA_URL, profile.getIncomingUrl())
                .putExtra(EXTRA_TITLE, profile.getName())
                .putExtra(EXTRA_ICON, profile.getLogo())
                .putExtra("no_title", noTitle)
                .putExtra("sharedProps", shared)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        manager.startActivity(intent);
    }

    /** Opens the profile of that name, as on the device (or from the server). */
    public static void show(final CompanyProfileManager manager, String profileName) {
        manager.getProfile(profileName, false, new ITypedCallback<CompanyProfile>() {
            @Override
            public void onSucceed(CompanyProfile profile) {
                showProfile(profile, manager, false);
            }
        });
    }
}
