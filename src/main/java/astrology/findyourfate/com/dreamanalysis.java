/*
 * Collects a dream-analysis request (name, email entered twice, address, date of dream and a
 * description) and checks it field by field. On success it runs a PayPal checkout for a USD 10.00
 * order. Each tap of the payment button tests fields in a fixed order and shows one alert for the
 * first problem found; only when every check passes does checkout start. After the buyer approves,
 * the order is captured, the form summary built at tap time is handed to GMailSender, a toast
 * confirms payment, and MainActivity is brought forward. A date picker fills the date field, and a
 * cancelled activity result sends the user to ourservices.
 */
package astrology.findyourfate.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.paypal.checkout.PayPalCheckout;
import com.paypal.checkout.approve.Approval;
import com.paypal.checkout.approve.OnApprove;
import com.paypal.checkout.config.CheckoutConfig;
import com.paypal.checkout.config.Environment;
import com.paypal.checkout.createorder.CreateOrder;
import com.paypal.checkout.createorder.CreateOrderActions;
import com.paypal.checkout.createorder.CurrencyCode;
import com.paypal.checkout.createorder.OrderIntent;
import com.paypal.checkout.order.Amount;
import com.paypal.checkout.order.OrderRequest;
import com.paypal.checkout.order.PurchaseUnit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

public class dreamanalysis extends Fragment {

	/**
	 * dat and datedream are both bound to R.id.dateofbirth, so the date the picker writes through
	 * dat is the same text datedream validates and puts in the summary.
	 */
	EditText firstname,lastname, email, conemail, address, datedream, typeofdreamt,dat;
	WebView webView;
	RadioGroup pay;
	Button btn;
	/**
	 * Client id handed to the checkout configuration in onCreateView.
	 */
	private static final String CONFIG_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";
	private static final String CONFIG_RECEIVER_EMAIL = "owner@astro-portal.example";


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Checkout is configured each time the view is created, before the button can call
		// PayPalCheckout.start, against the sandbox environment with the given return URL.
		PayPalCheckout.setConfig(
				new CheckoutConfig(
						getActivity().getApplication(),
						CONFIG_CLIENT_ID,
						Environment.SANDBOX,
						"com.yourpackage.paypal://paypalpay" // Add your Return URL
				)
		);

		View rootView = inflater.inflate(R.layout.dreamanalysis_layout, container, false);

		webView = rootView.findViewById(R.id.myview);
		dat = rootView.findViewById(R.id.dateofbirth);
		firstname = rootView.findViewById(R.id.firstname);
		lastname = rootView.findViewById(R.id.lastname);
		email = rootView.findViewById(R.id.email);
		conemail = rootView.findViewById(R.id.cemail);
		address = rootView.findViewById(R.id.address);
		datedream = rootView.findViewById(R.id.dateofbirth);
		typeofdreamt = rootView.findViewById(R.id.type);
		pay = rootView.findViewById(R.id.payable);

