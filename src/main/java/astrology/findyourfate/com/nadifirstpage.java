/*
 * Collects the reader's details for the Nadi reading, checks them, and passes them on as string
 * extras when it starts nadireading. Validation runs the seven text fields through
 * Util.formFilled, then checks the country spinner. The first failure raises an alert and stops
 * the click.
 */
package astrology.findyourfate.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

/** The first page of the Nadi reading: the reader's details, handed on to nadireading. */
public class nadifirstpage extends Fragment {

	EditText firstname, lastname, address, city, date, email, conemail;
	Spinner country;
	Button btn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.nadifirstpage, container, false);

		firstname = rootView.findViewById(R.id.firstname);
		lastname = rootView.findViewById(R.id.lastname);
		address = rootView.findViewById(R.id.address);
		city = rootView.findViewById(R.id.city);
		date = rootView.findViewById(R.id.dateofbirth);
		country = rootView.findViewById(R.id.spinner1);
		email = rootView.findViewById(R.id.email);
		conemail = rootView.findViewById(R.id.conemail);
		btn = rootView.findViewById(R.id.button1);

		// The check below treats the entry "--Select--" as no choice, so R.array.country_array is
		// expected to contain it.
		country.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
				getResources().getStringArray(R.array.country_array)));
		Util.datePicker(date);

		btn.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				// This order decides which missing field is reported first, and each message lines
				// up by index with its field.
				EditText[] fields = {firstname, lastname, address, city, date, email, conemail};
				String[] messages = {"Please enter your first name", "Please enter your last name",
						"Please enter your address", "Please enter your city", "Please enter your date of birth",
						"Please enter your email address", "Please enter your confirm email id"};
				if (!Util.formFilled(getActivity(), fields, messages, email, conemail)) {
					return;
				}
				// Runs only after the text fields pass, so an empty form reports the first name,
				// not the country.
				if (country.getSelectedItem().toString().equals("--Select--")) {
					Util.alert(getActivity(), "Please select your Country", country);
					return;
				}

				// Every value goes as a string under its key; the date is the dd/MM/yyyy text
				// written by the picker.
				Intent in = new Intent(getActivity(), nadireading.class);
				in.putExtra("firstname", firstname.getText().toString());
				in.putExtra("lastname", lastname.getText().toString());
				in.putExtra("address", address.getText().toString());
				in.putExtra("city", city.getText().toString());
				in.putExtra("dob", date.getText().toString());
				in.putExtra("email", email.getText().toString());
				in.putExtra("country", country.getSelectedItem().toString());
				in.putExtra("confemail", conemail.getText().toString());
				startActivity(in);
			}
		});

		return rootView;
	}
}
