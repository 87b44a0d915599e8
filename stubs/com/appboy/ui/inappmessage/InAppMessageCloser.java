// Stand-in for the Braze (Appboy) SDK's in-app message closer: closes the message shown.
package com.appboy.ui.inappmessage;

public class InAppMessageCloser {

    private boolean closed;

    public void close(boolean animate) {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
