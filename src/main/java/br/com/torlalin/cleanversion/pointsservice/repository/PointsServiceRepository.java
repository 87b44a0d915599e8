package br.com.torlalin.cleanversion.pointsservice.repository;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Keeps the requests made for the services portal, so that leaving the screen can cancel the ones
 * still pending.
 */
public class PointsServiceRepository {

    private final List<Call> calls = new ArrayList<>();

    public void cancelAllRequests() {
        for (Call request : calls) {
            if (!request.isCanceled()) {
                request.cancel();
            }
        }
        calls.clear();
    }
}
