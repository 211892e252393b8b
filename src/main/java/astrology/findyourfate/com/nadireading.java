/*
 * Takes an order for a multi-canto reading. It reads the customer's details from the launching
 * Intent and lets them tick optional cantos while a USD price updates. It lets them pick a thumb
 * image from the gallery and then pays through the PayPal Checkout SDK. The checkbox listeners
 * keep the shared fields count and price in step with the ticked boxes and the price label, and
 * onActivityResult fills image and the preview ImageView, which the submit button checks before it
 * starts checkout. After a payment is captured, the details are e-mailed as HTML with the image
 * attached and the app returns to MainActivity; the options menu reads a stored XML profile to
 * choose which screen to open.
 */
package astrology.findyourfate.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Holds order state across callbacks: count and price are changed only by the checkbox listeners,
 * and image only by onActivityResult.
 */
public class nadireading extends Activity {
	
	/**
	 * Its text is used as the price label; it is rewritten on every toggle and read back as the
	 * payment details on submit.
	 */
	RadioButton pay;
	Button btn,selectbtn;
	/**
	 * Base price with only the always-included first canto; each optional canto adds 20, so five
	 * extras give 25 + 5 × 20 = 125.
	 */
	int price=25;
	WebView webview;
	/**
	 * This fname is the profile XML file name used by the menu handlers; onCreate declares a local
	 * fname holding the customer's first name, which hides this field inside onCreate and its
	 * listeners.
	 */
	String path,fname="myfile.xml";
	/**
	 * Number of ticked optional cantos (boxes at indexes 1 to 17); the first box is never counted,
	 * so checkout needs at least five of the others.
	 */
	int count=0;
	private ImageView attachImage = null;
	/**
	 * Bytes of the picked image, set in onActivityResult and attached to the confirmation mail;
	 * null until an image is picked.
	 */
	private byte[] image = null;
	/**
	 * Request code that ties the gallery pick started by the select button to its result in
	 * onActivityResult.
	 */
	private static final int SELECT_IMAGE = 1;
	
	/**
	 * Client identifier handed to CheckoutConfig in onCreate.
	 */
	private static final String CONFIG_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";//productid getting from paypal.com
	private static final String CONFIG_RECEIVER_EMAIL = "receiver@mail.example";//mail id
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Set before the layout is built so the configuration is in place before the submit button
		// calls PayPalCheckout.start; it targets the sandbox environment with the given return
		// URL.
		PayPalCheckout.setConfig(new CheckoutConfig(
				getApplication(),
				CONFIG_CLIENT_ID,
				Environment.SANDBOX,  // Change to LIVE for production
				"com.yourpackage.paypal://paypalpay" // Replace with your package name
		));

        setContentView(R.layout.nadireading);
        
        // These extras come from the screen that starts this activity; a missing one is null and,
        // through string concatenation, shows up as the word null in the mail body.
        String fname = getIntent().getStringExtra("firstname");
		String lname= getIntent().getStringExtra("lastname");
		String add=getIntent().getStringExtra("address");
		String city=getIntent().getStringExtra("city");
		String dob= getIntent().getStringExtra("dob");
	    String user=getIntent().getStringExtra("email");
	    String country=getIntent().getStringExtra("country");
	    String conmail=getIntent().getStringExtra("confemail");
	    
	    
	    webview = findViewById(R.id.myview);
	    attachImage = findViewById(R.id.imageView1);
	    // Index 0 is the first canto and indexes 1 to 17 are the optional ones; the listeners and
	    // the submit handler read the boxes by these fixed indexes.
	    final CheckBox[] chkArray = new CheckBox[18];
	    
