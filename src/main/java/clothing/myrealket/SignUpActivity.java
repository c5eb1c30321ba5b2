/*
 * Shows the sign-up form, checks connectivity before each action, and sends the entered name,
 * email and password to the server through an asynchronous Retrofit 1 call. onCreate wires views
 * and listeners and reads the optional "from" extra, which the success callback later uses to
 * choose between CheckoutActivity and NavigationActivity. The callback reads the raw response
 * twice: once as a JSONObject to get "status", and once with Gson into User, which is saved
 * through PrefUtils along with a login flag. A non-cancelable progress dialog covers the screen
 * from sending until either callback dismisses it.
 */
package clothing.myrealket;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import clothing.myrealket.Interface.RetrofitInterface;
import clothing.myrealket.NetworkChecking.ConnectionDetector;
import clothing.myrealket.models.PrefUtils;
import clothing.myrealket.models.User;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/*
 ***************************************************SignUpActivity****************************************************************************

 It is used for showing Sign up page.

 ***********************************************************************************************************************************************
 */


public class SignUpActivity extends AppCompatActivity {
    private EditText name, email, password;
    private Button signUp;
    private TextView forgotSubmit;
    private TextView signIn;
    private EditText forgotEmail;
    /**
     * status and jObj are written inside the anonymous callback, which cannot assign the enclosing
     * method's locals; from is set in onCreate and read in that callback.
     */
    String status, from, gcm_idf;
    private String txtPassword, txtName, txtEmail;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    JSONObject jObj;
    private EditText mobile;
    private String sendEmailTxt;
    private String txtMobile;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Keeps the soft keyboard hidden when the form first appears, until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        UIReferences();
        UIEventListeners();
        // from stays null when the caller adds no extra, and the null check in the success
        // callback then sends the user to NavigationActivity.
        from = getIntent().getStringExtra("from");
    }

    //Initialize views
    private void UIReferences() {
        loading = new ProgressDialog(SignUpActivity.this, R.style.MyTheme);
        // Non-cancelable, so Back or an outside tap cannot close the dialog while the request
        // runs; only the callbacks dismiss it.
        loading.setCancelable(false);
        name = (EditText) findViewById(R.id.name);
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        signUp = (Button) findViewById(R.id.signUp);
        signIn = (TextView) findViewById(R.id.signIn);
    }

    //Initialize listeners on views
    private void UIEventListeners() {
        signUp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Connectivity is checked again on every tap, so a connection lost after the
                // screen opened is caught.
                cd = new ConnectionDetector(SignUpActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // If email or password is empty nothing is sent. The email pattern is checked
                    // only in this branch, and it marks the field when its trimmed text fails, for
                    // example an empty field or "a@b" with no dot.
                    if (email.getText().toString().equals("") || password.getText().toString().equals("")) {
                        String emailmsg = email.getText().toString().trim();
                        if (!emailmsg.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+") || emailmsg.length() <= 0) {
                            email.setError("Invalid Email Address");

                        }
                        Toast.makeText(SignUpActivity.this, "Fill the details", Toast.LENGTH_SHORT).show();
                    } else {
                        // Name is not required, so an empty name is sent as an empty string.
                        txtName = name.getText().toString();
                        txtEmail = email.getText().toString();
                        txtPassword = password.getText().toString();
                        sendsignup();
                    }
                } else {
                    cd.showAlertDialog(SignUpActivity.this, "Internet Connection",
                            "You don't have internet connection.", true);
                }
            }
        });

        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd = new ConnectionDetector(SignUpActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    Intent intent = new Intent(SignUpActivity.this, LoginActivity.class);
                    // CLEAR_TOP with NEW_TASK closes activities above an existing LoginActivity in
                    // its task, and finish drops this form so Back from login does not return to
                    // it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("EXIT", true);
                    startActivity(intent);
                    finish();
                } else {
                    cd.showAlertDialog(SignUpActivity.this, "Internet Connection",
                            "You don't have internet connection.", true);
                }
            }
        });
    }

    //Function for sign up

    private void sendsignup() {
        // Connect to RestApi
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url)
                .build();

        try {
            // Any exception from showing the dialog is ignored, so the request is still sent.
            loading.show();
        } catch (Exception e) {

        }


        RetrofitInterface retrofitInterface = restAdapter.create(RetrofitInterface.class);
        Log.d("status&&&", "stat1" + retrofitInterface);
        Log.d("status&&&", "stat1---------------------------------------------------");
        // The argument order follows the RetrofitInterface.signUp declaration. The call returns at
        // once, and the result arrives in one of the callbacks below, which Retrofit 1 runs on the
        // main thread by default.
        retrofitInterface.signUp(txtEmail, txtPassword, txtName, "", "", txtMobile, "go", new retrofit.Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {

                // The body is read as raw bytes and kept as a string, so the same text can feed
                // both JSONObject and Gson.
                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                Log.e("status", new String(((TypedByteArray) result.getBody()).getBytes()));


                jObj = null;
                try {
                    jObj = new JSONObject(json);
                    status = jObj.getString("status");
                    Log.e("Response", "" + status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Dismissed before branching, so the dialog closes both on success and when the
                // server rejects the sign-up.
                loading.dismiss();
                // Constant-first equals gives false rather than a NullPointerException when status
                // was never set.
                if ("1".equals(status)) {
                    Toast.makeText(SignUpActivity.this, "Sign up successfully", Toast.LENGTH_SHORT).show();
                    ///for store Array of User
                    Gson gson = new GsonBuilder().create();
                    User user = gson.fromJson(json, User.class);
                    //for get an setter from User class for store value
                    user.getUser().get(0).setName(txtName);
                    user.getUser().get(0).setPhone(txtMobile);
                    //store in SharedPreferences
                    PrefUtils.setuser(user, SignUpActivity.this);
                    // Stores "0", the same value SplashActivity writes when a saved login exists.
                    PrefUtils.setlogin("0", SignUpActivity.this);
                    // Example: a caller passing from="cart" lands on CheckoutActivity, and any
                    // other value or none lands on NavigationActivity.
                    if (from != null && from.equals("cart")) {
                        Intent intent = new Intent(SignUpActivity.this, CheckoutActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(SignUpActivity.this, NavigationActivity.class);
                        startActivity(intent);
                        finish();

                    }
                } else {
                    String message = "Please try again";
                    if (jObj != null) {
                        try {
                            // When the response parsed, the server's "user" field is shown as the
                            // error text; otherwise the generic message stays.
                            message = jObj.getString("user");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("error", error.toString());
                // Network and HTTP errors end here and also close the dialog.
                loading.dismiss();
                Toast.makeText(SignUpActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back sends the task to the background and ends the whole app process instead of
        // returning to an earlier screen.
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
        finish();
    }
}
