/*
 * Walks each paid request form that the services list opens. Each form's checks must refuse one at
 * a time, in a fixed order, with their own alert, leaving nothing mailed and no order pending. A
 * valid form then places a USD 10.00 order, and approving it mails the analyst an HTML summary of
 * the fields. Each test registers its support address with the shared password on a fresh
 * GreenMail server. Values carry characters such as & and < to show they arrive escaped. Date
 * pickers take zero-based months and time pickers 24-hour hours.
 */
package astrology.findyourfate.com;

import static astrology.findyourfate.com.Screens.alert;
import static astrology.findyourfate.com.Screens.click;
import static astrology.findyourfate.com.Screens.mailed;
import static astrology.findyourfate.com.Screens.pickDate;
import static astrology.findyourfate.com.Screens.pickTime;
import static astrology.findyourfate.com.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.icegreen.greenmail.util.GreenMail;
import com.paypal.checkout.PayPalCheckout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The paid request forms, each opened from the services list as a user would. */
@RunWith(RobolectricTestRunner.class)
public class PaidFormsTest {

    /** A valid address whose domain has capitals, a digit, a hyphen and a subdomain. */
    private static final String EMAIL = "Ann.Lee@Mail-2.co.example";

    /**
     * Started before and stopped after every test, so message counts always start at zero.
     */
    private GreenMail mail;

    @Before
    public void startMail() {
        mail = Screens.mailServer();
    }

    @After
    public void stopMail() {
        mail.stop();
    }

    /** Clicks the form's button: the alert shows the message, nothing is mailed or ordered. */
    private void refused(Activity activity, int button, String message) {
        click(activity, button);
        assertEquals(message, alert());
        // Mail goes out off the UI thread, so this zero right after the click rules out mail sent
        // by the click itself.
        assertEquals(0, mail.getReceivedMessages().length);
        // pendingAmount is null while no order has been created.
        assertNull(PayPalCheckout.pendingAmount());
    }

    /** Clicks the form's button: the order of USD 10.00 stays pending, and nothing is mailed before it is paid. */
    private void ordered(Activity activity, int button) {
        click(activity, button);
        // Every form here charges the same amount, written with two decimals.
        assertEquals("USD 10.00", PayPalCheckout.pendingAmount());
        assertEquals(0, mail.getReceivedMessages().length);
    }

    /**
     * Position 0 is the prompt entry: compatibilityReading sets ctspinner back to 0 and gets the
     * country alert again.
     */
    private void select(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
    }

    /** Ask a Question and Natal Chart share their fields. */
    private void fillQuestion(Activity activity) {
        // The question holds &, < and > so that the mail can be checked for escaping.
        type(activity, R.id.firstname, "Ann", R.id.lastname, "Lee", R.id.city, "Pune", R.id.state, "MH",
                R.id.precity, "Oslo", R.id.prestate, "Oslo", R.id.question, "Career & <money>?");
        // Month 7 is August, so the mail shows 15/08/1990.
        pickDate(activity, R.id.dateofbirth, 1990, 7, 15);
        // Hours are 24-hour: 9:30 is shown as 9:30AM, and natalChart's 14:45 as 2:45PM.
        pickTime(activity, R.id.timeofbirth, 9, 30);
        select(activity, R.id.spinner1, 3);
    }

