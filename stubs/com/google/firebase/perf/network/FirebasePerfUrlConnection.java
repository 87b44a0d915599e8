// Stand-in for Firebase Performance Monitoring's URL connection wrapper: measures nothing and hands the connection back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
