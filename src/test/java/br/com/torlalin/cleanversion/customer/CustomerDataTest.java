/*
 * Tests the customer data path under Robolectric. After StandInBackEnd is started and set up on
 * the device, a logged-in line reads its profile, changes its nickname, reads the profile back and
 * reads its address through CustomerInteractor. A second test sends a profile request through
 * UserInfoRepository without an access token and expects an error. The generic ask helper turns
 * each asynchronous CustomerContract callback into a blocking return, so each step runs only after
 * the previous answer has arrived.
 */
package br.com.torlalin.cleanversion.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.auth.source.Token;
import br.com.torlalin.cleanversion.auth.source.UserType;
import br.com.torlalin.cleanversion.customer.source.model.CustomerAddress;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;
import br.com.torlalin.cleanversion.shared.repositories.userinfo.CustomerProfileResponse;
import br.com.torlalin.cleanversion.shared.repositories.userinfo.UserInfoRepository;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;

@RunWith(RobolectricTestRunner.class)
public class CustomerDataTest {

    @Before
    public void setUp() {
        // start comes before onDevice, and both run before any test sends its requests.
        StandInBackEnd.start();
        StandInBackEnd.onDevice();
    }

    /**
     * Runs the request with a callback that stores the result and releases a one-count latch, then
     * waits until the latch reaches zero. onError only releases the latch, so a failed call
     * returns null instead of leaving the test waiting.
     */
    private static <T> T ask(java.util.function.Consumer<CustomerContract.Callback<T>> request) throws InterruptedException {
        AtomicReference<T> answer = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        request.accept(new CustomerContract.Callback<T>() {
            @Override
            public void onResult(T result) {
                answer.set(result);
                done.countDown();
            }

            @Override
            public void onError(Error error) {
                done.countDown();
            }
        });
        StandInBackEnd.await(() -> done.getCount() == 0);
        return answer.get();
    }

    @Test
    public void loggedLineReadsAndChangesItsProfileAndReadsItsAddress() throws InterruptedException {
        Token token = StandInBackEnd.logIn();
        assertEquals("7615006210", token.getContractId());
        assertEquals(UserType.PF, token.getUserType());
        CustomerInteractor customer = CustomerInteractor.getInstance();

        CustomerProfile profile = ask(customer::requestProfile);
        assertEquals("Maria", profile.getNickname());

        // The answer to the change is discarded. Reading the profile again shows that the new
        // nickname was kept, not just acknowledged.
        ask((CustomerContract.Callback<CustomerProfile> callback) -> customer.requestChangeNickName("Mari", callback));
        assertEquals("Mari", ask(customer::requestProfile).getNickname());

        CustomerAddress address = ask(customer::requestAddress);
        // Checks only the prefix: a street "X" and number "10" must give a full address starting
        // with "X, 10".
        assertTrue(address.getFullAddress().startsWith(address.getStreet() + ", " + address.getNumber()));
    }

    @Test
    public void profileWithoutLoginIsRefused() throws InterruptedException {
        // Clearing the stored token makes the request go out without credentials, and the test
        // expects HTTP 401.
        AccessTokenConfig.clear();
        StandInBackEnd.Result<CustomerProfileResponse> profile = new StandInBackEnd.Result<>();

        new UserInfoRepository().requestProfile(profile.callback());

        // await gives null when the call fails, and the error code is read from the Result's error
        // holder.
        assertNull(profile.await());
        assertEquals(401, profile.error.get().getCode());
    }
}
