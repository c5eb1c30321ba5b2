/*
 * A popup that previews a product's price with a margin added and hands the result to the product
 * screen for sharing. The constructor keeps the base price string and seeds finalPrice from it.
 * onCreate binds the views, shows the base price and registers two listeners: the margin choice
 * and the margin text. Each recomputes finalPrice from defPrice, the typed margin and
 * selectedtext, then shows it as "Rs. " plus the float. Share sends the last computed finalPrice
 * to a ProductDetailActivity host, and Cancel dismisses the dialog.
 */
package clothing.myrealket.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import clothing.myrealket.ProductDetailActivity;
import clothing.myrealket.R;

public class CustomDialog extends Dialog implements
        View.OnClickListener {

    private RadioGroup mRadioGroup;
    private RadioButton mRadio1,mRadio2;
    private Button mButtonCancel,mButtonShare;
    /**
     * The current margin mode, compared case-insensitively with the radio labels; it starts in
     * percentage mode, so typing before any radio change adds a percentage.
     */
    private String selectedtext="Margin in Percentage";
    private EditText mEditTextMargin;
    public Activity context;
    public Dialog d;
    public Button yes, no;
    private TextView mTextViewDefPrice,mTextViewFinalPrice;
    private final String defPrice;
    /**
     * The last computed price, read when Share is tapped.
     */
    private float finalPrice;


    /**
     * defPrice must parse as a float, or Float.parseFloat throws NumberFormatException here and
     * the dialog is never built.
     */
    public CustomDialog(Activity activity,String defPrice) {
        super(activity);
        this.context = activity;
        this.defPrice = defPrice;
        // Until a margin is typed or the choice changes, the share carries the original price.
        this.finalPrice = Float.parseFloat(defPrice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_popup);
        mTextViewDefPrice = (TextView) findViewById(R.id.editTextDefPrice);
        mTextViewFinalPrice = (TextView) findViewById(R.id.editTextfinalPrice);
        mRadioGroup = (RadioGroup) findViewById(R.id.radioGrp);
        mRadio1 = (RadioButton) findViewById(R.id.radio1);
        mRadio2 = (RadioButton) findViewById(R.id.radio2);
        mButtonCancel = (Button) findViewById(R.id.cancel);
        mEditTextMargin = (EditText) findViewById(R.id.editTextMargin);
        mTextViewDefPrice.setText("Rs. "+defPrice);
        mButtonShare = (Button) findViewById(R.id.share);
        // Reads the checked button's label instead of using checkedId, so the labels must match
        // the three strings tested below; any other label leaves the display unchanged and resets
        // finalPrice to the base price.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId=mRadioGroup.getCheckedRadioButtonId();
                View selectedRadio=mRadioGroup.findViewById(radioButtonId);
                RadioButton radioButton=(RadioButton) selectedRadio;
                selectedtext=(String)radioButton.getText();
                float defFinalPrice = Float.parseFloat(defPrice);
                String marginVal = mEditTextMargin.getText().toString();
                float marginValFloat;
                try {
                    // An empty field is parsed as "0", so clearing the margin restores the base
                    // price.
                    marginValFloat = Float.parseFloat(marginVal.equalsIgnoreCase("")?"0":marginVal);
                } catch (NumberFormatException e) {
                    // a margin still being typed, such as a lone ".", counts as no margin
                    marginValFloat = 0;
                }
                // With defPrice "200" and margin "10", Rs. mode gives 210.0 and percentage mode
                // gives 200 + 200*10/100 = 220.0.
                if(selectedtext.equalsIgnoreCase("Margin in Rs.")) {
                    defFinalPrice += marginValFloat;
                    mTextViewFinalPrice.setText("Rs. "+defFinalPrice);
                }else if (selectedtext.equalsIgnoreCase("Margin in Percentage")) {
                    defFinalPrice += (defFinalPrice * marginValFloat) / 100;
                    mTextViewFinalPrice.setText("Rs. "+defFinalPrice);
                }else if(selectedtext.equalsIgnoreCase("Original Price")) {
                    mTextViewFinalPrice.setText("Rs. "+defFinalPrice);
                }
                // Saved after every change so Share sends exactly what was last computed.
                finalPrice = defFinalPrice;
            }
        });
        mEditTextMargin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s already holds the new text, so the price updates on every keystroke using the
                // mode chosen in selectedtext.
                calculateFinalPrice(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.this.dismiss();
            }
        });
        mButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing happens only when the host is a ProductDetailActivity; otherwise the tap
                // does nothing and the dialog stays open. The price is sent in float form, such as
                // "220.0".
                if(context instanceof ProductDetailActivity) {
                    ((ProductDetailActivity)context).shareProductIntent(""+finalPrice);
                }
            }
        });
    }

    /**
     * Does the same computation as the radio listener, but takes the margin text as a parameter;
     * it relies on selectedtext for the mode.
     */
    private void calculateFinalPrice(String marginVal) {
        float defFinalPrice = Float.parseFloat(defPrice);
        float marginValFloat;
        try {
            marginValFloat = Float.parseFloat(marginVal.equalsIgnoreCase("")?"0":marginVal);
        } catch (NumberFormatException e) {
            // a margin still being typed, such as a lone ".", counts as no margin
            marginValFloat = 0;
        }
        if(selectedtext.equalsIgnoreCase("Margin in Rs.")) {
            defFinalPrice += marginValFloat;
            mTextViewFinalPrice.setText("Rs. "+defFinalPrice);
        }else if (selectedtext.equalsIgnoreCase("Margin in Percentage")) {
            defFinalPrice += (defFinalPrice * marginValFloat) / 100;
            mTextViewFinalPrice.setText("Rs. "+defFinalPrice);
        }else if(selectedtext.equalsIgnoreCase("Original Price")) {
            mTextViewFinalPrice.setText("Rs. "+defFinalPrice);
        }
        finalPrice = defFinalPrice;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

}
