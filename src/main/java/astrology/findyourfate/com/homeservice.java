/*
 * Shows a list of service names from a string array and, when one is tapped, swaps the matching
 * screen into the tabcontent container and sets the action bar title. onCreateView inflates the
 * layout, fills a StableArrayAdapter with the names in array order and attaches a click listener.
 * The listener maps each list position to one screen class, so the order of OurServices2 must
 * match the order of the branches. The most recently created screen is kept in the shared fragment
 * field.
 */
package astrology.findyourfate.com;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class homeservice extends Fragment {

    /**
     * Holds the services list so the click listener can hide it once a service is chosen.
     */
    ListView mDrawerList;
    String text = "";
    

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        final View rootView = inflater.inflate(R.layout.frag_ourservice, container, false);

        mDrawerList = rootView.findViewById(R.id.services);

        // The order of this array sets the list positions, and positions 0 to 8 are wired to fixed
        // screens below, so reordering the array changes which screen each name opens.
        String[] servicesname = getResources().getStringArray(R.array.OurServices2);

        final ArrayList<String> servicelist = new ArrayList<String>();

        // Copies each name in order, so index i in servicelist is index i in the resource array,
        // which keeps list positions in line with the array.
        int i=0;

        while(i<servicesname.length)
        {
            servicelist.add(servicesname[i]);
            i++;
        }

        // simple_list_item_1 is the platform's single-line row layout, so each row shows just the
        // service name.
        final StableArrayAdapter adapter = new StableArrayAdapter(getActivity(),
                android.R.layout.simple_list_item_1, servicelist);


        mDrawerList.setAdapter(adapter);

        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // Runs before any branch, so a tap on a position with no branch (above 8) still
                // hides the list and opens nothing.
                mDrawerList.setVisibility(View.GONE);

                // Every branch from 0 to 8 does the same three things: it creates one screen,
                // replaces the contents of tabcontent with it, and sets a fixed title and display
                // options.
                if(position==0)
                {
                    fragment = new askquestion();

                    // The same fragment manager that holds this fragment carries out the
                    // replacement, so the new screen takes the place of whatever is in tabcontent.
                    FragmentManager fragmentManager =  getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.tabcontent, fragment);
                    // The transaction is committed without addToBackStack, so the back button does
                    // not return to this list.
                    fragmentTransaction.commit();

                    // The title is a literal here and is not read from the array, so renaming a
                    // service in the resources does not change the title shown.
                    getActivity().getActionBar().setTitle("Ask a Question");
                    // The three flags are ORed into one mask, so the action bar shows the custom
                    // view, the title and the home element together.
                    getActivity().getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
                            | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);

                }

                else  if(position==1)
                {
                    fragment = new matchmaking();

                    FragmentManager fragmentManager =  getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.tabcontent, fragment);
                    fragmentTransaction.commit();

                    getActivity().getActionBar().setTitle("Match Making");
                    getActivity().getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
                            | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);

                }

                else if(position==2)
                {
                    fragment = new namechange();

                    FragmentManager fragmentManager =  getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.tabcontent, fragment);
                    fragmentTransaction.commit();

                    getActivity().getActionBar().setTitle("Names Correction");
                    getActivity().getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
                            | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);


                }

                else if(position==3)
                {
                    fragment = new dreamanalysis();

                    FragmentManager fragmentManager =  getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.tabcontent, fragment);
                    fragmentTransaction.commit();

                    getActivity().getActionBar().setTitle("Dream Analysis");
                    getActivity().getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
                            | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);


                }
                else if(position==4)
                {
                    fragment = new nadifirstpage();

                    FragmentManager fragmentManager =  getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.tabcontent, fragment);
                    fragmentTransaction.commit();

                    getActivity().getActionBar().setTitle("Nadi Reading");
                    getActivity().getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
                            | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);


                }
                else if(position==5)
                {
                    fragment = new natalchart();

                    FragmentManager fragmentManager =  getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.tabcontent, fragment);
                    fragmentTransaction.commit();

                    getActivity().getActionBar().setTitle("Natal Chart");
                    getActivity().getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
                            | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);


                }
                else if(position==6)
                {
                    fragment = new findpalmistry();

                    FragmentManager fragmentManager =  getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.tabcontent, fragment);
                    fragmentTransaction.commit();

                    getActivity().getActionBar().setTitle("Palmistry");
                    getActivity().getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
                            | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);


                }

                else if(position==7)
                {
                    fragment = new compatreading();

                    FragmentManager fragmentManager =  getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.tabcontent, fragment);
                    fragmentTransaction.commit();

                    getActivity().getActionBar().setTitle("Compatibility Reading");
                    getActivity().getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
                            | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);


                }

                else if(position==8)
                {
                    fragment = new vastu();

                    FragmentManager fragmentManager =  getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.tabcontent, fragment);
                    fragmentTransaction.commit();

                    getActivity().getActionBar().setTitle("Vastu");
                    getActivity().getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
                            | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);


                }

            }

        });


        return rootView;

    }

    /**
     * Written by each click branch just before the transaction, so after a tap it refers to the
     * screen that was opened last.
     */
    Fragment fragment = null;
    /**
     * Gives each row an id taken from its name rather than from its position, and reports those
     * ids as stable.
     */
    private class StableArrayAdapter extends ArrayAdapter<String> {

        /**
         * Maps each name to the index it had when the adapter was built.
         */
        HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

        public StableArrayAdapter(Context context, int textViewResourceId,
                                  List<String> objects) {
            super(context, textViewResourceId, objects);
            // When names repeat, a later index overwrites an earlier one. For ["A","B","A"], A
            // maps to 2 and B to 1, so getItemId(0) and getItemId(2) both return 2.
            for (int i = 0; i < objects.size(); ++i) {
                mIdMap.put(objects.get(i), i);
            }
        }

        @Override
        public long getItemId(int position) {
            String item = getItem(position);
            // Looks up the name at this position and unboxes the stored index. A name missing from
            // mIdMap gives null, and unboxing that throws a NullPointerException. Any item added
            // to the adapter after construction is missing from the map.
            return mIdMap.get(item);
        }

        @Override
        public boolean hasStableIds() {
            // Tells the ListView that a row keeps its id when the data changes, which holds only
            // while the names in the adapter do not change.
            return true;
        }

    }
}
