/*
 * Exercises PortabilityRepository against StandInBackEnd, which this test starts and logs into
 * itself. It seeds status PROCESSING with show_card true, fetches the status through a callback
 * and checks both fields. It then dismisses the card and waits for the back end to record
 * show_card as false. tearDown stops the back end.
 */
package br.com.torlalin.cleanversion.reactnative.portability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.BackEnd;
import br.com.torlalin.bifrost.MiniApp;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.reactnative.portability.model.PortabilityStatus;
import br.com.torlalin.cleanversion.reactnative.portability.model.PortabilityStatusBody;
import br.com.torlalin.cleanversion.reactnative.portability.repository.PortabilityRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortabilityCardTest {

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void theCardShowsTheRequestUntilDismissedAtTheBackEnd() throws Exception {
        StandInBackEnd.start();
        MiniApp.onDevice();
        StandInBackEnd.logIn();
        BackEnd.put("portability.status", "PROCESSING");
        BackEnd.put("portability.show_card", true);
        PortabilityRepository repository = new PortabilityRepository();

        // Result supplies the callback passed to the repository, and await blocks until that
        // callback delivers, returning the body.
        StandInBackEnd.Result<PortabilityStatusBody> card = new StandInBackEnd.Result<>();
        repository.fetchPortabilityStatus(card.callback());
        assertEquals(PortabilityStatus.PROCESSING, card.await().status);
        assertTrue(card.value.get().showCard);

        // dismissPortabilityCard takes no callback, so the back-end flag is polled every 20 ms for
        // up to ten seconds, and a timeout fails the final assertion instead of hanging.
        repository.dismissPortabilityCard();
        long end = System.currentTimeMillis() + 10_000;
        while (BackEnd.state("portability.show_card").getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse(BackEnd.state("portability.show_card").getAsBoolean());
    }
}
