/*
 * Drives the login and sign-up screens against the test server and checks the toast, the stored
 * user and the screen that follows. Replies arrive asynchronously, so a check that follows a
 * request waits for the toast first. A refused or failed attempt must leave no user in
 * preferences.
 */
package clothing.myrealket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import clothing.myrealket.models.PrefUtils;

public class AccountTest extends ShopTestSupport {

    static void fill(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.signIn).performClick();
    }

    static void waitForToast(String text) {
        // Polls because the reply and its toast come later; checks that need no request read
        // latestToast directly.
        waitFor(() -> text.equals(latestToast()));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPasswordThenSignsIn() {
        LoginActivity login = launch(LoginActivity.class);
        // An empty password is refused before any request is sent, so the toast is checked at
        // once.
        fill(login, "guest@shop.example", "");
        assertEquals("Fill the details", latestToast());
        fill(login, "guest@shop.example", "wrong");
        waitForToast("Incorrect email address or password");
        assertNull(PrefUtils.getUser(app()));

        fill(login, "guest@shop.example", "GUEST_PASSWORD");
        waitForToast("Login successfully");
        assertEquals("1", PrefUtils.getUser(app()).getUser().get(0).getUser_id());
        assertEquals("0", PrefUtils.getlogin(app()));
        started(NavigationActivity.class);
    }

    @Test
    public void loginFromTheCartGoesOnToCheckout() {
        // A "from" extra of "cart" sends a successful login on to checkout rather than home.
        LoginActivity login = launch(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("from", "cart"));
        fill(login, "asha@shop.example", "asha123");
        started(CheckoutActivity.class);
        assertEquals("2", PrefUtils.getUser(app()).getUser().get(0).getUser_id());
    }

    @Test
    public void signUpRefusesEmptyFieldsAndATakenEmailThenSignsUp() {
        SignUpActivity signUp = launch(SignUpActivity.class);
        EditText email = signUp.findViewById(R.id.email);
        ((EditText) signUp.findViewById(R.id.name)).setText("Meera");
        ((EditText) signUp.findViewById(R.id.password)).setText("secret");
        signUp.findViewById(R.id.signUp).performClick();
        assertEquals("Fill the details", latestToast());
        // With no email typed, the email field also shows its own error besides the toast.
        assertEquals("Invalid Email Address", email.getError().toString());

        email.setText("guest@shop.example");
        signUp.findViewById(R.id.signUp).performClick();
        waitForToast("This email address is already registered");
        assertNull(PrefUtils.getUser(app()));

        // nanoTime makes the address new on every run, so sign-up cannot hit an account made by an
        // earlier run.
        String address = "meera" + System.nanoTime() + "@shop.example";
        email.setText(address);
        signUp.findViewById(R.id.signUp).performClick();
        waitForToast("Sign up successfully");
        // The typed password must not appear anywhere in the saved user preferences.
        assertFalse(app().getSharedPreferences("my_user", Context.MODE_PRIVATE).getAll().toString().contains("secret"));
        assertEquals(SERVER.userIdOf(address), PrefUtils.getUser(app()).getUser().get(0).getUser_id());
        assertNotNull(SERVER.userIdOf(address));
        started(NavigationActivity.class);
    }

    @Test
    public void loginSurvivesABrokenReply() {
        LoginActivity login = launch(LoginActivity.class);
        // Replaces only the next login reply with an unparsable body; the screen must answer with
        // a retry toast.
        SERVER.breakNext("/ws/login.php", "not json");
        fill(login, "guest@shop.example", "GUEST_PASSWORD");
        waitForToast("Please try again");
        assertNull(PrefUtils.getUser(app()));
    }
}
