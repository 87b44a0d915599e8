/*
 * Checks that RealTimeRepository takes line consumption from StandInBackEnd. After login, a
 * request returns the seeded used amount and no exceeded flag. After BackEnd.put changes both
 * values, a fresh request returns the new ones. The request helper turns the callback-based
 * repository call into a blocking one.
 */
package br.com.torlalin.cleanversion.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.home.HomeTestSupport;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class RealTimeConsumptionTest {

    @Before
    public void setUp() {
        // start returns the context that login uses, and tearDown stops StandInBackEnd after each
        // test.
        HomeTestSupport.login(HomeTestSupport.start());
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void theLinesConsumptionComesFromTheBackEndAsItChanges() {
        // The delta of zero means the float must match exactly.
        assertEquals(3670016f, request().getInternetFranchise().getUsed(), 0f);
        assertFalse(request().isDataLimitExceeded());

        BackEnd.put("consumption.internetFranchise.used", 10485760);
        BackEnd.put("consumption.dataLimitExceeded", true);
        DataConsumption exceeded = request();
        assertEquals(10485760f, exceeded.getInternetFranchise().getUsed(), 0f);
        assertTrue(exceeded.isDataLimitExceeded());
    }

    private DataConsumption request() {
        // A one-element array lets the anonymous callback store the result, because a captured
        // local has to be effectively final.
        final DataConsumption[] answer = new DataConsumption[1];
        new RealTimeRepository().requestConsumptionData(new BaseRepository.RepositoryCallback<DataConsumption>() {
            @Override
            public void onResult(DataConsumption consumption) {
                answer[0] = consumption;
            }

            @Override
            public void onError(RemoteError error) {
                // Any error fails the test with the remote error's code and message.
                throw new AssertionError(error.getCode() + " " + error.getMessage());
            }
        });
        // Polls until onResult has stored a consumption, then returns it.
        StandInBackEnd.await(() -> answer[0] != null);
        return answer[0];
    }
}
