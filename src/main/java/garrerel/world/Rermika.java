/*
 * Last screen after the guide. Its one button starts Allmombdf, and this activity never calls
 * finish, so Back returns to it.
 */
package garrerel.world;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown when the guide ends. Its button opens the contact list.
 */
public class Rermika extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rermika);

        // The intent carries no extras, so Allmombdf gets no data from this screen.
        findViewById(R.id.btn_contacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Rermika.this, Allmombdf.class));
            }
        });
    }
}
