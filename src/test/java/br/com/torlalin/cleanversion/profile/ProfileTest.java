/*
 * Tests the profile screen opened as the menu opens it. The screen fills with the line's data from
 * the back end. Nickname, e-mail and opt-in are saved when the user goes back. An invalid e-mail
 * shows its error and leaves the saved e-mail unchanged. Edit-address opens the address search, or
 * a 60-day dialog when the back end records a recent change. Setup logs in through HomeTestSupport
 * and loads flags with StandInBackEnd.loadFlags instead of going through PlansTestSupport.
 */
package br.com.torlalin.cleanversion.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.address.search.SearchAddressActivity;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.home.HomeTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        Context app = HomeTestSupport.start();
        HomeTestSupport.login(app);
        StandInBackEnd.loadFlags();
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    /** The menu's profile item; nickname, e-mail and opt-in edited, saved on back. */
    @Test
    public void menuProfileShowsTheLineAndSavesTheEditsOnBack() {
        ProfileActivity profile = openFromMenu();
        // The street text shows the address the back end serves for the line, which openFromMenu
        // has already waited for.
        assertEquals("Avenida Paulista, 1000", text(profile, R.id.profile_street_text));

        field(profile, R.id.profileNicknameEdit).setText("Mary");
        field(profile, R.id.profileEmailEdit).setText("mary@mail.com.br");
        // A well-formed e-mail leaves the field's error display turned off.
        assertFalse(errorLayout(profile, R.id.profileEmailEdit).isErrorEnabled());
        ((CompoundButton) profile.findViewById(R.id.profile_notification)).setChecked(true);
        profile.onBackPressed();

        // Saving happens on back and the screen finishes afterwards, so the state is read only
        // once it is finishing.
        StandInBackEnd.await(profile::isFinishing);
        assertEquals("Mary", BackEnd.state("profile.nickname").getAsString());
        assertEquals("mary@mail.com.br", BackEnd.state("profile.billing_email").getAsString());
        assertTrue(BackEnd.state("profile.optin").getAsBoolean());
    }

    /** An invalid e-mail shows its message and is not sent. */
    @Test
    public void anInvalidEmailShowsItsMessageAndIsNotSaved() {
        ProfileActivity profile = openFromMenu();
        field(profile, R.id.profileEmailEdit).setText("maria@mail");

        // The error appears as soon as the text is set, before any save is attempted.
        assertEquals("Formato de e-mail inválido", errorLayout(profile, R.id.profileEmailEdit).getError().toString());
        profile.onBackPressed();
        assertTrue(profile.isFinishing());
        // Back still closes the screen, and the back end keeps the e-mail it had before the edit.
        assertEquals("maria.silva@email.example", BackEnd.state("profile.billing_email").getAsString());
    }

    /** The billing address may change once in 60 days. */
    @Test
    public void editAddressSearchesAZipUnlessTheAddressChangedRecently() {
        ProfileActivity profile = openFromMenu();
        profile.findViewById(R.id.profile_edit_address).performClick();
        assertEquals(SearchAddressActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        // The change date is set to now, so the last change falls within 60 days. The profile is
        // opened again so the new screen loads this date.
        BackEnd.put("address.changedAt", System.currentTimeMillis());
        profile = openFromMenu();
        profile.findViewById(R.id.profile_edit_address).performClick();
        // The latest dialog is the one the edit-address click showed, read as an appcompat
        // AlertDialog for its message view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(profile.getString(R.string.you_can_change_address_after_60_days),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    private static ProfileActivity openFromMenu() {
        // A bare activity stands as the caller, so ProfileScreenAccess.show starts the profile
        // through it. The intent it recorded is then used to build ProfileActivity.
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        ProfileScreenAccess.show(menu, Origin.MENU, null);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // The profile counts as loaded once the nickname field reads "MARIA", ignoring case, and
        // the edit-address control is shown.
        StandInBackEnd.await(() -> "MARIA".equalsIgnoreCase(field(profile, R.id.profileNicknameEdit).getText().toString())
                && profile.findViewById(R.id.profile_edit_address).isShown());
        return profile;
    }

    private static EditText field(Activity profile, int id) {
        // Each id names an input block. The EditText inside it always has the id input_edit_text,
        // and the layout that shows errors has input_layout.
        return profile.findViewById(id).findViewById(R.id.input_edit_text);
    }

    private static TextInputLayout errorLayout(Activity profile, int id) {
        return profile.findViewById(id).findViewById(R.id.input_layout);
    }

    private static String text(Activity profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }
}