		// One builder is shared by every validation branch; each branch resets title, message and
		// the OK handler before create, so no earlier alert's text or focus target carries over.
		final AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());

		lastname.setVisibility(View.VISIBLE);

		btn = rootView.findViewById(R.id.payment);

		btn.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {

				// Values are read once per tap, and these locals are captured by the checkout
				// callbacks, so the summary sent after payment reflects the form as it was when
				// the button was pressed.
				String user = email.getText().toString();
				String fname = firstname.getText().toString();
				String lname = lastname.getText().toString();
				String cemail = conemail.getText().toString();
				// This local shadows the field dat; the field is used only by the date picker
				// further down.
				String dat = datedream.getText().toString();
				String dreamtype = typeofdreamt.getText().toString();
				String addre = address.getText().toString();

				// The summary uses HTML line breaks and later becomes the body passed to sendMail;
				// its fixed Details line matches the 10.00 USD order created below.
				String format = "First Name :" + fname + "<br />"
						+ "Last Name :" + lname + "<br />"
						+ "E-mail Address : " + user + "<br/>"
						+ "Confirm E-mail Address : " + cemail + "<br/>"
						+ "Address : " + addre + "<br/>"
						+ "Date of Dream : " + dat + "<br/>"
						+ "Type what you Dreamt? : " + dreamtype + "<br/>"
						+ "Details : " + "PayPal - USD 10" + " <br/>";

				// Checks run in this order: first name, last name, email, confirmation email,
				// address, date and description for emptiness, then email format, then
				// confirmation match; only the first failing check shows its alert, and nothing
				// else happens on that tap.
				if (firstname.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					// setCancelable(false) means the alert closes only through OK, whose handler
					// moves focus back to the field that failed.
					alt_bld.setMessage("Please enter your first name").setCancelable(false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									firstname.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();

					alert.setTitle("Alert Message");
					alert.setIcon(R.drawable.alert);
					alert.show();
					firstname.setFocusable(true);
				} else if (lastname.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Please enter your last name").setCancelable(false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									lastname.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();

					alert.setTitle("Alert Message");
					alert.setIcon(R.drawable.alert);
					alert.show();
					lastname.setFocusable(true);
				} else if (email.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Please enter your email address").setCancelable(false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									email.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();

					alert.setTitle("Alert Message");
					alert.setIcon(R.drawable.alert);
					alert.show();
					email.setFocusable(true);
				} else if (conemail.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Please enter your confirm email id").setCancelable(false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									conemail.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();

					alert.setTitle("Alert Message");
					alert.setIcon(R.drawable.alert);
					alert.show();
					conemail.setFocusable(true);
				} else if (address.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Please enter your address").setCancelable(false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									address.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();

					alert.setTitle("Alert Message");
					alert.setIcon(R.drawable.alert);
					alert.show();
					address.setFocusable(true);
				} else if (datedream.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Please enter your date of dream").setCancelable(false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									datedream.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();

					alert.setTitle("Alert Message");
					alert.setIcon(R.drawable.alert);
					alert.show();
					datedream.setFocusable(true);
				} else if (typeofdreamt.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Please enter your type of dreamt?").setCancelable(false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									typeofdreamt.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();

					alert.setTitle("Alert Message");
					alert.setIcon(R.drawable.alert);
					alert.show();
					typeofdreamt.setFocusable(true);
				} else if (!email.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+")) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Please enter valid email address").setCancelable(false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									email.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();

					alert.setTitle("Alert Message");
					alert.setIcon(R.drawable.alert);
					alert.show();
					email.setFocusable(true);
				} else if (!conemail.getText().toString().equals(email.getText().toString())) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Please enter correct confirmation email address").setCancelable(false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									conemail.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();

					alert.setTitle("Alert Message");
					alert.setIcon(R.drawable.alert);
					alert.show();
					conemail.setFocusable(true);
				} else if (conemail.getText().toString().length() != email.getText().toString().length()) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Please enter correct confirmation email address").setCancelable(false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									conemail.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();

					alert.setTitle("Alert Message");
					alert.setIcon(R.drawable.alert);
					alert.show();
					conemail.setFocusable(true);
				} else if (firstname.getText().toString().length() == 0 && lastname.getText().toString().length() == 0
						&& email.getText().toString().length() == 0
						&& conemail.getText().toString().length() == 0
						&& address.getText().toString().length() == 0
						&& datedream.getText().toString().length() == 0
						&& typeofdreamt.getText().toString().length() == 0) {

				} else {
					// start takes two callbacks: create builds the order when the flow begins, and
					// onApprove runs after the buyer approves it in the checkout screens.
					PayPalCheckout.start(new CreateOrder() {
						@Override
						public void create(@NonNull CreateOrderActions createOrderActions) {
							// The amount is given as the decimal string "10.00" in US dollars.
							Amount amount = new Amount(CurrencyCode.USD, "10.00", null);
							PurchaseUnit purchaseUnit = new PurchaseUnit("Ask a Question - Payment Confirmation Details - astro-portal.example Apps", amount);
							// With the CAPTURE intent, approval alone does not complete payment;
							// the capture call in onApprove does.
							OrderRequest orderRequest = new OrderRequest(OrderIntent.CAPTURE, Collections.singletonList(purchaseUnit));
							// The new order's id is only logged here; nothing else keeps it.
							createOrderActions.create(orderRequest, orderId -> {
								Log.d("PayPal", "Order ID: " + orderId);
							});
						}
					}, new OnApprove() {
						@Override
						public void onApprove(@NonNull Approval approval) {
							// Mail, toast and navigation all sit inside the capture callback, so
							// they run only after capture reports its result.
							approval.getOrderActions().capture(result -> {
								Log.i("PayPal", "Payment Captured: " + result);
								// The sender uses a fixed account and a password read from the
								// mail.smtp.password system property at capture time; sendMail
								// then gets the activity, a subject, the HTML summary, the user's
								// email and a second fixed address.
								GMailSender sender = new GMailSender("support@astro-portal.example",
										System.getProperty("mail.smtp.password"));
								sender.sendMail(getActivity(), "Dream Analysis - Confirmation Details "
												+ " - astro-portal.example apps", format, user,
										"analyst@astro-portal.example");
								// Show success to user
								Toast.makeText(getActivity(), "Payment Successful!", Toast.LENGTH_SHORT).show();


								// Navigate to the main screen after successful payment
								Intent intent = new Intent(getActivity(), MainActivity.class);
								// CLEAR_TOP closes any activities above an existing MainActivity
								// in the task and brings it forward instead of stacking another
								// copy.
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
							});
						}
					});
				}
			}
		});

		// Starts at the current date and then holds the last picked date, because the picker below
		// opens on this calendar's fields.
		final Calendar myCalendar = Calendar.getInstance();

		DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
								  int dayOfMonth) {
				myCalendar.set(Calendar.YEAR, year);
				// monthOfYear is zero-based like Calendar.MONTH, so a picker value of 2 is stored
				// as is and prints as 03.
				myCalendar.set(Calendar.MONTH, monthOfYear);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateLabel();
			}

			private void updateLabel() {

				// Day and month are zero-padded to two digits, so day 5 shows as 05, and Locale.US
				// keeps the digits ASCII whatever the device locale.
				String myFormat = "dd/MM/yyyy";
				SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
				dat.setText(sdf.format(myCalendar.getTime()));
			}
		};

		dat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog opens on the year, month and day currently held in myCalendar.
				new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR),
						myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});

		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a cancelled result acts: the host activity is finished and ourservices is started
		// with CLEAR_TOP.
		if (resultCode == Activity.RESULT_OK) {

		} else if (resultCode == Activity.RESULT_CANCELED) {
			Log.i("paymentExample", "The user canceled.");
			getActivity().finish();
			Intent int_spa = new Intent(getActivity(), ourservices.class);
			int_spa.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(int_spa);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
