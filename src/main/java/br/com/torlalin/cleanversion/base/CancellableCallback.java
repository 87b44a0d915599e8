/*
 * Wraps a Retrofit Callback and forwards a response or failure to it only while the call is not
 * cancelled, so a cancelled call never reaches the delegate. The delegate can be swapped through
 * the setter.
 */
package br.com.torlalin.cleanversion.base;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancellableCallback<T> implements Callback<T> {

    /**
     * Not null-checked; it must be set before a non-cancelled result arrives.
     */
    private Callback<T> forwardCallback;

    public CancellableCallback(Callback<T> forwardCallback) {
        this.forwardCallback = forwardCallback;
    }

    public void onResponse(Call<T> call, Response<T> response) {
        if (!call.isCanceled()) {
            forwardCallback.onResponse(call, response);
        }
    }

    public void onFailure(Call<T> call, Throwable throwable) {
        if (!call.isCanceled()) {
            forwardCallback.onFailure(call, throwable);
        }
    }

    public Callback<T> getForwardCallback() {
        return forwardCallback;
    }

    public void setForwardCallback(Callback<T> forwardCallback) {
        this.forwardCallback = forwardCallback;
    }
}
