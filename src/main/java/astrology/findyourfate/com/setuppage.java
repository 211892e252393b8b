package astrology.findyourfate.com;

import android.os.Bundle;

/** Changes the saved sign: the setup screen, filled with the saved date of birth and sign. */
public class setuppage extends astology {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super builds the screen and its listeners first. The saved date and sign are then shown
		// in its fields.
		super.onCreate(savedInstanceState);
		date.setText(getIntent().getStringExtra("date"));
		sign.setText("Your zodiac sign: " + getIntent().getStringExtra("key"));
	}
}
