/*
 * Checks the self-healing feedback round trip against the StandInBackEnd:
 * RepositoryDelegateManager loads tags through a callback, the first tag is sent back inside a
 * TagsBody evaluation, and the back end's recorded state must then hold that tag's id. Each
 * callback runs asynchronously, so the test stores its result in an AtomicReference and counts
 * down a latch that StandInBackEnd.await polls.
 */
package br.com.torlalin.cleanversion.injectors.selfhealing.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.troubleshooting.feedback.models.Tags;
import br.com.torlalin.troubleshooting.feedback.models.TagsBody;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class RepositoryDelegateManagerTest {

    /**
     * Runs before each test, so the requests below go to a started back end with the session that
     * logIn sets up.
     */
    @Before
    public void setUp() throws InterruptedException {
        StandInBackEnd.start();
        StandInBackEnd.onDevice();
        StandInBackEnd.logIn();
    }

    @Test
    public void healingFeedbackLoadsTheTagsAndSendsTheEvaluation() throws InterruptedException {
        RepositoryDelegateManager delegate = new RepositoryDelegateManager();
        AtomicReference<List<Tags>> tags = new AtomicReference<>();
        CountDownLatch loaded = new CountDownLatch(1);
        delegate.loadTags(0, (list, error) -> {
            tags.set(list);
            loaded.countDown();
            return Unit.INSTANCE;
        });
        StandInBackEnd.await(() -> loaded.getCount() == 0);
        assertFalse(tags.get().isEmpty());
        Tags tag = tags.get().get(0);

        // Seeded with "none" rather than null, so the final assertNull passes only if the callback
        // actually ran and reported a null error.
        AtomicReference<Object> sendError = new AtomicReference<>("none");
        CountDownLatch sent = new CountDownLatch(1);
        delegate.sendUserEvaluation(new TagsBody("14.1.8", "15", "robolectric", false, false, tag.getName(), tag.getId(), "sem sinal"),
                error -> {
                    sendError.set(error);
                    sent.countDown();
                    return Unit.INSTANCE;
                });
        StandInBackEnd.await(() -> sent.getCount() == 0);
        assertNull(sendError.get());

        // The evaluation is read from the first entry of the back end's healingEvaluations array,
        // and its tag field must equal the id of the tag sent.
        assertEquals(tag.getId(), BackEnd.state("healingEvaluations").getAsJsonArray().get(0).getAsJsonObject().get("tag").getAsInt());
    }
}
