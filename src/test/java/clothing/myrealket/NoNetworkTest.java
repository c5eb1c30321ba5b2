/*
 * Checks how screens behave offline. Before each test, every network in the connectivity shadow is
 * removed and a user with id 1 is saved. Each screen that loads data must show an alert titled
 * Internet Connection instead of loading, and the login screen must show it when sign in is
 * pressed. The last test checks the connection detector when the only network info is for Wi-Fi.
 */
package clothing.myrealket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import clothing.myrealket.NetworkChecking.ConnectionDetector;
import clothing.myrealket.models.PrefUtils;
import clothing.myrealket.models.User;

public class NoNetworkTest extends ShopTestSupport {

    @Before
    public void dropTheNetwork() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
        network.clearAllNetworks();
        // With no networks and the default network inactive, connectivity checks see the device as
        // offline.
        network.setDefaultNetworkActive(false);
        // A minimal saved user holding only the id 1.
        PrefUtils.setuser(new Gson().fromJson("{\"user\":[{\"user_id\":\"1\"}]}", User.class), app());
    }

    static void assertNetworkAlert() {
        assertEquals("Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void screensThatLoadDataShowTheAlertInstead() {
        Class<?>[] screens = {NavigationActivity.class, ViewAllProdActivity.class, ViewAllByCategoryActivity.class,
                ProductDetailActivity.class, HistoryActivity.class, ContactUsActivity.class};
        for (Class<?> screen : screens) {
            // Resetting before each launch makes the checked alert come from this screen, not the
            // previous one.
            ShadowAlertDialog.reset();
            launch(screen.asSubclass(Activity.class));
            assertNetworkAlert();
        }
        ShadowAlertDialog.reset();
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.signIn).performClick();
        assertNetworkAlert();
    }

    @Test
    public void connectionCheckWorksWithoutAMobileRadio() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
        // With no mobile network info at all, the detector still answers from the Wi-Fi state:
        // connected Wi-Fi gives true and disconnected Wi-Fi gives false.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(new ConnectionDetector(app()).checkInternetConenction());
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(new ConnectionDetector(app()).checkInternetConenction());
    }
}
