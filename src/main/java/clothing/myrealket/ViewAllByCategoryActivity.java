/*
 * Shows the products of one category in a two-column grid, using the category value stored under
 * "prefcategoryval" in the default shared preferences both as the toolbar title and as the request
 * parameter. onCreate looks up the views, wires the listeners, checks connectivity and starts the
 * first Retrofit request. A successful reply is parsed with Gson into product_data, saved through
 * PrefUtils and wrapped by the grid adapter. "Load more" sends the last product's id, appends the
 * next page to that same list and compares the count with the server's "total" to decide whether
 * the button stays visible. The callbacks share the status, total, product_data and loading
 * fields.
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
import clothing.myrealket.Singleton.Constants;
import clothing.myrealket.adapter.CategoryAdapter;
import clothing.myrealket.adapter.CustomGridViewAdapter;
import clothing.myrealket.models.Category_DataArray;
import clothing.myrealket.models.PrefUtils;
import clothing.myrealket.models.Product_Data;
import clothing.myrealket.models.Product_Data1;
import clothing.myrealket.models.Product_detail;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ViewAllByCategoryActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private SharedPreferences mPref;
    private TextView mTextViewTitle;
    private Category_DataArray category_dataArray;
    private CategoryAdapter categoryAdapter;
    private Product_Data product_data;
    private CustomGridViewAdapter adapterViewAndroid;
    private Product_Data1 product_dataMore;
    private LinearLayout loadmore;
    private GridView gridView;
    private String total;
    private String id;
    private ProgressDialog loading;
    private JSONObject jObj;
    private String status;
    private String catVal;
    private TextView count;
    private ConnectionDetector connectionDetector;
    private boolean isInternetPresent;
    FrameLayout cart_activity;
    ImageView back;

    /**
     * Only cat2 gets the initial empty string; cat1 starts as null.
     */
    String cat1, cat2 = "";
    private String category = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_by_category);

        UIReferences();
        UIEventListeners();



        // Connectivity is checked only once, at creation; when offline the product request is
        // never sent and only the alert appears.
        connectionDetector = new ConnectionDetector(ViewAllByCategoryActivity.this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            getProduct_List();
        } else {
            connectionDetector.showAlertDialog(ViewAllByCategoryActivity.this, "Internet Connection",
                    "You don't have internet connection.", true);
        }


        // Runs whether or not the request was started, so the cart badge is filled even offline.
        tool();
    }

    private void UIReferences() {
        // Not cancelable, so the user cannot close the spinner while a request runs; each success
        // and failure callback dismisses it instead.
        loading = new ProgressDialog(this, R.style.MyTheme);
        loading.setCancelable(false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        mPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        mTextViewTitle = (TextView) toolbar.findViewById(R.id.textViewTitle);
        // An empty default yields an empty title and an empty category parameter for the requests.
        catVal = mPref.getString("prefcategoryval", "");

        mTextViewTitle.setText(catVal);
        gridView = (GridView) findViewById(R.id.expandable_listview);
        gridView.setNumColumns(2);

        loadmore = (LinearLayout) findViewById(R.id.loadmore);
        back = (ImageView) toolbar.findViewById(R.id.back);
        cart_activity = (FrameLayout) toolbar.findViewById(R.id.cart_activity);

    }

    private void UIEventListeners() {
        loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while product_data is still null, as when the first load has not
                // succeeded.
                if (product_data == null) return;
                // The last loaded product's id acts as the paging cursor; if the final product's
                // id is "57", the next page is requested after "57".
                id = product_data.getProduct().get(product_data.getProduct().size() - 1).getProduct_id();
                getProduct_ListMore(id);
            }
        });

        cart_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefUtils.getCartList(ViewAllByCategoryActivity.this) != null) {
                    // The cart screen opens only when a stored cart exists and holds at least one
                    // item; a null cart and an empty cart both lead to the same toast.
                    if (PrefUtils.getCartList(ViewAllByCategoryActivity.this).getCartListArrayList().size() != 0) {
                        Intent in = new Intent(ViewAllByCategoryActivity.this, CartActivity.class);
                        // The intent is tagged with this screen's constant under "from", and
                        // finish() removes this activity from the back stack.
                        in.putExtra("from", Constants.ACTIVITY_VIEW_BY_CAT);
                        startActivity(in);
                        finish();
                    } else {
                        CustomToast("Your Shopping Cart is empty ");
                    }
                } else {
                    CustomToast("Your Shopping Cart is empty ");
                }

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });


    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {

        // Both the toolbar back icon and the system back button lead here, so leaving always opens
        // NavigationActivity and closes this screen instead of returning to whatever was below it.
        Intent in = new Intent(ViewAllByCategoryActivity.this, NavigationActivity.class);
        startActivity(in);
        finish();
    }


    public void tool() {

        // The badge shows the number of stored cart entries, or "0" when no cart list is stored.
        CartListArray cartListArray = PrefUtils.getCartList(ViewAllByCategoryActivity.this);

        if (PrefUtils.getCartList(ViewAllByCategoryActivity.this) != null) {

            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText("" + cartListArray.getCartListArrayList().size());
        } else {
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText("0");

        }


    }

    /**
     * Fetches the category list and, on status "1", keeps a CategoryAdapter in a field; the
     * spinner is dismissed on both success and failure.
     */
    private void getCat_List1() {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url).build();

        // Any exception from showing the dialog is swallowed so the request is still sent.
        try {
            loading.show();
        } catch (Exception e) {
        }

        RetrofitInterface retrofitinterface = restAdapter.create(RetrofitInterface.class);


        retrofitinterface.Get_catlist1("go", new Callback<Response>() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void success(Response result, Response response) {

                // The raw body is read as bytes and decoded with the platform default charset; it
                // is parsed twice, once for the status and once by Gson.
                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                try {
                    JSONObject jObj = new JSONObject(json);
                    status = jObj.getString("status");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Comparing with the literal first keeps a null status, left when parsing failed
                // before any reply set it, from throwing.
                if ("1".equals(status)) {
                    Gson gson = new GsonBuilder().create();

                    category_dataArray = gson.fromJson(json, Category_DataArray.class);
                    categoryAdapter = new CategoryAdapter(ViewAllByCategoryActivity.this, category_dataArray.getCategoryArrayList());
                    loading.dismiss();

                }

                loading.dismiss();


            }

            @Override
            public void failure(RetrofitError error) {
                loading.dismiss();

            }

        });

    }

    private void getProduct_List() {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url).build();

        try {
            loading.show();
        } catch (Exception e) {
        }

        RetrofitInterface retrofitinterface = restAdapter.create(RetrofitInterface.class);


        // The request carries catVal, so a different category value gives a different product
        // list.
        retrofitinterface.LoadProductByCategory(catVal, "go", new Callback<Response>() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void success(Response result, Response response) {

                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                Log.e("status", json);

                try {
                    JSONObject jObj = new JSONObject(json);
                    status = jObj.getString("status");
                    Log.e("Response", "" + status);
                    // total stays a string and is later compared with the list size written as a
                    // string.
                    total = jObj.getString("total");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("1".equals(status)) {
                    Gson gson = new GsonBuilder().create();
                    // product_data holds the list that the adapter, the item click handler and the
                    // paging cursor all share.
                    product_data = gson.fromJson(json, Product_Data.class);
                    PrefUtils.setProduct_Data(product_data, ViewAllByCategoryActivity.this);
                    adapterViewAndroid = new CustomGridViewAdapter(ViewAllByCategoryActivity.this, product_data.getProduct());
                    gridView.setAdapter(adapterViewAndroid);
                    gridView.setFocusable(false);

                    // The position indexes product_data's list, the same list the adapter shows,
                    // so the clicked product and the stored id match even after pages are
                    // appended.
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent i = new Intent(ViewAllByCategoryActivity.this, ProductDetailActivity.class);
                            // The product id goes to the detail screen through PrefUtils, not as
                            // an intent extra.
                            PrefUtils.setPro_ID(product_data.getProduct().get(position).getProduct_id(), ViewAllByCategoryActivity.this);
                            i.putExtra("from", Constants.ACTIVITY_VIEW_BY_CAT);
                            startActivity(i);

                        }
                    });
                    // Replaces the listener set in UIEventListeners; by this point product_data is
                    // non-null, so this one has no guard.
                    loadmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            id = product_data.getProduct().get(product_data.getProduct().size() - 1).getProduct_id();
                            Log.e("latId", id);
                            getProduct_ListMore(id);
                        }
                    });

                    // Hide "load more" when there is no product list or every product of the category is shown
                    if (product_data.getProduct() == null || total.equalsIgnoreCase("" + product_data.getProduct().size())) {
                        loadmore.setVisibility(View.GONE);
                    } else {
                        loadmore.setVisibility(View.VISIBLE);
                    }
                }

                loading.dismiss();

            }

            @Override
            public void failure(RetrofitError error) {
                // On failure nothing is changed in the grid; the user only sees a retry toast.
                Log.d("error", error.toString());
                loading.dismiss();
                CustomToast("Please try again");

            }

        });

    }

    private void getProduct_ListMore(String id) {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url).build();

        try {
            loading.show();
        } catch (Exception e) {
        }

        RetrofitInterface retrofitinterface = restAdapter.create(RetrofitInterface.class);


        // Uses the same category as the first page plus the cursor id passed in by the load-more
        // listener.
        retrofitinterface.LoadMoreProductByCategory(catVal, id, "go", new Callback<Response>() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void success(Response result, Response response) {

                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                try {
                    JSONObject jObj = new JSONObject(json);
                    status = jObj.getString("status");
                    // A new total overwrites the previous one, so the hide check always uses the
                    // latest server count.
                    total = jObj.getString("total");

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A broken reply counts as failed, instead of reusing an earlier page's status.
                    status = "0";
                }
                if ("1".equals(status)) {
                    Gson gson = new GsonBuilder().create();
                    product_dataMore = gson.fromJson(json, Product_Data1.class);
                    // Appends the new page to the list the grid adapter already holds, so
                    // notifyDataSetChanged below shows old and new items without building a new
                    // adapter. A page without a product list adds nothing.
                    if (product_dataMore.getProduct() != null) product_data.getProduct().addAll(product_dataMore.getProduct());
                    PrefUtils.setProduct_Data(product_data, ViewAllByCategoryActivity.this);

                    // Continuing the example, another 10 products make the size 20, "20" equals
                    // "20", and the button is hidden.
                    if (total.equalsIgnoreCase("" + product_data.getProduct().size())) {
                        loadmore.setVisibility(View.GONE);
                    } else {
                        loadmore.setVisibility(View.VISIBLE);
                    }
                    // Redraws the grid from the enlarged list already held by the adapter.
                    adapterViewAndroid.notifyDataSetChanged();
                }
                loading.dismiss();

            }

            @Override
            public void failure(RetrofitError error) {
                loading.dismiss();
                CustomToast("Please try again");

            }

        });
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only asks the runtime to collect garbage; it does not force it.
        System.gc();
    }

    /**
     * Custom Toast Messages
     **/

    protected void CustomToast(String msg) {
        // Inflates the custom toast layout using the activity's toast_layout_root view as parent,
        // then sets the launcher icon and the message.
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        ImageView imgView = (ImageView) layout.findViewById(R.id.image);
        imgView.setImageResource(R.mipmap.ic_launcher);
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(msg);

        Toast toast = new Toast(getApplicationContext());
        // Centred vertically with no offset, shown for the short duration.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
