/*
 * Collects the shipping details as the second checkout step. It pre-fills the form from the
 * billing values in preferences, saves the edited name, phone, address, zip and email under the
 * shipping keys (the email goes to the shared email key), and then hands over to the payment
 * screen. Going back simply finishes this screen.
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

public class ShippingActivity extends AppCompatActivity {
    ImageView back;
    EditText name2, phoneno2, address2, zip2, email2, city2, secondname2, Country2;
    /**
     * Billing values read from preferences; only some of them are shown in the form.
     */
    String fname, flname, fmnumber, faddress, fzip, fcity, fCountry,email;
    TextView pag_title, order;
    Toolbar toolbar;
    LinearLayout eml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);

        toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        UIReferences();
        UIEventListeners();
    }

    private void UIReferences() {

        TextView tv = (TextView) toolbar.findViewById(R.id.title);
        tv.setText("SHIPPING");

        TextView tv1 = (TextView) toolbar.findViewById(R.id.step);
        tv1.setText("Step 2/3");

        back = (ImageView) toolbar.findViewById(R.id.back);

        // The billing values seed the form, so a user who ships to the billing address only has to
        // confirm it.
        fname = PrefUtils.getfname(this);
        flname = PrefUtils.getlname(this);
        fmnumber = PrefUtils.getmnumber(this);
        faddress = PrefUtils.getaddress(this);
        fzip = PrefUtils.getzip(this);
        fcity = PrefUtils.getcity(this);
        fCountry = PrefUtils.getCountry(this);
        email = PrefUtils.getemail(this);

        email2 = (EditText) findViewById(R.id.email);
        email2.setText(email);
        // The email field is made visible in code, so it shows whatever its layout default.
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
            public void onClick(View v) {
                onBackPressed();
            }
        });
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is saved as typed, with no validation, so empty fields are stored as
                // empty strings.
                String edName1 = name2.getText().toString();
                String edPhoneno = phoneno2.getText().toString();
                String edAddress = address2.getText().toString();
                String edZip = zip2.getText().toString();
                String emailAddress = email2.getText().toString();

                PrefUtils.setshfname(edName1, ShippingActivity.this);
                PrefUtils.setshmnumber(edPhoneno, ShippingActivity.this);
                PrefUtils.setshaddress(edAddress, ShippingActivity.this);
                PrefUtils.setshzip(edZip, ShippingActivity.this);
                // Written to the same key the billing step uses, so PaymentActivity's billing
                // "beid" and the Instamojo email pick up the edited address.
                PrefUtils.setemail(emailAddress, ShippingActivity.this);

                pass_page();
            }
        });
    }

    /**
     * Finishing here removes the form from the back stack; PaymentActivity's back button opens a
     * new instance instead.
     */
    private void pass_page() {
        Intent intent1 = new Intent(ShippingActivity.this, PaymentActivity.class);
        startActivity(intent1);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Only finishes, which returns to whichever screen started this one.
        finish();
    }

    /**
     * Same custom toast as in PaymentActivity: launcher icon, message, centered, short duration.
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
