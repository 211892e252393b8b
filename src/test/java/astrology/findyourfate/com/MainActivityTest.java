/*
 * Checks where each row of MainActivity's sections list leads. Rows 0 and 4 start another
 * activity. Rows 1 to 3 instead swap a fragment into the same screen, retitle the action bar and
 * hide the list.
 */
package astrology.findyourfate.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds a fresh activity for every tap, so intents and fragments from an earlier tap never
     * carry over; idling the main looper lets the posted fragment transaction commit before the
     * caller inspects it.
     */
    private MainActivity tap(int row) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) activity.findViewById(R.id.sections)).performItemClick(null, row, row);
        Screens.idle();
        return activity;
    }

    @Test
    public void eachSectionOpensItsScreen() {
        assertEquals(astology.class.getName(), shadowOf(tap(0)).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ourservices.class.getName(), shadowOf(tap(4)).getNextStartedActivity().getComponent().getClassName());

        // Row i + 1 maps to topics[i] and titles[i], so the three arrays must stay in the list's
        // order.
        Class<?>[] topics = {chineseastro.class, findnumerology.class, findpalmistry.class};
        String[] titles = {"Chinese Astrology", "Numerology", "Palmistry"};
        for (int i = 0; i < topics.length; i++) {
            MainActivity activity = tap(i + 1);
            assertTrue(topics[i].isInstance(Screens.shown(activity)));
            assertEquals(titles[i], activity.getActionBar().getTitle());
            assertEquals(View.GONE, activity.findViewById(R.id.sections).getVisibility());
        }
    }
}
