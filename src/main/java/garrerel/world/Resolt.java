/*
 * Shows the static Allmombdf.result_name, which must already be set when this activity is created,
 * as the row tap in ContactsTest does. It is read only once, in onCreate.
 */
package garrerel.world;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the contact tapped in Allmombdf.
 */
public class Resolt extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resolt);

        TextView txt_name = findViewById(R.id.txt_name);
        txt_name.setText(Allmombdf.result_name);
    }
}
