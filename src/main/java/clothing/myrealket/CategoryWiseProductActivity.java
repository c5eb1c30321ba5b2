/*
 * Shows a two-column grid of products for the category path saved in preferences, loading them
 * page by page from a web service. onCreate reads the saved category selection and resolves three
 * category labels from it. If a connection was detected, it requests the first page; each tap on
 * the load-more bar then sends the id of the last loaded product and appends the reply to the same
 * list. After every page the combined product data is written back to preferences. A tapped
 * product's id is saved there before the detail screen opens, and the toolbar cart badge is
 * refreshed on create and on every resume.
 */
package clothing.myrealket;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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
import clothing.myrealket.adapter.CustomGridViewAdapter;
import clothing.myrealket.models.Category_DataArray;
import clothing.myrealket.models.PrefUtils;
import clothing.myrealket.models.Product_Data;
import clothing.myrealket.models.Product_Data1;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class CategoryWiseProductActivity extends AppCompatActivity {
    private GridView productList;
    Category_DataArray category_dataArray;
    private int catPosition;
    private int subCatPosition;
    private int childCatrgoryPosition;
    /**
     * Sent as the first argument of both product requests; no shown code changes it.
     */
    private String category = "1";
    private int cat3Pos;
    private TextView emptyElement;
    private ImageView back;
    CustomGridViewAdapter adapterViewAndroid;
    String cat1;
    Toolbar toolbar;
    TextView count;
    String cat2 = "", cat3 = "";
    String id;
    ProgressDialog loading;
    LinearLayout loadmore;
    String status, total;
    Product_Data product_data;
    Product_Data1 product_dataMore;
    ConnectionDetector cd;
    /**
     * Set once in UIReferences, so onCreate must call UIReferences before testing it; otherwise it
     * stays false and the no-connection alert shows.
     */
    Boolean isInternetPresent = false;
    String product_ID;
    FrameLayout cart_activity;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_wise_product);
        // UIReferences must run first: it creates the dialog, the connection detector and the
        // views that the listeners, tool and the request all use.
        UIReferences();
        UIEventListeners();
        tool();
        if(isInternetPresent)
        getProduct_List();
        else
            cd.showAlertDialog(CategoryWiseProductActivity.this, "Internet Connection",
                    "You don't have internet connection.", true);


    }

    /**
     * The saved positions must be numeric strings within the saved lists' bounds; parseInt and the
     * chained get calls throw otherwise.
     */
    private void UIReferences() {


            loading = new ProgressDialog(this,R.style.MyTheme);
            loading.setCancelable(false);
            category_dataArray = PrefUtils.getcategory_DataArray(this);
            catPosition = Integer.parseInt(category_dataArray.getCategoryPosition());
            subCatPosition = Integer.parseInt(category_dataArray.getSubCategoryPosition());

            loadmore = (LinearLayout) findViewById(R.id.loadmore);


            emptyElement = (TextView) findViewById(R.id.emptyElement);
            emptyElement.setVisibility(View.GONE);
            cat3Pos = category_dataArray.getCat3Pos();
            // The three labels walk down category, sub-category and child using the saved
            // positions. For example, positions 0, 2 and 1 pick the first category, its third
            // sub-category and that one's second child.
            cat1 = category_dataArray.getCategoryArrayList().get(catPosition).getPcat();
            cat2 = category_dataArray.getCategoryArrayList().get(catPosition).getSubCategoryArrayList().get(subCatPosition).getPcat11();
            cat3 = category_dataArray.getCategoryArrayList().get(catPosition).getSubCategoryArrayList().get(subCatPosition).getChildSubCategoryArrayList().get(cat3Pos).getPacat2();

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            TextView mTitle = (TextView) toolbar.findViewById(R.id.textViewTitle);
            mTitle.setText("PRODUCTS");
            back = (ImageView) toolbar.findViewById(R.id.back);
            cd = new ConnectionDetector(this);
            // Connectivity is checked only here, at creation; onCreate uses the result to choose
            // between the request and the alert.
            isInternetPresent = cd.isConnectingToInternet();
            cart_activity=(FrameLayout)toolbar.findViewById(R.id.cart_activity);
            productList = (GridView) findViewById(R.id.productList);
            productList.setNumColumns(2);



    }

    private void UIEventListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        cart_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cart opens whenever a saved cart list object exists, even one with zero
                // items; only a null list shows the toast.
                if(PrefUtils.getCartList(CategoryWiseProductActivity.this)!=null) {

                    Intent intent = new Intent(CategoryWiseProductActivity.this, CartActivity.class);
                    startActivity(intent);
                }else{
                    CustomToast("Your Shopping Cart is empty. ");
                }
            }
        });

    }

    private void getProduct_List() {

        // A new RestAdapter is built for every request.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url)
                .build();
        // Any exception from showing the dialog is swallowed, so the request still goes out.
        try {
            loading.show();
        }catch (Exception e){}
        RetrofitInterface api = restAdapter.create(RetrofitInterface.class);
        //Creating an object of our api interface


        api.Get_cat_wise_prolist(
                category, cat1, cat2, cat3, "go",
                new Callback<Response>() {

                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void success(Response result, Response response) {
                        // The cast assumes the body is a TypedByteArray; the bytes are decoded
                        // with the platform default charset.
                        String res = new String(((TypedByteArray) result.getBody()).getBytes());

                        // A reply that does not parse, or lacks status or total, counts as failed
                        // (status "0").
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            status = jsonObject.getString("status");
                            total = jsonObject.getString("total");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            status = "0";
                        }
                        // Only status "1" updates the screen; any other status leaves the grid as
                        // it was and just closes the dialog.
                        if (status.equals("1")) {

                            Gson gson = new GsonBuilder().create();
                            product_data = gson.fromJson(res, Product_Data.class);
                            PrefUtils.setProduct_Data(product_data, CategoryWiseProductActivity.this);

                            if (product_data.getProduct() != null) {
                                adapterViewAndroid = new CustomGridViewAdapter(CategoryWiseProductActivity.this,
                                        product_data.getProduct());
                                productList.setAdapter(adapterViewAndroid);
                                productList.setFocusable(false);
                                emptyElement.setVisibility(View.GONE);

                            } else {
                                emptyElement.setVisibility(View.VISIBLE);
                            }

                            // The listener reads the product_data field at click time, so
                            // positions in appended pages map to the same list the adapter shows.
                            productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    Intent intent = new Intent(CategoryWiseProductActivity.this, ProductDetailActivity.class);
                                    PrefUtils.setPro_ID(product_data.getProduct().get(i).getProduct_id(),CategoryWiseProductActivity.this);
                                    startActivity(intent);
                                }
                            });

                            // The listener is attached only after a status-1 first page, so
                            // product_data is already set when it fires.
                            loadmore.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    // Takes the last item of the current list, so each tap
                                    // continues from the newest appended page; with 20 products
                                    // loaded this reads index 19.
                                    id = product_data.getProduct().get(product_data.getProduct().size() - 1).getProduct_id();

                                    getProduct_ListMore(id);
                                }
                            });

                            // Load-more hides when there is no product list, or when the loaded
                            // count matches total as a string. For example, total "20" with 20
                            // products hides it; 18 products keeps it visible.
                            if (product_data.getProduct() == null || total.equalsIgnoreCase("" + product_data.getProduct().size())) {
                                loadmore.setVisibility(View.GONE);

                            } else {
                                loadmore.setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs for every successful response, whatever its status.
                        loading.dismiss();


                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The dialog is closed and the user is told to try again.
                        loading.dismiss();
                        CustomToast("Please try again");


                    }
                });
    }

    /**
     * Sends the same category arguments as the first request plus the last product id. It relies
     * on product_data and the adapter from the first page; the load-more bar is hidden when that
     * page had no product list, so the adapter exists whenever this is called.
     */
    private void getProduct_ListMore(String id) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url)
                .build();
        try {
            loading.show();
        }catch (Exception e){}
        RetrofitInterface api = restAdapter.create(RetrofitInterface.class);
        api.Get_prolist_load(
                category, cat1, cat2, cat3, id, "go",
                new Callback<Response>() {

                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void success(Response result, Response response) {
                        // The same decoding and status parsing as the first page, with the same
                        // "0" fallback.
                        String res = new String(((TypedByteArray) result.getBody()).getBytes());

                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            status = jsonObject.getString("status");
                            total = jsonObject.getString("total");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            status = "0";
                        }

                        if (status.equals("1")) {

                            Gson gson = new GsonBuilder().create();
                            product_dataMore = gson.fromJson(res, Product_Data1.class);
                            // Appending to the same list the adapter holds lets
                            // notifyDataSetChanged show the new items. Item clicks also keep
                            // resolving by position. A page without a product list adds nothing.
                            if (product_dataMore.getProduct() != null) product_data.getProduct().addAll(product_dataMore.getProduct());
                            // The saved data now holds every page loaded so far.
                            PrefUtils.setProduct_Data(product_data, CategoryWiseProductActivity.this);

                            // For example, total "45" with 40 loaded, plus a page of 5, gives 45,
                            // so the bar hides.
                            if (total.equalsIgnoreCase("" + product_data.getProduct().size())) {
                                loadmore.setVisibility(View.GONE);

                            } else {
                                loadmore.setVisibility(View.VISIBLE);
                            }
                            // Redraws the grid from the list that was just extended.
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

    /**
     * Sets the badge to the saved cart's item count, or "0" when no cart is saved; toolbar must
     * already be set, so it is called only after UIReferences.
     */
    public void tool() {
        CartListArray cartListArray = PrefUtils.getCartList(this);
        if(PrefUtils.getCartList(this)!=null) {

            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText("" + cartListArray.getCartListArrayList().size());
        }else {
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText("0");
        }
    }

    /**
     * Inflates the custom toast layout with the launcher icon and the given text, and shows it
     * briefly, centered vertically.
     */
    protected void CustomToast(String t) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        ImageView image = (ImageView) layout.findViewById(R.id.image);

        image.setImageResource(R.mipmap.ic_launcher);

        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(t);
        Toast toast = new Toast(getApplicationContext());

        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);

        toast.setView(layout);
        toast.show();
    }
    /**
     * Updates the badge when returning from the cart or the detail screen, where the cart may have
     * changed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tool();
    }

    /**
     * Finishes only this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
