// Stand-in for the DialMyApp SDK's InboxActivity (SDK present only in part): the companies on the device
// with their unread messages; a tap opens the company's messages.
package org.fenberex.dialmyapp.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.fenberex.dialmyapp.app.AppAwareActivity;
import org.fenberex.dialmyapp.company.CompanyProfile;
import org.fenberex.dialmyapp.company.CompanyProfileManager;
import org.fenberex.dialmyapp.messages.MessageManager;

public class InboxActivity extends AppAwareActivity {
    /** Set when the list is to be read again on the next resume (such as after the first launch). */
    public static boolean shouldLoadOnResume = true;

    private CompanyProfileManager profileManager;
    private MessageManager messageManager;
    private LinearLayout companies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companies = new LinearLayout(this);
        companies.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(companies);
        setContentView(scroll);
        shouldLoadOnResume = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!shouldLoadOnResume || profileManager == null) {
            return;
        }
        shouldLoadOnResume = false;
        companies.removeAllViews();
        for (final CompanyProfile profile : profileManager.getCompanies()) {
            TextView company = new TextView(this);
            company.setText(profile.getName() + " (" + messageManager.getList(profile.getName()).getUnreadInProfile() + ")");
            company.setOnClickListener(v -> {
                shouldLoadOnResume = true;
                startActivity(ViewChatActivity.createIntent(profileManager, profile));
            });
            companies.addView(company);
        }
    }
}
