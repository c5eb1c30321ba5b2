/*
 * Shows one product: it fetches the product whose id is stored in preferences and, on a reply with
 * status "1", fills the price, images, variant rows and the size and color spinners. Add to cart
 * and buy now append entries to the cart list kept in PrefUtils. Three check methods then match
 * that list to choose between the add/buy buttons and the view-cart button, and tool() refreshes
 * the toolbar count. product_info_data stays null until that reply arrives, and the cart checks
 * and the share button test for that. shareProductIntent loads the images and sends one intent
 * once the count of pending loads reaches zero.
 */
package clothing.myrealket;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import clothing.myrealket.Dialog.CustomDialog;
import clothing.myrealket.Interface.RetrofitInterface;
import clothing.myrealket.NetworkChecking.ConnectionDetector;
import clothing.myrealket.Singleton.Constants;
import clothing.myrealket.models.PrefUtils;
import clothing.myrealket.models.Product_Data;
import clothing.myrealket.models.Product_info_Data;
import clothing.myrealket.models.Product_info_detail;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * The fields carry state between the activity's callbacks. They hold the views found once in
 * UIReferences, the parsed product, the image URLs and media-store URIs used for sharing, and the
 * current size and color picks that go into a new cart entry.
 */
public class ProductDetailActivity extends AppCompatActivity {
    TextView addtocart;
    Toolbar toolbar;
    ImageView back;
    Spinner pSize;
    FrameLayout cart_activity;
    ImageView imageView, imageView1, imageView2, imageView3;
    TextView viewcart, buynow;
    LinearLayout l1, l2, l3;
    ConnectionDetector cd;
    /**
     * Set once in onCreate and not checked again, so a connection gained later does not start the
     * fetch.
     */
    Boolean isInternetPresent = false;
    // flag for Internet connection status
    ProgressDialog loading;
    TextView pro_title, price, desc, count, mrp;
    /**
     * These five values are filled from the loaded product when add to cart or buy now is tapped,
     * then passed into the new cart entry.
     */
    String productIdTxt;
    String productTitleTxt;
    String productPriceTxt;
    String productImageTxt;
    String Seller_emailTxt;
    /**
     * Pro_ID is the product id read from preferences; it keys the fetch and ends the shared link.
     * status holds the reply's status string, or "0" when the reply was not valid JSON.
     */
    String Pro_ID, status;
    /**
     * Last size picked in the size spinner. It stays empty when the product has no sizes, because
     * the spinner then gets no adapter and never reports a selection, and that empty value goes
     * into the cart entry.
     */
    private String producttitlesize = "";
    /**
     * Eight on-screen variant rows. The fetch fills or hides each type/value pair, and
     * openFeatureDialog copies their text into its own rows.
     */
    TextView variant_type1, variant_type2, variant_type3, variant_type4,
            variant_type5, variant_type6, variant_type7, variant_type8;
    TextView variant_value1, variant_value2, variant_value3, variant_value4,
            variant_value5, variant_value6, variant_value7, variant_value8;

