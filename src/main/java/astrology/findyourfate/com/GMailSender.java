package astrology.findyourfate.com;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

/**
 * Sends the forms' HTML mails over SMTP, authenticated as the given user. The server is the
 * setting mail.smtp.host / mail.smtp.port, by default the provider's submission server; the
 * account's password is the setting mail.smtp.password.
 */
public class GMailSender extends Authenticator {

    private final String user;
    private final String password;
    private final Session session;
    private byte[] attachment;

    public GMailSender(String user, String password) {
        this.user = user;
        this.password = password;

        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        // Host and port come from system properties read once, here; a property set after the
        // sender is built has no effect on it.
        props.setProperty("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.gmail.com"));
        props.setProperty("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
        props.setProperty("mail.smtp.auth", "true");
        // With auth and STARTTLS on, the connection on port 587 is upgraded to TLS before the
        // login is sent.
        props.setProperty("mail.smtp.starttls.enable", "true");
        // Passing this as the Authenticator makes the session ask getPasswordAuthentication for
        // the login. The password is whatever the caller gave, null included.
        session = Session.getInstance(props, this);
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }

    /**
     * One send at a time per sender. Address and transport errors go to the caller; nothing is
     * caught here.
     */
    public synchronized void sendMail(String subject, String body, String sender, String recipients) throws Exception {
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(sender));
        // The recipients string may hold several comma-separated addresses.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject);
        // Without an attachment the HTML is the whole message. With one, it becomes a multipart
        // mail: the HTML first, then the image as thumb.jpg.
        if (attachment == null) {
            message.setContent(body, "text/html; charset=utf-8");
        } else {
            MimeBodyPart html = new MimeBodyPart();
            html.setContent(body, "text/html; charset=utf-8");
            MimeBodyPart image = new MimeBodyPart();
            image.setDataHandler(new DataHandler(new ByteArrayDataSource(attachment, "image/jpeg")));
            image.setFileName("thumb.jpg");
            message.setContent(new MimeMultipart(html, image));
        }
        Transport.send(message);
    }

    /** The JPEG image that the mails go with. */
    public void addAttachment(byte[] image) {
        attachment = image;
    }

    /**
     * Sends the mail off the UI thread, where Android allows no network; a failure is logged and
     * the user is told that the details were not sent.
     */
    public void sendMail(final Context context, final String subject, final String body, final String sender,
                         final String recipients) {
        // Each call starts a new thread. The synchronized send above makes calls on one sender go
        // out one after another.
        new Thread(() -> {
            try {
                sendMail(subject, body, sender, recipients);
            } catch (Exception e) {
                Log.e("SendMail", e.getMessage(), e);
                // The toast has to be shown on the main thread, hence the post. The application
                // context outlives the screen that started the send.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context.getApplicationContext(),
                        "Your details could not be sent!", Toast.LENGTH_LONG).show());
            }
        }).start();
    }
}
