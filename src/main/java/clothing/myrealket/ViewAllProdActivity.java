/*
 * A two-column grid of products is loaded from the server in pages. At startup the category list
 * is fetched first, and its success callback then requests the first product page. The "load more"
 * bar asks for the page after the last product shown and appends it to the same list. The fields
 * status, total and product_data are shared by the network callbacks. After each successful load
 * the bar is shown or hidden by comparing the server's total with the number of products held. The
 * toolbar shows a cart count read from PrefUtils, opens the cart, and returns to
 * NavigationActivity.
 */
package clothing.myrealket;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import clothing.myrealket.Interface.RetrofitInterface;
import clothing.myrealket.NetworkChecking.ConnectionDetector;
import clothing.myrealket.adapter.CategoryAdapter;
import clothing.myrealket.adapter.CustomGridViewAdapter;
import clothing.myrealket.models.Category_DataArray;
import clothing.myrealket.models.PrefUtils;
import clothing.myrealket.models.Product_Data;
import clothing.myrealket.models.Product_Data1;
import clothing.myrealket.models.Product_detail;
import clothing.myrealket.models.User;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ViewAllProdActivity extends AppCompatActivity {
private GridView gridView;
    String cat1;
    /**
     * Written by whichever callback ran last: status holds the last response's "status" string and
     * total its "total" string.
     */
    private String status, total;
 private Category_DataArray category_dataArray;
    String cat2 = "";
    /**
     * category, cat1 and cat2 are sent as filter arguments with every product request and are
     * never reassigned in this class, so each request sends "0", null and "".
     */
    private String category = "0";
    private CategoryAdapter categoryAdapter;
    private ImageView back;
    private LinearLayout loadmore;
    private String id;
    private JSONObject jObj;
    private CustomGridViewAdapter adapterViewAndroid;
    /**
     * Holds every product loaded so far; pages fetched later are appended to its list.
     */
    private Product_Data product_data;
    /**
     * Holds only the most recent extra page, until it is merged into product_data.
     */
    private Product_Data1 product_dataMore;
    private TextView count;
    private FrameLayout cart_activity;
    private Toolbar toolbar;
    private TextView mTextViewTitle;
    private ConnectionDetector connectionDetector;
    private boolean isInternetPresent;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_prod);
        // Views must be looked up before UIEventListeners attaches click handlers to loadmore,
        // back and cart_activity.
        UIReferences();
        UIEventListeners();
        connectionDetector = new ConnectionDetector(this);

        isInternetPresent = connectionDetector.isConnectingToInternet();

        // With no connection only the alert is shown and no request is made, but tool() still runs
        // so the cart count appears.
        if (isInternetPresent) {

            getCat_List1();
        } else {
            connectionDetector.showAlertDialog(this, "Internet Connection",
                    "You don't have internet connection.", true);
        }
        tool();
    }

    private void UIReferences() {


        // Not cancelable, so the user cannot dismiss it while a request is running; each request
        // method shows it and dismisses it in both success and failure.
        loading = new ProgressDialog(this, R.style.MyTheme);

        loading.setCancelable(false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mTextViewTitle = (TextView) toolbar.findViewById(R.id.textViewTitle);
        mTextViewTitle.setText("All Products");
        gridView = (GridView) findViewById(R.id.expandable_listview);
        // Fixed at two columns regardless of the layout's own setting.
        gridView.setNumColumns(2);
        this.loadmore = (LinearLayout) findViewById(R.id.loadmore);

        this.back = (ImageView) this.toolbar.findViewById(R.id.back);
        cart_activity = (FrameLayout) toolbar.findViewById(R.id.cart_activity);
    }

    private void UIEventListeners() {
        // This listener is active only until the first product page arrives, when getProduct_List
        // installs its own.
        loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // next page starts after the last product already shown; nothing to page before the first load succeeds
                if (product_data == null) return;
                id = product_data.getProduct().get(product_data.getProduct().size() - 1).getProduct_id();

                getProduct_ListMore(id);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });


        cart_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart screen opens only when a stored cart list exists; otherwise a toast is
                // shown and nothing is started.
                if (PrefUtils.getCartList(ViewAllProdActivity.this) != null) {
                    Intent i = new Intent(ViewAllProdActivity.this, CartActivity.class);
                    startActivity(i);
                } else {
                    CustomToast("Your Shopping Cart is empty. ");

                }
            }
        });
    }

    /**
     * Inflates the custom toast layout, puts the launcher icon and the message in it, and shows it
     * centered vertically for the short duration.
     */
    protected void CustomToast(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        ImageView image = (ImageView) layout.findViewById(R.id.image);
        image.setImageResource(R.mipmap.ic_launcher);
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(msg);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the toolbar back icon go through goBack instead of the
        // default back-stack behavior.
        goBack();
    }

    private void goBack() {
        // Starts NavigationActivity and finishes this activity, so this screen is not left on the
        // back stack.
        startActivity(new Intent(ViewAllProdActivity.this, NavigationActivity.class));
        finish();
    }

    /**
     * Shows the number of entries in the stored cart list, for example "3" for a list of three, or
     * "0" when no list is stored; it runs once from onCreate.
     */
    public void tool(){
        CartListArray list = PrefUtils.getCartList(this);
        if (PrefUtils.getCartList(this) != null) {

            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText("" + list.getCartListArrayList().size());

        } else {
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText("0");
        }
    }
    /**
     * Calls the Login endpoint. When the response status is "1", it stores the parsed User and
     * sets the login flag to "0" through PrefUtils; failures are ignored.
     */
    private void get_userlogin() {
        RestAdapter adapter1 = new RestAdapter.Builder()

                .setEndpoint(RetrofitInterface.url).build();

        RetrofitInterface retrofitInterface = adapter1.create(RetrofitInterface.class);
        retrofitInterface.Login("user@mail.example", "PASSWORD_PLACEHOLDER", "go",
                new Callback<retrofit.client.Response>() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void success(retrofit.client.Response result, retrofit.client.Response response) {

                        // read data from the response object
                        String json = new String(((TypedByteArray) result.getBody()).getBytes());
                        // Reset so a parse failure leaves jObj null rather than holding an earlier
                        // response.
                        jObj = null;

                        try {
                            jObj = new JSONObject(json);
                            status = jObj.getString("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Comparing from the literal side means a null status, left by a parse
                        // failure, simply fails the test.
                        if ("1".equals(status)) {

                            Gson gson = new GsonBuilder().create();

                            final User user = gson.fromJson(json, User.class);
                            PrefUtils.setuser(user, ViewAllProdActivity.this);
                            PrefUtils.setlogin("0", ViewAllProdActivity.this);


                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
    }

    /**
     * Fetches the category list, then chains into getProduct_List from its success callback. The
     * first product page is therefore requested only after this call returns, and never if it
     * fails.
     */
    private void getCat_List1() {
        RestAdapter adapter1 = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url).build();
        try {
            // Any exception thrown while showing the dialog is swallowed, so the request still
            // goes out.
            loading.show();
        } catch (Exception e) {
        }
        RetrofitInterface retrofitInterface = adapter1.create(RetrofitInterface.class);
        retrofitInterface.Get_catlist1("go", new Callback<retrofit.client.Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    status = jsonObject.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("1".equals(status)) {
                    Gson gson = new GsonBuilder().create();
                    // Parsed only when status is "1"; the categories are wrapped in a
                    // CategoryAdapter.
                    category_dataArray = gson.fromJson(json, Category_DataArray.class);

                    categoryAdapter = new CategoryAdapter(ViewAllProdActivity.this,
                            category_dataArray.getCategoryArrayList());
                    loading.dismiss();


                }
                loading.dismiss();
                // Runs whatever the category status was, as long as the HTTP call succeeded.
                getProduct_List();
            }

            @Override
            public void failure(RetrofitError error) {

                loading.dismiss();
            }
        });
    }


    private void getProduct_List() {

        RestAdapter adapter1 = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url).build();
        try {
            loading.show();
        } catch (Exception e) {
        }
        RetrofitInterface retrofitInterface = adapter1.create(RetrofitInterface.class);
        // Requests the first page with the fixed filters, an empty argument and "go"; no
        // last-product id is sent, unlike getProduct_ListMore.
        retrofitInterface.Get_prolist1(category, cat1, cat2, "", "go", new Callback<retrofit.client.Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {

                Log.e("status", new String(((TypedByteArray) result.getBody()).getBytes()));
                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    status = jsonObject.getString("status");
                    Log.e("Response", "" + status);
                    // If "total" is missing, the JSONException branch sets status to "0", so no
                    // grid is built from a partial parse.
                    total= jsonObject.getString("total");

                } catch (JSONException e) {
                    e.printStackTrace();
                    status = "0";
                }
                if ("1".equals(status)) {

                    Gson gson = new GsonBuilder().create();
                    // Replaces any earlier product_data and stores it in PrefUtils before the grid
                    // is bound to its product list.
                    product_data = gson.fromJson(json, Product_Data.class);

                    PrefUtils.setProduct_Data(product_data, ViewAllProdActivity.this);


                    adapterViewAndroid = new CustomGridViewAdapter(ViewAllProdActivity.this, product_data.getProduct());
                    gridView.setAdapter(adapterViewAndroid);
                    gridView.setFocusable(false);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(ViewAllProdActivity.this, ProductDetailActivity.class);
                            // The product id reaches the detail screen through PrefUtils; the
                            // intent itself only carries "from" = 0.
                            PrefUtils.setPro_ID(product_data.getProduct().get(i).getProduct_id(), ViewAllProdActivity.this);
                            intent.putExtra("from", 0);
                            startActivity(intent);

                        }
                    });
                    // Replaces the guarded listener from UIEventListeners; product_data is
                    // non-null by now, so the last element can be read directly.
                    loadmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            id = product_data.getProduct().get(product_data.getProduct().size() - 1).getProduct_id();
                            Log.e("latId", id);
                            getProduct_ListMore(id);
                        }
                    });

                    // Compares text: with total "25" and 10 products, "25" differs from "10" and
                    // the bar stays visible; once 25 are held the strings match and it is hidden.
                    // A null product list also hides it.
                    if(product_data.getProduct() == null || total.equalsIgnoreCase(""+product_data.getProduct().size())){
                        loadmore.setVisibility(View.GONE);
                    }
                    else{
                        loadmore.setVisibility(View.VISIBLE);
                    }

                }

                loading.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("error", error.toString());
                loading.dismiss();
            }
        });
    }


    /**
     * Sends the id of the last product held as the point to continue from, with the same filters
     * as getProduct_List.
     */
    private void getProduct_ListMore(String id) {
        RestAdapter adapter1 = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url).build();
        try {
            loading.show();
        } catch (Exception e) {
        }
        RetrofitInterface retrofitInterface = adapter1.create(RetrofitInterface.class);
        retrofitInterface.Get_prolist_load(category, cat1, cat2, "", id, "go", new Callback<retrofit.client.Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    status = jsonObject.getString("status");
                    total= jsonObject.getString("total");
                } catch (JSONException e) {
                    e.printStackTrace();
                    status = "0";
                }
                if ("1".equals(status)) {

                    Gson gson = new GsonBuilder().create();
                    product_dataMore = gson.fromJson(json, Product_Data1.class);
                    // A page whose product list is null adds nothing; otherwise its products are
                    // appended in place to the list that was handed to the grid adapter.
                    if (product_dataMore.getProduct() != null) product_data.getProduct().addAll(product_dataMore.getProduct());
                    PrefUtils.setProduct_Data(product_data, ViewAllProdActivity.this);

                    // Same text comparison as the first load, now against the grown list size;
                    // total is re-read from this response.
                    if(total.equalsIgnoreCase(""+product_data.getProduct().size())){
                        loadmore.setVisibility(View.GONE);
                    }
                    else{
                        loadmore.setVisibility(View.VISIBLE);
                    }

                    // Tells the grid its data changed so the appended products are drawn.
                    adapterViewAndroid.notifyDataSetChanged();
                }

                loading.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {

                loading.dismiss();
            }
        });
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only asks the VM to collect garbage; the VM is free to ignore the request.
        System.gc();
    }
}