    TextView product, features;
    LinearLayout product1, features1;
    Product_Data product_data;
    Product_info_Data product_info_data;
    /**
     * Full image URLs for sharing, each built from Constants.BASE_URL, the seller email, "/" and
     * the file name. A null path is skipped, and when all eight are null the share sends only the
     * product link.
     */
    private String mPath1, mPath2, mPath3, mPath4, mPath5, mPath6, mPath7,
            mPath8;
    private FloatingActionButton mImageViewWhatsApp;
    /**
     * Each is set true when the matching image name in the reply is non-empty. They go to the
     * image slider so it can tell which of its three URLs point at a real image.
     */
    private boolean img1, img2, img3;
    private Spinner pColor;
    /**
     * Last color picked; it stays empty when the product lists no colors, for the same reason as
     * producttitlesize.
     */
    private String productSelectedColor = "";
    /**
     * Holds this activity; the Picasso calls in the fetch load images with it.
     */
    private Context context;
    /**
     * Media-store URIs of the shared images. The Picasso callbacks in shareProductIntent write
     * them, the building pass reads them, and they live as long as the activity.
     */
    private Uri uri1, uri2, uri3, uri4, uri5, uri6, uri7, uri8;
    // Picasso holds its targets weakly: the share's targets are kept here until the share is sent,
    // and shareLoads counts its image loads not yet ended.
    private final ArrayList<Target> shareTargets = new ArrayList<Target>();
    private int shareLoads;
    private static final int MY_PERMISSIONS_REQUEST_ACCOUNTS = 1;
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    private int fromScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        context = this;
        // The toolbar must be found before UIReferences, which looks up the back arrow and cart
        // icon inside it, and before tool(), which finds the count badge there.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // "from" selects where back navigation goes: ACTIVITY_NAVIGATION means NavigationActivity
        // and 0 (the default) means ViewAllProdActivity.
        fromScreen = getIntent().getIntExtra("from", 0);
        // UIReferences runs first because UIEventListeners attaches listeners to the views it
        // finds and getProduct_Detail shows the progress dialog it creates; calling either one
        // earlier would reach null fields.
        UIReferences();
        // The permission request is only started here, and onCreate goes on to the listeners and
        // the fetch without waiting for the user's answer.
        checkAndRequestPermissions();
        UIEventListeners();
        // The connection is checked once. When it is missing an alert is shown and no fetch runs,
        // so product_info_data stays null and neither spinner gets an adapter.
        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            getProduct_Detail();
        } else {
            cd.showAlertDialog(ProductDetailActivity.this,
                    "Internet Connection",
                    "You don't have internet connection.", true);
        }
    }
    /**
     * Checks storage read, camera and storage write, and asks for every one not yet granted in a
     * single request. For example, with only the camera denied it requests just CAMERA under
     * MY_CAMERA_REQUEST_CODE and returns false. With all three granted it requests nothing and
     * returns true.
     */
    private  boolean checkAndRequestPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionLocation = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // The list is copied into a String array of its own size for the request. The answer
            // arrives later in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),MY_CAMERA_REQUEST_CODE);
            return false;
        }

        return true;
    }
    /**
     * Both branches of the only case are empty, so a grant or a denial changes nothing on this
     * screen, and other request codes pass through the switch with no effect.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String permissions[],@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCOUNTS:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                break;

        }
    }

    private void UIReferences() {
        // The progress dialog is non-cancelable, so a back press or an outside tap cannot close it
        // while the fetch runs. Both fetch callbacks dismiss it.
        loading = new ProgressDialog(ProductDetailActivity.this,
                R.style.MyTheme);

        loading.setCancelable(false);
        // The product id comes from stored preferences, not from the launching intent, so the
        // screen shows whichever id was last saved there.
        Pro_ID = PrefUtils.getePro_ID(ProductDetailActivity.this);
        mImageViewWhatsApp = (FloatingActionButton) findViewById(R.id.imageViewWhatsapp);
        pro_title = (TextView) findViewById(R.id.pro_title);
        price = (TextView) findViewById(R.id.price);
        mrp = (TextView) findViewById(R.id.mrp);
        desc = (TextView) findViewById(R.id.desc);
        imageView = (ImageView) findViewById(R.id.imageView);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        imageView3 = (ImageView) findViewById(R.id.imageView3);
        l1 = (LinearLayout) findViewById(R.id.l1);
        l2 = (LinearLayout) findViewById(R.id.l2);
        l3 = (LinearLayout) findViewById(R.id.l3);
        variant_type1 = (TextView) findViewById(R.id.variant_type1);
        variant_type2 = (TextView) findViewById(R.id.variant_type2);
        variant_type3 = (TextView) findViewById(R.id.variant_type3);
        variant_type4 = (TextView) findViewById(R.id.variant_type4);
        variant_type5 = (TextView) findViewById(R.id.variant_type5);
        variant_type6 = (TextView) findViewById(R.id.variant_type6);
        variant_type7 = (TextView) findViewById(R.id.variant_type7);
        variant_type8 = (TextView) findViewById(R.id.variant_type8);
        variant_value1 = (TextView) findViewById(R.id.variant_value1);
        variant_value2 = (TextView) findViewById(R.id.variant_value2);
        variant_value3 = (TextView) findViewById(R.id.variant_value3);
        variant_value4 = (TextView) findViewById(R.id.variant_value4);
        variant_value5 = (TextView) findViewById(R.id.variant_value5);
        variant_value6 = (TextView) findViewById(R.id.variant_value6);
        variant_value7 = (TextView) findViewById(R.id.variant_value7);
        variant_value8 = (TextView) findViewById(R.id.variant_value8);
        product = (TextView) findViewById(R.id.product);
        features = (TextView) findViewById(R.id.features);
        product1 = (LinearLayout) findViewById(R.id.product1);
        features1 = (LinearLayout) findViewById(R.id.features1);
        addtocart = (TextView) findViewById(R.id.addtocart);
        buynow = (TextView) findViewById(R.id.buynow);
        viewcart = (TextView) findViewById(R.id.viewcart);
        // The back arrow and cart icon are looked up among the toolbar's own child views.
        back = (ImageView) toolbar.findViewById(R.id.back);
        cart_activity = (FrameLayout) toolbar.findViewById(R.id.cart_activity);
        pSize = (Spinner) findViewById(R.id.psize);
        // Both spinners start visible; the fetch hides either one when the product lists no sizes
        // or no colors.
        pSize.setVisibility(View.VISIBLE);
        pColor = (Spinner) findViewById(R.id.pColor);
        pColor.setVisibility(View.VISIBLE);
    }

    private void UIEventListeners() {
        product.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openProductDialog();
            }
        });

        features.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openFeatureDialog();
            }
        });
        // Opens the cart with ACTIVITY_PRODUCT_DETAIL as the "from" value and closes this screen.
        viewcart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent ib = new Intent(ProductDetailActivity.this,
                        CartActivity.class);
                ib.putExtra("from", Constants.ACTIVITY_PRODUCT_DETAIL);
                startActivity(ib);
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The cart icon opens the cart only when a stored list exists and holds at least one
        // entry. A missing list and an empty list give the same empty-cart toast. Each getCartList
        // call reads the list again from preferences.
        cart_activity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PrefUtils.getCartList(ProductDetailActivity.this) != null) {
                    if (PrefUtils.getCartList(ProductDetailActivity.this)
                            .getCartListArrayList().size() != 0) {
                        Intent ib = new Intent(ProductDetailActivity.this,
                                CartActivity.class);
                        ib.putExtra("from", Constants.ACTIVITY_PRODUCT_DETAIL);
                        startActivity(ib);
                        finish();
                    } else {
                        CustomToast("Your Shopping Cart is empty ");
                    }
                } else {
                    CustomToast("Your Shopping Cart is empty ");
                }
            }
        });

        mImageViewWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createMarginPopUp();
            }
        });

        // A spinner reports its first item once an adapter is set, so the first size is recorded
        // without a tap. Each later pick replaces producttitlesize and checks the cart again for
        // this product in that size.
        pSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                producttitlesize = pSize.getSelectedItem().toString();
                // An empty item is stored but not checked against the cart.
                if (producttitlesize != null && !producttitlesize.equals("")) {
                    checkIfAlreadyExists(pSize.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Color follows the same flow: the pick goes to productSelectedColor and the cart is
        // checked for this product in that color. Whichever of the two checks runs last decides
        // which buttons show.
        pColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                productSelectedColor = pColor.getSelectedItem().toString();
                if (productSelectedColor != null && !productSelectedColor.equals("")) {
                    checkIfColorAlreadyExists(pColor.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows the view-cart button in place of add and buy when the stored cart has an entry with
     * this product's id and the given size, both compared ignoring case. With no stored list, an
     * empty list or no product loaded yet, it shows add and buy.
     */
    private void checkIfAlreadyExists(String productSizeTxt) {
        if (PrefUtils.getCartList(ProductDetailActivity.this) != null) {
            if (PrefUtils.getCartList(ProductDetailActivity.this)
                    .getCartListArrayList().size() != 0) {
                CartListArray listObject = PrefUtils
                        .getCartList(ProductDetailActivity.this);
                if (product_info_data != null) {
                    String tempProductID = product_info_data.getDetail().get(0).getProduct_id();
                    String tempProductSize = listObject.getCartListArrayList().get(0).getProductsize();
                    // Each entry that does not match sets add and buy, while a match sets
                    // view-cart and stops the loop, so the final state tells whether any entry
                    // matched. For example, with entries (A, "M") and (B, "L") and product B
                    // picked in "l", the first entry sets add and buy and the second matches and
                    // switches to view-cart.
                    for (int i = 0; i < listObject.getCartListArrayList().size(); i++) {
                        String prodId = listObject.getCartListArrayList().get(i).getProductId();
                        String prodSize = listObject.getCartListArrayList().get(i).getProductsize();
                        Log.i("current prod ", prodId + " " + tempProductID);
                        Log.i("current size ", prodSize + " " + tempProductSize);
                        if (tempProductID.equalsIgnoreCase(prodId) && prodSize.equalsIgnoreCase(productSizeTxt)) {
                            addtocart.setVisibility(View.GONE);
                            viewcart.setVisibility(View.VISIBLE);
                            buynow.setVisibility(View.GONE);
                            break;
                        } else {
                            addtocart.setVisibility(View.VISIBLE);
                            viewcart.setVisibility(View.GONE);
                            buynow.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // The cart has entries but no product is loaded yet, so nothing can match and
                    // add and buy show.
                    addtocart.setVisibility(View.VISIBLE);
                    viewcart.setVisibility(View.GONE);
                    buynow.setVisibility(View.VISIBLE);
                }
            } else {
                addtocart.setVisibility(View.VISIBLE);
                viewcart.setVisibility(View.GONE);
                buynow.setVisibility(View.VISIBLE);
            }
        } else {
            addtocart.setVisibility(View.VISIBLE);
            viewcart.setVisibility(View.GONE);
            buynow.setVisibility(View.VISIBLE);
        }

        // The toolbar count is refreshed after each check, whichever branch ran.
        tool();
    }

    /**
     * Shares the product. With no image paths it sends only the product link as plain text.
     * Otherwise it runs in two passes: the first starts one Picasso load per usable path, and the
     * second runs when the last load ends and builds the multi-image intent from the URIs those
     * loads stored.
     */
    public void shareProductIntent(String productPrice) {
        // The link ends with the stored product id, the same id this screen fetched.
        String urlToShare = "http://store.example/store7/product.php?id="
                + Pro_ID;

        if (mPath1 == null && mPath2 == null && mPath3 == null && mPath4 == null
                && mPath5 == null && mPath6 == null && mPath7 == null
                && mPath8 == null) {
            // The text-only share goes through a chooser, and the intent is still limited to the
            // one package set on it.
            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setType("text/plain");
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, urlToShare);
            whatsappIntent.setPackage("com.whatsapp");
            startActivity(Intent.createChooser(whatsappIntent, "Share Via"));

        } else {
            // The list is filled only in the building pass; the loading pass returns before it
            // reaches the list.
            ArrayList<Uri> imageUris = new ArrayList<Uri>();

            // A share already waiting for its images is sent when they end.
            if (shareLoads > 0) {
                return;
            }
            // The images load in the background. The last load to end calls this again
            // (shareLoadDone), which sends the share without loading them again. The count holds
            // one for this pass, so a load that ends at once cannot send the share early.
            final boolean loadImages = shareTargets.isEmpty();
            // Only the loading pass sets the guard count of one. The reentering pass finds
            // shareTargets non-empty, skips every load and goes straight to building the intent.
            if (loadImages) {
                shareLoads = 1;
            }

            // A path is loaded only when it is non-null, non-empty and not the literal text
            // "null". Each load started adds one to shareLoads through shareTarget.
            if (loadImages && mPath1 != null && !mPath1.equalsIgnoreCase("")
                    && !mPath1.equalsIgnoreCase("null")) {
                Picasso.with(getApplicationContext()).load(mPath1)
                        .into(shareTarget(new Target() {

                            @Override
                            public void onPrepareLoad(Drawable arg0) {
                            }

                            // Picasso calls target methods on the main thread, so shareLoads and
                            // the uri fields are only touched from that thread and need no
                            // locking.
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap,
                                                       Picasso.LoadedFrom arg1) {
                                // getLocalBitmapUri returns null when the media-store insert
                                // fails, and a null URI leaves this image out of the intent.
                                uri1 = getLocalBitmapUri(bitmap);
                                shareLoadDone(productPrice);
                            }

                            @Override
                            public void onBitmapFailed(Drawable arg0) {
                                // A failed load still counts down, so the share goes out with
                                // whichever images did load.
                                shareLoadDone(productPrice);
                            }
                        }));
            }
            if (loadImages && mPath2 != null && !mPath2.equalsIgnoreCase("")
                    && !mPath2.equalsIgnoreCase("null")) {
                Picasso.with(getApplicationContext()).load(mPath2)
                        .into(shareTarget(new Target() {

                            @Override
                            public void onPrepareLoad(Drawable arg0) {
                            }

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap,
                                                       Picasso.LoadedFrom arg1) {
                                uri2 = getLocalBitmapUri(bitmap);
                                shareLoadDone(productPrice);
                            }

                            @Override
                            public void onBitmapFailed(Drawable arg0) {
                                shareLoadDone(productPrice);
                            }
                        }));
            }
            if (loadImages && mPath3 != null && !mPath3.equalsIgnoreCase("")
                    && !mPath3.equalsIgnoreCase("null")) {
                Picasso.with(getApplicationContext()).load(mPath3)
                        .into(shareTarget(new Target() {

                            @Override
                            public void onPrepareLoad(Drawable arg0) {
                            }

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap,
                                                       Picasso.LoadedFrom arg1) {
                                uri3 = getLocalBitmapUri(bitmap);
                                shareLoadDone(productPrice);
                            }

                            @Override
                            public void onBitmapFailed(Drawable arg0) {
                                shareLoadDone(productPrice);
                            }
                        }));
            }
            if (loadImages && mPath4 != null && !mPath4.equalsIgnoreCase("")
                    && !mPath4.equalsIgnoreCase("null")) {
                Picasso.with(getApplicationContext()).load(mPath4)
                        .into(shareTarget(new Target() {

                            @Override
                            public void onPrepareLoad(Drawable arg0) {
                            }

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap,
                                                       Picasso.LoadedFrom arg1) {
                                uri4 = getLocalBitmapUri(bitmap);
                                shareLoadDone(productPrice);
                            }

                            @Override
                            public void onBitmapFailed(Drawable arg0) {
                                shareLoadDone(productPrice);
                            }
                        }));
            }
            if (loadImages && mPath5 != null && !mPath5.equalsIgnoreCase("")
                    && !mPath5.equalsIgnoreCase("null")) {
                Picasso.with(getApplicationContext()).load(mPath5)
                        .into(shareTarget(new Target() {

                            @Override
                            public void onPrepareLoad(Drawable arg0) {
                            }

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap,
                                                       Picasso.LoadedFrom arg1) {
                                uri5 = getLocalBitmapUri(bitmap);
                                shareLoadDone(productPrice);
                            }

                            @Override
                            public void onBitmapFailed(Drawable arg0) {
                                shareLoadDone(productPrice);
                            }
                        }));
            }
            if (loadImages && mPath6 != null && !mPath6.equalsIgnoreCase("")
                    && !mPath6.equalsIgnoreCase("null")) {
                Picasso.with(getApplicationContext()).load(mPath6)
                        .into(shareTarget(new Target() {

                            @Override
                            public void onPrepareLoad(Drawable arg0) {
                            }

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap,
                                                       Picasso.LoadedFrom arg1) {
                                uri6 = getLocalBitmapUri(bitmap);
                                shareLoadDone(productPrice);
                            }

                            @Override
                            public void onBitmapFailed(Drawable arg0) {
                                shareLoadDone(productPrice);
                            }
                        }));
            }
            if (loadImages && mPath7 != null && !mPath7.equalsIgnoreCase("")
                    && !mPath7.equalsIgnoreCase("null")) {
                Picasso.with(getApplicationContext()).load(mPath7)
                        .into(shareTarget(new Target() {

                            @Override
                            public void onPrepareLoad(Drawable arg0) {
                            }

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap,
                                                       Picasso.LoadedFrom arg1) {
                                uri7 = getLocalBitmapUri(bitmap);
                                shareLoadDone(productPrice);
                            }

                            @Override
                            public void onBitmapFailed(Drawable arg0) {
                                shareLoadDone(productPrice);
                            }
                        }));
            }
            // Paths four to eight go through the same load, count and store steps as the first
            // three, each writing its own uri field.
            if (loadImages && mPath8 != null && !mPath8.equalsIgnoreCase("")
                    && !mPath8.equalsIgnoreCase("null")) {
                Picasso.with(getApplicationContext()).load(mPath8)
                        .into(shareTarget(new Target() {

                            @Override
                            public void onPrepareLoad(Drawable arg0) {
                            }

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap,
                                                       Picasso.LoadedFrom arg1) {
                                uri8 = getLocalBitmapUri(bitmap);
                                shareLoadDone(productPrice);
                            }

                            @Override
                            public void onBitmapFailed(Drawable arg0) {
                                shareLoadDone(productPrice);
                            }
                        }));
            }
            // This drops the guard count; a result above zero means loads are still running and
            // their callbacks will finish the share. Example with two paths and nothing cached:
            // the guard gives 1, the two loads raise it to 3, this makes 2 and returns, and the
            // loads end at 1 and 0, the second calling shareProductIntent again. If both images
            // ended at once from memory, the count here would be 1 + 2 - 2 = 1, it would drop to
            // 0, and the intent would be built now.
            if (loadImages && --shareLoads > 0) {
                return;
            }
            // Clearing the targets lets the next share load the images again rather than reuse
            // this pass's state.
            shareTargets.clear();
            // product_info_data is loaded: the margin dialog that calls this opens only then.
            String sProductDesc = product_info_data.getDetail().get(0)
                    .getProduct_description();
            // Only URIs set by a load are attached, so the list is empty when every load failed.
            if (uri1 != null) {
                imageUris.add(uri1);
            }
            if (uri2 != null) {
                imageUris.add(uri2);
            }
            if (uri3 != null) {
                imageUris.add(uri3);
            }
            if (uri4 != null) {
                imageUris.add(uri4);
            }
            if (uri5 != null) {
                imageUris.add(uri5);
            }
            if (uri6 != null) {
                imageUris.add(uri6);
            }
            if (uri7 != null) {
                imageUris.add(uri7);
            }
            if (uri8 != null) {
                imageUris.add(uri8);
            }
            // ACTION_SEND_MULTIPLE lets the URI list travel as a list under EXTRA_STREAM.
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND_MULTIPLE);
            i.setType("text/plain");
            // The text extra is added only for a non-empty description. For example, description
            // "Cotton shirt" and price "499" give "Cotton shirt", a blank line, then "Price: 499
            // Rs.".
            if (sProductDesc != null
                    && !sProductDesc.equalsIgnoreCase("")) {
                i.putExtra(Intent.EXTRA_TEXT,
                        sProductDesc + "\n\nPrice: " + productPrice + " Rs.");
            }
            i.setType("image/*");
            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            i.setPackage("com.whatsapp");
            // If no app with that package can take the intent, startActivity throws
            // ActivityNotFoundException and a toast is shown instead.
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                CustomToast("WhatsApp is not installed");
            }
        }
    }

    /** Keeps a share's image target (Picasso holds it weakly) and counts its load. */
    private Target shareTarget(Target target) {
        shareTargets.add(target);
        shareLoads++;
        // The same target is returned so the call can sit inside into().
        return target;
    }

    /** One of the share's image loads has ended; the last one sends the share. */
    private void shareLoadDone(String productPrice) {
        // Reaching zero reenters shareProductIntent. shareTargets is still filled at that point,
        // so the reentered call skips loading and builds the intent.
        if (--shareLoads == 0) {
            shareProductIntent(productPrice);
        }
    }

    /**
     * Opens the margin dialog seeded with the product's price. For example, a price of "499"
     * parses to 499.0f and reaches the dialog as the text "499.0". A price that is not a number
     * makes parseFloat throw NumberFormatException.
     */
    private void createMarginPopUp() {
        // Before the product has loaded (or offline, where it never loads) there is no price to
        // share, so the tap does nothing.
        if (product_info_data == null) {
            return;
        }
        float priceValue = Float.parseFloat(product_info_data.getDetail().get(0).getPrice());
        CustomDialog dialog = new CustomDialog(ProductDetailActivity.this, "" + priceValue);
        // A transparent background lets only the dialog's own layout show. The width is set after
        // show() so the window fills the screen horizontally.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * MediaStore.Images.Media.insertImage writes the bitmap into the shared image collection under
     * the title "Title". It returns the new content URI as a string, or null if the insert fails.
     * Any exception in the block is printed and the method returns null.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        String path = null;
        try {
            File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES),"share_image_" + System.currentTimeMillis() + ".png");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            path = MediaStore.Images.Media.insertImage(getContentResolver(),bmp, "Title", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a non-null result is parsed, so callers get either a content URI or null.
        if (path != null) {
            bmpUri = Uri.parse(path);
        }
        return bmpUri;
    }

    /**
     * Works like checkIfAlreadyExists but matches the stored color in place of the size. View-cart
     * shows when an entry has this product's id and the given color, ignoring case; otherwise add
     * and buy show, and the same empty and unloaded cases apply.
     */
    private void checkIfColorAlreadyExists(String productColorTxt) {
        if (PrefUtils.getCartList(ProductDetailActivity.this) != null) {
            if (PrefUtils.getCartList(ProductDetailActivity.this)
                    .getCartListArrayList().size() != 0) {
                CartListArray listObject = PrefUtils
                        .getCartList(ProductDetailActivity.this);
                if (product_info_data != null) {
                    String tempProductID = product_info_data.getDetail().get(0).getProduct_id();
                    String tempProductColor = listObject.getCartListArrayList().get(0).getProdColor();
                    for (int i = 0; i < listObject.getCartListArrayList().size(); i++) {
                        String prodId = listObject.getCartListArrayList().get(i).getProductId();
                        String prodColor = listObject.getCartListArrayList().get(i).getProdColor();
                        Log.i("current prod ", prodId + " " + tempProductID);
                        Log.i("current size ", prodColor + " " + tempProductColor);
                        if (tempProductID.equalsIgnoreCase(prodId) && prodColor.equalsIgnoreCase(productColorTxt)) {
                            addtocart.setVisibility(View.GONE);
                            viewcart.setVisibility(View.VISIBLE);
                            buynow.setVisibility(View.GONE);
                            break;
                        } else {
                            addtocart.setVisibility(View.VISIBLE);
                            viewcart.setVisibility(View.GONE);
                            buynow.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    addtocart.setVisibility(View.VISIBLE);
                    viewcart.setVisibility(View.GONE);
                    buynow.setVisibility(View.VISIBLE);
                }
            } else {
                addtocart.setVisibility(View.VISIBLE);
                viewcart.setVisibility(View.GONE);
                buynow.setVisibility(View.VISIBLE);
            }
        } else {
            addtocart.setVisibility(View.VISIBLE);
            viewcart.setVisibility(View.GONE);
            buynow.setVisibility(View.VISIBLE);
        }

        tool();
    }

    /**
     * Shows the on-screen description in a dialog with no title. It reads desc and not the model,
     * so it shows whatever desc holds at the time of the tap.
     */
    private void openProductDialog() {
        final Dialog dialog = new Dialog(ProductDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_product_spec);
        TextView title = (TextView) dialog.findViewById(R.id.textViewProdSpec);
        title.setText("Product Description:\n\n" + desc.getText());
        // An outside tap closes the dialog; both this one and the feature dialog work the same way
        // here.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }

    /**
     * Copies the eight on-screen variant rows into a dialog built from layout_feature_spec. Its
     * views share the row ids but are found through the dialog, so they are separate from the
     * screen's views. Only text is copied: a row the fetch hid keeps whatever text it had, and
     * visibility is not carried over.
     */
    private void openFeatureDialog() {
        final Dialog dialog = new Dialog(ProductDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_feature_spec);
        TextView variant_type_1 = (TextView) dialog
                .findViewById(R.id.variant_type1);
        TextView variant_type_2 = (TextView) dialog
                .findViewById(R.id.variant_type2);
        TextView variant_type_3 = (TextView) dialog
                .findViewById(R.id.variant_type3);
        TextView variant_type_4 = (TextView) dialog
                .findViewById(R.id.variant_type4);
        TextView variant_type_5 = (TextView) dialog
                .findViewById(R.id.variant_type5);
        TextView variant_type_6 = (TextView) dialog
                .findViewById(R.id.variant_type6);
        TextView variant_type_7 = (TextView) dialog
                .findViewById(R.id.variant_type7);
        TextView variant_type_8 = (TextView) dialog
                .findViewById(R.id.variant_type8);
        TextView variant_value_1 = (TextView) dialog
                .findViewById(R.id.variant_value1);
        TextView variant_value_2 = (TextView) dialog
                .findViewById(R.id.variant_value2);
        TextView variant_value_3 = (TextView) dialog
                .findViewById(R.id.variant_value3);
        TextView variant_value_4 = (TextView) dialog
                .findViewById(R.id.variant_value4);
        TextView variant_value_5 = (TextView) dialog
                .findViewById(R.id.variant_value5);
        TextView variant_value_6 = (TextView) dialog
                .findViewById(R.id.variant_value6);
        TextView variant_value_7 = (TextView) dialog
                .findViewById(R.id.variant_value7);
        TextView variant_value_8 = (TextView) dialog
                .findViewById(R.id.variant_value8);

        variant_type_1.setText(variant_type1.getText());
        variant_value_1.setText(variant_value1.getText());
        variant_type_2.setText(variant_type2.getText());
        variant_value_2.setText(variant_value2.getText());
        variant_type_3.setText(variant_type3.getText());
        variant_value_3.setText(variant_value3.getText());
        variant_type_4.setText(variant_type4.getText());
        variant_value_4.setText(variant_value4.getText());
        variant_type_5.setText(variant_type5.getText());
        variant_value_5.setText(variant_value5.getText());
        variant_type_6.setText(variant_type6.getText());
        variant_value_6.setText(variant_value6.getText());
        variant_type_7.setText(variant_type7.getText());
        variant_value_7.setText(variant_value7.getText());
        variant_type_8.setText(variant_type8.getText());
        variant_value_8.setText(variant_value8.getText());

        dialog.setCanceledOnTouchOutside(true);
        // The dialog takes the full screen width and the height of its content.
        dialog.getWindow().setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Fetches the product by Pro_ID and fills the screen. The adapter is built on each call
     * against RetrofitInterface.url. Retrofit runs the request off the main thread and delivers
     * success or failure on the main thread, which lets both callbacks change views directly.
     */
    private void getProduct_Detail() {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url).build();
        // A failure in show() is swallowed, so the request still goes out without the progress
        // dialog.
        try {
            loading.show();
        } catch (Exception e) {

        }

        RetrofitInterface apiService = restAdapter
                .create(RetrofitInterface.class);
        // The raw Response callback lets the body be parsed twice: first as a JSONObject to read
        // status, and only when that is "1", as the full Product_info_Data model.
        apiService.Get_pro_detail(Pro_ID, "go", new Callback<Response>() {

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void success(Response result, Response response) {

                // The body is read as a byte array and decoded with the platform's default
                // charset.
                String dd = new String(
                        ((TypedByteArray) result.getBody()).getBytes());
                JSONObject d;
                try {
                    d = new JSONObject(dd);
                    // getString throws JSONException when status is missing, which takes the same
                    // path as text that is not JSON.
                    status = d.getString("status");

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A broken reply counts as failed, and the user is told.
                    status = "0";
                    CustomToast("Please try again");
                }

                // The status string is compared with "1" as a literal, so the check holds only
                // when the reply parsed and its status is exactly "1". Otherwise nothing on the
                // screen is filled and only the progress dialog is dismissed.
                if ("1".equals(status)) {

                    Gson gson = new GsonBuilder().create();
                    // Gson maps the same JSON text onto Product_info_Data, and every read below
                    // uses the first entry of its detail list.
                    product_info_data = gson.fromJson(dd,
                            Product_info_Data.class);

                    // The parsed product is also saved to preferences through PrefUtils.
                    PrefUtils.setproduct_info_data(product_info_data,
                            ProductDetailActivity.this);

                    pro_title.setText(product_info_data.getDetail().get(0)
                            .getProduct_name());
                    // The product id is kept as the title's tag, and the add and buy handlers read
                    // it back from there.
                    pro_title.setTag(product_info_data.getDetail().get(0)
                            .getProduct_id());

                    float priceValue = Float.parseFloat(product_info_data
                            .getDetail().get(0).getPrice());

                    // The pattern groups digits but has no fraction digits, so the price is
                    // rounded to a whole number. For example "12500" shows as "12,500 Rs" and
                    // "499.75" as "500 Rs".
                    DecimalFormat formatter = new DecimalFormat("#,###,###");

                    String yourFormattedString = formatter.format(priceValue);

                    price.setText("" + yourFormattedString + " Rs");

                    if (product_info_data.getDetail().get(0).getMrp() != null
                            && !product_info_data.getDetail().get(0).getMrp()
                            .equalsIgnoreCase("")) {
                        // The MRP is parsed as a float like the price, so a value with decimals
                        // such as "999.50" shows rounded the same way. An empty or null MRP takes
                        // the else branch and hides the strike-through label.
                        float mrpProd = Float.parseFloat(product_info_data
                                .getDetail().get(0).getMrp());
                        DecimalFormat formatter1 = new DecimalFormat(
                                "#,###,###");
                        String strikeProd = formatter1.format(mrpProd);
                        mrp.setVisibility(View.VISIBLE);
                        mrp.setText("" + strikeProd + " Rs");
                        // The strike-through flag is ORed into the current paint flags so any
                        // flags already set stay set.
                        mrp.setPaintFlags(mrp.getPaintFlags()
                                | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        // INVISIBLE keeps the label's space in the layout, unlike GONE.
                        mrp.setVisibility(View.INVISIBLE);
                    }

                    // openProductDialog later reads its text from desc.
                    desc.setText(product_info_data.getDetail().get(0)
                            .getProduct_description());

                    // Image 1 loads into both the large view and the first thumbnail. Its URL
                    // joins Constants.BASE_URL, the seller email and the file name, and the same
                    // URL is kept in mPath1 for sharing.
                    if (product_info_data.getDetail().get(0).getImage1() != null
                            && !product_info_data.getDetail().get(0).getImage1()
                            .equalsIgnoreCase("")) {

                        Picasso.with(ProductDetailActivity.this)
                                .load(Constants.BASE_URL
                                        + product_info_data.getDetail().get(0)
                                        .getSeller_email()
                                        + "/"
                                        + product_info_data.getDetail().get(0)
                                        .getImage1()).into(imageView);

                        imageView1.setVisibility(View.VISIBLE);
                        l1.setVisibility(View.VISIBLE);
                        imageView1.setVisibility(View.VISIBLE);

                        Picasso.with(context)
                                .load(Constants.BASE_URL
                                        + product_info_data.getDetail().get(0)
                                        .getSeller_email()
                                        + "/"
                                        + product_info_data.getDetail().get(0)
                                        .getImage1()).into(imageView1);

                        img1 = true;
                        mPath1 = Constants.BASE_URL
                                + product_info_data.getDetail().get(0)
                                .getSeller_email()
                                + "/"
                                + product_info_data.getDetail().get(0)
                                .getImage1();

                    } else {
                        // With no first image the thumbnail and its frame become INVISIBLE, so the
                        // row keeps its spacing.
                        imageView1.setVisibility(View.INVISIBLE);
                        l1.setVisibility(View.INVISIBLE);

                    }
                    // Images 2 and 3 load only into their thumbnails; the large view shows one of
                    // them only after its thumbnail is tapped.
                    if (product_info_data.getDetail().get(0).getImage2() != null
                            && !product_info_data.getDetail().get(0).getImage2()
                            .equalsIgnoreCase("")) {

                        l2.setVisibility(View.VISIBLE);
                        imageView2.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(Constants.BASE_URL
                                        + product_info_data.getDetail().get(0)
                                        .getSeller_email()
                                        + "/"
                                        + product_info_data.getDetail().get(0)
                                        .getImage2()).into(imageView2);
                        // img2 and mPath2 change only when the second image name is non-empty;
                        // otherwise they keep their values (false and null on a first load).
                        img2 = true;
                        mPath2 = Constants.BASE_URL
                                + product_info_data.getDetail().get(0)
                                .getSeller_email()
                                + "/"
                                + product_info_data.getDetail().get(0)
                                .getImage2();

                    } else {
                        imageView2.setVisibility(View.INVISIBLE);
                        l2.setVisibility(View.INVISIBLE);
                    }
                    if (product_info_data.getDetail().get(0).getImage3() != null
                            && !product_info_data.getDetail().get(0).getImage3()
                            .equalsIgnoreCase("")) {

                        l3.setVisibility(View.VISIBLE);
                        imageView3.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(Constants.BASE_URL
                                        + product_info_data.getDetail().get(0)
                                        .getSeller_email()
                                        + "/"
                                        + product_info_data.getDetail().get(0)
                                        .getImage3()).into(imageView3);

                        img3 = true;
                        mPath3 = Constants.BASE_URL
                                + product_info_data.getDetail().get(0)
                                .getSeller_email()
                                + "/"
                                + product_info_data.getDetail().get(0)
                                .getImage3();

                    } else {
                        l3.setVisibility(View.INVISIBLE);
                        imageView3.setVisibility(View.INVISIBLE);
                    }
                    // Tapping a thumbnail loads its image into the large view and highlights its
                    // frame while graying the other two. It also rebinds the large view's click,
                    // so the slider opens at the position of the last thumbnail tapped.
                    imageView1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Picasso.with(context)
                                    .load(Constants.BASE_URL
                                            + product_info_data.getDetail()
                                            .get(0).getSeller_email() + "/"
                                            + product_info_data.getDetail()
                                            .get(0).getImage1())
                                    .into(imageView);

                            imageView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(
                                            ProductDetailActivity.this,
                                            ImageSliderActivity.class);
                                    intent.putExtra("imagePos", 1);
                                    // The slider gets all three URLs built on a fixed upload
                                    // address, whether or not each image exists; the img flags
                                    // tell it which are real.
                                    intent.putExtra(
                                            "image",
                                            "http://store.example/upload/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getSeller_email()
                                                    + "/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getImage1());
                                    intent.putExtra(
                                            "image2",
                                            "http://store.example/upload/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getSeller_email()
                                                    + "/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getImage2());
                                    intent.putExtra(
                                            "image3",
                                            "http://store.example/upload/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getSeller_email()
                                                    + "/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getImage3());
                                    // The flags are read when the large view is tapped, so they
                                    // hold the values this reply set.
                                    intent.putExtra("img1", img1);
                                    intent.putExtra("img2", img2);
                                    intent.putExtra("img3", img3);
                                    startActivity(intent);

                                }
                            });

                            l1.setBackground(getResources().getDrawable(
                                    R.drawable.rounded_rect_stroke));
                            l2.setBackground(getResources().getDrawable(
                                    R.drawable.rounded_rect_stroke_gray));
                            l3.setBackground(getResources().getDrawable(
                                    R.drawable.rounded_rect_stroke_gray));
                        }

                    });

                    imageView2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Picasso.with(context)
                                    .load(Constants.BASE_URL
                                            + product_info_data.getDetail()
                                            .get(0).getSeller_email() + "/"
                                            + product_info_data.getDetail()
                                            .get(0).getImage2())
                                    .into(imageView);

                            imageView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(
                                            ProductDetailActivity.this,
                                            ImageSliderActivity.class);
                                    intent.putExtra("imagePos", 2);
                                    intent.putExtra(
                                            "image",
                                            "http://store.example/upload/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getSeller_email()
                                                    + "/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getImage1());
                                    intent.putExtra(
                                            "image2",
                                            "http://store.example/upload/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getSeller_email()
                                                    + "/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getImage2());
                                    intent.putExtra(
                                            "image3",
                                            "http://store.example/upload/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getSeller_email()
                                                    + "/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getImage3());
                                    intent.putExtra("img1", img1);
                                    intent.putExtra("img2", img2);
                                    intent.putExtra("img3", img3);
                                    startActivity(intent);

                                }
                            });

                            l1.setBackground(getResources().getDrawable(
                                    R.drawable.rounded_rect_stroke_gray));
                            l2.setBackground(getResources().getDrawable(
                                    R.drawable.rounded_rect_stroke));
                            l3.setBackground(getResources().getDrawable(
                                    R.drawable.rounded_rect_stroke_gray));

                        }
                    });

                    imageView3.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Picasso.with(context)
                                    .load(Constants.BASE_URL
                                            + product_info_data.getDetail()
                                            .get(0).getSeller_email() + "/"
                                            + product_info_data.getDetail()
                                            .get(0).getImage3())
                                    .into(imageView);

                            imageView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(
                                            ProductDetailActivity.this,
                                            ImageSliderActivity.class);
                                    intent.putExtra("imagePos", 3);
                                    intent.putExtra(
                                            "image",
                                            "http://store.example/upload/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getSeller_email()
                                                    + "/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getImage1());
                                    intent.putExtra(
                                            "image2",
                                            "http://store.example/upload/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getSeller_email()
                                                    + "/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getImage2());
                                    intent.putExtra(
                                            "image3",
                                            "http://store.example/upload/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getSeller_email()
                                                    + "/"
                                                    + product_info_data
                                                    .getDetail().get(0)
                                                    .getImage3());
                                    intent.putExtra("img1", img1);
                                    intent.putExtra("img2", img2);
                                    intent.putExtra("img3", img3);

                                    startActivity(intent);

                                }
                            });

                            l1.setBackground(getResources().getDrawable(
                                    R.drawable.rounded_rect_stroke_gray));
                            l2.setBackground(getResources().getDrawable(
                                    R.drawable.rounded_rect_stroke_gray));
                            l3.setBackground(getResources().getDrawable(
                                    R.drawable.rounded_rect_stroke));

                        }
                    });
                    // This is the large view's first click handler, replaced on each thumbnail
                    // tap. Before any tap the slider opens at position 1.
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ProductDetailActivity.this,
                                    ImageSliderActivity.class);
                            intent.putExtra("imagePos", 1);
                            intent.putExtra(
                                    "image",
                                    "http://store.example/upload/"
                                            + product_info_data.getDetail()
                                            .get(0).getSeller_email()
                                            + "/"
                                            + product_info_data.getDetail()
                                            .get(0).getImage1());
                            intent.putExtra(
                                    "image2",
                                    "http://store.example/upload/"
                                            + product_info_data.getDetail()
                                            .get(0).getSeller_email()
                                            + "/"
                                            + product_info_data.getDetail()
                                            .get(0).getImage2());
                            intent.putExtra(
                                    "image3",
                                    "http://store.example/upload/"
                                            + product_info_data.getDetail()
                                            .get(0).getSeller_email()
                                            + "/"
                                            + product_info_data.getDetail()
                                            .get(0).getImage3());
                            intent.putExtra("img1", img1);
                            intent.putExtra("img2", img2);
                            intent.putExtra("img3", img3);
                            startActivity(intent);

                        }
                    });

                    // Sizes fill the spinner list in slot order, skipping empty slots; colors do
                    // the same for up to five slots.
                    ArrayList<String> suggestionList = new ArrayList<String>();
                    ArrayList<String> colorList = new ArrayList<String>();
                    // Each non-empty size slot shows its pair of variant rows and adds the size to
                    // the spinner list. An empty slot hides both rows with GONE, so the rows below
                    // move up.
                    if (product_info_data.getDetail().get(0).getSize1() != null
                            && !product_info_data.getDetail().get(0).getSize1()
                            .equalsIgnoreCase("")) {
                        variant_type1.setVisibility(View.VISIBLE);
                        variant_type1.setText(product_info_data.getDetail()
                                .get(0).getSize1());
                        variant_value1.setVisibility(View.VISIBLE);
                        variant_value1.setText(product_info_data.getDetail()
                                .get(0).getSize1());
                        if (product_info_data.getDetail().get(0).getSize1() != null && product_info_data.getDetail().get(0).getSize1() != "") {
                            suggestionList.add(product_info_data.getDetail().get(0).getSize1());
                        }
                    } else {
                        variant_type1.setVisibility(View.GONE);
                        variant_value1.setVisibility(View.GONE);
                    }
                    if (product_info_data.getDetail().get(0).getSize2() != null
                            && !product_info_data.getDetail().get(0).getSize2()
                            .equalsIgnoreCase("")) {

                        variant_type2.setVisibility(View.VISIBLE);
                        variant_type2.setText(product_info_data.getDetail()
                                .get(0).getSize2());
                        variant_value2.setVisibility(View.VISIBLE);
                        variant_value2.setText(product_info_data.getDetail()
                                .get(0).getSize2());
                        if (product_info_data.getDetail().get(0).getSize2() != null && product_info_data.getDetail().get(0).getSize2() != "") {
                            suggestionList.add(product_info_data.getDetail().get(0).getSize2());
                        }
                    } else {
                        variant_type2.setVisibility(View.GONE);
                        variant_value2.setVisibility(View.GONE);
                    }
                    if (product_info_data.getDetail().get(0).getSize3() != null
                            && !product_info_data.getDetail().get(0).getSize3()
                            .equalsIgnoreCase("")) {

                        variant_type3.setVisibility(View.VISIBLE);
                        variant_type3.setText(product_info_data.getDetail()
                                .get(0).getSize3());
                        variant_value3.setVisibility(View.VISIBLE);
                        variant_value3.setText(product_info_data.getDetail()
                                .get(0).getSize3());
                        if (product_info_data.getDetail().get(0).getSize3() != null && product_info_data.getDetail().get(0).getSize3() != "") {
                            suggestionList.add(product_info_data.getDetail().get(0).getSize3());
                        }
                    } else {
                        variant_type3.setVisibility(View.GONE);
                        variant_value3.setVisibility(View.GONE);
                    }
                    if (product_info_data.getDetail().get(0).getSize4() != null
                            && !product_info_data.getDetail().get(0).getSize4()
                            .equalsIgnoreCase("")) {

                        // Rows 4 and 5 take their text from the reply's variant_type and
                        // variant_value fields. Whether they show, and which size enters the
                        // spinner, still depend on size4 and size5.
                        variant_type4.setVisibility(View.VISIBLE);
                        variant_type4.setText(product_info_data.getDetail()
                                .get(0).getVariant_type4());
                        variant_value4.setVisibility(View.VISIBLE);
                        variant_value4.setText(product_info_data.getDetail()
                                .get(0).getVariant_value4());
                        if (product_info_data.getDetail().get(0).getSize4() != null && product_info_data.getDetail().get(0).getSize4() != "") {
                            suggestionList.add(product_info_data.getDetail().get(0).getSize4());
                        }
                    } else {
                        variant_type4.setVisibility(View.GONE);
                        variant_value4.setVisibility(View.GONE);
                    }
                    if (product_info_data.getDetail().get(0).getSize5() != null
                            && !product_info_data.getDetail().get(0).getSize5()
                            .equalsIgnoreCase("")) {

                        variant_type5.setVisibility(View.VISIBLE);
                        variant_type5.setText(product_info_data.getDetail()
                                .get(0).getVariant_type5());
                        variant_value5.setVisibility(View.VISIBLE);
                        variant_value5.setText(product_info_data.getDetail()
                                .get(0).getVariant_value5());
                        if (product_info_data.getDetail().get(0).getSize5() != null && product_info_data.getDetail().get(0).getSize5() != "") {
                            suggestionList.add(product_info_data.getDetail().get(0).getSize5());
                        }
                    } else {
                        variant_type5.setVisibility(View.GONE);
                        variant_value5.setVisibility(View.GONE);
                    }
                    if (product_info_data.getDetail().get(0).getSize6() != null
                            && !product_info_data.getDetail().get(0).getSize6()
                            .equalsIgnoreCase("")) {

                        variant_type6.setVisibility(View.VISIBLE);
                        variant_type6.setText(product_info_data.getDetail()
                                .get(0).getSize6());
                        variant_value6.setVisibility(View.VISIBLE);
                        variant_value6.setText(product_info_data.getDetail()
                                .get(0).getSize6());
                        if (product_info_data.getDetail().get(0).getSize6() != null && product_info_data.getDetail().get(0).getSize6() != "") {
                            suggestionList.add(product_info_data.getDetail().get(0).getSize6());
                        }
                    } else {
                        variant_type6.setVisibility(View.GONE);
                        variant_value6.setVisibility(View.GONE);
                    }
                    if (product_info_data.getDetail().get(0).getSize7() != null
                            && !product_info_data.getDetail().get(0).getSize7()
                            .equalsIgnoreCase("")) {

                        variant_type7.setVisibility(View.VISIBLE);
                        variant_type7.setText(product_info_data.getDetail()
                                .get(0).getSize7());
                        variant_value7.setVisibility(View.VISIBLE);
                        variant_value7.setText(product_info_data.getDetail()
                                .get(0).getSize7());
                        if (product_info_data.getDetail().get(0).getSize7() != null && product_info_data.getDetail().get(0).getSize7() != "") {
                            suggestionList.add(product_info_data.getDetail().get(0).getSize7());
                        }
                    } else {
                        variant_type7.setVisibility(View.GONE);
                        variant_value7.setVisibility(View.GONE);
                    }
                    if (product_info_data.getDetail().get(0).getSize8() != null
                            && !product_info_data.getDetail().get(0).getSize8()
                            .equalsIgnoreCase("")) {

                        variant_type8.setVisibility(View.VISIBLE);
                        variant_type8.setText(product_info_data.getDetail()
                                .get(0).getSize8());
                        variant_value8.setVisibility(View.VISIBLE);
                        variant_value8.setText(product_info_data.getDetail()
                                .get(0).getSize8());
                        if (product_info_data.getDetail().get(0).getSize8() != null && product_info_data.getDetail().get(0).getSize8() != "") {
                            suggestionList.add(product_info_data.getDetail().get(0).getSize8());
                        }
                    } else {
                        variant_type8.setVisibility(View.GONE);
                        variant_value8.setVisibility(View.GONE);
                    }
                    // For example, size slots "S", "" and "L" with the rest empty give the list
                    // [S, L]. With no sizes the spinner is hidden and never reports a selection,
                    // so producttitlesize stays empty.
                    if (suggestionList.size() > 0) {
                        ArrayAdapter<String> adapterPsize = new ArrayAdapter<String>(
                                getApplicationContext(),
                                R.layout.spinner_style, suggestionList);
                        adapterPsize
                                .setDropDownViewResource(R.layout.spinner_style);
                        pSize.setAdapter(adapterPsize);
                    } else {
                        pSize.setVisibility(View.GONE);
                    }

                    Log.i("prosize ", "" + suggestionList.size());


                    // Colors only feed the spinner; no on-screen rows show them.
                    if (product_info_data.getDetail().get(0).getColor1() != null
                            && !product_info_data.getDetail().get(0).getColor1()
                            .equalsIgnoreCase("")) {
                        if (product_info_data.getDetail().get(0).getColor1() != null && product_info_data.getDetail().get(0).getColor1() != "") {
                            colorList.add(product_info_data.getDetail().get(0).getColor1());
                        }
                    }
                    if (product_info_data.getDetail().get(0).getColor2() != null
                            && !product_info_data.getDetail().get(0).getColor2()
                            .equalsIgnoreCase("")) {
                        if (product_info_data.getDetail().get(0).getColor2() != null && product_info_data.getDetail().get(0).getColor2() != "") {
                            colorList.add(product_info_data.getDetail().get(0).getColor2());
                        }
                    }
                    if (product_info_data.getDetail().get(0).getColor3() != null
                            && !product_info_data.getDetail().get(0).getColor3()
                            .equalsIgnoreCase("")) {
                        if (product_info_data.getDetail().get(0).getColor3() != null && product_info_data.getDetail().get(0).getColor3() != "") {
                            colorList.add(product_info_data.getDetail().get(0).getColor3());
                        }
                    }
                    if (product_info_data.getDetail().get(0).getColor4() != null
                            && !product_info_data.getDetail().get(0).getColor4()
                            .equalsIgnoreCase("")) {
                        if (product_info_data.getDetail().get(0).getColor4() != null && product_info_data.getDetail().get(0).getColor4() != "") {
                            colorList.add(product_info_data.getDetail().get(0).getColor4());
                        }
                    }
                    if (product_info_data.getDetail().get(0).getColor5() != null
                            && !product_info_data.getDetail().get(0).getColor5()
                            .equalsIgnoreCase("")) {
                        if (product_info_data.getDetail().get(0).getColor5() != null && product_info_data.getDetail().get(0).getColor5() != "") {
                            colorList.add(product_info_data.getDetail().get(0).getColor5());
                        }
                    }
                    // Setting this adapter makes the color spinner report its first item, which
                    // sets productSelectedColor and runs the color check.
                    if (colorList.size() > 0) {
                        ArrayAdapter<String> colorAdapterPsize = new ArrayAdapter<String>(
                                getApplicationContext(),
                                R.layout.spinner_style, colorList);
                        colorAdapterPsize
                                .setDropDownViewResource(R.layout.spinner_style);
                        pColor.setAdapter(colorAdapterPsize);
                    } else {
                        pColor.setVisibility(View.GONE);
                    }


                    // Add to cart switches to the view-cart button at once. It then appends a new
                    // entry built from the product and the current size and color picks, and saves
                    // the whole list back to preferences. Hiding the button right away stops a
                    // second tap on the same screen.
                    addtocart.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            addtocart.setVisibility(View.GONE);
                            viewcart.setVisibility(View.VISIBLE);
                            buynow.setVisibility(View.GONE);

                            // The id comes from the title tag set above, so it matches the product
                            // this reply loaded.
                            productIdTxt = pro_title.getTag().toString();
                            productTitleTxt = pro_title.getText().toString();
                            productImageTxt = Constants.BASE_URL + product_info_data.getDetail()
                                    .get(0).getSeller_email() + "/"
                                    + product_info_data.getDetail()
                                    .get(0).getImage1();
                            // The raw price string from the reply is stored, not the formatted
                            // text shown on screen.
                            productPriceTxt = product_info_data.getDetail()
                                    .get(0).getPrice();
                            Seller_emailTxt = product_info_data.getDetail()
                                    .get(0).getSeller_email();

                            if (PrefUtils.getCartList(ProductDetailActivity.this) != null) {
                                CartListArray listObject = PrefUtils.getCartList(ProductDetailActivity.this);
                                // The price string is passed in two argument positions, followed
                                // by the image URL, seller email, size pick, the literal "1" and
                                // the color pick.
                                CartList object = new CartList(productIdTxt, productTitleTxt, productPriceTxt, productPriceTxt, productImageTxt, Seller_emailTxt, producttitlesize, "1", productSelectedColor);
                                // The list read from preferences is changed only in memory;
                                // nothing is stored until setCartList writes the whole list back.
                                listObject.getCartListArrayList().add(object);
                                PrefUtils.setCartList(listObject,
                                        ProductDetailActivity.this);
                                CustomToast("Added into the cart ");

                                // tool() then shows the new count in the toolbar badge.
                                tool();
                            } else {
                                // With no stored list, a new one gets an empty ArrayList before
                                // the first entry is added and saved.
                                CartListArray listObject = new CartListArray();
                                listObject.cartListArrayList = new ArrayList<CartList>();
                                CartList object = new CartList(productIdTxt, productTitleTxt, productPriceTxt, productPriceTxt, productImageTxt, Seller_emailTxt, producttitlesize, "1", productSelectedColor);
                                listObject.cartListArrayList.add(object);
                                PrefUtils.setCartList(listObject,
                                        ProductDetailActivity.this);
                                CustomToast("Added into the cart ");
                                tool();
                            }

                        }
                    });

                    // Buy now stores the entry the same way as add to cart. It then opens the cart
                    // with ACTIVITY_PRODUCT_DETAIL as "from" and finishes this screen.
                    buynow.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            addtocart.setVisibility(View.GONE);
                            viewcart.setVisibility(View.VISIBLE);
                            buynow.setVisibility(View.GONE);

                            productIdTxt = pro_title.getTag().toString();
                            productTitleTxt = pro_title.getText().toString();
                            productImageTxt = Constants.BASE_URL + product_info_data.getDetail()
                                    .get(0).getSeller_email() + "/"
                                    + product_info_data.getDetail()
                                    .get(0).getImage1();
                            productPriceTxt = product_info_data.getDetail()
                                    .get(0).getPrice();
                            Seller_emailTxt = product_info_data.getDetail()
                                    .get(0).getSeller_email();

                            if (PrefUtils.getCartList(ProductDetailActivity.this) != null) {
                                CartListArray listObject = PrefUtils.getCartList(ProductDetailActivity.this);
                                CartList object = new CartList(productIdTxt, productTitleTxt, productPriceTxt, productPriceTxt, productImageTxt, Seller_emailTxt, producttitlesize, "1", productSelectedColor);
                                listObject.getCartListArrayList().add(object);
                                PrefUtils.setCartList(listObject,
                                        ProductDetailActivity.this);
                                CustomToast("Added into the cart ");
                                Intent ib = new Intent(ProductDetailActivity.this,
                                        CartActivity.class);
                                ib.putExtra("from", Constants.ACTIVITY_PRODUCT_DETAIL);
                                startActivity(ib);
                                finish();
                            } else {
                                CartListArray listObject = new CartListArray();
                                listObject.cartListArrayList = new ArrayList<CartList>();
                                CartList object = new CartList(productIdTxt, productTitleTxt, productPriceTxt, productPriceTxt, productImageTxt, Seller_emailTxt, producttitlesize, "1", productSelectedColor);
                                listObject.cartListArrayList.add(object);
                                PrefUtils.setCartList(listObject,
                                        ProductDetailActivity.this);
                                CustomToast("Added into the cart ");
                                Intent ib = new Intent(ProductDetailActivity.this,
                                        CartActivity.class);
                                ib.putExtra("from", Constants.ACTIVITY_PRODUCT_DETAIL);
                                startActivity(ib);
                                finish();
                            }

                        }
                    });

                    // The first button state depends on the product id alone. The size and color
                    // checks refine it once the spinners report their selections.
                    checkIfInCart();
                }
                // The progress dialog is dismissed whether or not the status was "1".
                loading.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network failure the dialog is dismissed and the user is told; the screen
                // keeps its layout defaults.
                loading.dismiss();
                CustomToast("Please try again");

            }

        });
    }

    /**
     * Shows a short toast centered vertically, built from the toast_custom layout with the
     * launcher icon and the given message.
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

    /**
     * Writes the stored cart's entry count into the toolbar badge, or "0" when no list is stored.
     * For example, a list with three entries shows "3". The badge view is looked up in the toolbar
     * on every call.
     */
    public void tool() {
        // set cart count
        CartListArray listObjectcount = PrefUtils
                .getCartList(ProductDetailActivity.this);

        if (PrefUtils.getCartList(ProductDetailActivity.this) != null) {
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText("" + listObjectcount.getCartListArrayList().size());
        } else {
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText("0");
        }

    }

    /**
     * Sets the starting buttons by product id only: view-cart if any stored entry has this
     * product's id ignoring case, otherwise add and buy. The three buttons are looked up again by
     * id, which returns the views UIReferences already found.
     */
    public void checkIfInCart() {

        viewcart = (TextView) findViewById(R.id.viewcart);
        addtocart = (TextView) findViewById(R.id.addtocart);
        buynow = (TextView) findViewById(R.id.buynow);
        if (PrefUtils.getCartList(ProductDetailActivity.this) != null) {
            if (PrefUtils.getCartList(ProductDetailActivity.this)
                    .getCartListArrayList().size() != 0) {
                CartListArray listObject = PrefUtils
                        .getCartList(ProductDetailActivity.this);
                if (product_info_data != null) {
                    String tempProductID = product_info_data.getDetail().get(0).getProduct_id();

                    // As in the size and color checks, a match stops the loop, so a match anywhere
                    // in the list decides the result.
                    for (int i = 0; i < listObject.getCartListArrayList().size(); i++) {
                        String prodId = listObject.getCartListArrayList().get(i).getProductId();
                        if (prodId.equalsIgnoreCase(tempProductID)) {
                            addtocart.setVisibility(View.GONE);
                            viewcart.setVisibility(View.VISIBLE);
                            buynow.setVisibility(View.GONE);
                            break;
                        } else {
                            addtocart.setVisibility(View.VISIBLE);
                            viewcart.setVisibility(View.GONE);
                            buynow.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    addtocart.setVisibility(View.VISIBLE);
                    viewcart.setVisibility(View.GONE);
                    buynow.setVisibility(View.VISIBLE);
                }
            } else {

                addtocart.setVisibility(View.VISIBLE);
                viewcart.setVisibility(View.GONE);
                buynow.setVisibility(View.VISIBLE);
            }
        } else {
            addtocart.setVisibility(View.VISIBLE);
            viewcart.setVisibility(View.GONE);
            buynow.setVisibility(View.VISIBLE);
        }
        tool();
    }

    /**
     * The badge is reread from preferences each time the screen resumes, including the first start
     * after onCreate.
     */
    @Override
    protected void onResume() {
        tool();
        super.onResume();
    }

    /**
     * super.onBackPressed() finishes this activity first, then the origin screen is started. For
     * example, ACTIVITY_NAVIGATION goes to NavigationActivity, 0 goes to ViewAllProdActivity, and
     * any other value gets only the default back behavior.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (fromScreen == Constants.ACTIVITY_NAVIGATION) {
            Intent ib = new Intent(ProductDetailActivity.this, NavigationActivity.class);
            startActivity(ib);
            finish();
        } else if (fromScreen == 0) {
            Intent ib = new Intent(ProductDetailActivity.this, ViewAllProdActivity.class);
            startActivity(ib);
            finish();
        }
    }
}
