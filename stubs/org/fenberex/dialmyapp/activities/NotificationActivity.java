// Stand-in for the DialMyApp SDK's NotificationActivity (SDK present only in part): the web page of a
// message, the base of PopupActivity.
package org.fenberex.dialmyapp.activities;

import org.fenberex.dialmyapp.webview.WebViewActivity;

public class NotificationActivity extends WebViewActivity {
}
