/*
 * Shows the last checkout step: it reads the signed-in user, the saved shipping name and address
 * and the saved cart from PrefUtils, lists the cart items and shows their summed price. Tapping
 * pay gathers billing and shipping fields from preferences and the cart items into three JSON
 * arrays held in fields. placeOrder then checks connectivity, and postOrder sends the arrays with
 * the user id and total through Retrofit. A response whose status is "1" moves on to
 * PaymentActivity and closes this screen, while the edit link goes back to ShippingActivity. The
 * progress dialog is shown before the request and dismissed in both callbacks.
 */
package clothing.myrealket;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import clothing.myrealket.Interface.RetrofitInterface;
import clothing.myrealket.NetworkChecking.ConnectionDetector;
import clothing.myrealket.models.PrefUtils;
import clothing.myrealket.models.User_detail;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ConfirmOrderActivity extends AppCompatActivity {
    TextView count,pag_title,address,name,edit,total2;
    Typeface fonts1;
    private Toolbar toolbar;
    ImageView back;
    TextView pay;
    private ListView listCart;
    private CartListArray myCartListArray;
    private CartListAdapter cartListAdapter;
    /**
     * Sum of the cart's item prices, computed once in onCreate; it is both shown in total2 and
     * sent by postOrder as the order total.
     */
    double totalAmount=0.0;
    /**
     * Rebuilt on each pay tap as one billing object, one shipping object and one object per cart
     * item; postOrder reads these fields, so they must be filled before it runs.
     */
    JSONArray jsonArraybil,jsonArraysbil,jsonArray;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Last status string read from a server response; only "1" counts as success.
     */
    String user_ID,faddress,fname,pric,status;
    ProgressDialog loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Only the first stored user detail is used, so at least one must be present or get(0)
        // throws.
        ArrayList<User_detail> user = PrefUtils.getUser(this).getUser();
        user_ID=user.get(0).getUser_id();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        faddress=PrefUtils.getshaddress(ConfirmOrderActivity.this);
        fname=PrefUtils.getshfname(ConfirmOrderActivity.this);
        // Must follow the toolbar setup and the reads of faddress and fname, because UIReferences
        // looks up views inside the toolbar and writes those two values into the screen;
        // UIEventListeners then needs the views UIReferences found.
        UIReferences();
        UIEventListeners();
        CartListArray myCartListArray1 = PrefUtils.getCartList(ConfirmOrderActivity.this);
        // A missing cart counts as zero items, which leaves the total at 0.0.
        int cartListNum1 = myCartListArray1 == null ? 0 : myCartListArray1.getCartListArrayList().size();
        for (int i = 0; i < cartListNum1; i++) {
            CartList mCartList = myCartListArray1.getCartListArrayList().get(i);
            pric = mCartList.getProductPrice();
            // Each price is stored as text and must parse as a number; for example, prices "499"
            // and "250.5" sum to 749.5, shown as "Rs. 749.5".
            double ii=Double.parseDouble(pric);
            totalAmount=totalAmount+ii;
        }
        total2.setText("Rs. "+totalAmount);
        myCartListArray = PrefUtils.getCartList(ConfirmOrderActivity.this);
        // With no saved cart no adapter is set, so the list falls back to the empty view set up in
        // UIReferences.
        if (PrefUtils.getCartList(ConfirmOrderActivity.this) != null) {
            cartListAdapter = new CartListAdapter(ConfirmOrderActivity.this, myCartListArray);
            listCart.setAdapter(cartListAdapter);
        }
    }

    private void UIReferences() {
        // Not cancelable, so the user can't close it while the order request is in flight; only
        // the callbacks in postOrder dismiss it.
        loading = new ProgressDialog(ConfirmOrderActivity.this, R.style.MyTheme);
        loading.setCancelable(false);
        ((TextView) toolbar.findViewById(R.id.title)).setText("CONFIRM ORDER");
        ((TextView) toolbar.findViewById(R.id.step)).setText("Step 3/3");
        back = (ImageView) toolbar.findViewById(R.id.back);
        listCart=(ListView) findViewById(R.id.listview);
        address=(TextView) findViewById(R.id.address);
        address.setText(faddress);
        name=(TextView) findViewById(R.id.name);
        name.setText(fname);
        edit=(TextView) findViewById(R.id.edit);
        total2=(TextView) findViewById(R.id.total2);
        TextView tv=(TextView) findViewById(R.id.emptyElement);
        tv.setText("No Item Available");
        // ListView shows this view whenever its adapter is missing or has no rows.
        listCart.setEmptyView(tv);
        pay=(TextView) findViewById(R.id.pay);
 }

    private void UIEventListeners() {
        back.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick( View v ) {
                onBackPressed();
            }
        } );
        edit.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick( View v ) {
                Intent intent=new Intent(ConfirmOrderActivity.this,ShippingActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack; any later confirm screen
                // rereads the shipping values in its onCreate.
                finish();
            }
        } );

        pay.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick( View v ) {
                // Billing details
                String fname_p=PrefUtils.getfname(ConfirmOrderActivity.this);
                String lname_p=PrefUtils.getlname(ConfirmOrderActivity.this);
                String m_num_p=PrefUtils.getmnumber(ConfirmOrderActivity.this);
                String add_p=PrefUtils.getaddress(ConfirmOrderActivity.this);
                String zip_p=PrefUtils.getzip(ConfirmOrderActivity.this);
                String city_p=PrefUtils.getcity(ConfirmOrderActivity.this);
                String country_p=PrefUtils.getCountry(ConfirmOrderActivity.this);
                String email_id_p=PrefUtils.getemail(ConfirmOrderActivity.this);

                // New arrays are created on every tap, so a repeated tap replaces the previous
                // payload instead of adding to it.
                jsonArraybil = new JSONArray();
                JSONObject jsonObjectbil = new JSONObject();
                try {
                    // Concatenating with an empty string turns each value into text, and a null
                    // preference becomes the text "null".
                    jsonObjectbil.put("bfn", "" + fname_p);
                    jsonObjectbil.put("bln", "" + lname_p);
                    jsonObjectbil.put("bpn", "" + m_num_p);
                    jsonObjectbil.put("ba", "" + add_p);
                    jsonObjectbil.put("bpc", "" + zip_p);
                    jsonObjectbil.put("bc", "" + city_p);
                    jsonObjectbil.put("bco", "" + country_p);
                    // The total goes in as the displayed text including the "Rs. " prefix, for
                    // example "Rs. 749.5", while postOrder also sends the bare number on its own.
                    jsonObjectbil.put("ta", total2.getText().toString());
                    jsonObjectbil.put("beid", "" + email_id_p);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArraybil.put(jsonObjectbil);

                // Shipping details
                String fname_s=PrefUtils.getshfname(ConfirmOrderActivity.this);
                String lname_s=PrefUtils.getshlname(ConfirmOrderActivity.this);
                String m_num_s=PrefUtils.getshmnumber(ConfirmOrderActivity.this);
                String add_s=PrefUtils.getshaddress(ConfirmOrderActivity.this);
                String zip_s=PrefUtils.getshzip(ConfirmOrderActivity.this);
                String city_s=PrefUtils.getshcity(ConfirmOrderActivity.this);
                String country_s=PrefUtils.getshCountry(ConfirmOrderActivity.this);
                jsonArraysbil = new JSONArray();
                JSONObject jsonObjectsbil = new JSONObject();
                try {
                    jsonObjectsbil.put("dfn", "" + fname_s);
                    jsonObjectsbil.put("dln", "" + lname_s);
                    jsonObjectsbil.put("dpno", "" + m_num_s);
                    jsonObjectsbil.put("da", "" + add_s);
                    jsonObjectsbil.put("dpc", "" + zip_s);
                    jsonObjectsbil.put("dc", "" + city_s);
                    jsonObjectsbil.put("dco", "" + country_s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArraysbil.put(jsonObjectsbil);

                // Ordered products
                jsonArray = new JSONArray();
                // The null check in the loop condition gives an empty products array when no cart
                // exists, rather than a NullPointerException.
                for (int i = 0; myCartListArray != null && i < myCartListArray.getCartListArrayList().size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pid", myCartListArray.getCartListArrayList().get(i).getProductId());
                        jsonObject.put("pn", myCartListArray.getCartListArrayList().get(i).getProductName());
                        jsonObject.put("qt", myCartListArray.getCartListArrayList().get(i).getQuantity());
                        jsonObject.put("pr", myCartListArray.getCartListArrayList().get(i).getProductPrice());
                        jsonObject.put("img", myCartListArray.getCartListArrayList().get(i).getProductImage());
                        jsonObject.put("psize", myCartListArray.getCartListArrayList().get(i).getProductsize());
                        jsonObject.put("pcolor", myCartListArray.getCartListArrayList().get(i).getProdColor());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }
                // The request is asynchronous, so the log lines below run before any response
                // arrives.
                placeOrder();
                Log.e("biling-------------", ""+jsonArraybil);
                Log.e("shiping-------------", ""+jsonArraysbil);
                Log.e("order-------------", ""+jsonArray);
            }
        } );
    }

    private void placeOrder() {
        cd = new ConnectionDetector(ConfirmOrderActivity.this);
        // Connectivity is checked on every tap; without a connection only an alert is shown and
        // nothing is sent.
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            postOrder();
        } else {
            cd.showAlertDialog(ConfirmOrderActivity.this, "Internet Connection",
                    "You don't have internet connection.", true);
        }
    }
    @Override
    public void onBackPressed() {
        // Closes the screen directly; the toolbar back arrow also routes here.
        finish();
    }

    private void postOrder() {
        // A new RestAdapter is built for each request against RetrofitInterface.url.
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(RetrofitInterface.url).build();
        try {
            // Any exception from showing the dialog is ignored, so the request is still sent.
            loading.show();
        } catch (Exception e) {

        }
        RetrofitInterface myInterface = adapter.create(RetrofitInterface.class);
        Log.d("status&&&", "stat1" + myInterface);
        Log.d("status&&&", "stat1---------------------------------------------------" + user_ID);
        // Sends the user id, the three arrays, the numeric total as text (for example "749.5") and
        // the fixed value "go"; the callback below runs when the call completes.
        myInterface.Get_aprove_order(user_ID,jsonArraybil,jsonArraysbil,jsonArray,""+totalAmount,"go", new retrofit.Callback<Response>() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void success(Response result, Response response2) {
                Log.e("status", new String(((TypedByteArray) result.getBody()).getBytes()));
                // Reads the raw body bytes as a string, which relies on Retrofit handing back the
                // body as a TypedByteArray.
                String source = new String(((TypedByteArray) result.getBody()).getBytes());
                JSONObject res = null;
                try {
                    res = new JSONObject(source);
                    status = res.getString("status");
                    Log.e("Response", "" + status);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that isn't JSON or has no status counts as "0", so the user stays on
                    // this screen.
                    status = "0";
                }
                loading.dismiss();
                if ("1".equals(status)) {
                    Intent intent = new Intent(ConfirmOrderActivity.this, PaymentActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen, so going back from payment does not return
                    // here.
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Log.d("error", retrofitError.toString());
                // On a network or HTTP failure the dialog closes and the user stays here with no
                // message.
                loading.dismiss();
            }
        });
    }
    private void sendNotificationToSeller() {
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(RetrofitInterface.url).build();

        RetrofitInterface myInterface = adapter.create(RetrofitInterface.class);
        myInterface.sendNotification("start",new retrofit.Callback<Response>() {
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
                    e.printStackTrace();
                    status = "0";
                }
                loading.dismiss();
                if (status.equals("1")) {
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Log.d("error", retrofitError.toString());
                loading.dismiss();
            }
        });
    }
    /**
     * Binds each cart item to a row of layout_confirmorder_list; it reads the list given at
     * construction on every call, so that list must not be null.
     */
    class CartListAdapter extends BaseAdapter {

        CartListArray cartListArray;
        private Context context;

        public CartListAdapter(Context c, CartListArray cartListArray) {
            super();
            this.context = c;
            this.cartListArray = cartListArray;
        }

        @Override
        public int getCount() {

            return cartListArray.getCartListArrayList().size();
        }

        @Override
        public Object getItem(int position) {

            // Returns the position itself rather than the cart item.
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final MyViewHolder mViewHolder;

            // Rows are inflated once and their child views cached in a MyViewHolder tag, so
            // recycled rows skip the findViewById lookups.
            if (convertView == null) {
                mViewHolder = new MyViewHolder();

                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = mInflater.inflate(R.layout.layout_confirmorder_list, parent, false);

                mViewHolder.imageProduct = (ImageView) convertView.findViewById(R.id.imageProduct);
                mViewHolder.productName = (TextView) convertView.findViewById(R.id.productName);
                mViewHolder.productPrice = (TextView) convertView.findViewById(R.id.productPrice);
                mViewHolder.quantity = (TextView) convertView.findViewById(R.id.quantity);

                mViewHolder.quantity.setFilters(new InputFilter[]{new InputFilterMinMax("0", "9")});

                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (MyViewHolder) convertView.getTag();
            }

            mViewHolder.productName.setText(cartListArray.getCartListArrayList().get(position).getProductName());
            mViewHolder.productPrice.setText("Rs. "+cartListArray.getCartListArrayList().get(position).getProductPrice());
            mViewHolder.quantity.setText(cartListArray.getCartListArrayList().get(position).getQuantity());

            // Picasso loads the image asynchronously, and a recycled ImageView's new request
            // replaces the earlier one for that view.
            Picasso.with(context)
                    .load(cartListArray.getCartListArrayList().get(position).getProductImage())
                    .into(mViewHolder.imageProduct);

            // Logs the whole cart list each time a row is bound.
            Log.e("image.------", cartListArray.getCartListArrayList().toString() );


            return convertView;

        }

        private class MyViewHolder {
            ImageView imageProduct;
            TextView productName, productPrice,
                    quantity;
        }
    }
}
