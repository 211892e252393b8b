/*
 * Robolectric tests of the sign setup, the daily horoscope screens and the shared options menu.
 * Before each test, FeedProxy is started on a fresh temporary folder and the http.proxyHost and
 * http.proxyPort properties point at it. The feed files a test writes with write or daily, laid
 * out as host/path, are then what the screens show. After each test the properties are cleared and
 * the proxy is stopped. Helpers snapshot what a screen shows, find views by type and text, read
 * the saved sign file, and check the next started activity and its extras.
 */
package astrology.findyourfate.com;

import static astrology.findyourfate.com.Screens.alert;
import static astrology.findyourfate.com.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import feed.FeedProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Setting up one's sign, the day's horoscopes from the feeds (through the stand-in) and the menu. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {

    /**
     * The sign order of the items that daily writes. Leo's item is the fifth, so the assertions
     * that Aries' text is absent show that the screen picked the right item.
     */
    private static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
            "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};

    @Rule
    public TemporaryFolder feeds = new TemporaryFolder();

    /**
     * Each test's own proxy, started on that test's temporary folder.
     */
    private HttpServer proxy;

    @Before
    public void startFeedProxy() throws Exception {
        proxy = FeedProxy.start(feeds.getRoot());
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port is read back from the started server rather than fixed here.
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
    }

    @After
    public void stopFeedProxy() {
        // Clearing both properties keeps any proxy setting from outliving the test, including the
        // port that screensOpenBeforeTheFeedsAnswer overrides.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        proxy.stop(0);
    }

    private void write(String path, String text) throws Exception {
        File file = new File(feeds.getRoot(), path);
        // Creates the host and path folders, since the path nests them under the root.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** The day that is dayAfter days from today. */
    private static Calendar day(int dayAfter) {
        Calendar day = Calendar.getInstance();
        // add rolls over month and year ends, so dayAfter 1 on a month's last day gives the next
        // month's first.
        day.add(Calendar.DAY_OF_MONTH, dayAfter);
        return day;
    }

    /** The daily file of the host for the day dayAfter days from today: 12 items in sign order. */
    private void daily(String host, int dayAfter, String words) throws Exception {
        Calendar today = day(dayAfter);
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        // The month name as three lower-case English letters, such as mar, which forms one folder
        // of the path.
        String mname = new SimpleDateFormat("MMM", Locale.US).format(today.getTime()).toLowerCase(Locale.US);
        StringBuilder items = new StringBuilder("<rss><channel>");
        for (String sign : SIGNS) {
            items.append("<item><content>").append(words).append(' ').append(sign).append("</content></item>");
        }
        // Month and day are joined to the year without padding: month 3 and day 5 of year Y give
        // Y35.xml under Y/mar.
        write(host + "/android-horoscope/daily/" + year + "/" + mname + "/" + year + month
                + today.get(Calendar.DAY_OF_MONTH) + ".xml", items + "</channel></rss>");
    }

    private static Intent sign(String key, String modeday) {
        return new Intent().putExtra("key", key).putExtra("modeday", modeday);
    }

    /** The screen once its feeds are read and shown (the screen reads them off the UI thread). */
    private static String shown(Activity activity, String awaited) throws InterruptedException {
        // The condition given to Screens.await rebuilds the snapshot each time it is checked.
        // After it returns, a final snapshot is taken and returned.
        Screens.await(() -> shown(activity.findViewById(R.id.layout)).contains(awaited));
        return shown(activity.findViewById(R.id.layout));
    }

    /** All that the screen shows: its texts and the pages its WebViews were given. */
    private static String shown(View view) {
        // Checked before ViewGroup because a WebView is itself a ViewGroup, and only the page it
        // was given matters here, not its child views. A WebView never given a page adds nothing.
        if (view instanceof WebView) {
            ShadowWebView.LoadData page = shadowOf((WebView) view).getLastLoadData();
            return page == null ? "" : page.data + "\n";
        }
        // EditText is a TextView, so field contents appear in the snapshot too.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        // A Spinner's own row views are left out of the snapshot.
        if (view instanceof ViewGroup && !(view instanceof Spinner)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private static View find(View view, Class<?> type, String text) {
        // When text is given, type must be a TextView subtype because of the cast. The view's text
        // is trimmed before comparing, and null text matches on type alone.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().trim().equals(text))) {
            return view;
        }
        // Depth-first in child order; the first match is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String savedSign(Activity activity) throws Exception {
        // Files.readAllBytes throws NoSuchFileException when the screen saved nothing.
        return new String(Files.readAllBytes(new File(activity.getFilesDir(), "myfile.xml").toPath()), StandardCharsets.UTF_8);
    }

    private static void assertStarted(Activity activity, Class<?> screen, String... extras) {
        // getNextStartedActivity takes the intent off the recorded queue, so successive calls
        // check successive starts in order. A null here means nothing was started, and the test
        // fails with a NullPointerException.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // extras alternate a key and its expected value, such as "key", "Leo".
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], started.getStringExtra(extras[i]));
        }
    }

    @Test
    public void signRuleAtItsBoundaries() {
        // Each entry is a month/day and its expected sign, taken on both sides of every change and
        // at both ends of the year. For 1/19, FIRST_DAY[0] = 20 and 19 < 20, so the result is
        // SIGNS[0], Capricorn. For 12/22, FIRST_DAY[11] = 22 is reached, so the result is
        // SIGNS[12], Capricorn again.
        String[] expected = {"1/1 Capricorn", "1/19 Capricorn", "1/20 Aquarius", "2/18 Aquarius", "2/19 Pisces",
                "3/20 Pisces", "3/21 Aries", "4/19 Aries", "4/20 Taurus", "5/20 Taurus", "5/21 Gemini", "6/20 Gemini",
                "6/21 Cancer", "7/22 Cancer", "7/23 Leo", "8/22 Leo", "8/23 Virgo", "9/22 Virgo", "9/23 Libra",
                "10/22 Libra", "10/23 Scorpio", "11/21 Scorpio", "11/22 Sagittarius", "12/21 Sagittarius",
                "12/22 Capricorn", "12/31 Capricorn"};
        for (String day : expected) {
            // Splitting on a slash or a space gives the month, the day and the sign.
            String[] parts = day.split("[/ ]");
            assertEquals(day, parts[2], astology.zodiac(Integer.parseInt(parts[0]), Integer.parseInt(parts[1])));
        }
    }

    @Test
    public void setupSavesTheSignAndOpensItsHoroscope() throws Exception {
        astology activity = Robolectric.buildActivity(astology.class).setup().get();
        click(activity, R.id.button1);
        // An empty date is refused before anything is written.
        assertEquals("Please enter your date of birth", alert());
        assertFalse(new File(activity.getFilesDir(), "myfile.xml").exists());

        // Month 7 is zero-based August, so the field reads 15/08/1990. zodiac(8, 15) gives Leo
        // because 15 is before FIRST_DAY[7] = 23.
        Screens.pickDate(activity, R.id.dateofbirth, 1990, 7, 15);
        click(activity, R.id.button1);
        assertEquals("<root><zodiac>Leo</zodiac><dob>15/08/1990</dob></root>", savedSign(activity));
        assertStarted(activity, findzodiac.class, "key", "Leo", "modeday", "Today");
    }

    @Test
    public void setuppageChangesTheSavedSign() throws Exception {
        Intent saved = new Intent().putExtra("date", "15/08/1990").putExtra("key", "Leo");
        setuppage activity = Robolectric.buildActivity(setuppage.class, saved).setup().get();
        assertEquals("15/08/1990", ((EditText) activity.findViewById(R.id.dateofbirth)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.sign)).getText().toString().endsWith("Leo"));

        // Month 0 is January, so zodiac(1, 1) gives Capricorn and the saved file is overwritten
        // with it.
        Screens.pickDate(activity, R.id.dateofbirth, 2000, 0, 1);
        click(activity, R.id.button1);
        assertEquals("<root><zodiac>Capricorn</zodiac><dob>01/01/2000</dob></root>", savedSign(activity));
        assertStarted(activity, findzodiac.class, "key", "Capricorn", "modeday", "Today");
    }

    @Test
    public void findzodiacShowsTheDaysReadingForTheSign() throws Exception {
        // Both today's and tomorrow's files are in place, so the Nextday screen has its own
        // reading.
        daily("www.stars-portal.example", 0, "Today for");
        daily("www.stars-portal.example", 1, "Next day for");
        findzodiac activity = Robolectric.buildActivity(findzodiac.class, sign("Leo", "Today")).setup().get();
        String screen = shown(activity, "Today Horoscope for- Leo");
        // Leo's item sits inside the font markup and Aries' does not, which shows that the right
        // one of the twelve items was picked.
        assertTrue(screen, screen.contains("size=\"3\" face=\"ms sans serif, verdana\">Today for Leo</font>"));
        assertFalse(screen, screen.contains("Today for Aries"));

        // The Nextday link starts a new findzodiac rather than reloading this one. Its intent is
        // then built to check the second file.
        find(activity.findViewById(R.id.layout), TextView.class, "Nextday").performClick();
        Intent nextday = shadowOf(activity).getNextStartedActivity();
        assertEquals("Nextday", nextday.getStringExtra("modeday"));
        findzodiac tomorrow = Robolectric.buildActivity(findzodiac.class, nextday).setup().get();
        shown(tomorrow, "Next day for Leo");

        Spinner signs = (Spinner) find(activity.findViewById(R.id.layout), Spinner.class, null);
        // Position 1 of the sign list maps to Aries. idle lets the selection listener run before
        // the started intent is checked.
        signs.setSelection(1);
        Screens.idle();
        assertStarted(activity, findzodiac.class, "key", "Aries", "modeday", "Today");
    }

    @Test
    public void findzodiacWithoutTheDaysFileShowsNoReading() throws Exception {
        findzodiac activity = Robolectric.buildActivity(findzodiac.class, sign("Leo", "Today")).setup().get();
        // With no file for the day, the screen shows one toast and no text or page.
        Screens.await(() -> "The horoscope could not be loaded".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", shown(activity.findViewById(R.id.layout)));
    }

    @Test
    public void screensOpenBeforeTheFeedsAnswer() throws Exception {
        // Bound to a free loopback port with a backlog of 10. The system queues the incoming
        // connections, but nothing reads them.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            // Overrides the port set before the test and leaves the host at loopback.
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            // The feed server takes the requests and answers none until it closes, after 3 s.
            new Thread(() -> {
                try {
                    Thread.sleep(3000);
                    silent.close();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }).start();
            long start = System.nanoTime();
            Robolectric.buildActivity(findzodiac.class, sign("Leo", "Today")).setup();
            Robolectric.buildActivity(horoscope.class, sign("Leo", "Today")).setup();
            // Both setups must finish within 2 s, before the 3 s close, which holds only if
            // neither setup waits on its feeds.
            assertTrue(System.nanoTime() - start < 2_000_000_000L);
        }
        // Once the socket closes, the held requests fail. findzodiac shows one toast and horoscope
        // shows two, as in menuOfEachScreen.
        Screens.await(() -> ShadowToast.shownToastCount() == 3);
    }

    @Test
    public void myHoroscopeShowsTheDaysNumerologyAndTheSavedSign() throws Exception {
        // Three numerology items, of which only the first should appear.
        write("www.astro-feed.example/rss/horoscope-astrology-feed.asp",
                "<rss><channel><item><description>Numerology one</description></item><item><description>Numerology two"
                        + "</description></item><item><description>Numerology three</description></item></channel></rss>");
        daily("www.astro-feed.example", 0, "Yours today,");
        // The screen is opened as Aries, then the saved file is changed to Leo, so the menu has to
        // take the sign from the file, not from the current screen.
        findzodiac from = Robolectric.buildActivity(findzodiac.class, sign("Aries", "Today")).setup().get();
        Files.write(new File(from.getFilesDir(), "myfile.xml").toPath(),
                "<root><zodiac>Leo</zodiac><dob>15/08/1990</dob></root>".getBytes(StandardCharsets.UTF_8));
        shadowOf(from).clickMenuItem(R.id.astrology);

        Intent mine = shadowOf(from).getNextStartedActivity();
        horoscope activity = Robolectric.buildActivity(horoscope.class, mine).setup().get();
        // The screen shows Leo's item from the saved sign, not Aries'.
        String screen = shown(activity, "Yours today, Leo");
        assertTrue(screen, screen.contains("Today's Numerology"));
        assertTrue(screen, screen.contains("size=\"3\" face=\"ms sans serif, verdana\">Numerology one</font>"));
        assertFalse(screen, screen.contains("Numerology two"));
        assertTrue(screen, screen.contains("Today Horoscope for- Leo"));
        assertFalse(screen, screen.contains("Yours today, Aries"));

        find(activity.findViewById(R.id.layout), TextView.class, "Nextday").performClick();
        horoscope tomorrow = Robolectric.buildActivity(horoscope.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Calendar day = day(1);
        // The next day's date appears in parentheses as unpadded M/D/YYYY.
        shown(tomorrow, "(" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH) + "/" + day.get(Calendar.YEAR) + ")");
    }

    @Test
    public void menuOfEachScreen() throws Exception {
        Activity[] screens = {
                Robolectric.buildActivity(findzodiac.class, sign("Leo", "Today")).setup().get(),
                Robolectric.buildActivity(horoscope.class, sign("Leo", "Today")).setup().get(),
                Robolectric.buildActivity(nadireading.class).setup().get()};
        // No feeds here: findzodiac says so once, horoscope once for each of its two feeds.
        Screens.await(() -> ShadowToast.shownToastCount() == 3);
        // One files directory serves all three screens, so this one file is the saved sign for
        // each of them.
        File saved = new File(screens[0].getFilesDir(), "myfile.xml");
        for (Activity activity : screens) {
            // Each pass starts with no saved file, then tries an empty zodiac. In both cases
            // astrology and setup lead to the setup screen.
            saved.delete();
            shadowOf(activity).clickMenuItem(R.id.astrology);
            assertStarted(activity, astology.class);
            shadowOf(activity).clickMenuItem(R.id.setup);
            assertStarted(activity, astology.class);

            Files.write(saved.toPath(), "<root><zodiac></zodiac><dob>15/08/1990</dob></root>".getBytes(StandardCharsets.UTF_8));
            shadowOf(activity).clickMenuItem(R.id.astrology);
            assertStarted(activity, astology.class);
            shadowOf(activity).clickMenuItem(R.id.setup);
            assertStarted(activity, astology.class);

            // With a saved sign, astrology opens its horoscope and setup opens setuppage with the
            // saved date and sign.
            Files.write(saved.toPath(), "<root><zodiac>Leo</zodiac><dob>15/08/1990</dob></root>".getBytes(StandardCharsets.UTF_8));
            shadowOf(activity).clickMenuItem(R.id.astrology);
            assertStarted(activity, horoscope.class, "key", "Leo", "modeday", "Today");
            shadowOf(activity).clickMenuItem(R.id.setup);
            assertStarted(activity, setuppage.class, "date", "15/08/1990", "key", "Leo");
            shadowOf(activity).clickMenuItem(R.id.drawer);
            assertStarted(activity, MainActivity.class);
            shadowOf(activity).clickMenuItem(R.id.service);
            assertStarted(activity, ourservices.class);

            // OK on the exit dialog leads to a started intent with CATEGORY_HOME. idle lets the
            // click's work run before that intent is checked.
            shadowOf(activity).clickMenuItem(R.id.exit);
            AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Are you sure  want to exit?", shadowOf(exit).getMessage().toString());
            exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.idle();
            assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        }
        // The home button differs by screen: findzodiac goes to the setup screen, horoscope to the
        // main list.
        shadowOf(screens[0]).clickMenuItem(android.R.id.home);
        assertStarted(screens[0], astology.class);
        shadowOf(screens[1]).clickMenuItem(android.R.id.home);
        assertStarted(screens[1], MainActivity.class);
    }
}
