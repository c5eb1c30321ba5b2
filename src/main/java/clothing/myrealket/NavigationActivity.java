/*
 * Runs the home screen of a shopping app: a navigation drawer listing categories, an
 * auto-advancing image slider, two horizontal product strips (featured and new arrivals), eight
 * promo tiles and a cart badge in the toolbar. onCreate looks up views, attaches listeners, fires
 * a background login request and, if a connection is present, fetches the category list, whose
 * success callback then chains into the featured and new-arrival requests. Every request builds
 * its own Retrofit RestAdapter, reads the raw body into a string, checks a "status" field for "1"
 * and only then parses it with Gson into a model that is also persisted through PrefUtils.
 * Progress dialogs are shown before requests and dismissed in both success and failure callbacks.
 * The shared field status is overwritten by whichever callback runs, and onResume refreshes the
 * cart count and the login/logout label from stored preferences.
 */
package clothing.myrealket;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import clothing.myrealket.Interface.RetrofitInterface;
import clothing.myrealket.NetworkChecking.ConnectionDetector;
import clothing.myrealket.Singleton.Constants;
import clothing.myrealket.adapter.CategoryAdapter;
import clothing.myrealket.adapter.CustomGridViewAdapterRecyclerView;
import clothing.myrealket.adapter.CustomListViewAdapter;
import clothing.myrealket.adapter.SliderAdapter;
import clothing.myrealket.adapter.SliderAdapterFromWeb;
import clothing.myrealket.models.Category_Data;
import clothing.myrealket.models.Category_DataArray;
import clothing.myrealket.models.PrefUtils;
import clothing.myrealket.models.Product_Data;
import clothing.myrealket.models.Product_Data1;
import clothing.myrealket.models.SlidingImagesType;
import clothing.myrealket.models.User;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Implements the drawer listener so that taps on NavigationView menu items arrive in
 * onNavigationItemSelected.
 */
