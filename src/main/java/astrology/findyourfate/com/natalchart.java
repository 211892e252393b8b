/*
 * Collects a birth-details form, checks it field by field, and only when every check passes runs a
 * sandbox PayPal checkout for a fixed USD 10.00 order. After PayPal reports the payment as
 * captured, it mails an HTML summary of the form and returns to MainActivity. onCreateView does
 * all the wiring: it configures PayPal, binds the widgets, attaches the submit handler and the
 * date and time pickers, and fills both country spinners through StableArrayAdapter. The pickers
 * write formatted text into the same EditTexts that the submit handler reads. The mail body is
 * captured when the button is tapped, so later edits do not reach the email.
 */
package astrology.findyourfate.com;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TimePicker;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class natalchart extends Fragment{
	/**
	 * edittext and timer are bound further down to the same date-of-birth and time-of-birth views
	 * as the date and time fields.
	 */
	EditText mEdit,timer,edittext;
	WebView webView;
	Button btn;
	EditText firstname,lastname,city,state,date,time,email,pcity,pstate,quest;
	RadioGroup sex,pay;
	/**
	 * Written by the time picker callback just before it formats the time text; it keeps the last
	 * chosen suffix between picks.
	 */
	String am_pm;
	Spinner precountry,country;
	RadioButton male;
	private static final String CONFIG_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";
	private static final String CONFIG_RECEIVER_EMAIL = "receiver@astroapp.example";
	/**
	 * These are bound to spinner1 and spinner2, the same views as precountry and country, and are
	 * used only to attach the adapters.
	 */
	Spinner mDrawerList,mDrawerList1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The config is set on every view creation, before the submit handler can call
		// PayPalCheckout.start. It points at the sandbox environment with the given client id and
		// return URL.
		PayPalCheckout.setConfig(new CheckoutConfig(
				getActivity().getApplication(),
				CONFIG_CLIENT_ID,
				Environment.SANDBOX,
				"com.yourpackage.paypal://paypalpay"
		));
		// attachToRoot is false because the fragment returns the view and the framework attaches
		// it.
		View InputFragmentView = inflater.inflate(R.layout.natalchart, container,
				false);
		webView = InputFragmentView.findViewById(R.id.myview);
		// One builder serves every validation branch; each branch resets the message,
		// cancelability and OK action before create(), so the settings of an earlier failed check
		// are overwritten.
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
		firstname = InputFragmentView.findViewById(R.id.firstname);
		lastname = InputFragmentView.findViewById(R.id.lastname);
		city = InputFragmentView.findViewById(R.id.city);
		state = InputFragmentView.findViewById(R.id.state);
		date = InputFragmentView.findViewById(R.id.dateofbirth);
		time = InputFragmentView.findViewById(R.id.timeofbirth);
		email = InputFragmentView.findViewById(R.id.email);
		pcity = InputFragmentView.findViewById(R.id.precity);
		pstate = InputFragmentView.findViewById(R.id.prestate);
		quest = InputFragmentView.findViewById(R.id.question);
		sex = InputFragmentView.findViewById(R.id.sex);
		pay = InputFragmentView.findViewById(R.id.payable);
		country = InputFragmentView.findViewById(R.id.spinner2);
		male = InputFragmentView.findViewById(R.id.m);
		precountry = InputFragmentView.findViewById(R.id.spinner1);
		btn = InputFragmentView.findViewById(R.id.button1);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Declared final because the capture callback reads it long after this handler
				// returns.
				final String user = email.getText().toString();
				String first = firstname.getText().toString();
				String last = lastname.getText().toString();
				String cit = city.getText().toString();
				String stat = state.getText().toString();
				// getSelectedItem() returns null when the spinner has no selection, so toString()
				// here needs the spinner to hold at least one item.
				String coun = country.getSelectedItem().toString();
				String dat = date.getText().toString();
				String itm = time.getText().toString();
				String pcit = pcity.getText().toString();
				String psta = pstate.getText().toString();
				String ques = quest.getText().toString();
				String presentcoun = precountry.getSelectedItem().toString();
				String gen;
				// Any checked id other than the male button, including -1 when nothing is checked,
				// gives "Female".
				int value = sex.getCheckedRadioButtonId();
				if(value == male.getId()){
					gen = "Male";
				}else{
					gen = "Female";
				}

				// User input is HTML-escaped before it goes into the HTML mail body
				final String msg ="First Name :" +TextUtils.htmlEncode(first) +"<br />Last Name :" +TextUtils.htmlEncode(last) +"<br />Gender : " +gen
						+"<br/>City : " +TextUtils.htmlEncode(cit) +"<br/>State/Province : " +TextUtils.htmlEncode(stat) +"<br/>Country of Birth : " +TextUtils.htmlEncode(coun)+
						"<br/>Date of Birth : " +TextUtils.htmlEncode(dat) +"<br/>Time of Birth : " +TextUtils.htmlEncode(itm) +"<br/>Present Country : " +TextUtils.htmlEncode(presentcoun)
						+"<br/>E-mail Address : " +TextUtils.htmlEncode(user) +"<br/>Present City : " +TextUtils.htmlEncode(pcit) +"<br/>Present state : " +TextUtils.htmlEncode(psta)
						+"<br/>Question : " +TextUtils.htmlEncode(ques) +"<br/>Details : PayPal - USD 10 <br/>";
				// Only the first failing check shows a dialog, in this order: names, birth place,
				// country, date, time, present country, email presence, present city and state,
				// question, and email format last. So an empty email gets the "enter" message, and
				// a malformed one is reported only once all else is filled.
				if(firstname.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage(" Enter your Firstname").setCancelable(
							false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// Focus moves to the missing field only when the user taps OK,
									// since the dialog cannot be cancelled.
									firstname.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();
					// Title for AlertDialog
					alert.setTitle("Alert Message");
					// Icon for AlertDialog
					alert.setIcon(R.drawable.alert);
					alert.show();
					firstname.setFocusable(true);
				}
				else if(lastname.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage(" Enter your Lastname").setCancelable(
							false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									lastname.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();
					// Title for AlertDialog
					alert.setTitle("Alert Message");
					// Icon for AlertDialog
					alert.setIcon(R.drawable.alert);
					alert.show();
					lastname.setFocusable(true);
				}
				else if(city.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage(" Enter your city").setCancelable(
							false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									city.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();
					// Title for AlertDialog
					alert.setTitle("Alert Message");
					// Icon for AlertDialog
					alert.setIcon(R.drawable.alert);
					alert.show();
					city.setFocusable(true);
				}
				else if(state.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Enter your state").setCancelable(
							false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									state.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();
					// Title for AlertDialog
					alert.setTitle("Alert Message");
					// Icon for AlertDialog
					alert.setIcon(R.drawable.alert);
					alert.show();
					state.setFocusable(true);
				}
				else if(country.getSelectedItem().toString().equals("--Select--")) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage(" Enter your country name").setCancelable(
							false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									country.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();
					// Title for AlertDialog
					alert.setTitle("Alert Message");
					// Icon for AlertDialog
					alert.setIcon(R.drawable.alert);
					alert.show();
					country.setFocusable(true);
				}
				else if(date.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Enter your date of birth").setCancelable(
							false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									date.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();
					// Title for AlertDialog
					alert.setTitle("Alert Message");
					// Icon for AlertDialog
					alert.setIcon(R.drawable.alert);
					alert.show();
					date.setFocusable(true);
				}
				else if(time.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Enter your time of birth").setCancelable(
							false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									time.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();
					// Title for AlertDialog
					alert.setTitle("Alert Message");
					// Icon for AlertDialog
					alert.setIcon(R.drawable.alert);
					alert.show();
					time.setFocusable(true);
				}
				else if(precountry.getSelectedItem().toString().equals("--Select--")) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Please select your Country").setCancelable(
							false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									precountry.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();
					// Title for AlertDialog
					alert.setTitle("Alert Message");
					// Icon for AlertDialog
					alert.setIcon(R.drawable.alert);
					alert.show();
					precountry.setFocusable(true);
				}
				else if(email.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Please enter your valid email address").setCancelable(
							false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									email.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();
					// Title for AlertDialog
					alert.setTitle("Alert Message");
					// Icon for AlertDialog
					alert.setIcon(R.drawable.alert);
					alert.show();
					email.setFocusable(true);
				}
				else if(pcity.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Please enter your present city").setCancelable(
							false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									pcity.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();
					// Title for AlertDialog
					alert.setTitle("Alert Message");
					// Icon for AlertDialog
					alert.setIcon(R.drawable.alert);
					alert.show();
					pcity.setFocusable(true);
				}
				else if(pstate.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Please enter your present state").setCancelable(
							false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									pstate.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();
					// Title for AlertDialog
					alert.setTitle("Alert Message");
					// Icon for AlertDialog
					alert.setIcon(R.drawable.alert);
					alert.show();
					pstate.setFocusable(true);
				}
				else if(quest.getText().toString().length() == 0) {
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Please enter your question").setCancelable(
							false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									quest.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();
					// Title for AlertDialog
					alert.setTitle("Alert Message");
					// Icon for AlertDialog
					alert.setIcon(R.drawable.alert);
					alert.show();
					quest.setFocusable(true);
				}
				else if(!email.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+")){
					alt_bld.setTitle("Alert Message");
					alt_bld.setMessage("Please enter valid email address").setCancelable(
							false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									email.requestFocus();
								}
							});

					AlertDialog alert = alt_bld.create();
					// Title for AlertDialog
					alert.setTitle("Alert Message");
					// Icon for AlertDialog
					alert.setIcon(R.drawable.alert);
					alert.show();
					email.setFocusable(true);
				}
				else if((firstname.getText().toString().length() != 0)||
						(lastname.getText().toString().length() != 0)||
						(city.getText().toString().length() != 0)||
						(state.getText().toString().length() != 0)||
						(country.getSelectedItem().toString().length() != 0)||
						(date.getText().toString().length() != 0)||
						(time.getText().toString().length() != 0)||
						(!precountry.getSelectedItem().toString().equals("--Select--"))||
						(email.getText().toString().length() != 0)||
						(pcity.getText().toString().length() != 0)|
								(pstate.getText().toString().length() != 0)||
						(quest.getText().toString().length() != 0)){
							// start() takes the order-building step and the approval step; PayPal
							// runs its UI between the two.
							PayPalCheckout.start(new CreateOrder() {
								@Override
								public void create(@NonNull CreateOrderActions createOrderActions) {
									// Create the Amount using the CurrencyCode and value.
									Amount amount = new Amount(CurrencyCode.USD, "10.00", null);

									// Create a PurchaseUnit with the desired Amount and ReferenceId.
									PurchaseUnit purchaseUnit = new PurchaseUnit(
											"Ask a Question - Payment Confirmation Details - astroapp.example Apps",
											amount
									);

									// Create the OrderRequest with Amount and OrderIntent.
									OrderRequest orderRequest = new OrderRequest(
											OrderIntent.CAPTURE,
											Collections.singletonList(purchaseUnit)
									);

									// Create PayPalOrder from OrderRequest.
									createOrderActions.create(orderRequest, orderId -> Log.d("PayPal", "Order ID: " + orderId));
								}
							}, new OnApprove() {
								@Override
								public void onApprove(@NonNull Approval approval) {
									// The mail, toast and navigation sit inside the capture result
									// callback, so they run only after PayPal returns a capture
									// result, never on approval alone.
									approval.getOrderActions().capture(result -> {
										Log.i("PayPal", "Payment Captured: " + result);
										// The password is read from the "mail.smtp.password"
										// system property at capture time; System.getProperty
										// returns null when it is not set.
										GMailSender sender = new GMailSender("support@astroapp.example", System.getProperty("mail.smtp.password"));
										// Sends the subject and the escaped HTML body built at tap
										// time, together with the address the user entered and a
										// second fixed address.
										sender.sendMail(getActivity(), "Natal Chart - Confirmation Details  - astroapp.example apps", msg, user, "analyst@astroapp.example");
										Toast.makeText(getActivity(), "Payment Successful!", Toast.LENGTH_SHORT).show();

										// Redirect to MainActivity
										Intent intent = new Intent(getActivity(), MainActivity.class);
										// With CLEAR_TOP, if MainActivity is already in the task,
										// the activities above it are finished instead of a new
										// copy being stacked on them.
										intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);
									});
								}
							});
							}
			}
			private void startService(Intent intent) {
			}
			});
		// These re-find the same views as date and time, so picker output lands exactly where
		// validation reads.
		edittext = InputFragmentView.findViewById(R.id.dateofbirth);
		timer = InputFragmentView.findViewById(R.id.timeofbirth);
		// Datepicker code
		final Calendar myCalendar = Calendar.getInstance();

		// This local named date shadows the date EditText only from here down; the submit handler
		// above was declared earlier and still reads the field.
		final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// monthOfYear is zero-based, which is also what Calendar.MONTH expects, so it is
				// stored unchanged.
				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, monthOfYear);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				
				updateLabel();
			}

			private void updateLabel() {
				// For example, 5 March 1990 gives "05/03/1990". Locale.US keeps the digits ASCII
				// whatever the device language.
				String myFormat = "dd/MM/yyyy";
				SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
				
				edittext.setText(sdf.format(myCalendar.getTime()));
			}
		};
		edittext.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				new DatePickerDialog(getActivity(), date, myCalendar
						.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
						myCalendar.get(Calendar.DAY_OF_MONTH)).show();

			}
		});
		//Time Picker dialog.
		//getting the current hour for default value
		timer.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Unlike the date picker, this dialog starts at the current clock time on every
				// open rather than at the last choice.
				Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(getActivity(),
						new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {


						// Hours 0–11 are AM and 12–23 are PM, using the 24-hour value the dialog
						// returns.
						if (selectedHour < 12) {
							am_pm = "AM";
						} else {
							am_pm = "PM";
						}
						// (h+11)%12+1 maps 0→12, 12→12 and 13→1. For example, 0:05 becomes
						// "12:05AM" and 13:30 becomes "1:30PM", with no space before the suffix.
						timer.setText(String.format(Locale.US, "%d:%02d%s",
                                (selectedHour + 11) % 12 + 1, selectedMinute, am_pm));
					}
				}, hour, minute, true);// Yes 24 hour time
				mTimePicker.setTitle("Select Time");
				mTimePicker.show();
			}
		});
		
		mDrawerList = InputFragmentView.findViewById(R.id.spinner1);
	    // The array is copied into an ArrayList because an ArrayAdapter built straight from an
	    // array wraps a fixed-size list that rejects add and remove.
	    final String[] items = getResources().getStringArray(R.array.country_array);
	    final  ArrayList<String> list = new ArrayList<String>();
	    for (int i = 0; i < items.length; i++) {
	    	list.add(items[i]);
	    }
	    final StableArrayAdapter adapter = new StableArrayAdapter(getActivity(),
	            android.R.layout.simple_spinner_dropdown_item, list);
	    
	    mDrawerList.setAdapter(adapter);
		mDrawerList1 = InputFragmentView.findViewById(R.id.spinner2);
		final String[] items1 = getResources().getStringArray(R.array.country_array);
	    final  ArrayList<String> list1 = new ArrayList<String>();
	    for (int i = 0; i < items1.length; i++) {
	    	list1.add(items1[i]);
	    }

		final StableArrayAdapter adapter1 = new StableArrayAdapter(getActivity(),
	            android.R.layout.simple_spinner_dropdown_item, list);
	    
	    mDrawerList1.setAdapter(adapter1);
		return InputFragmentView;
	}
	
	/**
	 * Gives each row an id equal to the index its string had when the adapter was built. With
	 * duplicate strings the later index wins: for ["x","y","x"], positions 0 and 2 both report id
	 * 2.
	 */
	class StableArrayAdapter extends ArrayAdapter<String> {

	    /**
	     * Filled only in the constructor. An item added afterwards has no entry, and getItemId
	     * would then unbox null and throw NullPointerException.
	     */
	    HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

	    public StableArrayAdapter(Context context, int textViewResourceId,
	        List<String> objects) {
	      super(context, textViewResourceId, objects);
	      for (int i = 0; i < objects.size(); ++i) {
	        mIdMap.put(objects.get(i), i);
	      }
	    }

	    @Override
	    public long getItemId(int position) {
	      String item = getItem(position);
	      // Looks the id up by the item's text rather than using the position, so the id follows
	      // the string even if row order changes.
	      return mIdMap.get(item);
	    }

	    @Override
	    public boolean hasStableIds() {
	      return true;
	    }

	  }
	/**
	 * Only defers to Fragment; no PayPal or dialog state is released here.
	 */
	@Override
	  public void onDestroy() {
	    super.onDestroy();
	  }

	private void stopService(Intent intent) {
	}

}
