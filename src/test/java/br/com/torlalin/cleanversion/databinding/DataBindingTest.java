/*
 * Checks that the generated binding for the low-rating layout inflates under Robolectric, exposes
 * as fields the same views found in the inflated tree, and sends a click on the positive button to
 * its bound handlers. The handlers are a dynamic proxy over LowRateContract.View that records the
 * name of each invoked method, so any interface method can be observed without writing an
 * implementation.
 */
package br.com.torlalin.cleanversion.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.rating.v2.lowrate.LowRateContract;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void inflatesThroughTheAppsMapperAndBindsViewsAndHandlers() {
        CvFragmentRatingLowBinding binding = CvFragmentRatingLowBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));

        assertSame(binding.getRoot().findViewById(R.id.feedback), binding.feedback);

        List<String> calls = new ArrayList<>();
        // The proxy returns null, which works for void methods; a handler method with a primitive
        // return type would throw when unboxed.
        binding.setHandlers((LowRateContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {LowRateContract.View.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        // executePendingBindings applies the handlers to the views now. Without it, the click
        // below could run before the binding has attached its listener.
        binding.executePendingBindings();
        ((View) binding.getRoot().findViewById(R.id.button_positive)).performClick();

        // Only the first recorded call is checked, so other handler calls made after it do not
        // affect the result.
        assertEquals("onPositiveButtonClick", calls.get(0));
    }
}
