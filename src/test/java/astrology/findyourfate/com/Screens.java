package astrology.findyourfate.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.paypal.checkout.PayPalCheckout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/** What the tests do as a user would: open screens, type, pick dates, read alerts; and the mail server. */
final class Screens {

    /** The mail account's password, the setting mail.smtp.password. */
    static final String PASSWORD = "mail-password";

    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for what a screen does off the UI thread, running what it hands back to the UI thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 seconds; each round runs what was posted to the main
        // looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        // Checked once more so that a timeout fails the test.
        assertTrue(done.getAsBoolean());
    }

    /** The services list, started as a user would, with its row tapped. */
    static ourservices openService(int row) {
        ourservices activity = Robolectric.buildActivity(ourservices.class).setup().get();
        ListView services = activity.findViewById(R.id.services);
        // No row view is passed; the row is both the position and the id.
        services.performItemClick(null, row, row);
        idle();
        return activity;
    }

    static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.tabcontent);
    }

    /**
     * Arguments alternate view id and text; an odd count or a wrong type throws.
     */
    static void type(Activity activity, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The message of the alert that the last click showed. */
    static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    static void pickDate(Activity activity, int id, int year, int month, int day) {
        click(activity, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based: 7 is August.
        dialog.updateDate(year, month, day);
        // The positive button runs the screen's date listener, which fills the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void pickTime(Activity activity, int id, int hour, int minute) {
        click(activity, id);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The hour is on the 24-hour clock, whatever the field shows.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** GreenMail on 127.0.0.1; the settings mail.smtp.host/port/password point GMailSender at it. */
    static GreenMail mailServer() {
        // Port 0 lets the system pick a free port; the real port is read back after start.
        GreenMail mail = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp"));
        mail.start();
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
        // Set on every start, so a test that changes the password does not affect the next one.
        System.setProperty("mail.smtp.password", PASSWORD);
        return mail;
    }

    /** The one mail received (sent off the UI thread): to the analyst, with the subject; returns its body. */
    static String mailed(GreenMail mail, String to, String subject) throws Exception {
        // Sending runs off the UI thread, so this waits up to 5 seconds for one message.
        assertTrue(mail.waitForIncomingEmail(5000, 1));
        MimeMessage[] received = mail.getReceivedMessages();
        assertEquals(1, received.length);
        assertEquals(to, received[0].getAllRecipients()[0].toString());
        assertEquals(subject, received[0].getSubject());
        Object content = received[0].getContent();
        // A mail with an attachment is multipart with the body as part 0; otherwise the content is
        // the body itself.
        return (String) (content instanceof MimeMultipart ? ((MimeMultipart) content).getBodyPart(0).getContent() : content);
    }

    /** The test approves the pending order: the toast shows and MainActivity is started. */
    static void approveGoesHome(Activity activity) {
        PayPalCheckout.approvePendingOrder();
        idle();
        assertEquals("Payment Successful!", ShadowToast.getTextOfLatestToast());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flag is checked by mask, so other flags may be set too.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
