package astrology.findyourfate.com;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/** Hosts the services list (homeservice), whose rows replace R.id.tabcontent with their screen. */
public class ourservices extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ourservices);
        // Only on a fresh start: after a recreation the fragment manager restores homeservice
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.tabcontent, new homeservice()).commit();
        }
    }
}
