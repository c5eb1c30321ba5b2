/*
 * Checks for a network connection through ConnectivityManager and shows a one-button alert. The
 * two checks differ: isConnectingToInternet accepts any network the system reports as CONNECTED.
 * checkInternetConenction looks only at mobile and Wi-Fi and also accepts CONNECTING. Both use the
 * context given to the constructor.
 */
package clothing.myrealket.NetworkChecking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

	private Context _context;

	public ConnectionDetector(Context context) {
		this._context = context;
	}

	/**
	 * Checking for all possible internet providers
	 * **/
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Guards against getSystemService returning null; in that case the answer is false.
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();

			// Returns on the first CONNECTED entry; a null or empty array falls through to false.
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

		}
		return false;
	}

	/**
	 * Function to display simple Alert Dialog
	 * 
	 * @param context
	 *            - context the dialog is shown in
	 * @param title
	 *            - alert dialog title
	 * @param message
	 *            - alert message
	 * @param status
	 *            - not used
	 * */

	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		// Built on the context passed here, not the stored one.
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		alertDialog.setTitle(title);

		alertDialog.setMessage(message);

		// The single "OK" button only dismisses the dialog; the listener captures alertDialog,
		// which is why it must stay effectively final.
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();

			}
		});

		alertDialog.show();
	}

	public boolean checkInternetConenction()
	{
		ConnectivityManager conMgr = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// && binds tighter than ||, so each null check guards only its own network type's state
		// reads.
		if (conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && (conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED
				|| conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTING)
				|| conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && (conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING
				|| conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {

			return true;

		} else if (conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED
				|| conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) {

			return false;
		}

		return  false;
	}
}
