/*
 * Tests internet reachability once per task: off the main thread it checks for an active network,
 * then requests a probe URL and classifies the outcome as connected, limited or disconnected. On
 * the main thread the result goes to whichever callback the constructor received, a listener told
 * the exact state or a weakly held delegate told only whether the state is fully connected. Each
 * callback is cleared after it is notified, so it fires at most once per task.
 */
package br.com.torlalin.troubleshooting.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import br.com.torlalin.troubleshooting.TroubleshootingContext;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectionHelper extends AsyncTask<Void, Void, ConnectionHelper.TypeOfConnection> {
    /**
     * Held weakly so a pending test does not keep the delegate alive; null when the listener
     * constructor is used, and set to null after notification.
     */
    private WeakReference<ConnectionHelperDelegate> mDelegate;
    private ConnectionHelper.StateOfConnectionListener stateOfConnectionListener;

    public ConnectionHelper(ConnectionHelperDelegate delegate) {
        this.mDelegate = new WeakReference<>(delegate);
    }

    /**
     * Leaves mDelegate null, so only this listener hears the result.
     */
    public ConnectionHelper(@NonNull ConnectionHelper.StateOfConnectionListener stateOfConnectionListener) {
        this.stateOfConnectionListener = stateOfConnectionListener;
    }

    private boolean isNetworkAvailable() {
        Context context = TroubleshootingContext.getAppContext();
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) TroubleshootingContext.getAppContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // An active network only means an interface is up, not that the internet answers; the
            // request in doInBackground checks that.
            return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null;
        } else return false;
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * @return The state of the connection obtained through the connection test.
     */
    @Override
    protected TypeOfConnection doInBackground(Void... args) {

        // Without an app context or an active network no request is made and the result is
        // DISCONNECTED.
        if (isNetworkAvailable()) {
            HttpURLConnection urlConnection = null;
            try {
                URL url = probeUrl();
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection
                        .instrument(url.openConnection());
                urlConnection.setRequestProperty("User-Agent", "Test");
                // Asks the server to close the connection after replying instead of keeping it
                // open for reuse.
                urlConnection.setRequestProperty("Connection", "close");
                // Connect and read timeouts of 30 * 1000 = 30 000 ms.
                urlConnection.setConnectTimeout(30 * 1000);
                urlConnection.setReadTimeout(30 * 1000);
                urlConnection.connect();
                // Only a 204 reply counts as full access; any other status, such as a 200 carrying
                // a page, means the network answers but not as the probe expects.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
                    return TypeOfConnection.CONNECTED;
                } else {
                    return TypeOfConnection.CONNECTED_LIMITED;
                }
            } catch (IOException e) {
                Log.e("ConnectionHelper", "Error checking internet connection", e);
                // A failed connect or a timeout also yields CONNECTED_LIMITED rather than
                // DISCONNECTED, because a network interface was present.
                return TypeOfConnection.CONNECTED_LIMITED;
            } finally {
                if (urlConnection != null) {
                    // Runs on every path, including returns and exceptions, so the connection is
                    // released.
                    urlConnection.disconnect();
                }
            }
        } else {
            return TypeOfConnection.DISCONNECTED;
        }
    }

    /**
     * This endpoint answers 204 with an empty body when the internet is reachable. With the system
     * property "backend.url" set (the one setting for all of the app's hosts), the same path is
     * asked of that server instead.
     */
    private static URL probeUrl() throws IOException {
        URL url = new URL("https://clients3.google.com/generate_204");
        String backEnd = System.getProperty("backend.url");
        if (backEnd == null) {
            return url;
        }
        URL server = new URL(backEnd);
        // Keeps the probe's path and takes scheme, host and port from the configured server; with
        // no explicit port getPort gives -1, meaning the protocol's default port, so a server
        // given as https on port 8443 is asked for the probe path on 8443.
        return new URL(server.getProtocol(), server.getHost(), server.getPort(), url.getFile());
    }

    @Override
    protected void onProgressUpdate(Void... values) {
    }

    @Override
    protected void onPostExecute(TypeOfConnection result) {
        if (result == null) {
            if (stateOfConnectionListener != null)
                stateOfConnectionListener.disconnected();
            if (delegateIsValid()) {
                mDelegate.get().connectionHelperDidReturnConnectionTest(false);
                mDelegate = null;
            }
        } else {
            if (stateOfConnectionListener != null) {
                switch (result) {
                    case CONNECTED:
                        stateOfConnectionListener.connected();
                        break;
                    case CONNECTED_LIMITED:
                        stateOfConnectionListener.connectionLimited();
                        break;
                    default:
                        stateOfConnectionListener.disconnected();
                        break;
                }
                // Cleared so this task notifies its listener only once and no longer references
                // it.
                stateOfConnectionListener = null;
            }

            if (delegateIsValid()) {
                // The delegate gets true only for CONNECTED; limited and disconnected both give
                // false.
                mDelegate.get().connectionHelperDidReturnConnectionTest(result == TypeOfConnection.CONNECTED);
                mDelegate = null;
            }
        }
    }

    private boolean delegateIsValid() {
        return mDelegate != null && mDelegate.get() != null;
    }

    /**
     * Package-private, so code outside this package sees the outcome only through the callbacks.
     */
    enum TypeOfConnection {
        CONNECTED, CONNECTED_LIMITED, DISCONNECTED
    }

    public interface ConnectionHelperDelegate {
        void connectionHelperDidReturnConnectionTest(Boolean connected);
    }

    public interface StateOfConnectionListener {
        void connected();

        void connectionLimited();

        void disconnected();
    }
}
