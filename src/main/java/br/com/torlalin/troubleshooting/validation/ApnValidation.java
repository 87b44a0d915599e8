/*
 * Checks whether the device has an APN row whose apn column equals a single fixed name, and
 * records OK or BLOCKED before always calling validateNext. From KitKat on, it queries the
 * preferred-APN URI with a subscription path segment and filters by that name. If that cursor is
 * null or empty, it falls back to the full carriers table. Before KitKat, it reads the
 * preferred-APN URI unfiltered. The subscription id comes from the first active subscription whose
 * display name contains a fixed carrier word, and it requires READ_PHONE_STATE.
 */
package br.com.torlalin.troubleshooting.validation;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony.Carriers;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import br.com.torlalin.troubleshooting.TroubleshootingContext;
import br.com.torlalin.troubleshooting.helpers.SqliteWrapper;

import java.util.List;

public class ApnValidation extends Validation {

    private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    private static final Uri CARRIERS_URI = Uri.parse("content://telephony/carriers");

    /**
     * This is the only apn value that counts as valid. It is also bound as the selection argument
     * in openCursor.
     */
    private static final String VALID_APN_NAME_WAP = "wap.nextel3g.net.br";

    @Override
    public ValidationResult validate() {
        Context context = TroubleshootingContext.getAppContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            validateApn(context);
        } else {
            validateApnPreKitKat(context);
        }
        return validateNext();
    }

    private void validateApn(Context context) {
        String[] projection = createProjection();
        // A null cursor or an empty one (closed first) triggers a second query on the carriers
        // table. validateApnName then closes whatever cursor it receives on every path.
        Cursor apnCursor = openCursor(context, PREFERRED_APN_URI, projection);
        if (apnCursor == null) {
            apnCursor = openCursor(context, CARRIERS_URI, projection);
        } else if (apnCursor.getCount() == 0) {
            apnCursor.close();
            apnCursor = openCursor(context, CARRIERS_URI, projection);
        }
        validateApnName(apnCursor);
    }

    private void validateApnPreKitKat(Context context) {
        Cursor cursor = openCursorPreKitKat(context);
        validateApnName(cursor);
    }

    private void validateApnName(Cursor apnCursor) {
        // A null or empty cursor means no usable APN row, so the result is BLOCKED.
        if (apnCursor == null || apnCursor.getCount() <= 0) {
            if (apnCursor != null) {
                apnCursor.close();
            }
            addResult(ValidationResult.ValidationCode.APN,
                    ValidationResult.ValidationStatus.BLOCKED);
            return;
        }
        // The KitKat queries already filter by name, so their first row matches. The pre-KitKat
        // cursor is unfiltered, so this loop does the actual filtering there.
        while (apnCursor.moveToNext()) {
            String apnName = apnCursor.getString(apnCursor.getColumnIndex(Carriers.APN));
            if (isApnValid(apnName)) {
                addResult(ValidationResult.ValidationCode.APN, ValidationResult.ValidationStatus.OK);
                apnCursor.close();
                return;
            }
        }
        addResult(ValidationResult.ValidationCode.APN, ValidationResult.ValidationStatus.BLOCKED);
        apnCursor.close();
    }

    private boolean isApnValid(String apnName) {
        return VALID_APN_NAME_WAP.equals(apnName);
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    @NonNull
    private String[] createProjection() {
        return new String[]{Carriers.APN};
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private Cursor openCursor(Context context, Uri uri, String[] projection) {
        // The name is bound through the "?" placeholder as a selection argument rather than
        // concatenated into the clause.
        String selection = Carriers.APN + "=?";
        String[] selectionArgs = new String[]{VALID_APN_NAME_WAP};
        // getPathSegment supplies either "current" or a subId path built from the matched
        // subscription id.
        Uri uriWithSegment = Uri.withAppendedPath(uri, getPathSegment());

        return SqliteWrapper.query(context, context.getContentResolver(),
                uriWithSegment, projection, selection, selectionArgs, null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public static int getCarrierSubscriptionId() {
        Context context = TroubleshootingContext.getAppContext();
        // getActiveSubscriptionInfoList needs READ_PHONE_STATE, so the list is read only when the
        // permission check passes.
        boolean hasPermission = checkPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (hasPermission) {
            SubscriptionManager subManager = SubscriptionManager.from(context);
            List<SubscriptionInfo> subscriptionInfoList = subManager.getActiveSubscriptionInfoList();

            if (subscriptionInfoList != null) {
                for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
                    CharSequence carrierName = subscriptionInfo.getDisplayName();
                    String displayName = carrierName.toString();
                    if (displayName.toLowerCase().contains("nextel")) {
                        return subscriptionInfo.getSubscriptionId();
                    }
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * append path to sub ID
     * @return the sub ID path, or "current" when no matching subscription is found
     */
    private String getPathSegment() {
        // Each call re-queries the subscription manager, so the segment follows whichever
        // subscriptions are active at query time.
        int id = getCarrierSubscriptionId();
        // -1 is getCarrierSubscriptionId's "not found" value. Any other id, for example 3, gives the
        // segment "/subId/3".
        if (id == -1) {
            return "current";
        }
        return "/subId" + "/" + String.valueOf(id);
    }

    /***
     * method to checkPermission permission not granted
     *
     * @param context
     * @param permission
     * @return Status to permission granted
     */
    private static boolean checkPermission(Context context, String permission) {
        //O sistema operacional do celular é inferior a versão 6.0 não checa a permissão, pois naturalmente já foi concedida
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;

    }



    /**
     * No selection and no path segment are used here, so every row of the preferred-APN URI is
     * returned and validateApnName decides which one matches.
     */
    private Cursor openCursorPreKitKat(Context context) {
        return context.getContentResolver().query(PREFERRED_APN_URI, createProjection(), null, null, null);
    }


}
