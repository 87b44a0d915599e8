/*
 * Cancels a Retrofit call that has not finished within a timeout, 15000 ms by default. The
 * constructor schedules a delayed check; onResponse and onFailure mark the shared RequestChecker
 * ended, then hand the result to the subclass. The check and end() both lock MUTEX, so the call is
 * cancelled only if neither callback has run.
 */
package br.com.torlalin.cleanversion.http;

import android.os.Handler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CallbackWithTimeout<T> implements Callback<T> {

    private final static int DEFAULT_REQUEST_TIMEOUT = 15000;
    private final Object MUTEX = new Object();
    private RequestChecker checker = new RequestChecker();

    /**
     * The timer starts here, at construction, not at enqueue; Handler() uses the calling thread's
     * Looper, so construct on a thread that has one.
     */
    public CallbackWithTimeout(Call call, int timeout){
        applyTimeout(call, timeout);
    }

    public CallbackWithTimeout(Call call) {
        this(call, DEFAULT_REQUEST_TIMEOUT);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        this.checker.end();
        response(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        this.checker.end();
        failure(call, t);
    }

    public abstract void response( Call<T> call, Response<T> response);

    public abstract void failure(Call<T> call, Throwable t);

    // Cancels the call if it has not finished once the timeout elapses
    private void applyTimeout(Call call, int timeout){
        new Handler().postDelayed(() -> {
            synchronized (MUTEX) {
                if (checker.isEnded())
                    return;
                call.cancel();
            }
        }, timeout);
    }
    private class RequestChecker {

        private Boolean isEnded = false;

        public RequestChecker end() {
            synchronized (MUTEX) {
                isEnded = true;
            }
            return this;
        }

        public Boolean isEnded() {
            return isEnded;
        }
    }
}