    @Test
    public void askQuestion() throws Exception {
        mail.setUser("support@astro-app.example", Screens.PASSWORD);
        Activity activity = Screens.openService(0);
        // On an empty form the first name is checked first; the alert texts keep their leading
        // space.
        refused(activity, R.id.button1, " Enter your Firstname");
        fillQuestion(activity);
        // a@b is refused as an email, but the country check comes first, so its alert shows until
        // spinner2 is set.
        type(activity, R.id.email, "a@b");
        refused(activity, R.id.button1, " Enter your country name");
        // With the country chosen, the next check reached is the email's.
        select(activity, R.id.spinner2, 14);
        refused(activity, R.id.button1, "Please enter valid email address");
        type(activity, R.id.email, EMAIL);
        // Every check now passes, so an order is placed and still nothing is mailed.
        ordered(activity, R.id.button1);
        Screens.approveGoesHome(activity);

        String body = mailed(mail, "analyst@astro-app.example", "Ask a Question - Confirmation Details  - astro-app.example apps");
        // The gender line shows Male although no gender was chosen in this test.
        assertTrue(body, body.contains("First Name :Ann<br />Last Name :Lee<br />Gender : Male"));
        assertTrue(body, body.contains("Date of Birth : 15/08/1990<br/>Time of Birth : 9:30AM"));
        assertTrue(body, body.contains("Country of Birth : India"));
        assertTrue(body, body.contains("Present Country : Austria"));
        // The question's &, < and > arrive as entities, so user text is escaped before it goes
        // into the HTML body.
        assertTrue(body, body.contains("Question : Career &amp; &lt;money&gt;?"));
        // The mail's sender is the address the user typed, with its capitals kept.
        assertEquals(EMAIL, mail.getReceivedMessages()[0].getFrom()[0].toString());

        // A mail that the server refuses after the payment: the user is told.
        System.setProperty("mail.smtp.password", "not-the-password");
        // The form still holds valid data, so the same click places a second order.
        click(activity, R.id.button1);
        PayPalCheckout.approvePendingOrder();
        // The failing send runs off the UI thread, so the test polls until its result has been
        // posted back as a toast.
        Screens.await(() -> "Your details could not be sent!".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first, successful mail was received.
        assertEquals(1, mail.getReceivedMessages().length);
    }

    @Test
    public void natalChart() throws Exception {
        mail.setUser("support@astroapp.example", Screens.PASSWORD);
        Activity activity = Screens.openService(5);
        fillQuestion(activity);
        // Blanking the first name after a full fill shows its check fires even when every other
        // field is set.
        type(activity, R.id.firstname, "");
        refused(activity, R.id.button1, " Enter your Firstname");
        // ann@mail is not refused until the country alert has been cleared.
        type(activity, R.id.firstname, "Ann", R.id.email, "ann@mail");
        refused(activity, R.id.button1, " Enter your country name");
        select(activity, R.id.spinner2, 14);
        refused(activity, R.id.button1, "Please enter valid email address");
        type(activity, R.id.email, EMAIL);
        // 14:45 checks afternoon formatting, which the mail shows as 2:45PM.
        pickTime(activity, R.id.timeofbirth, 14, 45);
        ordered(activity, R.id.button1);
        Screens.approveGoesHome(activity);

        String body = mailed(mail, "analyst@astroapp.example", "Natal Chart - Confirmation Details  - astroapp.example apps");
        assertTrue(body, body.contains("First Name :Ann<br />Last Name :Lee"));
        assertTrue(body, body.contains("Time of Birth : 2:45PM"));
    }

    /** Compatibility Reading and Match Making share the two persons' fields. */
    private void fillCouple(Activity activity) {
        // Email and confirmation are both EMAIL here, so tests that want an email alert overwrite
        // one of them afterwards.
        type(activity, R.id.fullname, "Ann Lee", R.id.city, "Pune", R.id.state, "MH", R.id.email, EMAIL,
                R.id.conemail, EMAIL, R.id.pcity, "Oslo", R.id.fullname2, "Raj Rao", R.id.city2, "Goa",
                R.id.state2, "GA", R.id.compat, "Marriage");
        pickDate(activity, R.id.dateofbirth, 1990, 7, 15);
        pickTime(activity, R.id.time, 9, 30);
        // Month 0 is January, giving 02/01/1988; 18:10 becomes 6:10PM in the mail.
        pickDate(activity, R.id.birth, 1988, 0, 2);
        pickTime(activity, R.id.timer, 18, 10);
        select(activity, R.id.spinner1, 14);
        select(activity, R.id.spinner2, 3);
        select(activity, R.id.ctspinner, 14);
    }

    @Test
    public void compatibilityReading() throws Exception {
        mail.setUser("support@starsite.example", Screens.PASSWORD);
        Activity activity = Screens.openService(7);
        refused(activity, R.id.button1, " Enter person1-fullname");
        fillCouple(activity);
        // Resetting ctspinner to the prompt position brings back the person2 country alert.
        select(activity, R.id.ctspinner, 0);
        refused(activity, R.id.button1, "Please select person2- Country");
        select(activity, R.id.ctspinner, 14);
        // Both boxes hold ann@mail, so the two agree and only the validity check can refuse.
        type(activity, R.id.email, "ann@mail", R.id.conemail, "ann@mail");
        refused(activity, R.id.button1, "Please enter valid email address");
        type(activity, R.id.email, EMAIL);
        // A valid email that no longer equals the confirmation now gets the mismatch alert, so
        // validity is checked before equality.
        refused(activity, R.id.button1, "Please enter correct confirmation email address");
        type(activity, R.id.conemail, EMAIL);
        ordered(activity, R.id.button1);
        Screens.approveGoesHome(activity);

        String body = mailed(mail, "analyst@starsite.example",
                "Compatibility Reading - Confirmation Details  - starsite.example apps");
        assertTrue(body, body.contains("Fullname :Ann Lee<br />Gender : Male"));
        assertTrue(body, body.contains("Date of Birth : 15/08/1990<br/>Time of Birth : 9:30AM"));
        assertTrue(body, body.contains("Fullname :Raj Rao<br />Gender : Female"));
        assertTrue(body, body.contains("Country of Birth : India<br/>Date of Birth : 02/01/1988<br/>Time of Birth : 6:10PM"));
        assertTrue(body, body.contains("Compatibility for : Marriage"));
    }

    @Test
    public void matchMaking() throws Exception {
        mail.setUser("support@company.example", Screens.PASSWORD);
        Activity activity = Screens.openService(1);
        refused(activity, R.id.button1, " Enter person1-fullname");
        fillCouple(activity);
        // Only the email is broken; conemail still equals EMAIL from fillCouple, so the validity
        // alert is the one expected.
        type(activity, R.id.email, "a@b");
        refused(activity, R.id.button1, "Please enter valid email address");
        // With a valid email, a different confirmation address brings the mismatch alert.
        type(activity, R.id.email, EMAIL, R.id.conemail, "ann@other.example");
        refused(activity, R.id.button1, "Please enter correct confirmation email address");
        type(activity, R.id.conemail, EMAIL, R.id.rashi, "Simha", R.id.star, "Magha");
        ordered(activity, R.id.button1);
        Screens.approveGoesHome(activity);

        String body = mailed(mail, "analyst@company.example", "Match Making - Confirmation Details  - company.example apps");
        assertTrue(body, body.contains("Fullname :Ann Lee"));
        assertTrue(body, body.contains("Fullname :Raj Rao"));
        assertTrue(body, body.contains("Rashi :Simha<br />Star :Magha"));
    }

    @Test
    public void dreamAnalysis() throws Exception {
        mail.setUser("support@astro-portal.example", Screens.PASSWORD);
        Activity activity = Screens.openService(3);
        // Dream Analysis, Names Correction and Vastu submit through the payment view, not button1.
        refused(activity, R.id.payment, "Please enter your first name");
        type(activity, R.id.firstname, "Ann", R.id.lastname, "Lee", R.id.email, "ann@b", R.id.cemail, "ann@b",
                R.id.address, "1 Main St", R.id.type, "Flying");
        // The dream date is checked before the email, so ann@b goes unnoticed until a date is
        // picked.
        refused(activity, R.id.payment, "Please enter your date of dream");
        // Month 11 is December, so the mail shows 01/12/2026.
        pickDate(activity, R.id.dateofbirth, 2026, 11, 1);
        refused(activity, R.id.payment, "Please enter valid email address");
        type(activity, R.id.email, EMAIL);
        refused(activity, R.id.payment, "Please enter correct confirmation email address");
        type(activity, R.id.cemail, EMAIL);
        ordered(activity, R.id.payment);
        Screens.approveGoesHome(activity);

        String body = mailed(mail, "analyst@astro-portal.example",
                "Dream Analysis - Confirmation Details  - astro-portal.example apps");
        assertTrue(body, body.contains("First Name :Ann<br />Last Name :Lee"));
        assertTrue(body, body.contains("Date of Dream : 01/12/2026<br/>Type what you Dreamt? : Flying"));
    }

    @Test
    public void namesCorrection() throws Exception {
        mail.setUser("support@astro-portal.example", Screens.PASSWORD);
        Activity activity = Screens.openService(2);
        refused(activity, R.id.payment, "Please enter your full name");
        type(activity, R.id.fullname, "Ann Lee", R.id.email, EMAIL, R.id.conemail, EMAIL,
                R.id.correction, "Anne <Lee>");
        // Email and confirmation are valid and equal here, so the date of birth is the only check
        // left to refuse.
        refused(activity, R.id.payment, "Please enter your date of birth");
        pickDate(activity, R.id.dateofbirth, 1990, 7, 15);
        // Changing only the confirmation after the date is picked leaves the mismatch as the one
        // failing check.
        type(activity, R.id.conemail, "ann@other.example");
        refused(activity, R.id.payment, "Please enter correct confirmation email address");
        type(activity, R.id.conemail, EMAIL);
        ordered(activity, R.id.payment);
        Screens.approveGoesHome(activity);

        String body = mailed(mail, "analyst@astro-portal.example",
                "Names Correction - Confirmation Details  - astro-portal.example apps");
        assertTrue(body, body.contains("Full Name : Ann Lee<br/>Date of Birth : 15/08/1990<br/>E-mail Address : " + EMAIL));
        // The angle brackets in the correction arrive escaped.
        assertTrue(body, body.contains("Correction wanted : Anne &lt;Lee&gt;"));
    }

    @Test
    public void vastu() throws Exception {
        mail.setUser("support@astro-portal.example", Screens.PASSWORD);
        Activity activity = Screens.openService(8);
        refused(activity, R.id.payment, "Please enter your full name");
        // ann.lee@mail fills both boxes equally, but its validity alert waits until the question
        // check passes.
        type(activity, R.id.fullname, "Ann Lee", R.id.email, "ann.lee@mail", R.id.conemail, "ann.lee@mail",
                R.id.address, "1 Main St, Pune");
        refused(activity, R.id.payment, "Please enter your question");
        type(activity, R.id.question, "Which way should the door face?");
        refused(activity, R.id.payment, "Please enter valid email address");
        type(activity, R.id.email, EMAIL, R.id.conemail, EMAIL);
        ordered(activity, R.id.payment);
        Screens.approveGoesHome(activity);

        String body = mailed(mail, "analyst@astro-portal.example", "Vastu - Confirmation Details  - astro-portal.example apps");
        assertTrue(body, body.contains("Full Name : Ann Lee<br/>E-mail Address : " + EMAIL));
        assertTrue(body, body.contains("Address of the property : 1 Main St, Pune<br/>Question : Which way should the door face?"));
    }
}
