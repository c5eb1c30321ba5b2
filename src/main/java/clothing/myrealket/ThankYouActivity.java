/*
 * Confirms a completed order. On creation it clears the saved cart, then sends a "start"
 * notification request to the server in the background. The response is only parsed and otherwise
 * ignored, and a failure is only logged, so the screen behaves the same whatever the server
 * answers. Both Back and the shopping link go to NavigationActivity.
 */
package clothing.myrealket;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import clothing.myrealket.Interface.RetrofitInterface;
import clothing.myrealket.models.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/*
 *******************************************************ThankYouActivity****************************************************************************

        It is used for showing Thank you page.

 ********************************************************************************************************************************************************
 */
public class ThankYouActivity extends AppCompatActivity {
    TextView shoping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        UIReferences();
        UIEventListeners();
        sendNotificationToSeller();

    }

    //Initialize views
    private void UIReferences() {
        // The cart is cleared here, before the views are looked up, and again whenever the
        // activity is recreated.
        PrefUtils.clearCartListArray(this);
        shoping = (TextView) findViewById(R.id.shoping);
    }
    //Initialize listeners on views
    private void UIEventListeners() {
        shoping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the link and the Back key share one exit.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Starts NavigationActivity instead of returning to the previous screen, and finish
        // removes this page from the stack.
        startActivity(new Intent(ThankYouActivity.this, NavigationActivity.class));
        finish();

    }
    private void sendNotificationToSeller() {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url)
                .build();

        RetrofitInterface retrofitInterface = restAdapter.create(RetrofitInterface.class);

        retrofitInterface.sendNotification("start", new retrofit.Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                String json = new String(((TypedByteArray) result.getBody()).getBytes());


                try {
                    // The parsed object is discarded; malformed JSON only prints a stack trace.
                    new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Log.d("error", retrofitError.toString());
            }
        });
    }
}
