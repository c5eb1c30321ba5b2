/*
 * Sign-in screen. Tapping sign in checks connectivity and that both fields are filled, copies them
 * into fields, and posts the email, password and "go" through RetrofitInterface.Login. A reply
 * with status "1" is parsed by Gson into a User, saved through PrefUtils with the login flag, and
 * then opens CheckoutActivity when the screen was started with "from" set to "cart", otherwise
 * NavigationActivity. Tapping sign up opens SignUpActivity and passes "cart" along. Pressing back
 * leaves the app.
 */
package clothing.myrealket;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import clothing.myrealket.Interface.RetrofitInterface;
import clothing.myrealket.NetworkChecking.ConnectionDetector;
import clothing.myrealket.models.PrefUtils;
import clothing.myrealket.models.User;

import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class LoginActivity extends AppCompatActivity {


    private EditText email, password;
    private Button signIn;
    private TextView signUp;
    /**
     * Copied from the fields at tap time; get_userlogin reads these copies, so they must be set
     * before it runs.
     */
    private String txtEmail, txtPassword;
    String status;
    JSONObject jObj;

    private ProgressDialog loading;
    /**
     * Read once from the launching intent; "cart" decides where a successful login goes and is
     * forwarded to sign-up.
     */
    String from;
    LinearLayout go;
    private EditText forgotEmail;
    private TextView forgotSubmit;
    private String sendEmailTxt;
    String gcm_idf;

    //Preference
    private SharedPreferences mPref;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        UIReferences();
        UIEventListeners();
    }

    private void UIReferences() {

        mPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        from = getIntent().getStringExtra("from");

        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        signUp = (TextView) findViewById(R.id.signUp);
        signIn = (Button) findViewById(R.id.signIn);
    }

    private void UIEventListeners() {
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked again on each tap, so a network that comes back between
                // taps is noticed.
                cd = new ConnectionDetector(LoginActivity.this);
                // get Internet status
                isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent) {
                    // Both fields only need to differ from the empty string; text made only of
                    // spaces still counts as filled.
                    if (!email.getText().toString().equals("") && !password.getText().toString().equals("")) {

                        txtEmail = email.getText().toString();
                        txtPassword = password.getText().toString();
                        gcm_idf = Globals.str_registrationId;


                        get_userlogin();

                    } else {
                        Toast.makeText(LoginActivity.this, "Fill the details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    cd.showAlertDialog(LoginActivity.this, "Internet Connection", "You don't have internet connection.", true);
                }
            }
        });

        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cd = new ConnectionDetector(LoginActivity.this);
                // get Internet status
                isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent) {
                    Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("EXIT", true);

                    // from is null-checked first because the intent may not carry it; only the
                    // value "cart" is forwarded.
                    if (from != null) {
                        if (from.equals("cart")) {
                            intent.putExtra("from", "cart");
                        }
                    }
                    startActivity(intent);
                    // Finishing takes this screen off the back stack after sign-up opens.
                    finish();
                } else {
                    cd.showAlertDialog(LoginActivity.this, "Internet Connection", "You don't have internet connection.", true);
                }
            }
        });

    }

    private void get_userlogin() {

        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(RetrofitInterface.url).build();
        try {
            // A new dialog is made on every attempt and made non-cancelable once it is shown.
            loading = new ProgressDialog(LoginActivity.this);
            loading.setMessage("Please Wait Loading data ....");
            loading.show();
            loading.setCancelable(false);
        } catch (Exception e) {

        }
        RetrofitInterface ri = adapter.create(RetrofitInterface.class);
        Log.d("status&&&", "stat1" + ri);
        Log.d("status&&&", "stat1" + "---------------------------------------------------");
        ri.Login(txtEmail, txtPassword, "go", new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response arg0, Response arg1) {
                Log.e("status", new String(((TypedByteArray) arg0.getBody()).getBytes()));

                String jsn = new String(((TypedByteArray) arg0.getBody()).getBytes());
                // Reset on each reply so a value from an earlier attempt is not reused.
                jObj = null;
                try {
                    jObj = new JSONObject(jsn);
                    status = jObj.getString("status");

                    Log.e("Response", "" + status);


                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not JSON or has no status is marked failed, but not as a refusal.
                    status = "";

                }
                // Closing the dialog before the branch makes sure it closes for every status.
                loading.dismiss();
                if (status.equals("1")) {

                    Toast.makeText(LoginActivity.this, "Login successfully", Toast.LENGTH_SHORT).show();
                    // The whole reply text is stored as the User, and the login flag is saved next
                    // to it.
                    PrefUtils.setuser(new GsonBuilder().create().fromJson(jsn, User.class), LoginActivity.this);
                    PrefUtils.setlogin("0", LoginActivity.this);
                    // Each branch finishes this screen so back does not return to the login form.
                    if (from != null && from.equals("cart")) {
                        Intent intent = new Intent(LoginActivity.this, CheckoutActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(LoginActivity.this, NavigationActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                else {
                    // The server's refusal ("0") gets the same message whatever its reason; a broken reply asks to try again.
                    Toast.makeText(LoginActivity.this, status.equals("0") ? "Incorrect email address or password" : "Please try again", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void failure(RetrofitError error) {
                Log.d("error", error.toString());
                loading.dismiss();
                // Network and HTTP failures get the same retry message as a reply that cannot be
                // read.
                Toast.makeText(LoginActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
            }


        });
    }

    @Override
    public void onBackPressed() {
        // Back sends the task to the background and then ends the process, so this screen never
        // returns to whatever opened it.
        moveTaskToBack(true);
        Process.killProcess(Process.myPid());
        System.exit(1);
        finish();
    }

}
