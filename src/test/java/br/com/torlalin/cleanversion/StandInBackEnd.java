package br.com.torlalin.cleanversion;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.BackEnd;
import br.com.torlalin.cleanversion.auth.source.AccessRepository;
import br.com.torlalin.cleanversion.auth.source.LoginRepository;
import br.com.torlalin.cleanversion.auth.source.Token;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagContract;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagParamsFactory;
import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlag;
import br.com.torlalin.cleanversion.http.BackEndUrlInterceptor;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;

/**
 * Test support: the stand-in back end on a loopback port, the app pointed at it, and a line logged
 * in the way the app logs in (access code, then login with it).
 */
public final class StandInBackEnd {

    public static final String LINE = "11987654321";

    private StandInBackEnd() {
    }

    public static void start() {
        // Retrofit hands answers to the main thread, as on a phone, only when the VM is Dalvik; it
        // decides once, when it is first used in the sandbox.
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("backend.url", "http://127.0.0.1:" + BackEnd.start(0) + "/");
    }

    /** The device id that every request sends (Robolectric's device has none). */
    public static Context onDevice() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        return context;
    }

    public static Token logIn() throws InterruptedException {
        Result<Object> code = new Result<>();
        new AccessRepository().requestAccessCode(LINE, false, code.callback());
        code.await();
        Result<Token> token = new Result<>();
        new LoginRepository().requestLogin(BackEnd.lastCode(LINE), LINE, "14.1.8", "15", token.callback());
        AccessTokenConfig.setAccessToken(token.await().getUserToken());
        return token.value.get();
    }

    /** The outcome of one repository call, waited for. */
    public static final class Result<T> {
        public final AtomicReference<T> value = new AtomicReference<>();
        public final AtomicReference<RemoteError> error = new AtomicReference<>();
        private final CountDownLatch done = new CountDownLatch(1);

        @SuppressWarnings("unchecked")
        public <R> BaseRepository.RepositoryCallback<R> callback() {
            return new BaseRepository.RepositoryCallback<R>() {
                @Override
                public void onResult(R result) {
                    value.set((T) result);
                    done.countDown();
                }

                @Override
                public void onError(RemoteError remoteError) {
                    error.set(remoteError);
                    done.countDown();
                }
            };
        }

        /** Waits for the answer, which the app hands to the main thread. */
        public T await() throws InterruptedException {
            StandInBackEnd.await(() -> done.getCount() == 0);
            return value.get();
        }
    }

    /** The feature flags from the back end, as the app loads them at its start (the trackers read them). */
    public static void loadFlags() {
        boolean running = System.getProperty(BackEndUrlInterceptor.BACKEND_URL_PROPERTY) != null;
        if (!running) {
            start();
        }
        Context app = onDevice();
        AtomicReference<Object> answer = new AtomicReference<>();
        FeatureFlagInteractor.getInstance().requestFeatureFlags(new FeatureFlagParamsFactory().getSessionParams(app),
                new FeatureFlagContract.Callback() {
                    @Override
                    public void onFeatureFlagsReturn(FeatureFlag featureFlag) {
                        answer.set(featureFlag);
                    }

                    @Override
                    public void onFeatureFlagsError(Error error) {
                        answer.set(error);
                    }
                });
        await(() -> answer.get() != null);
        if (!running) {
            stop();
        }
        if (answer.get() instanceof Error) {
            throw new AssertionError(((Error) answer.get()).getMessage());
        }
    }

    /** The seeded line's open bill, the last of its bills, as the stand-in keeps it. */
    public static JsonObject openBill() {
        JsonArray bills = BackEnd.state("bills").getAsJsonArray();
        return bills.get(bills.size() - 1).getAsJsonObject();
    }

    public static void stop() {
        BackEnd.stop();
        System.clearProperty(BackEndUrlInterceptor.BACKEND_URL_PROPERTY);
    }

    /** Runs the main looper until the condition holds, as answers from the back end arrive. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("condition not met in 10 s");
    }

}
