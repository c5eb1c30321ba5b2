package instamojo.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Stand-in for the Instamojo payment SDK: no payment service is reached, and every payment
 * answers unpaid unless a test's own call to setPaid(true) says otherwise.
 */
public class InstamojoPay extends BroadcastReceiver {
    private static boolean paid;

    public static void setPaid(boolean paidForTest) {
        paid = paidForTest;
    }

    /**
     * The listener is called at once, inside this call, while the SDK first opens its payment
     * screen and answers later.
     */
    public void start(Activity activity, JSONObject order, InstapayListener listener) {
        if (paid) {
            listener.onSuccess("status=success:amount=" + order.optString("amount"));
        } else {
            listener.onFailure(1, "payment not completed");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
