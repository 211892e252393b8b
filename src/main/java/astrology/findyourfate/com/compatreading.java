/*
 * Builds a form that collects birth details for two people plus an email address, checks the
 * entries one at a time, and then takes a 10 USD PayPal payment before handing an HTML summary to
 * a mail sender. onCreateView configures PayPal Checkout, inflates the layout, binds the views to
 * fields, wires date and time pickers that write formatted text into the form, and fills the three
 * country spinners from one shared adapter. The submit listener reads every field, builds the
 * summary, and walks an else-if chain that alerts on the first failing field. Only when none fails
 * does it start checkout, and the capture callback sends the summary and returns to MainActivity.
 */
package astrology.findyourfate.com;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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

/**
 * The fields hold views found in onCreateView, so they stay null until that method has run, and
 * the listeners set up there read them later on the UI thread.
 */
public class compatreading extends Fragment  {
	
	Button btn ;
	WebView webView ;
	EditText mEdit;
	Spinner mDrawerList,mDrawerList1;
	Spinner counspin;
	EditText email,conemail,timer,timer1,edittext,edittext1,compat ;
	RadioGroup sex,sex2,pay;
	RadioButton male,male2;
	EditText fullname,city,state,date,time,pcity,full2,city2,state2,date2,time2;
	Spinner country,pcountry,coun2;
	/**
	 * Shared by both time-picker callbacks; each callback sets it immediately before formatting,
	 * so the value left by the other picker never leaks into the text.
	 */
	String am_pm;
	/**
	 * Passed to CheckoutConfig in onCreateView as the client id for every checkout started from
	 * this fragment.
	 */
	private static final String CONFIG_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";
	private static final String CONFIG_RECEIVER_EMAIL = "payments@starsite.example";

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

		// PayPalCheckout.setConfig must run before PayPalCheckout.start in the button listener; it
		// runs on every view creation with the application context, the client id, the sandbox
		// environment and the return URL.
		PayPalCheckout.setConfig(new CheckoutConfig(
				// Context
				getActivity().getApplication(),
				// PayPal Client Id
				CONFIG_CLIENT_ID,
				// Environment
				Environment.SANDBOX,
				// App Link return URL
				"com.yourpackage.paypal://paypalpay"
				));

		// Inflated with attachToRoot false because the fragment manager attaches the returned view
		// itself.
		View rootView = inflater.inflate(R.layout.compatibility, container, false);
        webView      = rootView.findViewById(R.id.myview);

