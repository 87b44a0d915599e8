// Stand-in for the DialMyApp SDK's ViewChatActivity (SDK present only in part): a company's messages, one
// under the other; opening it marks them read.
package org.fenberex.dialmyapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.fenberex.dialmyapp.app.AppAwareActivity;
import org.fenberex.dialmyapp.company.CompanyProfile;
import org.fenberex.dialmyapp.company.CompanyProfileManager;
import org.fenberex.dialmyapp.messages.MessageList;
import org.fenberex.dialmyapp.messages.MessageManager;
import org.json.JSONArray;
import org.json.JSONObject;

public class ViewChatActivity extends AppAwareActivity {
    private static final String EXTRA_FROM = "from";

    private MessageManager messageManager;

    public static Intent createIntent(CompanyProfileManager manager, CompanyProfile profile) {
        Intent intent = new Intent(manager.application, ViewChatActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (profile != null) {
            intent.putExtra(EXTRA_FROM, profile.getName())
                    .putExtra(EXTRA_TITLE, profile.getName())
                    .putExtra(EXTRA_ICON, profile.getLogo());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout messages = new LinearLayout(this);
        messages.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(messages);
        setContentView(scroll);
        String from = getIntent().getStringExtra(EXTRA_FROM);
        if (messageManager == null || from == null) {
            return;
        }
        MessageList list = messageManager.getList(from);
        JSONArray array = list.cloneMessages();
        for (int i = 0; i < array.length(); i++) {
            JSONObject message = array.optJSONObject(i);
            TextView text = new TextView(this);
            text.setText(message.optString("text", message.optString("title")));
            messages.addView(text);
        }
        list.readAll();
    }
}
