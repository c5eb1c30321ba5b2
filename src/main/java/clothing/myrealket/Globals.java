/*
 * Holds app-wide constants and static state that any screen can read or change. Connectivity is
 * tracked through isConnected, which the shared receiver rewrites from the system's active network
 * on each broadcast it gets, and AlertForNetwork shows a fixed network error dialog.
 */
package clothing.myrealket;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class Globals {

    // Tag
    public static final String TAG = "";
    public static final boolean DEBUG = false;

    public static final String RESPONSE_ERROR_MESSAGE = "An error encountered while loading data, please try again";

    public static String str_registrationId = "";
    public static String str_registrationId_new = "";

    // Net checking
    public static int wifiStatus;
    public static String wifiStatusString;

    public static boolean isWifiAvailable;
    public static boolean isMobileDataAvailable;
    public static int airplaneModeStatus = 0;
    /**
     * Starts true, so code that reads it before the first broadcast sees a connection.
     */
    public static boolean isConnected = true;
    /**
     * One static receiver instance serves every registration; it keeps no context and uses the one
     * passed to each onReceive call.
     */
    public static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both log lines print the value from before this broadcast is applied.
            Log.i("BroadCast", "Is Connected =" + isConnected);

            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager
                    .getActiveNetworkInfo();

            Log.i("BroadCastReceiver", "Connected =" + isConnected);
            // No active network, or one that is not yet connected, counts as disconnected.
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                isConnected = true;

            } else {
                isConnected = false;

            }
        }
    };

    public static void AlertForNetwork(Context ct)
    {
        // ct must be able to host a dialog, such as an activity context.
        AlertDialog.Builder builder = new AlertDialog.Builder(ct);
        builder.setTitle("Network error!");
        // Not cancelable, so only the Ok button closes it.
        builder.setMessage("Network seems Unavailable! Please try after sometime.")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    public static String state = "state";
    public static String city = "city";

    public static String facebook_link = "https://www.facebook.com/examplepage";
    public static String twitter_link = "https://twitter.com/examplepage";
    public static String gplus_link = "https://plus.google.com/u/0/b/000000000000000000000/";
    public static String gplaystore_link = "https://play.google.com/store/apps/details?id=com.example.app";
    public static String server_link = "http://push.example/app/AppUsers/update_GCM";
    public static String server_link_photo = "http://photos.example/new/uploads/";
}
