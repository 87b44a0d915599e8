package br.com.torlalin.ecommerce;

import br.com.torlalin.cleanversion.StandInBackEnd;

/**
 * The stand-in back end for the e-commerce tests: started on a free port with the app's
 * "backend.url" setting pointing at it, and a line logged in there.
 */
public final class EcommerceBackEnd {

    private EcommerceBackEnd() {
    }

    /** Starts the back end and returns the token of the logged-in line. */
    public static String start() throws InterruptedException {
        StandInBackEnd.start();
        StandInBackEnd.onDevice();
        return StandInBackEnd.logIn().getUserToken();
    }
}
