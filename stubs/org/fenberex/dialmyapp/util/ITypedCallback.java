// Stand-in for the DialMyApp SDK's ITypedCallback (SDK present only in part): a result handed back later.
package org.fenberex.dialmyapp.util;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public interface ITypedCallback<T> {
    void onSucceed(T result);

    /** A callback the caller can wait on. */
    class Await<T> implements ITypedCallback<T> {
        private static final long TIMEOUT_SECONDS = 10;
        private final CountDownLatch done = new CountDownLatch(1);
        private volatile T result;

        @Override
        public void onSucceed(T result) {
            this.result = result;
            done.countDown();
        }

        /** The result, or defaultValue when none came within the timeout. */
        public T await(T defaultValue) {
            try {
                if (done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                    return result;
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return defaultValue;
        }
    }
}
