package br.com.torlalin.cleanversion.trustful.reactivation.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import backend.BackEnd;
import br.com.torlalin.analytics.AnalyticsProviderKt;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.home.HomeTestSupport;
import br.com.torlalin.cleanversion.home.view.HomeNotificationView;
import br.com.torlalin.cleanversion.payment.PaymentRepository;
import br.com.torlalin.cleanversion.trustful.reactivation.v2.notifications.ReactivationNotificationView;
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo;

/** The suspended line's home card, its dialogs and their result handed back to home. */
@RunWith(RobolectricTestRunner.class)
public class ReactivationTest {

    private AppCompatActivity home;

    @Before
    public void setUp() {
        Context app = HomeTestSupport.start();
        HomeTestSupport.login(app);
        AnalyticsProviderKt.setApplicationContext(app);
        if (GlobalContext.getOrNull() == null) {
            org.koin.core.context.ContextFunctionsKt.startKoin(GlobalContext.INSTANCE, koin -> {
                koin.modules(TrustfulReactivationKoinModule.INSTANCE.getModule());
                return kotlin.Unit.INSTANCE;
            });
        }
        BackEnd.put("line.status", "SUSPENDED");
        home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void homeCardReportPaymentReactivatesTheLineAndHomeDropsTheCard() {
        TrustfulReactivationInfo info = reactivationInfo();
        ReactivationNotificationView card = new ReactivationNotificationView(home, info, null);
        home.setContentView(card);
        card.findViewById(R.id.button_right).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ReactivationResultHandler.REQUEST_CODE_TRUSTFUL_REACTIVATION, started.requestCode);

        TrustfulReactivationActivity flow = Robolectric.buildActivity(TrustfulReactivationActivity.class, started.intent).setup().get();
        tap(flow, R.string.reactivation_action_reactivate_line);
        tap(flow, R.string.reactivation_action_confirm_reactivation);
        StandInBackEnd.await(() -> "ACTIVE".equals(BackEnd.state("line.status").getAsString()) && label(flow, R.string.ok_got_it) != null);
        tap(flow, R.string.ok_got_it);
        assertTrue(flow.isFinishing());
        assertEquals(ReactivationResultHandler.Result.CLEAR_NOTIFICATION.getCode(), shadowOf(flow).getResultCode());

        List<HomeNotificationView.Type> dismissed = new ArrayList<>();
        Intent data = shadowOf(flow).getResultIntent();
        assertTrue(new ReactivationResultHandler().handle(home, dismissed::add,
                new ActivityResultBundle(started.requestCode, shadowOf(flow).getResultCode(), data)));
        assertEquals(HomeNotificationView.Type.REACTIVATION, dismissed.get(0));
    }

    private TrustfulReactivationInfo reactivationInfo() {
        TrustfulReactivationInfo[] info = new TrustfulReactivationInfo[1];
        PaymentRepository.forNewTrustfulReactivation().requestReactivationInfo(response -> info[0] = response);
        StandInBackEnd.await(() -> info[0] != null);
        return info[0];
    }

    private static void tap(TrustfulReactivationActivity flow, int label) {
        StandInBackEnd.await(() -> label(flow, label) != null);
        label(flow, label).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The button of the open dialog whose text is the label. */
    private static View label(TrustfulReactivationActivity flow, int label) {
        DialogFragment dialog = (DialogFragment) flow.getSupportFragmentManager().findFragmentByTag("reactivation_dialog");
        if (dialog == null || dialog.getDialog() == null) {
            return null;
        }
        return find(dialog.getDialog().getWindow().getDecorView(), flow.getString(label));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
