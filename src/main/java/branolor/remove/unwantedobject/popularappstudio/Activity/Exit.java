package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.finaldestination.unwantedobject.R;

/**
 * Says goodbye, then ExitFinisher closes the app's screens after a short pause.
 */
public class Exit extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        new Handler().postDelayed(new ExitFinisher(this), 1500);
    }
}
