/*
 * Shows the store's contact details fetched from the server. onCreate sets up the toolbar, views
 * and back handler. It then requests the details only when ConnectionDetector reports a
 * connection, and shows an alert otherwise. On a response whose status is "1", Gson maps the whole
 * body to Con_info, which is saved through PrefUtils, and its first user entry fills the five text
 * views.
 */
package clothing.myrealket;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clothing.myrealket.Interface.RetrofitInterface;
import clothing.myrealket.NetworkChecking.ConnectionDetector;
import clothing.myrealket.models.Con_info;
import clothing.myrealket.models.PrefUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ContactUsActivity extends AppCompatActivity {
    TextView stor_name, name, email, phone, address;
    private SharedPreferences mPref;
    ImageView back;
    String status;
    ProgressDialog loading;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    Toolbar toolbar;
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_contact_us );
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.title)).setText("CONTACT US");
        // INVISIBLE hides the step label but keeps its space in the toolbar layout.
        toolbar.findViewById(R.id.step).setVisibility(View.INVISIBLE);
        // Must run after the toolbar field is set, because UIReferences finds the back button
        // inside the toolbar.
        UIReferences();
        UIEventListeners();
        cd = new ConnectionDetector(ContactUsActivity.this);
        isInternetPresent = cd.isConnectingToInternet();
        // The check runs once, at creation; with no connection the fields stay empty until the
        // screen is opened again.
        if (isInternetPresent) {
            get_Contact();
        } else {
            cd.showAlertDialog(ContactUsActivity.this, "Internet Connection",
                    "You don't have internet connection.", true);
        }
    }

    private void UIReferences() {
        // Not cancelable, so only the request callbacks close it.
        loading = new ProgressDialog(ContactUsActivity.this, R.style.MyTheme);
        loading.setCancelable(false);
        mPref = PreferenceManager.getDefaultSharedPreferences( this );
        stor_name = (TextView) findViewById( R.id.stor_name );
        name = (TextView) findViewById( R.id.name );
        email = (TextView) findViewById( R.id.email );
        phone = (TextView) findViewById( R.id.phone );
        address = (TextView) findViewById( R.id.address );
        back = (ImageView) toolbar.findViewById( R.id.back );
    }

    @Override
    public void onBackPressed() {
        finish();
    }
    private void UIEventListeners() {
        back.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick( View v ) {
                onBackPressed();
            }
        } );

    }

    private void get_Contact() {
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(RetrofitInterface.url).build();
        try {
            // Exceptions from showing the dialog are swallowed, so the request still goes out.
            loading.show();
        } catch (Exception e) {

        }
        RetrofitInterface myInterface = adapter.create(RetrofitInterface.class);
        Log.d("status&&&", "stat1" + myInterface);
        myInterface.Get_contact("go", new retrofit.Callback<Response>() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void success(Response result, Response response2) {
                Log.e("status", new String(((TypedByteArray) result.getBody()).getBytes()));
                String source = new String(((TypedByteArray) result.getBody()).getBytes());
                JSONObject res = null;
                try {
                    res = new JSONObject(source);
                    status = res.getString("status");
                    Log.e("Response", "" + status);
                } catch (JSONException e) {
                    // On a parse error status keeps its earlier value, which is null on first
                    // load, and the "1" check below then fails without throwing.
                    e.printStackTrace();
                }
                loading.dismiss();
                if ("1".equals(status)) {
                    Gson gson = new GsonBuilder().create();
                    // The same body is parsed a second time, into Con_info, to get typed fields.
                    Con_info con_info = gson.fromJson(source, Con_info.class);
                    PrefUtils.setcon_info(con_info, ContactUsActivity.this);
                    // Only the first user entry is shown, and the list must hold at least one
                    // entry or get(0) throws.
                    stor_name.setText(con_info.getUser().get(0).getStore());
                    name.setText(con_info.getUser().get(0).getName());
                    email.setText(con_info.getUser().get(0).getEmail());
                    phone.setText(con_info.getUser().get(0).getPhone());
                    address.setText(con_info.getUser().get(0).getAddress());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Log.d("error", retrofitError.toString());
                // Failure leaves the fields blank and shows the user no message.
                loading.dismiss();
            }
        });
    }
}