        // One builder is shared by every validation branch; each branch overwrites its title,
        // message and positive button before calling create, so only the latest settings reach
        // each dialog.
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());


  
        fullname     = rootView.findViewById(R.id.fullname);
        full2        = rootView.findViewById(R.id.fullname2);
        city         = rootView.findViewById(R.id.city);
        state        = rootView.findViewById(R.id.state);
        country      = rootView.findViewById(R.id.spinner1);
        pcountry     = rootView.findViewById(R.id.spinner2);
        
        date         = rootView.findViewById(R.id.dateofbirth);
        time         = rootView.findViewById(R.id.time);
        email        = rootView.findViewById(R.id.email);
        conemail     = rootView.findViewById(R.id.conemail);
        pcity        = rootView.findViewById(R.id.pcity);
        city2        = rootView.findViewById(R.id.city2);
        state2       = rootView.findViewById(R.id.state2);
        time2        = rootView.findViewById(R.id.timer);
        date2        = rootView.findViewById(R.id.birth);
        compat       = rootView.findViewById(R.id.compat);
        pay          = rootView.findViewById(R.id.payable);
        sex          = rootView.findViewById(R.id.sex);  
        sex2         = rootView.findViewById(R.id.sex2);
        coun2        = rootView.findViewById(R.id.ctspinner);
        male         = rootView.findViewById(R.id.m);
        male2        = rootView.findViewById(R.id.m2);
        btn          = rootView.findViewById(R.id.button1);

 
  // Each click reads the form afresh, so corrections made after an alert are picked up on the next
  // press.
  btn.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {

   		  // user and format are effectively final locals, which is what lets the PayPal capture
   		  // lambda further down use them after this method returns.
   		  String user = email.getText().toString();
   		  String fname = fullname.getText().toString();
   		  String cit = city.getText().toString();
   		  String coun = country.getSelectedItem().toString();
   		  String stat = state.getText().toString();
   		  String datt = date.getText().toString();
   		  String tim=time.getText().toString();
   		  String cemail=conemail.getText().toString();
   		  String pcit=pcity.getText().toString();
   		  String pcoun=pcountry.getSelectedItem().toString();
   		  // getCheckedRadioButtonId returns -1 when nothing is checked, which does not equal
   		  // male's id, so an unchecked group is recorded as Female.
   		  int value = sex.getCheckedRadioButtonId();
   		  String gen;
   		  if(value==male.getId())
   			 gen= "Male";
   		  else
   			  gen= "Female";
   		   
   		  String fulname=full2.getText().toString();
	   	  String cit2 = city2.getText().toString();
	   	  String cou2=coun2.getSelectedItem().toString();
	   	  String stat2 = state2.getText().toString();
	   	  String datt2=date2.getText().toString();
	   	  String tim2=time2.getText().toString();
	   	  String compati=compat.getText().toString();
	   	  int value2 = sex2.getCheckedRadioButtonId();
	   	  String gen2;
	   	  if(value2==male2.getId())
	   		 gen2= "Male";
	   	  else
	   		  gen2= "Female";
	   	 
   		  // Every user-typed value goes through TextUtils.htmlEncode because the summary is HTML
   		  // joined with br tags; gen and gen2 are fixed strings and are inserted as they are. The
   		  // fixed text "USD 10" matches the 10.00 USD amount in the order request below.
   		  String format = "person 1"+"<br/>Fullname :"+TextUtils.htmlEncode(fname)+"<br />Gender : "+gen+"<br/>City : "+TextUtils.htmlEncode(cit)+"<br/>State/Province : "+TextUtils.htmlEncode(stat)+"<br/>Country of Birth : "+TextUtils.htmlEncode(coun)+"<br/>Date of Birth : "+TextUtils.htmlEncode(datt)+"<br/>Time of Birth : "+TextUtils.htmlEncode(tim)+"<br/>E-mail Address : "+TextUtils.htmlEncode(user)+"<br/>Confirm E-mail Address : "+TextUtils.htmlEncode(cemail)+"<br/>Present City : "+TextUtils.htmlEncode(pcit)+"<br/>Present country : "+TextUtils.htmlEncode(pcoun)+"<br/>person 2"+"<br/>Fullname :"+TextUtils.htmlEncode(fulname)+"<br />Gender : "+gen2+"<br/>City : "+TextUtils.htmlEncode(cit2)+"<br/>State/Province : "+TextUtils.htmlEncode(stat2)+"<br/>Country of Birth : "+TextUtils.htmlEncode(cou2)+"<br/>Date of Birth : "+TextUtils.htmlEncode(datt2)+"<br/>Time of Birth : "+TextUtils.htmlEncode(tim2)+"<br/>Compatibility for : "+TextUtils.htmlEncode(compati)+"<br/>Payment Details : PayPal - USD 10 "+"<br/>";
   	   
   	   
   		  // The chain stops at the first empty or unselected field, so one click shows at most one
   		  // alert; the order is person 1's fields, email, confirmation, countries, person 2's
   		  // fields, then the format and match checks.
   		  if(fullname.getText().toString().length() == 0 )
   		  {
   		   // setCancelable(false) means only OK closes the dialog, and its handler moves focus
   		   // back to the field that failed.
   		   alt_bld.setTitle("Alert Message");
   		   alt_bld.setMessage(" Enter person1-fullname").setCancelable(false)
   		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
   		   public void onClick(DialogInterface dialog, int id) {
   		    fullname.requestFocus();
   		   }
   		   });
   		            // create and show run on each failure, so a new dialog is built from the
   		            // shared builder every time.
   		            AlertDialog alert = alt_bld.create();
   		    // Title for AlertDialog
   		    alert.setTitle("Alert Message");
   		    // Icon for AlertDialog
   		    alert.setIcon(R.drawable.alert);
   		    alert.show();
   		    // Makes sure the field can take the focus that the OK handler requests.
   		    fullname.setFocusable(true);
   		  }
   		  else if(city.getText().toString().length() == 0 )
   		  {
   		   alt_bld.setTitle("Alert Message");
   		   alt_bld.setMessage(" Enter person1-city").setCancelable(false)
   		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
   		  else if(state.getText().toString().length() == 0 )
   		  {
   		   alt_bld.setTitle("Alert Message");
   		   alt_bld.setMessage(" Enter person1-state").setCancelable(false)
   		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
   		  else if(date.getText().toString().length() == 0 )
   		  {
   		   alt_bld.setTitle("Alert Message");
   		   alt_bld.setMessage(" Enter person1-date of birth").setCancelable(false)
   		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
   		  else if(time.getText().toString().length() == 0 )
   		  {
   		   alt_bld.setTitle("Alert Message");
   		   alt_bld.setMessage(" Enter person1-time of birth").setCancelable(false)
   		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
   		  else if(email.getText().toString().length() == 0 )
   		  {
   		   alt_bld.setTitle("Alert Message");
   		   alt_bld.setMessage("Please enter your email address").setCancelable(false)
   		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
   		  else if(conemail.getText().toString().length() == 0 )
   		  {
   		   alt_bld.setTitle("Alert Message");
   		   alt_bld.setMessage("Please enter your confirm email id").setCancelable(false)
   		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
   		   public void onClick(DialogInterface dialog, int id) {
   		    conemail.requestFocus();
   		   }
   		   });
   		            AlertDialog alert = alt_bld.create();
   		    // Title for AlertDialog
   		    alert.setTitle("Alert Message");
   		    // Icon for AlertDialog
   		    alert.setIcon(R.drawable.alert);
   		    alert.show();
   		    conemail.setFocusable(true);
   		  }
   		  
   		  else if(country.getSelectedItem().toString().equals("--Select--")) 
   		  {
   		   // A spinner whose selected item is exactly "--Select--" counts as no choice; the
   		   // comparison is case-sensitive.
   		   alt_bld.setTitle("Alert Message");
   		   alt_bld.setMessage("Please select person1- Country").setCancelable(false)
   		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
   		  
   		
   		  else if(pcity.getText().toString().length() == 0) 
   		  {
   		   alt_bld.setTitle("Alert Message");
   		   // Unlike the spinner checks, this one rejects only an empty present-city text.
   		   alt_bld.setMessage("Please select person1- present city").setCancelable(false)
   		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
   		else if(pcountry.getSelectedItem().toString().equals("--Select--")) 
		  {
		   alt_bld.setTitle("Alert Message");
		   alt_bld.setMessage("Please select person1- present country").setCancelable(false)
		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int id) {
		    pcountry.requestFocus();
		   }
		   });
		            AlertDialog alert = alt_bld.create();
		    // Title for AlertDialog
		    alert.setTitle("Alert Message");
		    // Icon for AlertDialog
		    alert.setIcon(R.drawable.alert);
		    alert.show();
		    pcountry.setFocusable(true);
		  }
		  else if(full2.getText().toString().length() == 0 )
		  {
		   alt_bld.setTitle("Alert Message");
		   alt_bld.setMessage(" Enter person2-fullname").setCancelable(false)
		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int id) {
		    full2.requestFocus();
		   }
		   });
		            AlertDialog alert = alt_bld.create();
		    // Title for AlertDialog
		    alert.setTitle("Alert Message");
		    // Icon for AlertDialog
		    alert.setIcon(R.drawable.alert);
		    alert.show();
		    full2.setFocusable(true);
		  }
		 
		  else if(city2.getText().toString().length() == 0 )
		  {
		   alt_bld.setTitle("Alert Message");
		   alt_bld.setMessage(" Enter person2-city").setCancelable(false)
		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int id) {
		    city2.requestFocus();
		   }
		   });
		            AlertDialog alert = alt_bld.create();
		    // Title for AlertDialog
		    alert.setTitle("Alert Message");
		    // Icon for AlertDialog
		    alert.setIcon(R.drawable.alert);
		    alert.show();
		    city2.setFocusable(true);
		  }
		  else if(state2.getText().toString().length() == 0 )
		  {
		   alt_bld.setTitle("Alert Message");
		   alt_bld.setMessage(" Enter person2-state").setCancelable(false)
		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int id) {
		    state2.requestFocus();
		   }
		   });
		            AlertDialog alert = alt_bld.create();
		    // Title for AlertDialog
		    alert.setTitle("Alert Message");
		    // Icon for AlertDialog
		    alert.setIcon(R.drawable.alert);
		    alert.show();
		    state2.setFocusable(true);
		  }

		  else if(coun2.getSelectedItem().toString().equals("--Select--")) 
		  {
		   alt_bld.setTitle("Alert Message");
		   alt_bld.setMessage("Please select person2- Country").setCancelable(false)
		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int id) {
		    coun2.requestFocus();
		   }
		   });
		            AlertDialog alert = alt_bld.create();
		    // Title for AlertDialog
		    alert.setTitle("Alert Message");
		    // Icon for AlertDialog
		    alert.setIcon(R.drawable.alert);
		    alert.show();
		    coun2.setFocusable(true);
		  }
		  else if(date2.getText().toString().length() == 0 )
		  {
		   alt_bld.setTitle("Alert Message");
		   alt_bld.setMessage(" Enter person2-date of birth").setCancelable(false)
		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int id) {
		    date2.requestFocus();
		   }
		   });
		            AlertDialog alert = alt_bld.create();
		    // Title for AlertDialog
		    alert.setTitle("Alert Message");
		    // Icon for AlertDialog
		    alert.setIcon(R.drawable.alert);
		    alert.show();
		    date2.setFocusable(true);
		  }
		  else if(time2.getText().toString().length() == 0 )
		  {
		   alt_bld.setTitle("Alert Message");
		   alt_bld.setMessage(" Enter person2-time of birth").setCancelable(false)
		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int id) {
		    time2.requestFocus();
		   }
		   });
		            AlertDialog alert = alt_bld.create();
		    // Title for AlertDialog
		    alert.setTitle("Alert Message");
		    // Icon for AlertDialog
		    alert.setIcon(R.drawable.alert);
		    alert.show();
		    time2.setFocusable(true);
		  }
		 
		  else if(compat.getText().toString().length() == 0 )
		  {
		   alt_bld.setTitle("Alert Message");
		   alt_bld.setMessage(" Enter compatibility details").setCancelable(false)
		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int id) {
		    compat.requestFocus();
		   }
		   });
		            AlertDialog alert = alt_bld.create();
		    // Title for AlertDialog
		    alert.setTitle("Alert Message");
		    // Icon for AlertDialog
		    alert.setIcon(R.drawable.alert);
		    alert.show();
		    compat.setFocusable(true);
		  }
		  
		  
		  else if (!email.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+")) {
			   alt_bld.setTitle("Alert Message");
			   alt_bld.setMessage("Please enter valid email address").setCancelable(false)
			   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
		  
		  else if(!conemail.getText().toString().equals(email.getText().toString()) ) 
   		  {
   		   alt_bld.setTitle("Alert Message");
   		   alt_bld.setMessage("Please enter correct confirmation email address").setCancelable(false)
   		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
   		   public void onClick(DialogInterface dialog, int id) {
   		    conemail.requestFocus();
   		   }
   		   });
   		            AlertDialog alert = alt_bld.create();
   		    // Title for AlertDialog
   		    alert.setTitle("Alert Message");
   		    // Icon for AlertDialog
   		    alert.setIcon(R.drawable.alert);
   		    alert.show();
   		    conemail.setFocusable(true);
   		  }
		  
		  // All fields have passed validation here, so the first check already holds
		  else if (!(fullname.getText().toString().length() == 0)
					|| (!(city.getText().toString().length() == 0))
					|| (!(state.getText().toString().length() == 0))
					|| (!(date.getText().toString().length() == 0))
					|| (!(time.getText().toString().length() == 0))
					|| !country.getSelectedItem().toString().equals("--Select--")
					|| (!(email.getText().toString().length() == 0))
					|| (conemail.getText().toString().length() == 0)
					|| ((pcity.getText().toString().length() != 0)
					| (pcountry.getSelectedItem().toString().length() != 0))
					|| (full2.getText().toString().length() != 0)
					|| (city2.getText().toString().length() != 0)
					|| (state2.getText().toString().length() != 0)
					|| (date2.getText().toString().length() != 0)
					|| (time2.getText().toString().length() != 0)
					|| !coun2.getSelectedItem().toString().equals("--Select--")
					|| (compat.getText().toString().length() != 0)
				) {

				// start takes two callbacks: CreateOrder builds the order, and OnApprove runs
				// after the buyer approves it in the PayPal flow.
				PayPalCheckout.start(new CreateOrder() {
					@Override
					public void create(@NonNull CreateOrderActions createOrderActions) {
						// The amount is a fixed "10.00" in USD, whatever was entered in the form.
						Amount amount = new Amount(CurrencyCode.USD, "10.00", null);
						PurchaseUnit purchaseUnit = new PurchaseUnit(
								"Ask a Question - Payment Confirmation Details - starsite.example Apps", amount
						);
						// OrderIntent.CAPTURE requests an order whose funds are taken by the
						// capture call in onApprove, and the order holds the single purchase unit.
						OrderRequest orderRequest = new OrderRequest(
								OrderIntent.CAPTURE,
								Collections.singletonList(purchaseUnit)
						);
						// The callback receives the order id created by PayPal, which is only
						// logged here.
						createOrderActions.create(orderRequest, (String orderId) -> {
							Log.d("PayPal", "Order ID: " + orderId);
						});
					}
				}, new OnApprove() {
					@Override
					public void onApprove(@NonNull Approval approval) {
						// Everything after the payment runs inside the capture result callback, so
						// the summary is sent and the screen changes only after capture returns a
						// result.
						approval.getOrderActions().capture(result -> {
							Log.i("PayPal", "Payment Captured: " + result);
							// The sender's password comes from the JVM system property
							// mail.smtp.password; sendMail gets the activity, a subject, the HTML
							// summary built before validation, the entered email as user, and a
							// further address.
							GMailSender sender = new GMailSender("support@starsite.example", System.getProperty("mail.smtp.password"));
							sender.sendMail(getActivity(), "Compatibility Reading - Confirmation Details  - starsite.example apps", format, user, "analyst@starsite.example");
							Toast.makeText(getActivity(), "Payment Successful!", Toast.LENGTH_SHORT).show();
							// FLAG_ACTIVITY_CLEAR_TOP brings up MainActivity and clears any
							// activities above an existing instance of it in the task.
							Intent intent = new Intent(getActivity(), MainActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						});
					}
				});

			  }
			}

   private void startService(Intent intent) {}
		});
  // These look up the same ids as date, date2, time and time2, so what the pickers write is
  // exactly the text that validation and the summary read.
  edittext=rootView.findViewById(R.id.dateofbirth);
	edittext1=rootView.findViewById(R.id.birth);
	timer=rootView.findViewById(R.id.time);
		timer1=rootView.findViewById(R.id.timer);
	
	
	// One Calendar is shared by both date listeners and both date dialogs, so a date picked for
	// person 1 becomes the starting date of person 2's dialog, and the other way round.
	final Calendar myCalendar = Calendar.getInstance();
	
	  
	// Writes the picked date into the shared calendar and then formats it into person 1's
	// date-of-birth field.
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
	    public void onDateSet(DatePicker view, int year, int monthOfYear,
	            int dayOfMonth) {
	        // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged: 1990, 4, 7
	        // becomes 7 May 1990.
	        myCalendar.set(Calendar.YEAR, year);
	        myCalendar.set(Calendar.MONTH, monthOfYear);
	        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	        updateLabel();
	    }

	    private void updateLabel() {
	        // dd/MM/yyyy in Locale.US pads day and month, so 7 May 1990 is written as
	        // "07/05/1990".
	        String myFormat = "dd/MM/yyyy";
	        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

	        edittext.setText(sdf.format(myCalendar.getTime()));
	    }

	};
	
	// Same steps as the person 1 listener, but its updateLabel writes to person 2's date field.
	DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

		@Override
	    public void onDateSet(DatePicker view, int year, int monthOfYear,
	            int dayOfMonth) {
	        myCalendar.set(Calendar.YEAR, year);
	        myCalendar.set(Calendar.MONTH, monthOfYear);
	        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	        updateLabel();
	    }

	    private void updateLabel() {
	        String myFormat = "dd/MM/yyyy";
	        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

	        edittext1.setText(sdf.format(myCalendar.getTime()));
	    }

	};
	
	// The field opens a date dialog on click instead of taking typed text, which keeps the stored
	// format fixed.
	edittext.setOnClickListener(new View.OnClickListener() {

		@Override
	    public void onClick(View v) {
	        // The dialog opens on the shared calendar's current date, which is today until a date
	        // has been picked.
	        new DatePickerDialog(getActivity(), date, myCalendar
	                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
	                myCalendar.get(Calendar.DAY_OF_MONTH)).show();

	    }

	});
	edittext1.setOnClickListener(new View.OnClickListener() {

		@Override
	    public void onClick(View v) {
	        // Uses date2, so the result lands in person 2's field while still starting from the
	        // shared calendar.
	        new DatePickerDialog(getActivity(), date2, myCalendar
	                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
	                myCalendar.get(Calendar.DAY_OF_MONTH)).show();

	    }

	});
	
	
	timer.setOnClickListener(new View.OnClickListener() {

		@Override
        public void onClick(View arg0) {

		
			// The time dialog opens on the current wall-clock hour and minute each time the field
			// is clicked.
			Calendar mcurrentTime = Calendar.getInstance();
	        final int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
	        final int minute = mcurrentTime.get(Calendar.MINUTE);
	        TimePickerDialog mTimePicker;
	        // The last argument true shows the picker in 24-hour mode, while the listener stores
	        // the result as 12-hour text with AM or PM.
	        mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
	            @Override
	            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
				// Hours 0 to 11 are AM and 12 to 23 are PM.
				if(selectedHour < 12){
				  am_pm="AM";
				 }else{
				  am_pm="PM";
				 }

	                // (selectedHour + 11) % 12 + 1 turns 24-hour time into 12-hour time: 0 gives
	                // 12 (12:05AM), 12 gives 12 (12:30PM), 13 gives 1 (1:30PM). %02d pads the
	                // minute, so 9:05 stays "9:05AM".
	                timer.setText(String.format(Locale.US, "%d:%02d%s", (selectedHour + 11) % 12 + 1, selectedMinute, am_pm));
	            }
	        }, hour, minute, true);//Yes 24 hour time
	        mTimePicker.setTitle("Select Time");
	        mTimePicker.show();
        

    }
	});
	
	timer1.setOnClickListener(new View.OnClickListener() {

		@Override
        public void onClick(View arg0) {

		
			// Same as person 1's time picker but writes to timer1, the view also bound as time2.
			Calendar mcurrentTime = Calendar.getInstance();
	        final int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
	        final int minute = mcurrentTime.get(Calendar.MINUTE);
	        TimePickerDialog mTimePicker;
	        mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
	            @Override
	            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
				if(selectedHour < 12){
				  am_pm="AM";
				 }else{
				  am_pm="PM";
				 }

	                // Same 12-hour conversion as above; a selected 23:45 is written as "11:45PM".
	                timer1.setText(String.format(Locale.US, "%d:%02d%s", (selectedHour + 11) % 12 + 1, selectedMinute, am_pm));
	            }
	        }, hour, minute, true);//Yes 24 hour time
	        mTimePicker.setTitle("Select Time");
	        mTimePicker.show();
        

    }
	});
	
	
	// These are the same spinner ids as country, pcountry and coun2, so the list set here is what
	// their getSelectedItem calls return.
	mDrawerList = rootView.findViewById(R.id.spinner1);
	 mDrawerList1 = rootView.findViewById(R.id.spinner2);
	 counspin = rootView.findViewById(R.id.ctspinner);
