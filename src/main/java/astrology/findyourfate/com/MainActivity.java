/*
 * Shows the section names from R.array.Sections in a list and routes a tapped row by its position.
 * Rows 0 and 4 start their own activities and leave the list in place. Rows 1 to 3 hide the list,
 * swap their fragment into R.id.tabcontent and title the action bar with the row's text.
 */
package astrology.findyourfate.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The home screen: the app's sections (R.array.Sections). Horoscope and Our Services start their
 * screens; the topic rows hide the list and put their fragment in R.id.tabcontent.
 */
public class MainActivity extends FragmentActivity {

    ListView mDrawerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mDrawerList = findViewById(R.id.sections);
        // The rows follow the string array's order, so the positions checked below depend on that
        // array; reordering it changes which screen each row opens.
        mDrawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.Sections)));

        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Fragment fragment = null;
                if (position == 0) {
                    startActivity(new Intent(MainActivity.this, astology.class));
                } else if (position == 1) {
                    fragment = new chineseastro();
                } else if (position == 2) {
                    fragment = new findnumerology();
                } else if (position == 3) {
                    fragment = new findpalmistry();
                } else if (position == 4) {
                    startActivity(new Intent(MainActivity.this, ourservices.class));
                }

                // fragment stays null for the two activity rows and for any position above 4, so
                // those taps leave the list visible and the title unchanged.
                if (fragment != null) {
                    mDrawerList.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction().replace(R.id.tabcontent, fragment).commit();
                    getActionBar().setTitle((String) parent.getItemAtPosition(position));
                }
            }
        });
    }
}
