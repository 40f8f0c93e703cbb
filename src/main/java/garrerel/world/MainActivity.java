/*
 * Asks once, at creation, for READ_CONTACTS if it is not yet granted, and then opens Infoapps when
 * the start button is tapped. The answer to the request is not handled here, so the button works
 * either way. The static fields below outlive any one activity, and the tests show Infoapps and
 * Allmombdf reading and changing them.
 */
package garrerel.world;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for READ_CONTACTS, which Allmombdf needs, and opens the guide (Infoapps).
 */
public class MainActivity extends AppCompatActivity {

    /** Interstitial placement ids, used in turn. */
    public static String[] INTERS = new String[]{"YOUR_INTERSTITIAL_PLACEMENT_ID_1",
            "YOUR_INTERSTITIAL_PLACEMENT_ID_2", "YOUR_INTERSTITIAL_PLACEMENT_ID_3"};
    /**
     * Index into INTERS of the next placement. InfoappsTest starts it at 2, the last id, and finds
     * it back at 0 after one page change.
     */
    public static int INTERINDEX = 0;
    /** Counts every interstitial try. */
    public static int INN = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Skipped once the permission is granted, so a relaunch asks nothing. Request code 1 only
        // tags the request, and no result callback reads it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Infoapps.class));
            }
        });
    }
}
