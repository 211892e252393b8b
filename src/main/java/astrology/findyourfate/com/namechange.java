/*
 * Takes a paid Names Correction request. Once Util.formFilled accepts the form, the click builds
 * an HTML summary and opens a USD 10.00 PayPal order. The summary is mailed through GMailSender on
 * a background thread only after the payment is captured. The PayPal configuration is set each
 * time the view is created, before the pay button can start a checkout.
 */
package astrology.findyourfate.com;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.paypal.checkout.PayPalCheckout;
import com.paypal.checkout.config.CheckoutConfig;
import com.paypal.checkout.config.Environment;

/** Names Correction: a paid request (USD 10) whose details are mailed to the analyst. */
public class namechange extends Fragment {

	EditText fullname, date, email, conemail, correction;
	Button btn;
	private static final String CONFIG_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		PayPalCheckout.setConfig(
				new CheckoutConfig(
						getActivity().getApplication(),
						CONFIG_CLIENT_ID,
						Environment.SANDBOX,
						"com.yourpackage.paypal://paypalpay"
				)
		);

		View rootView = inflater.inflate(R.layout.namechange, container, false);

		fullname = rootView.findViewById(R.id.fullname);
		date = rootView.findViewById(R.id.dateofbirth);
		email = rootView.findViewById(R.id.email);
		conemail = rootView.findViewById(R.id.conemail);
		correction = rootView.findViewById(R.id.correction);
		btn = rootView.findViewById(R.id.payment);

		Util.datePicker(date);

		btn.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				// The field order decides which empty field is alerted first, and the messages
				// line up with the fields by index.
				EditText[] fields = {fullname, date, email, conemail, correction};
				String[] messages = {"Please enter your full name", "Please enter your date of birth",
						"Please enter your email address", "Please enter your confirm email id",
						"Please enter the correction you want"};
				if (!Util.formFilled(getActivity(), fields, messages, email, conemail)) {
					return;
				}

				String user = email.getText().toString();
				// Each value is HTML-escaped because the body is sent as text/html, so input such
				// as a<b> arrives as a&lt;b&gt; and shows as typed rather than as markup.
				String format = "Full Name : " + TextUtils.htmlEncode(fullname.getText().toString()) + "<br/>"
						+ "Date of Birth : " + TextUtils.htmlEncode(date.getText().toString()) + "<br/>"
						+ "E-mail Address : " + TextUtils.htmlEncode(user) + "<br/>"
						+ "Confirm E-mail Address : " + TextUtils.htmlEncode(conemail.getText().toString()) + "<br/>"
						+ "Correction wanted : " + TextUtils.htmlEncode(correction.getText().toString()) + "<br/>"
						+ "Details : PayPal - USD 10<br/>";
				// A new sender is made on each click and authenticated with the mail.smtp.password
				// system property.
				GMailSender sender = new GMailSender("support@astro-portal.example", System.getProperty("mail.smtp.password"));
				// "10.00" matches the "USD 10" line in the body. The lambda calls getActivity()
				// when the capture completes, not at the click.
				Util.checkout(namechange.this, "Names Correction - Payment Confirmation Details - astro-portal.example Apps", "10.00",
						() -> sender.sendMail(getActivity(), "Names Correction - Confirmation Details  - astro-portal.example apps", format,
								user, "analyst@astro-portal.example"));
			}
		});

		return rootView;
	}
}
