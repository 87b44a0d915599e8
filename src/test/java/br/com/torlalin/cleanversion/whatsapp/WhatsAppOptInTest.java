/*
 * Robolectric test that WhatsAppRepository reports the line's opt-in status as the back end holds
 * it. Each test starts and logs in through HomeTestSupport and stops StandInBackEnd afterwards.
 * The test then flips the opt-in value in the back end's state and asks the repository again.
 */
package br.com.torlalin.cleanversion.whatsapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.home.HomeTestSupport;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.whatsapp.repositories.WhatsAppRepository;
import br.com.torlalin.cleanversion.whatsapp.repositories.responses.OptinResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppOptInTest {

    @Before
    public void setUp() {
        // start brings up the back end and login signs the session in against it, so repository
        // calls have a logged-in line to ask about.
        HomeTestSupport.login(HomeTestSupport.start());
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void theOptInStatusFollowsTheLine() {
        assertFalse(status().active);
        // Writes the opt-in value straight into the back end's state, so the next request reads
        // true.
        BackEnd.put("line.whatsappOptin", true);
        assertTrue(status().active);
    }

    private OptinResponse status() {
        // The answer arrives through a callback, so an array carries it out of the anonymous
        // class.
        final OptinResponse[] answer = new OptinResponse[1];
        new WhatsAppRepository().getOptinStatus(new BaseRepository.RepositoryCallback<OptinResponse>() {
            @Override
            public void onResult(OptinResponse response) {
                answer[0] = response;
            }

            @Override
            public void onError(RemoteError error) {
                // Any error fails the test with its code and message.
                throw new AssertionError(error.getCode() + " " + error.getMessage());
            }
        });
        // Blocks until the callback has filled the array.
        StandInBackEnd.await(() -> answer[0] != null);
        return answer[0];
    }
}
