/*
 * Shows the splash layout for three seconds, then opens NavigationActivity and closes itself. The
 * wait runs on a background thread so the main thread keeps drawing the splash. Before leaving, it
 * resets the stored category id to "0" and normalizes the stored login flag: an empty value stays
 * empty and any other value becomes "0".
 */
package clothing.myrealket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import clothing.myrealket.models.PrefUtils;
import clothing.myrealket.models.User;

public class SplashActivity extends AppCompatActivity {

    User userArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        UIReferences();
        UIEventListeners();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Thread welcomeThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Sleeping here rather than on the main thread keeps the screen responsive
                    // during the delay.
                    sleep(3000);
                    String login = PrefUtils.getlogin(SplashActivity.this);

                    userArray = PrefUtils.getUser(SplashActivity.this);
                    if (login.equalsIgnoreCase("") || login.equalsIgnoreCase(null)) {
                        PrefUtils.setlogin("", SplashActivity.this);
                        PrefUtils.setCat_ID("0", SplashActivity.this);
                        Intent intent = new Intent(SplashActivity.this, NavigationActivity.class);
                        startActivity(intent);

                    } else {
                        PrefUtils.setlogin("0", SplashActivity.this);
                        PrefUtils.setCat_ID("0", SplashActivity.this);
                        Intent intent = new Intent(SplashActivity.this, NavigationActivity.class);
                        startActivity(intent);

                    }
                    // Finishing removes the splash, so Back from NavigationActivity does not
                    // return to it.
                    finish();
                } catch (Exception e) {
                }
            }
        };
        welcomeThread.start();
    }

    private void UIEventListeners() {
    }

    private void UIReferences() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Same exit as the sign-up screen: the process is ended rather than the activity simply
        // closed.
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
        finish();
    }
}
