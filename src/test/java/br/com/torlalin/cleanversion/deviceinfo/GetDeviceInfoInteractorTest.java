/*
 * Checks how GetDeviceInfoInteractor picks phone numbers from the device's active SIM
 * subscriptions. With READ_PHONE_STATE granted, only lines of the expected carrier come back,
 * matched in either letter case, with the country code removed. With the permission denied, the
 * list is empty. simCards installs the same four subscriptions in the shadow SubscriptionManager
 * for both tests.
 */
package br.com.torlalin.cleanversion.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.SubscriptionManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class GetDeviceInfoInteractorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void simCards() {
        // Installs two lines of the carrier with full numbers in different letter case, one line
        // of another carrier, and one carrier line whose number has only nine digits. Only the
        // first two are expected back.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setCarrierName("NEXTEL").setNumber("+5511987654321").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setCarrierName("Nextel").setNumber("5521998877665").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(3).setCarrierName("Other").setNumber("5531912345678").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(4).setCarrierName("Nextel").setNumber("987654321").buildSubscriptionInfo());
    }

    @Test
    public void numbersOfTheCarrierLinesWithoutCountryCode() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        simCards();

        // "+5511987654321" comes back as "11987654321" and "5521998877665" as "21998877665": the
        // "+55" or "55" prefix is dropped, and the order follows the subscriptions.
        assertEquals(Arrays.asList("11987654321", "21998877665"), new GetDeviceInfoInteractor().getNextelNumbers(app));
    }

    @Test
    public void noNumbersWithoutPhoneStatePermission() {
        // The subscriptions are installed after the denial, so the empty result comes from the
        // permission check and not from a missing SIM.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        simCards();

        assertTrue(new GetDeviceInfoInteractor().getNextelNumbers(app).isEmpty());
    }
}
