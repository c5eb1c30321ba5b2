/*
 * Billing-details form. It fills the email, name, phone, address and zip fields from values saved
 * in preferences. When the user taps order, it saves the edited text back to preferences and opens
 * the shipping screen. Back always starts the cart screen and closes this one.
 */
package clothing.myrealket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import clothing.myrealket.models.PrefUtils;

public class CheckoutActivity extends AppCompatActivity {
    EditText name2, zip2, phoneno2, address2,Country2,city2, email2, secondname2;
    ImageView back;
    String fname, flname, fmnumber, faddress, fzip, fcity, fCountry, email;
    LinearLayout eml;
    TextView pag_title, order;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The soft keyboard stays hidden when the screen opens, until a field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // UIReferences must run before UIEventListeners, which attach listeners to the back and
        // order views it finds.
        UIReferences();
        UIEventListeners();
    }

    /**
     * Needs the toolbar set in onCreate, since the title and back views are looked up inside it.
     */
    private void UIReferences() {
        TextView mTitle = (TextView) toolbar.findViewById(R.id.title);
        mTitle.setText("BILLING DETAIL");
        back = (ImageView) toolbar.findViewById(R.id.back);
        fname = PrefUtils.getfname(CheckoutActivity.this);
        flname = PrefUtils.getlname(CheckoutActivity.this);
        fmnumber = PrefUtils.getmnumber(CheckoutActivity.this);
        faddress = PrefUtils.getaddress(CheckoutActivity.this);
        fzip = PrefUtils.getzip(CheckoutActivity.this);
        fcity = PrefUtils.getcity(CheckoutActivity.this);
        fCountry = PrefUtils.getCountry(CheckoutActivity.this);
        email = PrefUtils.getemail(CheckoutActivity.this);

        email2 = (EditText) findViewById(R.id.email);
        email2.setText(email);
        // The email field is made visible explicitly.
        email2.setVisibility(View.VISIBLE);
        name2 = (EditText) findViewById(R.id.name2);
        name2.setText(fname);
        phoneno2 = (EditText) findViewById(R.id.phoneno2);
        phoneno2.setText(fmnumber);
        address2 = (EditText) findViewById(R.id.address2);
        address2.setText(faddress);
        zip2 = (EditText) findViewById(R.id.zip2);
        zip2.setText(fzip);
        order = (TextView) findViewById(R.id.order);
    }

    private void UIEventListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is saved exactly as entered; an empty field stores an empty string, and no
                // field is checked before moving on.
                String name = name2.getText().toString();
                String phoneno = phoneno2.getText().toString();
                String address = address2.getText().toString();
                String zip = zip2.getText().toString();
                String email = email2.getText().toString();
                PrefUtils.setfname(name, CheckoutActivity.this);
                PrefUtils.setmnumber(phoneno, CheckoutActivity.this);
                PrefUtils.setaddress(address, CheckoutActivity.this);
                PrefUtils.setzip(zip, CheckoutActivity.this);
                PrefUtils.setemail(email, CheckoutActivity.this);
                // The values are saved before the next screen starts, so they are already in
                // preferences when it opens.
                pass_page();
            }
        });

    }

    private void pass_page() {
        // This screen is not finished, so it stays on the back stack under the shipping screen.
        Intent intent = new Intent(CheckoutActivity.this, ShippingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Opens a new cart screen instead of returning to whatever started this one, then finishes
        // this screen.
        Intent intent = new Intent(CheckoutActivity.this, CartActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Same custom toast as the other screens: launcher icon plus message, centered vertically,
     * short duration.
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
}
