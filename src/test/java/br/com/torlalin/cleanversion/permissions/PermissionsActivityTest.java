/*
 * Drives PermissionsActivity under Robolectric from launch to close. The activity shows a bottom
 * sheet fragment that lists the permissions, and the sheet's start button fires the runtime
 * permission request. An answer to that request, here a denial of every permission, makes the
 * activity finish.
 */
package br.com.torlalin.cleanversion.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    @Test
    public void theSheetAsksForThePermissionsAndTheScreenClosesOnceTheyAreAnswered() {
        // Sets up the application config on the Robolectric application before any screen is
        // built, with the second argument left null.
        CleanVersionApplicationConfig.init(org.robolectric.RuntimeEnvironment.getApplication(), null);
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        // Runs the tasks queued on the main looper, so work posted during setup, such as adding
        // the sheet, has happened before the lookup by tag below.
        shadowOf(Looper.getMainLooper()).idle();

        PermissionsBottomSheetDialog sheet = (PermissionsBottomSheetDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("bottom_sheet_dialog");
        RecyclerView items = sheet.requireView().findViewById(R.id.recycler_view);
        assertEquals(6, items.getAdapter().getItemCount());
        Button start = sheet.requireView().findViewById(R.id.button_start_now);
        assertEquals("Começar", start.getText().toString());

        start.performClick();
        // Robolectric records the request instead of showing a system dialog, and the last record
        // holds the code and the permission array the click passed.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1222, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_CONTACTS));

        // Builds one result per requested permission, all denied, so the array length matches the
        // permissions array handed back to the activity.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);

        // Even with every permission denied, the activity closes once the request is answered.
        assertTrue(activity.isFinishing());
    }
}