	    chkArray[0] = findViewById(R.id.checkBox1);
	  	chkArray[1] = findViewById(R.id.checkBox2);
	  	chkArray[2] = findViewById(R.id.checkBox3);
	    chkArray[3] = findViewById(R.id.checkBox4);
	    chkArray[4] = findViewById(R.id.checkBox5); 
	    chkArray[5] = findViewById(R.id.checkBox6);
	    chkArray[6] = findViewById(R.id.checkBox7);
	    chkArray[7] = findViewById(R.id.checkBox8); 
	    chkArray[8] = findViewById(R.id.checkBox9);
	    chkArray[9] = findViewById(R.id.checkBox10);
	    chkArray[10] = findViewById(R.id.checkBox11);
	    chkArray[11] = findViewById(R.id.checkBox12);
	    chkArray[12] = findViewById(R.id.checkBox13); 
	    chkArray[13] = findViewById(R.id.checkBox14);
	    chkArray[14] = findViewById(R.id.checkBox15);
	    chkArray[15] = findViewById(R.id.checkBox16);
	    chkArray[16] = findViewById(R.id.checkBox17); 
	    chkArray[17] = findViewById(R.id.checkBox18);
	    
        pay = findViewById(R.id.payment);
       
        btn=findViewById(R.id.button1);
        selectbtn = findViewById(R.id.btn_select);
		// Asks any app that can return an image for one; the pick comes back in onActivityResult
		// under SELECT_IMAGE.
		selectbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
				startActivityForResult(intent, SELECT_IMAGE);
			}
		});

				// Both validation alerts reuse this one builder; each submit sets the title,
				// message and button again before it creates a new dialog.
				final AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);

           		 // the first canto is always included
           		 chkArray[0].setChecked(true);
 				 // Ticked and not clickable, so the first canto is always in the order and never
 				 // changes count or price.
 				 chkArray[0].setClickable(false);
           		 // Every optional box gets this same listener: ticking adds one to count and 20 to
           		 // price, unticking takes both back, and the label is rewritten. Example: ticking
           		 // boxes two and three gives count 2 and price 25 + 40 = 65, shown as PayPal - USD
           		 // 65.
           		 chkArray[1].setOnClickListener(new OnClickListener() {
		        
	        		 public void onClick(View v) {
	        			 // The click listener runs after the box has toggled, so isChecked already
	        			 // returns the new state.
	        			 if (chkArray[1].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[1].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }
	        	 });
           		 
           		 // Same add-or-subtract rule as the box above; only the index differs.
           		 chkArray[2].setOnClickListener(new OnClickListener() {
	        		 public void onClick(View v) {
	        			 if (chkArray[2].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[2].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }});
           		 
           		 chkArray[3].setOnClickListener(new OnClickListener() {
	        		 public void onClick(View v) {
	        			 if (chkArray[3].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[3].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }});
           		 
           		 chkArray[4].setOnClickListener(new OnClickListener() {
	        		 public void onClick(View v) {
	        			 if (chkArray[4].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[4].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }});
           		 
           		 chkArray[5].setOnClickListener(new OnClickListener() {
	        		 public void onClick(View v) {  
	        			 if (chkArray[5].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[5].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }});
           		 
           		 chkArray[6].setOnClickListener(new OnClickListener() {
	        		 public void onClick(View v) {
	        			 if (chkArray[6].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[6].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }});
           		 
           		 // Same rule again; count and price stay balanced only because every box adds and
           		 // removes the same 20.
           		 chkArray[7].setOnClickListener(new OnClickListener() {
	        		 public void onClick(View v) {
	        			 if (chkArray[7].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[7].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }});
           		 
           		 chkArray[8].setOnClickListener(new OnClickListener() {
	        		 public void onClick(View v) {
	        			 if (chkArray[8].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[8].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }});
           		 
           		 chkArray[9].setOnClickListener(new OnClickListener() {
	        		 public void onClick(View v) {
	        			 if (chkArray[9].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[9].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }});
           		 
           		 chkArray[10].setOnClickListener(new OnClickListener() {
	        		 public void onClick(View v) {
	        			 if (chkArray[10].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[10].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }});
           		 
           		 chkArray[11].setOnClickListener(new OnClickListener() {
	        		 public void onClick(View v) {
	        			 if (chkArray[11].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[11].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }});
           		 
           		 chkArray[12].setOnClickListener(new OnClickListener() {
	        		 public void onClick(View v) {
	        			 if (chkArray[12].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[12].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }});
           		 
           		 chkArray[13].setOnClickListener(new OnClickListener() {
	        		 public void onClick(View v) {
	        			 if (chkArray[13].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[13].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }});
           		 
           		 chkArray[14].setOnClickListener(new OnClickListener() {
	        		 public void onClick(View v) {
	        			 if (chkArray[14].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[14].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }});
           		 
           		 chkArray[15].setOnClickListener(new OnClickListener() {
	        		 public void onClick(View v) {
	        			 if (chkArray[15].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[15].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }});
           		 
           		 chkArray[16].setOnClickListener(new OnClickListener() {
	        		 public void onClick(View v) {
	        			 if (chkArray[16].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[16].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }});
           		 
           		 // Last optional box; after this, the price range is 25 with none ticked up to 25
           		 // + 17 × 20 = 365 with all ticked.
           		 chkArray[17].setOnClickListener(new OnClickListener() {
	        		 public void onClick(View v) {
	        			 if (chkArray[17].isChecked()){
							 count++;
							 price=price+20;
							 pay.setText("PayPal - USD "+price);
	        			 }
						 else if (!chkArray[17].isChecked()){
							 count--;
							 price=price-20;
							 pay.setText("PayPal - USD "+price);
						 }
	        		 }});
           		 
           		 btn.setOnClickListener(new OnClickListener() {
           			
        			   public void onClick(View v) {						
        				
        				  // The label text carries the current price into the mail as the payment
        				  // details.
        				  String payment= pay.getText().toString();
        				  
        		           // A canto that is not ticked stays an empty string, which leaves an
        		           // empty line between its <br/> tags in the mail.
        		           String choosedcanto1= "";
        		           String choosedcanto2= "";
        		           String choosedcanto3= "";
        		           String choosedcanto4= "";
        		           String choosedcanto5= "";
        		           String choosedcanto6= "";
        		           String choosedcanto7= "";
        		           String choosedcanto8= "";
        		           String choosedcanto9= "";
        		           String choosedcanto10= "";
        		           String choosedcanto11= "";
        		           String choosedcanto12= "";
        		           String choosedcanto13= "";
        		           String choosedcanto14= "";
        		           String choosedcanto15= "";
        		           String choosedcanto16= "";
        		           String choosedcanto17= "";
        		           int n = chkArray.length;
        		           // Every pass checks the same boxes at indexes 1 to 17, so after the
        		           // loop the strings hold the labels of the ticked boxes.
        		           for (int i = 0; i < n; i++) {
	        		              if (chkArray[1].isChecked())
	        		               choosedcanto1 = chkArray[1].getText().toString();
	        		              if (chkArray[2].isChecked())
	        		               choosedcanto2 = chkArray[2].getText().toString();
	        		              if (chkArray[3].isChecked())
	        		               choosedcanto3 = chkArray[3].getText().toString();
	        		              if (chkArray[4].isChecked())
	        		               choosedcanto4 = chkArray[4].getText().toString();
	        		              if (chkArray[5].isChecked())
	        		               choosedcanto5= chkArray[5].getText().toString();
	        		              if (chkArray[6].isChecked())
	        		               choosedcanto6= chkArray[6].getText().toString();
	        		              if (chkArray[7].isChecked())
	        		               choosedcanto7= chkArray[7].getText().toString();
	        		              if (chkArray[8].isChecked())
	        		               choosedcanto8= chkArray[8].getText().toString();
	        		              if (chkArray[9].isChecked())
	        		               choosedcanto9= chkArray[9].getText().toString();
	        		              if (chkArray[10].isChecked())
	        		               choosedcanto10= chkArray[10].getText().toString();
	        		              if (chkArray[11].isChecked())
	        		               choosedcanto11= chkArray[11].getText().toString();
	        		              if (chkArray[12].isChecked())
	        		               choosedcanto12= chkArray[12].getText().toString();
	        		              if (chkArray[13].isChecked())
	        		               choosedcanto13= chkArray[13].getText().toString();
	        		              if (chkArray[14].isChecked())
	        		               choosedcanto14= chkArray[14].getText().toString();
	        		              if (chkArray[15].isChecked())
	        		               choosedcanto15= chkArray[15].getText().toString();
	        		              if (chkArray[16].isChecked())
	        		               choosedcanto16= chkArray[16].getText().toString();
	        		              if (chkArray[17].isChecked())
	        		               choosedcanto17= chkArray[17].getText().toString();
        		           }
        		          
        		          // HTML body of the confirmation mail, built on each click from the
        		          // intent extras, the box labels and the price label; it is captured by
        		          // the approval callback below.
        		          String format="First Name :"+fname
        				   +"<br />Last Name :"+lname
        		          +"<br />Address :"+add
        		          +"<br />City : "+city
        		          +"<br/>Country of Birth : "+country
        		          +"<br/>Date of Birth : "+dob
        		          +"<br/>Present Country : "+country
        		          +"<br/>E-mail Address : "+user
        		          +"<br/>Confirm E-mail Address : "+conmail
        		          +"<br/>1st canto:This we call General Reading which covers all aspects of your life and is a summary of the other following cantos.<br/>"
        				   +" Selected Cantos:<br/>"+choosedcanto1+""
        	        	   +"<br/>"+choosedcanto2+""
        	        	   +"<br/>"+choosedcanto3+""
        	        	   +"<br/>"+choosedcanto4+""
        	        	   +"<br/>"+choosedcanto5+""
        	        	   +"<br/>"+choosedcanto6+""
        	        	   +"<br/>"+choosedcanto7+""
        	        	   +"<br/>"+choosedcanto8+""
        	        	   +"<br/>"+choosedcanto9+""
        	        	   +"<br/>"+choosedcanto10+""
        	        	   +"<br/>"+choosedcanto11+""
        	        	   +"<br/>"+choosedcanto12+""
        	        	   +"<br/>"+choosedcanto13+""
        	        	   +"<br/>"+choosedcanto14+""
        	        	   +"<br/>"+choosedcanto15+""
        	        	   +"<br/>"+choosedcanto16+""
        	        	   +"<br/>"+choosedcanto17+""
        	        	   +"<br/>Details :"+payment+""
        				   +"<br/>";
        					  
        		         
        						// The checks run in order: at least five optional cantos, then an
        						// image, and checkout starts only when both pass. With count 4,
        						// only the first alert shows and nothing else happens.
        						if(count<5)
        						{
        				    		alt_bld.setTitle("Alert Message");
        			   				alt_bld.setMessage("Please Select Atleast 5 canto's")
        			   				.setCancelable(false)
        			   				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        			   					// OK only dismisses the dialog, so the user can tick more
        			   					// boxes and submit again.
        			   					public void onClick(DialogInterface dialog, int id) {
        		        					
        			   					} });
        			   				AlertDialog alert = alt_bld.create();
        			   				alert.setTitle("Alert Message");
        				    		alert.setIcon(R.drawable.alert);
        				    		alert.show();
        						}
        						else if (attachImage.getDrawable() == null) {
    	    				          
    	    				    		// Fires while the preview has no drawable; the preview is
    	    				    		// filled in onActivityResult once an image is picked.
    	    				    		alt_bld.setTitle("Alert Message");
    	    				    		alt_bld.setMessage("Please upload your Thumb image")
    	    				    			 	.setCancelable(false)
    	    							   			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    	    							   				public void onClick(DialogInterface dialog, int id) {
    	    							   					// Moves focus to the select button so the user is
    	    							   					// led to pick the image.
    	    							   					selectbtn.requestFocus();
    	    							   					
    	    							   				} });
    	    				    		AlertDialog alert = alt_bld.create();
    	    				    		alert.setTitle("Alert Message");
    	    				    		alert.setIcon(R.drawable.alert);
    	    						    alert.show();
    	    						    // This runs as the dialog is shown, before OK can be
    	    						    // pressed, so the button is already focusable when the OK
    	    						    // handler requests focus.
    	    						    selectbtn.setFocusable(true);
    	    				    }      	    				    
        						else if (attachImage.getDrawable() != null){
									// The price is frozen as a string at click time (125 becomes
									// "125.00"), so the order amount does not follow later
									// checkbox changes.
									final String total = price + ".00";
									PayPalCheckout.start(new CreateOrder() {
										@Override
										public void create(@NonNull CreateOrderActions createOrderActions) {
											// The amount is in US dollars and comes from the
											// frozen total string.
											Amount amount = new Amount(CurrencyCode.USD, total, null);
											PurchaseUnit purchaseUnit = new PurchaseUnit("Ask a Question - Payment Confirmation Details - starsite.example Apps", amount);
											// The CAPTURE intent means the funds are taken in the
											// capture call inside onApprove, after the buyer
											// approves.
											OrderRequest orderRequest = new OrderRequest(OrderIntent.CAPTURE, Collections.singletonList(purchaseUnit));
											// The order id is only logged; nothing else keeps it.
											createOrderActions.create(orderRequest, orderId -> Log.d("PayPal", "Order ID: " + orderId));
										}
									}, new OnApprove() {
										@Override
										public void onApprove(@NonNull Approval approval) {
											// The mail, toast and navigation run only inside this
											// capture callback, so none of them happen unless the
											// buyer approves the order.
											approval.getOrderActions().capture(result -> {
												Log.i("PayPal", "Payment Captured: " + result);
												// The sign-in password is read from the
												// mail.smtp.password system property at this moment,
												// and the image bytes from onActivityResult are
												// attached.
												GMailSender sender = new GMailSender("support@mail.example", System.getProperty("mail.smtp.password"));
												sender.addAttachment(image);
												// Passes the subject, the HTML body built on this
												// click, the customer's e-mail extra and a fixed
												// address.
												sender.sendMail(nadireading.this, "Nadi Reading - Confirmation Details  - starsite.example apps",
														format,
														user,
														"analyst@mail.example"
												);
												Toast.makeText(nadireading.this, "Payment Successful!", Toast.LENGTH_SHORT).show();
												Intent intent = new Intent(nadireading.this, MainActivity.class);
												// With CLEAR_TOP, if MainActivity is already in the
												// task, the activities above it, including this one,
												// are finished.
												intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
												startActivity(intent);
											});
										}
									});


        						}					
        			   }
        		 });
    }

    
    @Override
    public void onStart() {
    	super.onStart();
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    }
    
    /**
     * Back only finishes this activity, which drops the ticked boxes and the picked image.
     */
    public void onBackPressed() {
		finish();
	}
	/**
	 * Inflates the shared main menu whose items are routed in onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu1) {
		getMenuInflater().inflate(R.menu.main, menu1);
		return true;
	}
	
	/**
	 * Every path returns true, so each selection is treated as handled, including ids that none of
	 * the branches match.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		
		if(item.getItemId()==R.id.drawer)
		{
			// CLEAR_TOP returns to an existing MainActivity instead of stacking a new one on top
			// of this screen.
			Intent int_sear = new Intent(this,MainActivity.class);
		    int_sear.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(int_sear);
		}
       else if(item.getItemId()==R.id.service)
        {
            Intent int_ser = new Intent(this,ourservices.class);
            int_ser.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(int_ser);
        }
		else if(item.getItemId()==R.id.astrology)
		{
			// The stored profile sits in the app's private files directory under the name in the
			// fname field, not the customer's first name.
			File myFile= new File(getFilesDir()+"/"+fname);
    	    if (myFile.exists()) 
    	    {
    	    	// Parsed with the default DOM parser; try-with-resources closes the stream whether
    	    	// parsing succeeds or fails.
    	    	try (FileInputStream file=new FileInputStream(new File( getFilesDir()+"/"+fname))) {
    			    DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
    			    DocumentBuilder builder;
    			    
    				builder = builderFactory.newDocumentBuilder();
    				Document xmlDocument = builder.parse(file);
    				 XPath xPath = XPathFactory.newInstance().newXPath();
    			        
    			          String expression1 = "/root/zodiac";
    			          System.out.println("*************************");
		                  System.out.println(expression1);
      			         
                          // Selects the zodiac children of the root element; with several, one
                          // activity is started per element.
                          NodeList nodeList =(NodeList) xPath.compile(expression1).evaluate(xmlDocument, XPathConstants.NODESET);
      			         for (int i = 0; i < nodeList.getLength(); i++) {
      			        	String value = nodeList.item(i).getTextContent();
      			        	
      			        	
      			        	// An empty zodiac value sends the user to the astology screen, while a
      			        	// filled one opens the horoscope for today with that value as key.
      			        	if(value.length()==0)
      			        	{
      			        		Intent int_ast = new Intent(this,astology.class);
      			    			int_ast.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      			    			startActivity(int_ast);
      			        	}
      			        	else
      			        	{
          				 		Intent in =new Intent(this,horoscope.class);
          				 		in.putExtra("key", value);
          				 		in.putExtra("modeday", "Today");
          				 		startActivity(in);
          				 		
      			        	}
      		        	}
    			} catch (FileNotFoundException e) {
    				e.printStackTrace();
    			} catch (SAXException e) {
    				e.printStackTrace();
    			} catch (IOException e) {
    				e.printStackTrace();
    			} catch (ParserConfigurationException e) {
    				e.printStackTrace();
    			} catch (XPathExpressionException e) {
    				e.printStackTrace();
    			}
			}
    	    else
    		{
    	    	// With no profile file yet, the user is sent to the astology screen.
    	    	Intent int_ast = new Intent(this,astology.class);
     			int_ast.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
     			startActivity(int_ast);
     			} 
		}
		else if(item.getItemId()==R.id.setup)
		{
			File myFile1= new File(getFilesDir()+"/"+fname);
    	    if (myFile1.exists()) 
    	    {
    	    	try (FileInputStream file=new FileInputStream(new File( getFilesDir()+"/"+fname))) {
    			    DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
    			    DocumentBuilder builder;
    			    
    				builder = builderFactory.newDocumentBuilder();
    				Document xmlDocument = builder.parse(file);
    				 XPath xPath = XPathFactory.newInstance().newXPath();
    			        
    			          String expression = "/root/zodiac";
    			          System.out.println("*************************");
		                  System.out.println(expression);
		                  
		                  // The dob path is read along with zodiac so that setuppage receives both
		                  // values.
		                  String expressio = "/root/dob";
		                
		                  System.out.println(expressio);
		                 
      			         NodeList nodeList =(NodeList) xPath.compile(expression).evaluate(xmlDocument, XPathConstants.NODESET);
      			        for (int i = 0; i < nodeList.getLength(); i++) {
      			        	String value1 = nodeList.item(i).getTextContent();
      			        	
      			        	  	// This nested loop pairs every zodiac value with every dob value
      			        	  	// and evaluates the dob list again for each zodiac node; one of
      			        	  	// each gives exactly one start of setuppage.
      			        	  	NodeList nodeList1 =(NodeList) xPath.compile(expressio).evaluate(xmlDocument, XPathConstants.NODESET);
              			         for (int i1= 0; i1<nodeList1.getLength(); i1++) {
              			
              			        	String val= nodeList1.item(i1).getTextContent();
              			
              			        	// Only the zodiac value decides the target: if it is empty,
              			        	// the astology screen opens whatever the dob holds.
              			        	if(value1.length()==0)
              			        	{
              			        		Intent int_ast = new Intent(this,astology.class);
              			    			int_ast.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              			    			startActivity(int_ast);
              			        	}
              			        	else
              			        	{
              			        		Intent in =new Intent(this,setuppage.class);
              			        		in.putExtra("date", val);
              			        		in.putExtra("key", value1);
              			        		startActivity(in);
              			        	
              			        	}
      			        	}
      		        	}
    			} catch (FileNotFoundException e) {
    				e.printStackTrace();
    			} catch (SAXException e) {
    				e.printStackTrace();
    			} catch (IOException e) {
    				e.printStackTrace();
    			} catch (ParserConfigurationException e) {
    				e.printStackTrace();
    			} catch (XPathExpressionException e) {
    				e.printStackTrace();
    			}
			}
    	    else
    		{
    	    	Intent int_ast = new Intent(this,astology.class);
     			int_ast.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
     			startActivity(int_ast);
     			} 
		}
		
		else if(item.getItemId()==R.id.exit)
		{
			 // The exit confirmation cannot be dismissed by tapping outside it, because cancelable
			 // is set to false.
			 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        builder.setMessage("Are you sure  want to exit?")
		               .setCancelable(false)
		               .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		                   public void onClick(DialogInterface dialog, int id) {
		                      
		                	   // Shows the home screen through a HOME intent; this activity is not
		                	   // finished and stays in its task.
		                	   Intent intent = new Intent(Intent.ACTION_MAIN);
		                	   intent.addCategory(Intent.CATEGORY_HOME);
		                	   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                		   startActivity(intent);
		                   }
		               })
		               .setNegativeButton("No", new DialogInterface.OnClickListener() {
		                   public void onClick(DialogInterface dialog, int id) {
		                       // No closes the dialog and leaves the screen as it was.
		                       dialog.cancel();
		                   }
		        });
		        AlertDialog alert = builder.create();
		        alert.show();


			
		}

		return true;
	}
   
	/**
	 * Checks for a file by name in the private directory that getFileStreamPath resolves, the same
	 * one getFilesDir returns.
	 */
	public boolean fileExistance(String fname){
	       File myfile = getBaseContext().getFileStreamPath(fname);  
	       return myfile.exists();  
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves image and the preview unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == SELECT_IMAGE) {
				Uri selectedImageUri = data.getData();
				// The raw URI path is kept as a fallback for when the media lookup gives no path.
				String filemanagerstring = selectedImageUri.getPath();
				// The MediaStore lookup is tried first; its result wins when it is not null.
				String selectedImagePath = getPath(selectedImageUri);
				if (selectedImagePath != null) {
					path = selectedImagePath;
				} else {
					path = filemanagerstring;
				}

				Util.debug("Imagepath: '" + path + "'.");
				// scale down the image 
				Bitmap bitmap =  Util.decodeBitmap(path, 800);

				// These bytes become the mail attachment, and the same bitmap fills the preview
				// that the submit check looks at.
				image = Util.bitmapToBytes(bitmap);

				attachImage.setImageBitmap(bitmap);
				
		
			}
		}
	}

	/**
	 * Resolves a selectedImageUri (returned from selecting an image in the gallery) to a
	 * path.
	 */
	private String getPath(Uri uri) {
		// Asks only for the DATA column, which holds a file path for media items.
		String[] projection = { MediaStore.MediaColumns.DATA };
		// managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor != null) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
			cursor.moveToFirst();
			
			// The path is read from the first row after moveToFirst.
			return cursor.getString(column_index);
		} else
			return null;
	}

    
   
   }