public class NavigationActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    Toolbar toolbar;
    /**
     * Every response callback writes status before branching on it, so its value is only
     * meaningful inside the callback that just set it; total holds the server's product count as a
     * string and is compared with the loaded list size to decide whether load-more stays visible.
     */
    private String rootUrl, status, total;
    private TextView count, mTextViewStoreName, mTextViewCity;
    private JSONObject jObj;
    private RecyclerView gridView,newArrivals;
    /**
     * Cat_Id is reset to "0" in UIReferences and later replaced by a tapped category id; category
     * stays "0" and is sent as the first argument of the load-more request.
     */
    private String Cat_Id, category = "0", id;
    /**
     * Passed unchanged to the load-more request; together with cat1, which is never assigned here
     * and so stays null, it forms that request's filter arguments.
     */
    String cat2="";
    private Category_Data category_data;
    private Category_DataArray category_dataArray;
    /**
     * Backs the featured strip; load-more appends further pages to this object's product list in
     * place, and the strip's adapter was built over that same list.
     */
    private Product_Data product_data;
    private Product_Data1 product_dataMore;
    private SlidingImagesType slidingImagesType;
    private Product_Data product_dataNewArrivals;
    /**
     * Featured and new-arrival requests can be in flight together, so each has its own dialog;
     * both are made non-cancelable in UIReferences.
     */
    private ProgressDialog loading, loadingNewArr;
    private ListView cat_listview;
    private CustomListViewAdapter listViewAdapter;
    private CategoryAdapter categoryAdapter;
    private DrawerLayout drawer;
    private LinearLayout home, share, contact_us, logout, order_history;
    private RecyclerView.Adapter adapterViewAndroid,newArrivalsAdapter;
    private LinearLayout loadmore;
    TextView name, email;
    private TextView viewAllFeatured,viewAllNew;
    TextView loginLogout;
    private ConnectionDetector connectionDetector;
    /**
     * Checked once in onCreate; nothing in this class checks it again or retries once a connection
     * returns.
     */
    private boolean isInternetPresent = false;
    private FrameLayout cart_activity;
    private RelativeLayout mRelativeLayoutSlider;
    ViewPager viewPager;
    TabLayout indicator;
    List<String> colorName;
    /**
     * Local drawables that fill the slider until server images arrive; SliderTimer also uses this
     * list's size as the wraparound point.
     */
    List<Integer> offerImages;
    private ImageView mImageViewOffer1,mImageViewOffer2,mImageViewOffer3,mImageViewOffer4,mImageViewOffer5,mImageViewOffer6,mImageViewOffer7,mImageViewOffer8;
    private SharedPreferences mPref;
    private LinearLayout mlinearLayoutCity;
    /**
     * Holds only the non-blank slider URLs from the server, in slot order.
     */
    private ArrayList<String> sliderlist;
    /**
     * Drives SliderTimer; replaced when web images load and canceled in onDestroy.
     */
    private Timer timer;
    String cat1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        // The toolbar must be assigned before UIReferences runs, because that method looks up the
        // cart view inside it.
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // UIReferences has to run before UIListeners, since the listeners are attached to the
        // views it looks up; calling them in the other order would fail on null views.
        UIReferences();
        // The login request is asynchronous, so on the very first onResume the stored user may not
        // exist yet and the label can still read "Login".
        get_userlogin();
        UIListeners();

        // This local looks up the same layout id as the drawer field, so both refer to one view.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer; syncState makes the icon match
        // whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
         navigationView.setNavigationItemSelectedListener(this);
        connectionDetector = new ConnectionDetector(NavigationActivity.this);
        // When offline, only the alert dialog appears and none of the category or product requests
        // fire.
        isInternetPresent = connectionDetector.isConnectingToInternet();

        if (isInternetPresent) {
            // Featured and new-arrival products are requested from this call's success callback,
            // so all home-screen product content depends on this request succeeding.
            getCat_List1();

        } else connectionDetector.showAlertDialog(NavigationActivity.this,
                "Internet Connection", "You don't have internet connection.", true);
        // Sets the cart badge now; onResume calls it again so the count is current after returning
        // from other screens.
        tool();
    }

    /**
     * Loads the images from the server to the sliding images.
     */
    private void loadSlidingImages() {
        // Delegates straight to loadImageRestService.
        loadImageRestService();
    }

    //load images from the rest service api call
    private void loadImageRestService() {
        // Each loader in this class builds a fresh RestAdapter against RetrofitInterface.url
        // instead of sharing one instance.
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url)
                .build();
        RetrofitInterface images = adapter.create(RetrofitInterface.class);
        // Retrofit delivers this callback on the Android main thread, which is why the handler can
        // touch the pager and indicator directly.
        images.LoadSlidingImages("start", new retrofit.Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response response, Response response2) {
                // Decodes the body with the platform default charset; this relies on the body
                // being buffered as a TypedByteArray.
                String json = new String(((TypedByteArray) response.getBody()).getBytes());
                JSONObject jsonObject = null;
                try {
                    // If the body is not valid JSON, status is set to "0" so the branch below is
                    // skipped; jsonObject can then stay null, but it is only read when status is
                    // "1".
                    jsonObject = new JSONObject(json);
                    status = jsonObject.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                    status = "0";
                }
                // getString coerces a numeric status to text, so a JSON value of 1 also matches
                // "1".
                if (status.equals("1")) {
                    try {
                        // Each getString throws JSONException when its key is missing, so a single
                        // absent slot skips the whole update and the local images stay in place.
                        String jsonImage_one = jsonObject.getString("android_slider_1");
                        String jsonImage_two = jsonObject.getString("android_slider_2");
                        String jsonImage_three = jsonObject.getString("android_slider_3");
                        String jsonImage_four = jsonObject.getString("android_slider_4");
                        String jsonImage_five = jsonObject.getString("android_slider_5");
                        String jsonImage_six = jsonObject.getString("android_slider_6");

                        sliderlist = new ArrayList<String>();

                        // Blank slots are dropped and order is kept; for example, if only slots 1,
                        // 2 and 5 are filled, the pager shows three pages in that order.
                        if(jsonImage_one != null && !jsonImage_one.equals(""))
                            sliderlist.add(jsonImage_one);
                        if(jsonImage_two != null && !jsonImage_two.equals(""))
                            sliderlist.add(jsonImage_two);
                        if(jsonImage_three != null && !jsonImage_three.equals(""))
                            sliderlist.add(jsonImage_three);
                        if(jsonImage_four != null && !jsonImage_four.equals(""))
                            sliderlist.add(jsonImage_four);
                        if(jsonImage_five != null && !jsonImage_five.equals(""))
                            sliderlist.add(jsonImage_five);
                        if(jsonImage_six != null && !jsonImage_six.equals(""))
                            sliderlist.add(jsonImage_six);

                        // Replaces the local-image adapter with one that loads URLs, and rebinds
                        // the indicator so its dots match the new page count.
                        viewPager.setAdapter(new SliderAdapterFromWeb(getApplicationContext(), sliderlist));
                        indicator.setupWithViewPager(viewPager, true);

                        // The old timer must be canceled first, or two SliderTimer tasks would
                        // advance the pager; a canceled Timer cannot be rescheduled, so a new one
                        // is created, firing first after 4 s and then every 6 s.
                        timer.cancel();
                        timer = new Timer();
                        timer.scheduleAtFixedRate(new SliderTimer(), 4000, 6000);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            // Failures are ignored, so the slider keeps showing the local offer images.
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the cart badge each time the screen comes back into view.
        tool();

        // The stored user is written either by get_userlogin or by the login screen; when none
        // exists, the row offers login.
        User user_check = PrefUtils.getUser(NavigationActivity.this);
        if(PrefUtils.getUser(NavigationActivity.this)==null)
        {
            loginLogout.setText("Login");
        }
        else {
            // Requires the stored User to hold at least one entry; get(0) throws on an empty list.
            String user_id = user_check.getUser().get(0).getUser_id();

            // Null, empty and the literal text "null" all count as logged out.
            if (user_id == null || user_id.equalsIgnoreCase("") || user_id.equalsIgnoreCase("null")) {
                loginLogout.setText("Login");
            } else {
                // The same row serves as both login and logout; the label set here decides which
                // branch its click listener takes.
                logout.setVisibility(View.VISIBLE);
                loginLogout.setText("Logout");
            }
        }
    }

    private void UIReferences() {

        // Default shared preferences; the promo tiles write the key "prefcategoryval" here for the
        // category screen to read.
        mPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Both dialogs use the MyTheme style and cannot be dismissed by the user.
        loading = new ProgressDialog(this, R.style.MyTheme);
        loading.setCancelable(false);
        loadingNewArr = new ProgressDialog(this, R.style.MyTheme);
        loadingNewArr.setCancelable(false);
        // Resets the stored category to "0" on every creation, so the home screen always starts
        // unfiltered, then reads it back into Cat_Id.
        PrefUtils.setCat_ID("0", this);
        Cat_Id = PrefUtils.geteCat_ID(this);
        // Both product strips use horizontal, non-reversed linear layouts, so they scroll
        // sideways.
        LinearLayoutManager layoutManager_product
                = new LinearLayoutManager(NavigationActivity.this,LinearLayoutManager.HORIZONTAL,false);
        gridView = (RecyclerView) findViewById(R.id.expandable_listview);
        gridView.setLayoutManager(layoutManager_product);
        LinearLayoutManager layoutManager=new LinearLayoutManager(NavigationActivity.this,LinearLayoutManager.HORIZONTAL,false);
        newArrivals=(RecyclerView)findViewById(R.id.expandable_listview1);
        newArrivals.setLayoutManager(layoutManager);
        loadmore = (LinearLayout)findViewById(R.id.loadmore);
        cat_listview = (ListView) findViewById(R.id.cat_listview);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        home = (LinearLayout) findViewById(R.id.home);
        share = (LinearLayout)findViewById(R.id.share);
        contact_us = (LinearLayout) findViewById(R.id.contact_us);
        logout = (LinearLayout)findViewById(R.id.logout);
        name = (TextView) findViewById(R.id.name);
        email = (TextView)findViewById(R.id.email);
        loginLogout = (TextView)findViewById(R.id.loginLogout);
        order_history = (LinearLayout) findViewById(R.id.order_history);
        // Found inside the toolbar's view tree, which is why the toolbar field must be set before
        // this method runs.
        cart_activity = (FrameLayout)toolbar.findViewById(R.id.cart_activity);

        mRelativeLayoutSlider = (RelativeLayout) findViewById(R.id.relativeLayoutSlider);

        viewPager = (ViewPager) findViewById(R.id.viewPagerSlider);
        indicator = (TabLayout) findViewById(R.id.indicator);
        // Five local drawables are shown as soon as the screen opens, before any network result
        // arrives.
        offerImages = new ArrayList<Integer>();
        offerImages.add(R.drawable.offer1);
        offerImages.add(R.drawable.offer2);
        offerImages.add(R.drawable.offer3);
        offerImages.add(R.drawable.offer4);
        offerImages.add(R.drawable.offer5);
        viewAllFeatured=(TextView)findViewById(R.id.viewAllFeatured);
        viewAllNew=(TextView)findViewById(R.id.viewAllNew);


        mImageViewOffer1=(ImageView)findViewById(R.id.imageViewOffer1);
        mImageViewOffer2=(ImageView)findViewById(R.id.imageViewOffer2);
        mImageViewOffer3=(ImageView)findViewById(R.id.imageViewOffer3);
        mImageViewOffer4=(ImageView)findViewById(R.id.imageViewOffer4);
        mImageViewOffer5=(ImageView)findViewById(R.id.imageViewOffer5);
        mImageViewOffer6=(ImageView)findViewById(R.id.imageViewOffer6);
        mImageViewOffer7=(ImageView)findViewById(R.id.imageViewOffer7);
        mImageViewOffer8=(ImageView)findViewById(R.id.imageViewOffer8);

        // Initial slider adapter over the local images; loadImageRestService can swap it for a
        // web-backed one.
        viewPager.setAdapter(new SliderAdapter(getApplicationContext(), offerImages));
        indicator.setupWithViewPager(viewPager, true);

        // Fixed-rate scheduling fires the first advance after 4000 ms and then every 6000 ms
        // measured from the start, so late runs are caught up rather than shifted.
        timer = new Timer();
        timer.scheduleAtFixedRate(new SliderTimer(), 4000, 6000);

    }
    private void UIListeners() {
        // Uses the id of the last loaded product as the paging cursor; with ten products loaded it
        // passes the id of the item at index 9.
        loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // product_data stays null until a product list has loaded, so taps before then do
                // nothing.
                if (product_data == null) return;
                id = product_data.getProduct().get(product_data.getProduct().size() - 1).getProduct_id();
                getProduct_ListMore(id);
            }
        });
        // Resets the stored category and starts a new instance of this screen on top of the
        // current one, which is not finished.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefUtils.setCat_ID("0", NavigationActivity.this);
                Intent intent = new Intent(NavigationActivity.this,NavigationActivity.class);
                startActivity(intent);
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReferFriend();
            }
        });
        contact_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP together with NEW_TASK brings an existing contact screen forward
                // instead of stacking another copy when one is already in the task.
                Intent i = new Intent(NavigationActivity.this, ContactUsActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text chosen in onResume selects the action; "Login" opens the login
                // screen with from=logout and EXIT set.
                if(loginLogout.getText().toString().equalsIgnoreCase("login")){
                    Intent i = new Intent(NavigationActivity.this, LoginActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("from", "logout");
                    i.putExtra("EXIT", true);
                    startActivity(i);
                }
                else {
                    // When the label says logout but no user is stored, the login flag and user
                    // are cleared right away without asking.
                    if(PrefUtils.getUser(NavigationActivity.this)==null){
                        PrefUtils.setlogin("", NavigationActivity.this);
                        PrefUtils.clearUser(NavigationActivity.this);
                        Intent i = new Intent(NavigationActivity.this, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("EXIT", true);
                        startActivity(i);
                    }
                    else {
                        // With a stored user, a non-cancelable confirmation is shown; Yes clears
                        // the login flag and user and opens the login screen, and No only closes
                        // the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(NavigationActivity.this);
                        builder.setTitle("Shop App");
                        builder.setMessage("Are you sure you want to Logout this application?")
                                .setCancelable(false)
                                .setPositiveButton("Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                PrefUtils.setlogin("", NavigationActivity.this);
                                                PrefUtils.clearUser(NavigationActivity.this);
                                                Intent i = new Intent(NavigationActivity.this, LoginActivity.class);
                                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                i.putExtra("EXIT", true);
                                                startActivity(i);
                                            }
                                        })
                                .setNegativeButton("No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
            }
        });
        cart_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cart only when some cart list is stored; an empty stored list still
                // opens it, and this screen finishes so the cart is tagged with
                // Constants.ACTIVITY_NAVIGATION as its origin.
                if(PrefUtils.getCartList(NavigationActivity.this)!=null) {
                    Intent intent = new Intent(NavigationActivity.this, CartActivity.class);
                    intent.putExtra("from", Constants.ACTIVITY_NAVIGATION);
                    startActivity(intent);
                    finish();
                }
                else{
                    CustomToast("Your Shopping Cart is empty");
                }
            }
        });

        order_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens order history with the same CLEAR_TOP and NEW_TASK flags used for contact
                // and login.
                Intent i = new Intent(NavigationActivity.this, HistoryActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        // Both "view all" links open the same product list screen and finish this one.
        viewAllFeatured.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NavigationActivity.this,ViewAllProdActivity.class);
                startActivity(intent);
                finish();
            }
        });
        viewAllNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NavigationActivity.this,ViewAllProdActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Each tile writes its category name under "prefcategoryval" before starting the category
        // screen; apply updates the in-memory preferences immediately, so the next screen reads
        // the new value even before the disk write finishes.
        mImageViewOffer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NavigationActivity.this,ViewAllByCategoryActivity.class);
                mPref.edit().putString("prefcategoryval","Saree" ).apply();
                startActivity(intent);
                finish();
            }
        });
        mImageViewOffer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NavigationActivity.this,ViewAllByCategoryActivity.class);
                mPref.edit().putString("prefcategoryval","Tshirts" ).apply();
                startActivity(intent);
                finish();
            }
        });
        mImageViewOffer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NavigationActivity.this,ViewAllByCategoryActivity.class);
                mPref.edit().putString("prefcategoryval","Shirts" ).apply();
                startActivity(intent);
                finish();
            }
        });
        mImageViewOffer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NavigationActivity.this,ViewAllByCategoryActivity.class);
                mPref.edit().putString("prefcategoryval","Jeans" ).apply();
                startActivity(intent);
                finish();
            }
        });
        mImageViewOffer5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NavigationActivity.this,ViewAllByCategoryActivity.class);
                mPref.edit().putString("prefcategoryval","Dresses" ).apply();
                startActivity(intent);
                finish();
            }
        });
        mImageViewOffer6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NavigationActivity.this,ViewAllByCategoryActivity.class);
                mPref.edit().putString("prefcategoryval","Lehenga" ).apply();
                startActivity(intent);
                finish();
            }
        });
        mImageViewOffer7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NavigationActivity.this,ViewAllByCategoryActivity.class);
                mPref.edit().putString("prefcategoryval","Kurti" ).apply();
                startActivity(intent);
                finish();
            }
        });
        // The eighth tile follows the same pattern; the eight tiles map one to one onto eight
        // fixed category names.
        mImageViewOffer8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NavigationActivity.this,ViewAllByCategoryActivity.class);
                mPref.edit().putString("prefcategoryval","Skirts" ).apply();
                startActivity(intent);
                finish();
            }
        });

    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The first back press only closes an open drawer; the exit dialog appears only when the
        // drawer is already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    this);
            alertDialogBuilder.setTitle("Leave application?");
            alertDialogBuilder.setMessage("Are you sure you want to leave the application?");
            alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
            alertDialogBuilder.setPositiveButton("YES",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            // finishAffinity exists on the activity from API 16; older devices go
                            // through the compat helper instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                finishAffinity();
                            } else {
                                ActivityCompat.finishAffinity(NavigationActivity.this);
                            }
                            // After finishing every activity in the affinity, the task is sent to
                            // the background and the process is killed, so nothing runs after
                            // killProcess returns.
                            moveTaskToBack(true);
                            android.os.Process
                                    .killProcess(android.os.Process.myPid());
                            System.exit(1);
                        }
                    });

            alertDialogBuilder.setNegativeButton("NO",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            dialog.cancel();
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.navigation, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Every drawer menu item is handled the same way: the drawer closes and the selection counts
     * as handled, with no item-specific action.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Loads a flat category list into the drawer; tapping a row sets Cat_Id and reloads the
     * product strip filtered by it.
     */
    private void getCat_List() {
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url)
                .build();
        RetrofitInterface cat = adapter.create(RetrofitInterface.class);
        // Any exception from showing the dialog is swallowed, so the request is still sent.
        try{loading.show();}catch(Exception e){}
        cat.Get_catlist("go",new retrofit.Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response response, Response response2) {
                String json = new String(((TypedByteArray) response.getBody()).getBytes());
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    status = jsonObject.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                    status = "0";
                }

                if (status.equals("1")) {
                    // Parses the full body with Gson and persists it so other screens can read the
                    // same categories.
                    category_data = new GsonBuilder().create().fromJson(json, Category_Data.class);
                    PrefUtils.setcategory_Data(category_data, NavigationActivity.this);
                    listViewAdapter = new CustomListViewAdapter(NavigationActivity.this,category_data.getCategory());
                    cat_listview.setAdapter(listViewAdapter);
                    cat_listview.setFocusable(false);
                    cat_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                            // The tapped row's id is both stored in preferences and kept in
                            // Cat_Id, which getProduct_List sends as its filter.
                            Cat_Id = category_data.getCategory().get(position).getCat_id();
                            PrefUtils.setCat_ID(Cat_Id, NavigationActivity.this);
                            drawer.closeDrawer(GravityCompat.START);
                            getProduct_List();
                        }
                    });
                    // Dismissed before getProduct_List, which shows the same dialog again for its
                    // own request.
                    loading.dismiss();
                    getProduct_List();
                } else {
                    // A non-"1" status, including an unparsable body, shows this message and loads
                    // no products.
                    Toast.makeText(getApplicationContext(),"No Products Available",Toast.LENGTH_SHORT).show();
                    loading.dismiss();

                }
            }
            @Override
            public void failure(RetrofitError error) {
                loading.dismiss();

            }
        });
    }
    /**
     * Loads the category array into the drawer; tapping a row opens the sub-category screen, and
     * the callback always goes on to request featured and new-arrival products.
     */
    private void getCat_List1() {
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url)
                .build();
        RetrofitInterface cat = adapter.create(RetrofitInterface.class);
        try{loading.show();}catch(Exception e){}
        cat.Get_catlist1("go",new retrofit.Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response response, Response response2) {
                String json = new String(((TypedByteArray) response.getBody()).getBytes());
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    status = jsonObject.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                    status = "0";
                }

                if (status.equals("1")) {
                    // Gson fills a Category_DataArray whose list feeds the drawer adapter.
                    category_dataArray = new GsonBuilder().create().fromJson(json,Category_DataArray.class);
                    categoryAdapter = new CategoryAdapter(NavigationActivity.this,category_dataArray.getCategoryArrayList());
                    cat_listview.setAdapter(categoryAdapter);
                    cat_listview.setFocusable(false);
                    cat_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                            // Stores the tapped index as text, for example position 2 becomes "2",
                            // then persists the whole object so SubCategoryActivity can read both
                            // the list and the selection.
                            category_dataArray.setCategoryPosition(""+position);
                            PrefUtils.setcategory_Data(category_dataArray,NavigationActivity.this);
                            Intent intent=new Intent(NavigationActivity.this,SubCategoryActivity.class);
                            startActivity(intent);
                            // Starting the sub-category screen does not finish this one, and both
                            // strips are requested again.
                            getProduct_ListFeatured();
                            getProduct_ListNewArrivals();
                        }
                    });

                    loading.dismiss();

                }
                // Dismissing a dialog that is no longer showing does nothing, so the second
                // dismiss on the success path is harmless.
                loading.dismiss();
                // Runs whatever the status, so the strips load even when the category body fails
                // to parse; on a network failure they are not requested.
                getProduct_ListFeatured();
                getProduct_ListNewArrivals();
            }
            @Override
            public void failure(RetrofitError error) {
                loading.dismiss();

            }
        });
    }

    /**
     * Requests products for the current Cat_Id and shows them in the featured strip, hiding
     * load-more when everything has arrived.
     */
    private void getProduct_List() {
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url)
                .build();
        RetrofitInterface products = adapter.create(RetrofitInterface.class);
        try{loading.show();}catch(Exception e){}
        products.Get_prolist(Cat_Id, "go", new retrofit.Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response response, Response response2) {
                String json = new String(((TypedByteArray) response.getBody()).getBytes());
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    status = jsonObject.getString("status");
                    // If "total" is missing, the exception resets status to "0" even though status
                    // was already read as "1", so the products are not shown.
                    total = jsonObject.getString("total");
                } catch (JSONException e) {
                    e.printStackTrace();
                    status = "0";
                }
                if (status.equals("1")) {
                    // Replaces product_data and persists it; load-more then pages from this list.
                    product_data = new GsonBuilder().create().fromJson(json, Product_Data.class);
                    PrefUtils.setProduct_Data(product_data, NavigationActivity.this);

                    showProductInView();
                    loadmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            id = product_data.getProduct().get(product_data.getProduct().size() - 1).getProduct_id();
                        }
                    });
                    // String comparison with the list size; for example total "10" with ten
                    // products hides load-more, while total "25" keeps it visible.
                    if (total.equalsIgnoreCase("" + product_data.getProduct().size())) {
                        loadmore.setVisibility(View.GONE);
                    }
                }
                loading.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                loading.dismiss();
            }
        });
    }

    /**
     * Builds a new adapter over product_data's own list with third argument 0, while the
     * new-arrival strip passes 1.
     */
    private void showProductInView() {
        adapterViewAndroid = new CustomGridViewAdapterRecyclerView(NavigationActivity.this,product_data.getProduct(),0);
        gridView.setAdapter(adapterViewAndroid);
        gridView.setFocusable(false);

    }

    private void getProduct_ListMore(String id) {
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url)
                .build();
        RetrofitInterface category = adapter.create(RetrofitInterface.class);
        try{loading.show();}catch(Exception e){}
        // Sends category, cat1, cat2, an empty string, the cursor id and "go"; the cursor is the
        // last product id passed in by the load-more listener.
        category.Get_prolist_load(this.category, cat1, cat2, "", id, "go", new retrofit.Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response response, Response response2) {
                String json = new String(((TypedByteArray) response.getBody()).getBytes());
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    status = jsonObject.getString("status");
                    total = jsonObject.getString("total");
                } catch (JSONException e) {
                    e.printStackTrace();
                    status = "0";
                }

                if (status.equals("1")) {
                    // The page is parsed as Product_Data1 and its items are appended to the
                    // existing featured list, then the combined list is persisted.
                    product_dataMore = new GsonBuilder().create().fromJson(json, Product_Data1.class);
                    // Requires product_data to be non-null, which the load-more click guard
                    // ensures before calling this method.
                    product_data.getProduct().addAll(product_dataMore.getProduct());
                    PrefUtils.setProduct_Data(product_data, NavigationActivity.this);
                    // Example: ten loaded, a page of ten arrives with total "25" so twenty stay
                    // and load-more remains; a further page of five makes twenty-five and hides
                    // it.
                    if (total.equalsIgnoreCase("" + product_data.getProduct().size())) {
                        loadmore.setVisibility(View.GONE);
                    }
                    // The adapter already wraps this same list, so notifying it is enough to show
                    // the appended items.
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

    private void getProduct_ListNewArrivals(){
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url)
                .build();
        RetrofitInterface products = adapter.create(RetrofitInterface.class);
        // Uses its own dialog so it does not interfere with the featured request running at the
        // same time.
        try{loadingNewArr.show();}catch(Exception e){}
        products.NewArrivals("start", new retrofit.Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response response, Response response2) {
                // The raw body is logged at error level before parsing.
                Log.e("status",new String(((TypedByteArray) response.getBody()).getBytes()));
                String json = new String(((TypedByteArray) response.getBody()).getBytes());
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    status = jsonObject.getString("status");
                    Log.e("Response", "" + status);
                    total = jsonObject.getString("total");
                } catch (JSONException e) {
                    e.printStackTrace();
                    status = "0";
                }
                if (status.equals("1")) {
                    product_dataNewArrivals = new GsonBuilder().create().fromJson(json,Product_Data.class);
                    // Persists through the same setter as the featured list, so whichever of the
                    // two callbacks finishes last decides what is stored.
                    PrefUtils.setProduct_Data(product_dataNewArrivals,NavigationActivity.this);
                    // Third argument 1 distinguishes this strip's adapter from the featured one,
                    // which passes 0.
                    newArrivalsAdapter=new CustomGridViewAdapterRecyclerView(NavigationActivity.this,product_dataNewArrivals.getProduct(),1);
                    newArrivals.setAdapter(newArrivalsAdapter);
                    newArrivals.setFocusable(false);
                }
                loadingNewArr.dismiss();
            }
            @Override
            public void failure(RetrofitError error) {
                Log.d("error", error.toString());
                loadingNewArr.dismiss();
            }
        });

    }

    /**
     * Requests the featured products, replaces product_data and redraws the featured strip.
     */
    private void getProduct_ListFeatured(){

        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url)
                .build();
        RetrofitInterface products = adapter.create(RetrofitInterface.class);
        // Shares the loading dialog with the category requests, so a dismiss from either one hides
        // it for both.
        try{loading.show();}catch(Exception e){}
        products.FeaturedProducts("start", new retrofit.Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response response, Response response2) {
                Log.e("status",new String(((TypedByteArray) response.getBody()).getBytes()));
                String json = new String(((TypedByteArray) response.getBody()).getBytes());
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    status = jsonObject.getString("status");
                    Log.e("Response", "" + status);
                    total = jsonObject.getString("total");
                } catch (JSONException e) {
                    e.printStackTrace();
                    status = "0";
                }
                if (status.equals("1")) {
                    // Replacing product_data here means later load-more requests page on from the
                    // featured list.
                    product_data = new GsonBuilder().create().fromJson(json,Product_Data.class);
                    PrefUtils.setProduct_Data(product_data,NavigationActivity.this);
                    // showProductInView already sets the adapter and focus; the following lines do
                    // the same again with an identical adapter.
                    showProductInView();
                    adapterViewAndroid = new CustomGridViewAdapterRecyclerView(NavigationActivity.this,product_data.getProduct(),0);
                    gridView.setAdapter(adapterViewAndroid);
                    gridView.setFocusable(false);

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
     * Sends a plain-text share intent through a chooser; the store link goes in both the subject
     * and the message body.
     */
    private void ReferFriend() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id=clothing.myrealket&hl=en";
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi ! I thought you would be interested in this. \n https://play.google.com/store/apps/details?id=clothing.myrealket&hl=en");
        startActivity(Intent.createChooser(sharingIntent, "Clothing App"));
    }

    /**
     * Tries the store app's market scheme first and falls back to the web URL when no app can
     * handle it.
     */
    private void openLink() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.myrealket")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.myrealket")));
        }
    }

    /**
     * Builds a custom toast with the launcher icon and the given text, centered vertically and
     * shown for the short duration.
     */
    protected void CustomToast(String s) {
        // Inflate the Layout

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        // Set the Text to show in TextView
        ImageView image = (ImageView) view.findViewById(R.id.image);
        image.setImageResource(R.mipmap.ic_launcher);

        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(s);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
    /**
     * Timer tasks run on the timer's own background thread, so the page change is posted to the UI
     * thread.
     */
    private class SliderTimer extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Advances one page and wraps to 0 after index offerImages.size() - 1; with
                    // five images the pages go 0, 1, 2, 3, 4, 0.
                    if (viewPager.getCurrentItem() < offerImages.size() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else
                        viewPager.setCurrentItem(0);
                }
            });
        }
    }

    /**
     * Sets the toolbar badge to the size of the stored cart list, or to "0" when no list is
     * stored.
     */
    public void tool(){
        // The cart list is read twice, and only the null check uses the second read; the size
        // comes from this first one.
        CartListArray cartListArray =PrefUtils.getCartList(NavigationActivity.this);
        if(PrefUtils.getCartList(NavigationActivity.this)!=null){
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText(""+cartListArray.getCartListArrayList().size());
        }
        else{
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText("0");
        }
    }
    /**
     * Logs in with fixed guest credentials in the background; on status "1" the returned User is
     * persisted with login flag "0", and failures are ignored.
     */
    private void get_userlogin() {
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url)
                .build();

        RetrofitInterface detail = adapter.create(RetrofitInterface.class);
        detail.Login("guest@shop.example","GUEST_PASSWORD","go",new retrofit.Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response response, Response response2) {
                String json = new String(((TypedByteArray) response.getBody()).getBytes());
                jObj = null;
                try {
                    jObj = new JSONObject(json);
                    status = jObj.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                    status = "0";
                }
                if (status.equals("1")) {
                    // The persisted user is what onResume and the logout listener later read to
                    // choose between login and logout.
                    PrefUtils.setuser(new GsonBuilder().create().fromJson(json, User.class), NavigationActivity.this);
                    PrefUtils.setlogin("0", NavigationActivity.this);
                }
            }
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whichever timer is current, including one replaced after web images loaded, so
        // no further page changes are posted after the activity is destroyed.
        timer.cancel();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only asks the runtime to collect garbage; the VM may ignore the request.
        System.gc();
    }
}
