/*
 * Shared helpers for the form screens: logging, shrinking a picture to JPEG bytes, a blocking
 * alert, form validation, a date picker bound to a field, and a PayPal order whose capture runs a
 * callback. namechange and vastu call formFilled first and call checkout only when it returns
 * true, passing the mail send as the paid callback.
 */
package astrology.findyourfate.com;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.paypal.checkout.PayPalCheckout;
import com.paypal.checkout.approve.Approval;
import com.paypal.checkout.approve.OnApprove;
import com.paypal.checkout.createorder.CreateOrder;
import com.paypal.checkout.createorder.CreateOrderActions;
import com.paypal.checkout.createorder.CurrencyCode;
import com.paypal.checkout.createorder.OrderIntent;
import com.paypal.checkout.order.Amount;
import com.paypal.checkout.order.OrderRequest;
import com.paypal.checkout.order.PurchaseUnit;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

public class Util {

	public static void debug(String message) {
		Log.d("findyourfate", message);
	}

	/** Decodes the image file, scaled down so that neither side exceeds maxSize. */
	public static Bitmap decodeBitmap(String path, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode only fills outWidth and outHeight and allocates no pixels, so the
		// sample size can be chosen before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		// Doubles the sample size while one more halving would still leave the longer side at or
		// above maxSize, so the decode stays near or above maxSize and createScaledBitmap does the
		// exact fit. With maxSize 1000, a 3000x2000 file stops at 2 (3000/4 = 750), decodes at
		// 1500x1000, and scale 0.667 gives 1000x667.
		while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSize) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (scale >= 1) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** The forms' "Alert Message" dialog; OK puts the focus back on the field. */
	public static void alert(Context context, String message, final View field) {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(context);
		// Not cancelable, so the dialog closes only through OK, which hands the focus back to the
		// field that failed.
		alt_bld.setMessage(message).setCancelable(false).setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						field.requestFocus();
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.setTitle("Alert Message");
		alert.setIcon(R.drawable.alert);
		alert.show();
		field.setFocusable(true);
	}

	/**
	 * Alerts on the first empty field (with its message), then on an e-mail that fails the forms'
	 * pattern, then on a confirmation that differs from it; true when none of them holds.
	 */
	public static boolean formFilled(Context context, EditText[] fields, String[] messages, EditText email, EditText conemail) {
		// fields and messages are parallel arrays. The first empty field in array order is
		// reported, and a field holding only spaces counts as filled.
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getText().toString().length() == 0) {
				alert(context, messages[i], fields[i]);
				return false;
			}
		}
		// matches needs the whole text to fit: a local part of letters, digits, dots, underscores
		// or hyphens, an @, then a domain that ends in a dot and letters only.
		if (!email.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+")) {
			alert(context, "Please enter valid email address", email);
			return false;
		}
		if (!conemail.getText().toString().equals(email.getText().toString())) {
			alert(context, "Please enter correct confirmation email address", conemail);
			return false;
		}
		return true;
	}

	/** A tap on the field opens the DatePicker, whose date it takes as dd/MM/yyyy. */
	public static void datePicker(final EditText field) {
		// One Calendar per field, starting at today. The dialog opens on today until a date is
		// picked, then on the last picked date; text already set in the field is not read.
		final Calendar myCalendar = Calendar.getInstance();
		final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// monthOfYear is zero-based, as Calendar expects, so month index 7, day 15 of 1990
				// becomes "15/08/1990".
				myCalendar.set(year, monthOfYear, dayOfMonth);
				field.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(myCalendar.getTime()));
			}
		};
		field.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DatePickerDialog(v.getContext(), date, myCalendar.get(Calendar.YEAR),
						myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
	}

	/** Opens the PayPal order of the total in USD; once it is approved: paid runs, the toast, then home. */
	public static void checkout(final Fragment fragment, final String description, final String total, final Runnable paid) {
		PayPalCheckout.start(new CreateOrder() {
			@Override
			public void create(@NonNull CreateOrderActions createOrderActions) {
				// The total goes in as text such as "10.00", in USD, in a single purchase unit;
				// the new order's id is only logged.
				Amount amount = new Amount(CurrencyCode.USD, total, null);
				PurchaseUnit purchaseUnit = new PurchaseUnit(description, amount);
				OrderRequest orderRequest = new OrderRequest(OrderIntent.CAPTURE, Collections.singletonList(purchaseUnit));
				createOrderActions.create(orderRequest, orderId -> Log.d("PayPal", "Order ID: " + orderId));
			}
		}, new OnApprove() {
			@Override
			public void onApprove(@NonNull Approval approval) {
				// Nothing reaches the user until the capture returns. Then paid runs first, so the
				// caller's work starts before the screen changes.
				approval.getOrderActions().capture(result -> {
					Log.i("PayPal", "Payment Captured: " + result);
					paid.run();
					Toast.makeText(fragment.getActivity(), "Payment Successful!", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
					// When MainActivity is already in the task, CLEAR_TOP finishes the activities
					// above it instead of stacking a new copy.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					fragment.startActivity(intent);
				});
			}
		});
	}
}
