/*
 * Takes a paid Vastu question about a property. Once Util.formFilled accepts the name, the e-mail
 * pair, the property address and the question, the click builds an HTML summary and opens a USD
 * 10.00 PayPal order. The summary is mailed through GMailSender only after the payment is
 * captured. Unlike namechange, this form has no date field and no date picker.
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

/** Vastu: a paid question (USD 10) about a property, mailed to the analyst. */
public class vastu extends Fragment {

	EditText fullname, email, conemail, address, question;
	Button btn;
	private static final String CONFIG_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Set on every view creation so the configuration is in place before the pay button can
		// run Util.checkout.
		PayPalCheckout.setConfig(
				new CheckoutConfig(
						getActivity().getApplication(),
						CONFIG_CLIENT_ID,
						Environment.SANDBOX,
						"com.yourpackage.paypal://paypalpay"
				)
		);

		View rootView = inflater.inflate(R.layout.vastu, container, false);

		fullname = rootView.findViewById(R.id.fullname);
		email = rootView.findViewById(R.id.email);
		conemail = rootView.findViewById(R.id.conemail);
		address = rootView.findViewById(R.id.address);
		question = rootView.findViewById(R.id.question);
		btn = rootView.findViewById(R.id.payment);

		btn.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				// The order decides the first reported gap: an empty form alerts on the full name.
				// The messages line up by index.
				EditText[] fields = {fullname, email, conemail, address, question};
				String[] messages = {"Please enter your full name", "Please enter your email address",
						"Please enter your confirm email id", "Please enter the address of the property",
						"Please enter your question"};
				if (!Util.formFilled(getActivity(), fields, messages, email, conemail)) {
					return;
				}

				String user = email.getText().toString();
				// Escaped with htmlEncode because the body is sent as text/html; an ampersand in
				// the question arrives as &amp; and shows as itself.
				String format = "Full Name : " + TextUtils.htmlEncode(fullname.getText().toString()) + "<br/>"
						+ "E-mail Address : " + TextUtils.htmlEncode(user) + "<br/>"
						+ "Confirm E-mail Address : " + TextUtils.htmlEncode(conemail.getText().toString()) + "<br/>"
						+ "Address of the property : " + TextUtils.htmlEncode(address.getText().toString()) + "<br/>"
						+ "Question : " + TextUtils.htmlEncode(question.getText().toString()) + "<br/>"
						+ "Details : PayPal - USD 10<br/>";
				// A fresh sender per click, authenticated with the mail.smtp.password system
				// property.
				GMailSender sender = new GMailSender("support@astro-portal.example", System.getProperty("mail.smtp.password"));
				// The mail is sent only inside paid, so an order that is never approved sends
				// nothing. The customer's e-mail is passed as the From address.
				Util.checkout(vastu.this, "Vastu - Payment Confirmation Details - astro-portal.example Apps", "10.00",
						() -> sender.sendMail(getActivity(), "Vastu - Confirmation Details  - astro-portal.example apps", format,
								user, "analyst@astro-portal.example"));
			}
		});

		return rootView;
	}
}
