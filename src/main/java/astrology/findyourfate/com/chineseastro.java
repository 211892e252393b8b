/*
 * Shows a list of Chinese astrology topics read from the ChineseAstrology string array. When a
 * topic is tapped, it hides the list and loads that topic's web page into a WebView in its place.
 * onCreateView picks a default font size from the screen density once and stores it in fsize, and
 * the click listener applies it to the WebView settings just before each load. The list adapter
 * gives each label a stable id equal to its index in the list it was built from.
 */
package astrology.findyourfate.com;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class chineseastro extends Fragment {
    ListView mDrawerList;
    WebView content;
    String text="";
    /**
     * Default WebView font size chosen in onCreateView; the click listener reads it on every tap,
     * so it is set before any item can be clicked.
     */
    int fsize=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chinese, container, false);

        mDrawerList = rootView.findViewById(R.id.zodiac);
         content = rootView.findViewById(R.id.myview);

        // Pick the WebView font size from the screen density
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Thresholds are tested from smallest to largest, so a density lands in the first bucket
        // whose upper bound it does not exceed: a 400 dpi screen passes the 320 XHIGH test and
        // stops at XXHIGH (480), giving 23, while anything above 640 falls through to 20.
        if (metrics.densityDpi <=DisplayMetrics.DENSITY_LOW)
        {
            fsize=15;
        }
        else if (metrics.densityDpi<=DisplayMetrics.DENSITY_MEDIUM)
        {
            fsize=18;
        }
        else if (metrics.densityDpi<=DisplayMetrics.DENSITY_HIGH)
        {
            fsize=19;
        }
        else if (metrics.densityDpi<=DisplayMetrics.DENSITY_XHIGH)
        {
            fsize=20;
        }
        else if (metrics.densityDpi<=DisplayMetrics.DENSITY_XXHIGH)
        {
            fsize=23;
        }
        else if (metrics.densityDpi<=DisplayMetrics.DENSITY_XXXHIGH)
        {
            fsize=25;
        }
        else
        {
            fsize=20;
        }

        // An item's index in this array is the position the click listener maps to a page, so
        // reordering the array changes which page each label opens.
        String[] items = getResources().getStringArray(R.array.ChineseAstrology);


        final ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < items.length; i++){
            list.add(items[i]);
        }

        final StableArrayAdapter adapter = new StableArrayAdapter(getActivity(),
                android.R.layout.simple_list_item_1, list);

        mDrawerList.setAdapter(adapter);


        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {


                // The list is hidden and the WebView shown before loading; nothing in this
                // fragment makes the list visible again.
                mDrawerList.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);

                WebSettings webSettings = content.getSettings();
                // The size is applied on each tap before loadUrl, so the new page renders at the
                // density-based size.
                webSettings.setDefaultFontSize(fsize);

                // Positions 0 through 6 each map to one page; a position outside that range
                // matches no branch, leaving the list hidden and the WebView on whatever it showed
                // before.
                if (position ==0)
                {
                    content.loadUrl("http://www.astro-portal.example/android-app/chineseastro/chineseastro.html");
                    setContentView(content);
                }
                if (position==1)
                {
                    content.loadUrl("http://www.astro-portal.example/android-app/chineseastro/fourpillars.html");
                    setContentView(content);
                }
                if (position==2)
                {
                    content.loadUrl("http://www.astro-portal.example/android-app/chineseastro/flyingstar.html");
                    setContentView(content);
                }
                if (position==3)
                {
                    content.loadUrl("http://www.astro-portal.example/android-app/chineseastro/fengshui.html");
                    setContentView(content);
                }
                if (position==4)
                {
                    content.loadUrl("http://www.astro-portal.example/android-app/chineseastro/iching.html");
                    setContentView(content);
                }
                if (position==5)
                {
                    content.loadUrl("http://www.astro-portal.example/android-app/chineseastro/ichingmethods.html");
                    setContentView(content);
                }
                if (position==6)
                {
                    content.loadUrl("http://www.astro-portal.example/android-app/chineseastro/chinlegend.html");
                    setContentView(content);
                }
            }

            private void setContentView(WebView content) {

            }

        });

        return rootView;

    }
    /**
     * Adapter whose getItemId returns the index a label had in the construction list, and which
     * reports those ids as stable to the ListView.
     */
    private class StableArrayAdapter extends ArrayAdapter<String> {

        HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

        public StableArrayAdapter(Context context, int textViewResourceId,
                                  List<String> objects) {
            super(context, textViewResourceId, objects);
            // Later duplicates overwrite earlier entries, so with labels A, B, A both A rows get
            // id 2.
            for (int i = 0; i < objects.size(); ++i) {
                mIdMap.put(objects.get(i), i);
            }
        }

        @Override
        public long getItemId(int position) {
            String item = getItem(position);
            // The Integer lookup is unboxed to long, so every label shown must have been in the
            // list passed to the constructor.
            return mIdMap.get(item);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

    }}
