/*
 * Shows the signed-in user's past orders as a list. onCreate takes the user id from the user
 * stored in PrefUtils and checks connectivity. When online, get_history posts the id and "go"
 * through RetrofitInterface.Get_history. A reply whose JSON status is "1" is parsed whole by Gson
 * into Hisory_Order, stored in PrefUtils, and its invoices are listed. Tapping a row saves that
 * invoice's id, date and total in PrefUtils and opens HistoryDetailActivity, which reads those
 * three values back.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import clothing.myrealket.Interface.RetrofitInterface;
import clothing.myrealket.NetworkChecking.ConnectionDetector;
import clothing.myrealket.adapter.CustomListViewHistoryAdapter;
import clothing.myrealket.models.Hisory_Order;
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

/**
 * Keeps the parsed reply in hisory_order so the row click handler can index it by the same
 * position the adapter shows.
 */
public class HistoryActivity extends AppCompatActivity {

    Toolbar toolbar;
    ListView listview;
    Hisory_Order hisory_order ;
    ProgressDialog loading;
    /**
     * status is written and then read inside the network callback, after each reply is parsed.
     */
    String user_ID,status,pric;

    ImageView back;

    ConnectionDetector cd;
    /**
     * Stays false until UIReferences asks the ConnectionDetector, so that call has to happen
     * before the check in onCreate.
     */
    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView textView = (TextView)toolbar.findViewById(R.id.title);
        textView.setText("HISTORY");
        TextView textView2 = (TextView)toolbar.findViewById(R.id.step);
        textView2.setVisibility(View.INVISIBLE);

        // A user must already be stored, normally by the login screen; the id comes from the first
        // element of that user's list.
        User user = PrefUtils.getUser(HistoryActivity.this);
        user_ID = user.getUser().get(0).getUser_id();

        // UIReferences must run first: it creates cd, sets isInternetPresent and finds back, which
        // UIEventListeners and the branch below both need.
        UIReferences();
        UIEventListeners();

        if(isInternetPresent) {
            get_history();
        }
        else{
            // Offline, no request is sent and the list stays empty behind the alert.
            cd.showAlertDialog(HistoryActivity.this, "Internet Connection", "You don't have internet connection.", true);
        }
    }

    private void UIReferences(){
        // The dialog cannot be cancelled, so it stays up until one of the two callbacks dismisses
        // it.
        loading = new ProgressDialog(HistoryActivity.this, R.style.MyTheme);
        loading.setCancelable(false);
        listview = (ListView)findViewById(R.id.listview);
        back = (ImageView)toolbar.findViewById(R.id.back);

        cd = new ConnectionDetector(HistoryActivity.this);
        // get Internet status
        isInternetPresent = cd.isConnectingToInternet();
    }

    private void UIEventListeners(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishing returns to the NavigationActivity that started this screen.
        finish();

    }

    private void get_history(){

        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url).build();
        // If showing the dialog throws, the exception is ignored and the request is still sent.
        try {
            loading.show();
        } catch (Exception e) {

        }
        RetrofitInterface ri = adapter.create(RetrofitInterface.class);
        Log.d("status&&&", "stat1" + ri);
        // The call is asynchronous; Retrofit delivers the callback on the Android main thread, so
        // the callback can touch views directly.
        ri.Get_history(user_ID,"go",new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response arg0, Response arg1) {
                Log.e("status", new String(((TypedByteArray) arg0.getBody()).getBytes()));

                // The raw body is decoded once more here so the same text can be read twice: by
                // JSONObject for status, then by Gson for the full model.
                String jsn = new String(((TypedByteArray) arg0.getBody()).getBytes());
                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(jsn);
                    status = jObj.getString("status");

                    Log.e("Response", "" + status);


                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not JSON or has no status is marked failed.
                    status = "0";

                }
                // Closing the dialog before the branch makes sure it closes whatever the status
                // is.
                loading.dismiss();
                // Any other status, including the "0" set after a parse error, leaves the list as
                // it was and shows no message.
                if (status.equals("1")) {


                        hisory_order = new GsonBuilder().create().fromJson(jsn, Hisory_Order.class);
                        PrefUtils.sethisory_order(hisory_order, HistoryActivity.this);
                        // Rows follow the order of getInvoice(), so a row position is also an
                        // index into that list.
                        CustomListViewHistoryAdapter adapter = new CustomListViewHistoryAdapter(HistoryActivity.this, hisory_order.getInvoice());
                        listview.setAdapter(adapter);

                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(HistoryActivity.this,HistoryDetailActivity.class);
                            // For example, tapping the third row (position 2) stores the id, date
                            // and total of getInvoice().get(2) before the detail screen opens.
                            PrefUtils.setInvoice_ID(hisory_order.getInvoice().get(position).getInvoice_id(),HistoryActivity.this);
                            PrefUtils.setInvoice_Date(hisory_order.getInvoice().get(position).getDate(),HistoryActivity.this);
                            PrefUtils.setInvoice_Total(hisory_order.getInvoice().get(position).getTotal(),HistoryActivity.this);
                            startActivity(intent);
                        }
                    });

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network and HTTP failures are only logged; the dialog closes and the list stays
                // empty.
                Log.d("error", error.toString());
                loading.dismiss();
            }


        });



    }











}
