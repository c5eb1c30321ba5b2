/*
 * Shows one past order. The invoice id, date and total are read from the values PrefUtils saved
 * when a history row was tapped. onCreate fills the header, with the total grouped for display.
 * Then, if online, it requests the order's products through Get_orderhistory with the id and "go".
 * A reply with status "1" is parsed by Gson into HistoryDetail, stored in PrefUtils, and its
 * product list fills the ListView. Those invoice values must be saved before this screen starts.
 */
package clothing.myrealket;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import clothing.myrealket.Interface.RetrofitInterface;
import clothing.myrealket.NetworkChecking.ConnectionDetector;
import clothing.myrealket.adapter.HistoryDetailList;
import clothing.myrealket.models.Hisory_Order;
import clothing.myrealket.models.HistoryDetail;
import clothing.myrealket.models.PrefUtils;

import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class HistoryDetailActivity extends AppCompatActivity {

    Toolbar toolbar;
    ListView listview;

    /**
     * Loaded from PrefUtils in UIReferences; onCreate needs all three before it fills the header.
     */
    String Invoice_ID, Invoice_Date, Invoice_Total;

    HistoryDetail order_history_detail;
    /**
     * status is written and read inside the network callback.
     */
    String user_ID, status, pric;
    ImageView back;
    ProgressDialog loading;

    Hisory_Order hisory_order;
    TextView order_id, order_date, total, status1;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.title);
        textView.setText("HISTORY DETAIL");
        TextView textView2 = (TextView) toolbar.findViewById(R.id.step);
        textView2.setVisibility(View.INVISIBLE);

        // UIReferences must run first: it loads the invoice values and finds the header views and
        // back button that the next lines use.
        UIReferences();
        UIEventListeners();

        order_id.setText(Invoice_ID);
        order_date.setText(Invoice_Date);

        // The stored total must be numeric text: Float.parseFloat throws NumberFormatException on
        // other text and NullPointerException on null.
        float value = Float.parseFloat(Invoice_Total);
        // The pattern shows no decimals and groups thousands with the locale's separator; for
        // example, "12345.75" becomes 12,346 where commas are used.
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String yourFormattedString = formatter.format(value);
        total.setText(yourFormattedString);

        // Connectivity is checked only after the header is filled, so the header still shows when
        // offline.
        cd = new ConnectionDetector(HistoryDetailActivity.this);
        // get Internet status
        isInternetPresent = cd.isConnectingToInternet();

        if (isInternetPresent) {
            get_historyDetails();
        } else {
            cd.showAlertDialog(HistoryDetailActivity.this, "Internet Connection", "You don't have internet connection.", true);
        }

    }

    private void UIReferences() {
        loading = new ProgressDialog(HistoryDetailActivity.this, R.style.MyTheme);
        loading.setCancelable(false);
        Invoice_ID = PrefUtils.getInvoice_ID(HistoryDetailActivity.this);
        Invoice_Date = PrefUtils.getInvoice_Date(HistoryDetailActivity.this);
        Invoice_Total = PrefUtils.getInvoice_Total(HistoryDetailActivity.this);

        listview = (ListView) findViewById(R.id.listview);
        order_id = (TextView) findViewById(R.id.order_id);
        order_date = (TextView) findViewById(R.id.order_date);
        total = (TextView) findViewById(R.id.total);
        back = (ImageView) toolbar.findViewById(R.id.back);

    }

    private void UIEventListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();

    }

    private void get_historyDetails() {

        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(RetrofitInterface.url).build();
        try {
            // If showing the dialog throws, the exception is ignored and the request still goes
            // out.
            loading.show();
        } catch (Exception e) {

        }
        RetrofitInterface ri = adapter.create(RetrofitInterface.class);
        Log.d("status&&&", "stat1" + ri);
        // The invoice id selects the order; the callback runs later on the main thread.
        ri.Get_orderhistory(Invoice_ID, "go", new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response arg0, Response arg1) {
                Log.e("status", new String(((TypedByteArray) arg0.getBody()).getBytes()));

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

                // Only status "1" fills the list; any other value, including "0" after a parse
                // error, leaves it empty with no message.
                if (status.equals("1")) {

                    order_history_detail = new GsonBuilder().create().fromJson(jsn, HistoryDetail.class);
                    PrefUtils.setorder_history_detail(order_history_detail, HistoryDetailActivity.this);
                    HistoryDetailList adapter = new HistoryDetailList(HistoryDetailActivity.this, order_history_detail.getProduct());
                    listview.setAdapter(adapter);

                }
                // Placed after the branch, so the dialog closes for any status.
                loading.dismiss();
            }


            @Override
            public void failure(RetrofitError error) {
                // A failed request is only logged and the list stays empty.
                Log.d("error", error.toString());
                loading.dismiss();
            }


        });


    }


}
