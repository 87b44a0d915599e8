package br.com.torlalin.cleanversion.whatsapp.attendance;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import br.com.torlalin.cleanversion.R;

/**
 * Opens a WhatsApp chat with an attendance number, with a first message already typed.
 */
public class WhatsAppAccess {

    private static final String CHAT_URL = "https://api.whatsapp.com/send";

    private final int phoneNumberRes;

    private WhatsAppAccess(int phoneNumberRes) {
        this.phoneNumberRes = phoneNumberRes;
    }

    /**
     * The carrier's customer attendance on WhatsApp.
     */
    public static WhatsAppAccess forNextelAttendance() {
        return new WhatsAppAccess(R.string.whatsapp_attendance_number);
    }

    /**
     * The chat link opens in WhatsApp when installed, else in the browser.
     */
    public void sendMessage(Activity activity, String message) {
        Uri chat = Uri.parse(CHAT_URL).buildUpon()
                .appendQueryParameter("phone", activity.getString(phoneNumberRes))
                .appendQueryParameter("text", message)
                .build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, chat));
    }
}
