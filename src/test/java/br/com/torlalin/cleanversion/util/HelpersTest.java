/*
 * Small checks of utility classes: name capitalisation, bandwidth, duration and phone-number
 * formatting, CallbackWithTimeout cancelling, EventEmitter subscriptions, SMS access-code
 * matching, ColorProvider's error resources and the one-shot LiveData from eventLiveData. Each
 * test stands alone. Robolectric provides the main looper and an activity where a timer or a
 * lifecycle owner is needed.
 */
package br.com.torlalin.cleanversion.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.http.CallbackWithTimeout;
import br.com.torlalin.cleanversion.util.mondriancolors.ColorProvider;
import br.com.torlalin.cleanversion.util.sms.SMSAccessCodeMatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.mock.Calls;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void namesAreCapitalisedWordByWord() {
        // The doubled and trailing spaces disappear and the one-letter word is capitalised, while
        // accented letters keep their accent.
        assertEquals("Maria E Silva", StringUtils.upperCaseWords("MARIA  E SILVA "));
        assertEquals("João Da Costa", StringUtils.upperCaseWords("joão da costa"));
    }

    @Test
    public void consumptionAndLineNumbersAreFormattedForDisplay() {
        // 512000 KB divided by 1024 gives exactly 500 MB, shown without decimals.
        assertEquals("500MB", DataUsageUtils.formatBandwidthKb(512000f));
        assertEquals("999MB", DataUsageUtils.formatBandwidth(999f));
        // Removing the leading 55 and then formatting gives the same text as formatting the local
        // number.
        assertEquals(MsisdnUtil.format("11987654321"), MsisdnUtil.formatRemovingCountryCode("5511987654321"));
    }

    @Test
    public void aCallJustUnderAMinuteLastsOneMinute() {
        // 59.6 seconds rounds up to 60, which is shown as one minute and zero seconds.
        assertEquals("1min 0s", DataUsageUtils.formatDuration(59.6f));
    }

    @Test
    public void unansweredCallIsCancelledWhenItsTimeRunsOut() {
        Call<String> slow = Calls.response("late");
        Call<String> answered = Calls.response("on time");
        final Response<?>[] delivered = {null};
        // This callback is built and dropped, and nothing ever answers it, so only its 15000 ms
        // timeout can cancel `slow`.
        new CallbackWithTimeout<String>(slow, 15000) {
            @Override
            public void response(Call<String> call, Response<String> response) {
            }

            @Override
            public void failure(Call<String> call, Throwable t) {
            }
        };
        CallbackWithTimeout<String> callback = new CallbackWithTimeout<String>(answered, 15000) {
            @Override
            public void response(Call<String> call, Response<String> response) {
                delivered[0] = response;
            }

            @Override
            public void failure(Call<String> call, Throwable t) {
            }
        };
        // The response is delivered straight to onResponse, which passes it on to response().
        callback.onResponse(answered, Response.success("on time"));

        // After 14 seconds of looper time the call is still live. One more second reaches the
        // 15000 ms timeout.
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertFalse(slow.isCanceled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(slow.isCanceled());
        // The answered call is not cancelled once its time runs out.
        assertFalse(answered.isCanceled());
        assertEquals("on time", delivered[0].body());
    }

    @Test
    public void emittedEventsReachTheirSubscribersOnly() {
        final Bundle[] received = {null};
        EventEmitter.getInstance().subscribe("scrollViewResize", bundle -> received[0] = bundle);
        Bundle sent = new Bundle();
        sent.putInt("height", 320);

        assertTrue(EventEmitter.getInstance().emit("scrollViewResize", sent));
        // emit returns false when no subscriber listens on the name, and true when one received
        // the bundle.
        assertFalse(EventEmitter.getInstance().emit("nobodyListens"));
        assertEquals(320, received[0].getInt("height"));
    }

    @Test
    public void accessCodeIsReadFromTheSms() {
        // The six digits after "Chave de segurança:" are extracted. The second message has no
        // code, so getAccessCode gives null.
        SMSAccessCodeMatcher matcher = new SMSAccessCodeMatcher("Sua Chave de segurança: 482913. Não compartilhe.");
        assertTrue(matcher.matches());
        assertEquals("482913", matcher.getAccessCode());

        SMSAccessCodeMatcher other = new SMSAccessCodeMatcher("Sua fatura chegou");
        assertFalse(other.matches());
        assertNull(other.getAccessCode());
    }

    @Test
    public void errorColoursFollowTheWarningColourFlag() {
        // Resource ids are compared, not colour values.
        assertEquals(R.color.red_bill, ColorProvider.Companion.errorColor().provide());
        assertEquals(R.drawable.popup_top_bg_round_red, ColorProvider.Companion.errorBackground().provide());
    }

    @Test
    public void liveEventReachesOnlyTheObserverThatWasWatching() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MutableLiveData<String> event = SingleLiveEventKt.eventLiveData();
        List<String> first = new ArrayList<>();
        List<String> late = new ArrayList<>();
        event.observe(activity, first::add);

        event.setValue("paid");
        // The late observer gets nothing, whereas plain LiveData would hand a new observer the
        // current value.
        event.observe(activity, late::add);

        assertEquals(Collections.singletonList("paid"), first);
        assertTrue(late.isEmpty());
    }
}
