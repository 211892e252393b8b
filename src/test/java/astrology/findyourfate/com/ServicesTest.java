/*
 * Runs the app under Robolectric and checks two lists. Each services row must show the expected
 * screen class and action-bar title. In each of the three topic sections reached from the home
 * list, a row must load a fixed page URL into the WebView, with a default font size that depends
 * on screen density. topicRow is the path the topic tests share: home-list click, idle, then a row
 * click on the shown page's zodiac list.
 */
package astrology.findyourfate.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The services list and the three topic screens. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void eachServiceRowOpensItsScreenWithItsTitle() {
        // screens and titles are parallel arrays indexed by services row, so row 4 expects
        // nadifirstpage titled "Nadi Reading"; reordering one array without the other fails that
        // row.
        Class<?>[] screens = {askquestion.class, matchmaking.class, namechange.class, dreamanalysis.class,
                nadifirstpage.class, natalchart.class, findpalmistry.class, compatreading.class, vastu.class};
        String[] titles = {"Ask a Question", "Match Making", "Names Correction", "Dream Analysis", "Nadi Reading",
                "Natal Chart", "Palmistry", "Compatibility Reading", "Vastu"};
        for (int row = 0; row < screens.length; row++) {
            ourservices activity = Screens.openService(row);
            // The expected title is the assertion message, so a failure names the row that broke.
            assertTrue(titles[row], screens[row].isInstance(Screens.shown(activity)));
            assertEquals(titles[row], activity.getActionBar().getTitle());
        }
    }

    /** Opens the topic from the home screen and taps its row; returns the page's WebView. */
    private WebView topicRow(int section, int row) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) activity.findViewById(R.id.sections)).performItemClick(null, section, section);
        // The topic page's view is read only after this idle step, following the section click.
        Screens.idle();
        View page = Screens.shown(activity).getView();
        ListView list = page.findViewById(R.id.zodiac);
        // With a null view, the row number serves as both position and id.
        list.performItemClick(null, row, row);
        // Tapping a row must hide the list and show the WebView in its place.
        assertEquals(View.GONE, list.getVisibility());
        WebView content = page.findViewById(R.id.myview);
        assertEquals(View.VISIBLE, content.getVisibility());
        return content;
    }

    @Test
    public void chineseAstrologyRowLoadsItsPage() {
        assertEquals("http://www.astro-portal.example/android-app/chineseastro/fengshui.html",
                shadowOf(topicRow(1, 3)).getLastLoadedUrl());
    }

    @Test
    public void numerologyRowLoadsItsPage() {
        assertEquals("https://www.astro-portal.example/android-app/numerology/bible.html",
                shadowOf(topicRow(2, 7)).getLastLoadedUrl());
    }

    @Test
    public void palmistryRowLoadsItsPage() {
        assertEquals("http://www.stars-portal.example/android-app/palmistry/palmreading.html",
                shadowOf(topicRow(3, 2)).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "mdpi")
    public void fontSizeAt160dpi() {
        // Sections 1 to 3 each open row 0, and all must give 18 at mdpi but 20 at xhdpi.
        for (int section = 1; section <= 3; section++) {
            assertEquals(18, topicRow(section, 0).getSettings().getDefaultFontSize());
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void fontSizeAt320dpi() {
        for (int section = 1; section <= 3; section++) {
            assertEquals(20, topicRow(section, 0).getSettings().getDefaultFontSize());
        }
    }
}
