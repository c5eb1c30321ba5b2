package clothing.myrealket.ccavenuenonseamless;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import clothing.myrealket.R;

/**
 * Shows the status of an online payment, passed as the extra "transStatus".
 */
public class StatusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "transStatus" extra, setText receives null and the view shows empty.
        setContentView(R.layout.activity_status);
        ((TextView) findViewById(R.id.textViewStatus)).setText(getIntent().getStringExtra("transStatus"));
    }
}
