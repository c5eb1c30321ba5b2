package clothing.myrealket;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import clothing.myrealket.models.PrefUtils;

import com.squareup.picasso.Picasso;

import shopserver.ShopServer;

/**
 * Shared by the tests: starts the shop-server stand-in once, on a free local port, and points the
 * app's server setting at it before the app reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestSupport {
    /**
     * One server for the whole run, started when this class is first loaded, so it is up before
     * any test body runs.
     */
    static final ShopServer SERVER = startServer();

    private static ShopServer startServer() {
        // Port 0 lets the system choose a free port; url() reports the one actually bound.
        ShopServer server = ShopServer.start(0);
        System.setProperty("shop.url", server.url());
        return server;
    }

    /**
     * Each test gets its own Picasso. Robolectric clears every looper between tests, so a picture
     * load whose retry Picasso's dispatcher still had queued would never end, and later loads of
     * the same address (a share's pictures) would wait on it for ever.
     */
    @Before
    public void newPicasso() throws ReflectiveOperationException {
        // Relies on Picasso's private static field named singleton; if Picasso renames it,
        // getDeclaredField throws and every test fails in this step.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // The field is static, so the target is null; with it cleared, the next use of Picasso
        // builds a fresh instance.
        singleton.set(null, null);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the home screen and waits until it has signed in the guest and loaded its lists. */
    static NavigationActivity home() {
        NavigationActivity home = launch(NavigationActivity.class);
        waitForHome(home);
        return home;
    }

    static void waitForHome(NavigationActivity home) {
        waitFor(() -> ((ListView) home.findViewById(R.id.cat_listview)).getAdapter() != null
                && ((RecyclerView) home.findViewById(R.id.expandable_listview)).getAdapter() != null
                && ((RecyclerView) home.findViewById(R.id.expandable_listview1)).getAdapter() != null
                && PrefUtils.getUser(home) != null);
    }

    /** Runs the main looper, where Retrofit posts its answers, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // A wall-clock deadline of ten seconds, counted from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks already posted to the main looper, so answers delivered there reach
            // the app before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that holds on the last pass still
            // succeeds.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // Lets background work move on between rounds instead of spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity of the given type that the app started, passing over any others. */
    static Intent started(Class<? extends Activity> type) {
        return started(intent -> intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName()));
    }

    /** The next started activity's intent that matches, passing over any others. */
    static Intent started(Predicate<Intent> match) {
        // A one-slot array because the lambda cannot assign a local; it keeps the intent found on
        // the passing round.
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = nextStarted(match)) != null);
        return found[0];
    }

    /** The next started activity's intent that matches, passing over any others; null if none has started yet. */
    static Intent nextStarted(Predicate<Intent> match) {
        Intent intent;
        // Each call consumes one recorded intent, so those that don't match are dropped and no
        // later call can find them.
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            if (match.test(intent)) {
                return intent;
            }
        }
        return null;
    }

    /** Every text shown in a view and its children, one after another. */
    static String allText(View view) {
        if (view instanceof TextView) {
            // Each text ends in a newline, so labels "A" and "B" in one group give "A\nB\n"; an
            // empty group gives "".
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    static String row(AdapterView<?> list, int position) {
        // A null convertView makes the adapter build a fresh row, so this reads the data whether
        // or not the list has been laid out.
        return allText(list.getAdapter().getView(position, null, list));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void clickItem(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // Calls the list's item click listener directly with a fresh row; nothing needs to be on
        // screen.
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    /** The text of the latest toast, plain or built on the custom toast layout. */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        // A custom view without a TextView of id R.id.text ends in a NullPointerException here.
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.text)).getText().toString();
    }
}
