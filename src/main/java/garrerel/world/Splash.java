package garrerel.world;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher. Holds the settings that the other screens read, and opens MainActivity after a pause.
 */
public class Splash extends AppCompatActivity {

    /** An interstitial is loaded and shown when MainActivity.INN % XXX == 0. */
    public static int XXX = 2;
    /** Rate dialog mode, see Infoapps.showRate: "0" none, "1" cancelable, "2" not, "3" store. */
    public static String R0 = "1";
    public static String R1 = "Rate us";
    public static String R2 = "If you like this app, please give it a rating.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new CountDownTimer(2000, 2000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                startActivity(new Intent(Splash.this, MainActivity.class));
                finish();
            }
        }.start();
    }
}
