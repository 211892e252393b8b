/*
 * Drives the Nadi reading under Robolectric from its first page to the mailed order. The first
 * page, row 4 of the services list, refuses incomplete input and hands its fields to nadireading
 * as intent extras. nadireading prices the ticked cantos, demands enough of them and a thumb
 * image, and scales the chosen image. Only after the PayPal order is approved does it mail the
 * analyst, with the image attached. A GreenMail server runs around each test, and the mail
 * settings it writes are system properties shared by the whole JVM.
 */
package astrology.findyourfate.com;

import static astrology.findyourfate.com.Screens.alert;
import static astrology.findyourfate.com.Screens.click;
import static astrology.findyourfate.com.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.icegreen.greenmail.util.GreenMail;
import com.paypal.checkout.PayPalCheckout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;

/** The Nadi reading: its first page, then the cantos, the thumb image and the order. */
@RunWith(RobolectricTestRunner.class)
public class NadiTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private GreenMail mail;

    @Before
    public void startMail() {
        mail = Screens.mailServer();
    }

    @After
    public void stopMail() {
        mail.stop();
    }

    @Test
    public void firstPageHandsTheDetailsToTheReading() {
        ourservices activity = Screens.openService(4);
        click(activity, R.id.button1);
        assertEquals("Please enter your first name", alert());
        type(activity, R.id.firstname, "Ann", R.id.lastname, "Lee", R.id.address, "1 Main St", R.id.city, "Pune",
                R.id.email, "ann@mail.example", R.id.conemail, "ann@mail.example");
        // DatePicker months are zero-based, so month 7 is August and the dob extra becomes
        // 15/08/1990.
        Screens.pickDate(activity, R.id.dateofbirth, 1990, 7, 15);
        click(activity, R.id.button1);
        assertEquals("Please select your Country", alert());
        // Even with every text field filled, no activity may start while the country is still
        // unselected.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((Spinner) activity.findViewById(R.id.spinner1)).setSelection(14);
        click(activity, R.id.button1);

        Intent reading = shadowOf(activity).getNextStartedActivity();
        assertEquals(nadireading.class.getName(), reading.getComponent().getClassName());
        // Pairs of extra key and expected value, read two at a time by the loop that follows.
        String[] extras = {"firstname", "Ann", "lastname", "Lee", "address", "1 Main St", "city", "Pune",
                "dob", "15/08/1990", "email", "ann@mail.example", "country", "India", "confemail", "ann@mail.example"};
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], reading.getStringExtra(extras[i]));
        }
    }

    /**
     * Starts nadireading directly with the extras the first page would pass, so these tests skip
     * that form.
     */
    private nadireading reading() {
        Intent details = new Intent().putExtra("firstname", "Ann").putExtra("lastname", "Lee")
                .putExtra("dob", "15/08/1990").putExtra("email", "ann@mail.example").putExtra("country", "India");
        return Robolectric.buildActivity(nadireading.class, details).setup().get();
    }

    private CheckBox canto(Activity activity, int canto) {
        // Canto boxes are found by the resource name checkBoxN, so a canto number must match an id
        // in the layout; getIdentifier gives 0 for an unknown name.
        return activity.findViewById(activity.getResources().getIdentifier("checkBox" + canto, "id", activity.getPackageName()));
    }

    private void tick(Activity activity, int... cantos) {
        for (int canto : cantos) {
            // performClick toggles the box, so naming a ticked canto unticks it.
            canto(activity, canto).performClick();
        }
    }

    @Test
    public void eachCantoAddsTwentyDollarsToTwentyFive() {
        nadireading activity = reading();
        RadioButton pay = activity.findViewById(R.id.payment);
        // Canto 1 starts ticked and alone prices the reading at 25.
        assertTrue(canto(activity, 1).isChecked());
        assertEquals("PayPal - USD 25", pay.getText().toString());
        // Ticking 2 and 3 adds two cantos: 25 + 2 × 20 = 65.
        tick(activity, 2, 3);
        assertEquals("PayPal - USD 65", pay.getText().toString());
        // Unticking canto 2 takes 20 off again: 65 − 20 = 45.
        tick(activity, 2);
        assertEquals("PayPal - USD 45", pay.getText().toString());
    }

    @Test
    public void refusesFewerThanFiveCantosThenAMissingThumb() {
        nadireading activity = reading();
        tick(activity, 2, 3, 4, 5);
        click(activity, R.id.button1);
        // With canto 1 and cantos 2 to 5 ticked the canto check still refuses; ticking canto 6
        // moves the click on to the thumb check.
        assertEquals("Please Select Atleast 5 canto's", alert());
        tick(activity, 6);
        click(activity, R.id.button1);
        assertEquals("Please upload your Thumb image", alert());
        // A refusing check leaves no order pending.
        assertNull(PayPalCheckout.pendingAmount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thumbImageThenTheOrderOfTheTotalThenTheMail() throws Exception {
        mail.setUser("support@mail.example", Screens.PASSWORD);
        File thumb = folder.newFile("thumb.png");
        // A 1600 by 1200 picture; the reading shows and mails it at 800 by 600, half of each side.
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff8a6a50);
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        nadireading activity = reading();
        // Canto 1 plus cantos 2, 3, 4, 5 and 10 are six ticked boxes: 25 + 5 × 20 = 125, the
        // amount ordered below.
        tick(activity, 2, 3, 4, 5, 10);
        click(activity, R.id.btn_select);
        // The select button has to start a GET_CONTENT pick for a result; the test answers it with
        // a file URI to the saved PNG.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(thumb)));
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
        assertEquals(800, shown.getWidth());
        assertEquals(600, shown.getHeight());

        click(activity, R.id.button1);
        assertEquals("USD 125.00", PayPalCheckout.pendingAmount());
        // A valid click only places the order; nothing is mailed before approval.
        assertEquals(0, mail.getReceivedMessages().length);

        Screens.approveGoesHome(activity);
        String body = Screens.mailed(mail, "analyst@mail.example", "Nadi Reading - Confirmation Details  - starsite.example apps");
        assertTrue(body, body.contains("First Name :Ann<br />Last Name :Lee"));
        assertTrue(body, body.contains(canto(activity, 2).getText() + "<br/>" + canto(activity, 3).getText()));
        assertTrue(body, body.contains(canto(activity, 10).getText().toString()));
        // Canto 9 was never ticked, so its text must be absent, which shows that only ticked
        // cantos are listed.
        assertFalse(body, body.contains(canto(activity, 9).getText().toString()));
        assertTrue(body, body.contains("Details :PayPal - USD 125"));
        // Part 0 of the multipart mail is the HTML body that Screens.mailed returns, and part 1 is
        // the image, named thumb.jpg even though the picked file is a PNG.
        MimeBodyPart attached = (MimeBodyPart) ((MimeMultipart) mail.getReceivedMessages()[0].getContent()).getBodyPart(1);
        assertEquals("thumb.jpg", attached.getFileName());
        Bitmap mailed = BitmapFactory.decodeStream(attached.getInputStream());
        assertEquals(800, mailed.getWidth());
    }
}
