/*
 * Runs the last checkout step: it sums the saved cart into a display total, lets the user pick a
 * payment mode, and submits the order to the shop server. A pay tap builds three JSON arrays into
 * fields (billing, shipping and cart items), and placeOrder then calls postOrder, which reads
 * those fields. Only a status of "1" from postOrder leads on to postPaymentMode. That second
 * response either opens the thank-you screen or stores the order ID and starts an Instamojo
 * payment, whose listener reports the result. A broadcast receiver registered for that payment is
 * released in onDestroy.
 */
package clothing.myrealket;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import clothing.myrealket.Interface.RetrofitInterface;
import clothing.myrealket.NetworkChecking.ConnectionDetector;
import clothing.myrealket.adapter.SingleListAdapter;
import clothing.myrealket.ccavenuenonseamless.StatusActivity;
import clothing.myrealket.models.PrefUtils;

import com.instamojo.android.Instamojo;

import instamojo.library.InstamojoPay;
import instamojo.library.InstapayListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class PaymentActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView step;

    private AppCompatEditText nameBox;
    private AppCompatEditText emailBox;
    private AppCompatEditText descriptionBox;
    private AppCompatEditText amountBox;
    private AppCompatEditText phoneBox;

    private String amount;

    private ProgressDialog dialog;
    /**
     * Maps an environment label to an Instamojo base URL; the static block fills it with a single
     * entry, so onCreate's first key is that one.
     */
    private static final HashMap<String, String> env_options;
    private String currentEnv = null;
    private String accessToken = null;

    SingleListAdapter adapter;
    private List<String> data;
    ListView lvMain;
    String case_ID;
    TextView pay, total2;
    /**
     * Filled on each pay tap and read by postOrder; each of the billing and shipping arrays holds
     * exactly one object.
     */
    JSONArray jsonArray,jsonArraysbil,jsonArraybil;
    JSONObject jObj;
    /**
     * Overwritten by every server response, so they always reflect the latest request only.
     */
    String status,oid;
    String pric,user_ID;
    private CartListArray myCartListArray ;
    /**
     * Computed once in onCreate and sent raw (as its double string, e.g. "1650.0") to the order
     * API and to Instamojo.
     */
    double totalAmount = 0;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    private ImageView back;

    InstapayListener listener;
    InstamojoPay instamojoPay;

    static {
        env_options = new HashMap<>();
        env_options.put("Production", "https://api.instamojo.com/");
    }
    ProgressDialog loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        UIReferences();
        UIEventListeners();

        // Assumes the stored user has at least one entry in its user list.
        user_ID=PrefUtils.getUser(this).getUser().get(0).getUser_id();
        myCartListArray = PrefUtils.getCartList(this);

        CartListArray detail = PrefUtils.getCartList(this);

        // A null cart gives a size of 0, so the total stays 0 and shows as "Rs. 0".
        int size = detail == null ? 0 : detail.getCartListArrayList().size();

        for(int i=0;i<size;i++)
        {
            pric=detail.getCartListArrayList().get(i).getProductPrice();
            // Each stored price must parse as a double, or a NumberFormatException ends onCreate.
            Double in=Double.parseDouble(pric);
            totalAmount = totalAmount + in;
        }

        // The pattern has no decimal places, so the total is rounded and grouped, e.g. 1200 + 450
        // = 1650 becomes "1,650".
        String yourFormattedString = new DecimalFormat("#,###,###").format(totalAmount);
        total2.setText("Rs. " + yourFormattedString);
        // "11" means no payment mode has been chosen yet
        case_ID ="11";

        data = new ArrayList<String>();
        fillData();
        adapter = new SingleListAdapter(PaymentActivity.this, data);
        lvMain.setAdapter(adapter);

        // Taking the first key selects the base URL; with the one entry in env_options this is the
        // production endpoint.
        final List<String> envs = new ArrayList<>(env_options.keySet());

        currentEnv = envs.get(0);
        Instamojo.setBaseUrl(env_options.get(currentEnv));

        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("please wait...");
        dialog.setCancelable(false);

        Instamojo.setLogLevel(Log.DEBUG);

    }
    private void UIReferences() {
        // Shared by both order requests; setting it non-cancelable stops the user from dismissing
        // it while a request is in flight.
        loading = new ProgressDialog(this, R.style.MyTheme);
        loading.setCancelable(false);

        TextView tv = (TextView) toolbar.findViewById(R.id.title);
        tv.setText("PAYMENT");

        step = (TextView) toolbar.findViewById(R.id.step);
        step.setText("Step 3/3");

        back = (ImageView) toolbar.findViewById(R.id.back);

        total2 = (TextView) findViewById(R.id.total2);

        lvMain = (ListView) findViewById(R.id.list);
        pay = (TextView) findViewById(R.id.pay);

    }

    private void UIEventListeners() {

        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Stores the row position as text: "0" is card or net banking and "1" is cash on
                // delivery, following the order in fillData.
                case_ID=position+"";
            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (case_ID.equalsIgnoreCase("11")) {
                    CustomToast("Choose the payment mode");
                }
                else {
                    // Connectivity is checked here before building the payload, and again in
                    // placeOrder.
                    cd = new ConnectionDetector(PaymentActivity.this);
                    /// get Internet status
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                        //billing
                        String fname_val = PrefUtils.getfname(PaymentActivity.this);
                        String lname_val = PrefUtils.getlname(PaymentActivity.this);
                        String number_val = PrefUtils.getmnumber(PaymentActivity.this);
                        String address_val = PrefUtils.getaddress(PaymentActivity.this);
                        String zip_val = PrefUtils.getzip(PaymentActivity.this);
                        String city_val = PrefUtils.getcity(PaymentActivity.this);
                        String country_val = PrefUtils.getCountry(PaymentActivity.this);
                        String email_val = PrefUtils.getemail(PaymentActivity.this);
                        jsonArraybil = new JSONArray();
                        JSONObject obj = new JSONObject();
                        try {
                            // Prefixing with "" turns a null preference value into the text "null"
                            // instead of leaving the key out.
                            obj.put("bfn", "" + fname_val);
                            obj.put("bln", "" + lname_val);
                            obj.put("bpn", "" + number_val);
                            obj.put("ba", "" + address_val);
                            obj.put("bpc", "" + zip_val);
                            obj.put("bc", "" + city_val);
                            obj.put("bco", "" + country_val);
                            // Takes the displayed text, so "ta" carries the prefix and grouping,
                            // e.g. "Rs. 1,650", while postOrder sends the raw double separately.
                            obj.put("ta", "" + total2.getText().toString());
                            obj.put("beid", "" + email_val);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArraybil.put(obj);

                        //shipping
                        String fname_val1 = PrefUtils.getshfname(PaymentActivity.this);
                        String lname_val1 = PrefUtils.getshlname(PaymentActivity.this);
                        String number_val1 = PrefUtils.getshmnumber(PaymentActivity.this);
                        String address_val1 = PrefUtils.getshaddress(PaymentActivity.this);
                        String zip_val1 = PrefUtils.getshzip(PaymentActivity.this);
                        String city_val1 = PrefUtils.getshcity(PaymentActivity.this);
                        String country_val1 = PrefUtils.getshCountry(PaymentActivity.this);
                        jsonArraysbil = new JSONArray();
                        JSONObject objsbil = new JSONObject();
                        try {
                            objsbil.put("dfn", "" + fname_val1);
                            objsbil.put("dln", "" + lname_val1);
                            objsbil.put("dpno", "" + number_val1);
                            objsbil.put("da", "" + address_val1);
                            objsbil.put("dpc", "" + zip_val1);
                            objsbil.put("dc", "" + city_val1);
                            objsbil.put("dco", "" + country_val1);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArraysbil.put(objsbil);

                        //cart array
                        jsonArray = new JSONArray();
                        // A null cart produces an empty items array rather than an exception.
                        for (int i = 0; myCartListArray != null && i < myCartListArray.getCartListArrayList().size(); i++) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("pid", myCartListArray.getCartListArrayList().get(i).getProductId());
                                object.put("pn", myCartListArray.getCartListArrayList().get(i).getProductName());
                                object.put("qt", myCartListArray.getCartListArrayList().get(i).getQuantity());
                                object.put("pr", myCartListArray.getCartListArrayList().get(i).getProductPrice());
                                object.put("img", myCartListArray.getCartListArrayList().get(i).getProductImage());
                                object.put("psize", myCartListArray.getCartListArrayList().get(i).getProductsize());
                                object.put("pcolor",myCartListArray.getCartListArrayList().get(i).getProdColor());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(object);
                        }
                        // The three arrays must be assigned before this call, because postOrder
                        // sends whatever the fields hold.
                        placeOrder();
                    }
                    else {
                        // Internet Connection is not present
                        cd.showAlertDialog(PaymentActivity.this, "Internet Connection",
                                "You don't have internet connection.", true);
                        // stop executing code by return
                        return;
                    }
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Repeats the connectivity check and either sends the order or shows the same alert as the pay
     * handler.
     */
    private void placeOrder() {
        cd = new ConnectionDetector(PaymentActivity.this);
        /// get Internet status
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            postOrder();
        }
        else {
            // Internet Connection is not present
            cd.showAlertDialog(PaymentActivity.this, "Internet Connection",
                    "You don't have internet connection.", true);
            // stop executing code by return
            return;
        }
    }

    @Override
    public void onBackPressed() {
        // Opens a fresh shipping screen and finishes this one, so back always lands on the
        // shipping form and not on whatever screen came before.
        Intent in=new Intent(PaymentActivity.this,ShippingActivity.class);
        startActivity(in);
        finish();
    }

    /**
     * The order of entries fixes the positions that become case_ID, so reordering them changes
     * which mode the server receives.
     */
    void fillData() {
        data.add("Credit / Debit / Net Banking");
        data.add("Cash on Delivery");
    }

    /**
     * Second request: it sends the chosen mode for this user, and its reply decides the next
     * screen.
     */
    private void postPaymentMode()
    {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(RetrofitInterface.url).build();


        try {
            // Any exception from showing the dialog is ignored, so the request is still sent.
            loading.show();
        }catch (Exception e){
        }

        RetrofitInterface rest = restAdapter.create(RetrofitInterface.class);
        rest.Get_order_cas(user_ID,case_ID,"go", new retrofit.Callback<Response>() {

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void success(Response response, Response response2) {
                TypedByteArray responsebyte = (TypedByteArray) response.getBody();
                String s = new String(responsebyte.getBytes());
                jObj = null;
                try {
                    jObj = new JSONObject(s);
                    // A missing "status" or "oid" throws here, so status becomes "0" and only the
                    // dialog is dismissed.
                    status = jObj.getString("status");
                    oid= jObj.getString("oid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    status = "0";
                }
                if (status.equals("1")) {
                    // An oid of "0" means the order is complete without online payment; otherwise
                    // card mode ("0") saves the oid and opens Instamojo, and any other combination
                    // only dismisses the dialog.
                    if (oid.equalsIgnoreCase("0")) {
                        CustomToast("Your order confirm.");

                        Intent intent2 = new Intent(PaymentActivity.this, ThankYouActivity.class);
                        startActivity(intent2);
                    }

                    //Credit / Debit / Net Banking
                    else if(case_ID.equalsIgnoreCase("0")){
                        PrefUtils.setOrder_ID(oid,PaymentActivity.this);
                         callInstamojo();
                    }
                }
                loading.dismiss();
            }

            @Override
            public void failure(RetrofitError retrofiterror) {
                loading.dismiss();
                CustomToast("Please try again");
            }
        });
    }

    /**
     * First request: it carries the billing, shipping and item arrays plus the raw total, and only
     * status "1" continues to postPaymentMode.
     */
    private void postOrder() {

        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(RetrofitInterface.url).build();

        try {
            loading.show();
        }catch (Exception e){
        }
        RetrofitInterface rest = restAdapter.create(RetrofitInterface.class);
        rest.Get_aprove_order(user_ID,jsonArraybil,jsonArraysbil,jsonArray,""+totalAmount,"go", new retrofit.Callback<Response>() {

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public void success(Response response, Response response2) {
                    TypedByteArray responsebyte = (TypedByteArray) response.getBody();
                    String s = new String(responsebyte.getBytes());
                    try {
                    JSONObject jsonobject = new JSONObject(s);
                    status = jsonobject.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                    status = "0";
                }
                    // Dismissed before postPaymentMode, which shows the same dialog again for its
                    // own request.
                    loading.dismiss();
                if (status.equals("1")) {
                    postPaymentMode();
                }
            }

            @Override
            public void failure(RetrofitError retrofiterror) {
                loading.dismiss();
                CustomToast("Please try again");
            }
        });


    }

    /**
     * Pays with the billing first name, phone and email stored in preferences, and with the raw
     * cart total.
     */
    private void callInstamojo () {

        String name = PrefUtils.getfname(this);
        String phone = PrefUtils.getmnumber(this);
        callInstamojoPay(PrefUtils.getemail(this),phone,""+totalAmount,"official", name);
    }

    private void callInstamojoPay(String email, String phone, String amount,String purpose, String buyername) {
        final Activity activity = this;
        // The receiver of an earlier payment from this screen is released before a new one is registered.
        if (instamojoPay != null) unregisterReceiver(instamojoPay);
        instamojoPay = new InstamojoPay();
        // The InstamojoPay receiver listens for broadcasts with this action while the payment
        // runs.
        IntentFilter filter = new IntentFilter("ai.devsupport.instamojo");
        registerReceiver(instamojoPay, filter);
        JSONObject pay = new JSONObject();
        try {
            pay.put("email", email);
            pay.put("phone", phone);
            pay.put("purpose", purpose);
            pay.put("amount", amount);
            pay.put("name", buyername);
            // Asks Instamojo to notify the buyer by SMS and email.
            pay.put("send_sms", true);
            pay.put("send_email", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener is created before start because start is handed the current listener field.
        initListener();
        instamojoPay.start(activity, pay, listener);
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver only if callInstamojoPay registered one.
        if (instamojoPay != null) unregisterReceiver(instamojoPay);
        super.onDestroy();
    }

    private void initListener() {
        listener = new InstapayListener() {
            @Override
            public void onSuccess(String response) {

                // Shows a success message on the status screen and finishes, so back does not
                // return to payment.
                Intent in = new Intent(PaymentActivity.this, StatusActivity.class);
                in.putExtra("transStatus", "Transaction Successful!");
                startActivity(in);
                finish();
            }

            @Override
            public void onFailure(int code, String reason) {
                // The user stays on this screen; tapping pay again reruns the whole flow, posting
                // the order anew.
                Toast.makeText(getApplicationContext(), "Failed: " + reason, Toast.LENGTH_LONG).show();
            }
        };
    }

    /**
     * Builds a toast from a custom layout with the launcher icon and the message, centered
     * vertically for the short duration.
     */
    protected void CustomToast(String message) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        ImageView image = (ImageView) layout.findViewById(R.id.image);
        image.setImageResource(R.mipmap.ic_launcher);
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(message);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