Resources res = getResources();

// The string array is copied into an ArrayList because StableArrayAdapter takes a List.
String[] items = res.getStringArray(R.array.country_array);
ArrayList<String> list = new ArrayList<String>();
for (int i=0; i < items.length; i++) { 
 list.add(items[i]);

}
// A single adapter instance backs all three spinners; each spinner keeps its own selection, but
// they share the same items.
StableArrayAdapter adapter = new StableArrayAdapter(getActivity(),
        android.R.layout.simple_spinner_dropdown_item, list);

mDrawerList.setAdapter(adapter);
mDrawerList1.setAdapter(adapter);
counspin.setAdapter(adapter);
        return rootView;
    } 
    // Adapter whose item ids are each entry's position in the original list
    class StableArrayAdapter extends ArrayAdapter<String> {

    /**
     * Maps each item string to its index in the list passed to the constructor.
     */
    HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

    public StableArrayAdapter(Context context, int textViewResourceId,
        List<String> objects) {
    super(context, textViewResourceId, objects);
    for (int i = 0; i < objects.size(); ++i) {
    // With duplicate strings a later index overwrites an earlier one, so equal entries share the
    // id of the last occurrence.
    mIdMap.put(objects.get(i), i);
    }
    }

    @Override
    public long getItemId(int position) {
    String item = getItem(position);
    // The id is looked up by the item's text rather than the position passed in, and the Integer
    // from the map is unboxed to the returned long.
    return mIdMap.get(item);
    }

    @Override
    public boolean hasStableIds() {
    // Reporting stable ids tells the adapter view that an id keeps naming the same item, which
    // holds because the ids come from the item strings.
    return true;
    }

    }

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void stopService(Intent intent) {}
}
