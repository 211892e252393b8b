package astrology.findyourfate.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * First setup of the user's sign: the date of birth gives the zodiac sign, which is saved with it
 * in myfile.xml (read back by the menus through /root/zodiac and /root/dob), then its horoscope opens.
 */
public class astology extends Activity {

	EditText date;
	TextView sign;
	String fname = "myfile.xml";

	// SIGNS[m] begins on day FIRST_DAY[m - 1] of month m; before that day, SIGNS[m - 1] holds.
	static final String[] SIGNS = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer",
			"Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"};
	/**
	 * Example: 19 January is before FIRST_DAY[0] = 20, so it is Capricorn. 22 December reaches
	 * FIRST_DAY[11] = 22 and gives SIGNS[12], Capricorn again, which is why SIGNS has 13 entries.
	 */
	static final int[] FIRST_DAY = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};

	/**
	 * month must be 1 to 12; anything else falls outside the arrays. The day is not checked
	 * against the month's length.
	 */
	static String zodiac(int month, int day) {
		return day >= FIRST_DAY[month - 1] ? SIGNS[month] : SIGNS[month - 1];
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.astology);

		date = findViewById(R.id.dateofbirth);
		sign = findViewById(R.id.sign);
		Button btn = findViewById(R.id.button1);

		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String dob = date.getText().toString();
				// An empty date gets an alert, and nothing is saved or opened.
				if (dob.length() == 0) {
					Util.alert(astology.this, "Please enter your date of birth", date);
					return;
				}
				// The text is the dd/MM/yyyy that Util.datePicker writes, so parts[0] is the day
				// and parts[1] the month.
				String[] parts = dob.split("/");
				String zodiac = zodiac(Integer.parseInt(parts[1]), Integer.parseInt(parts[0]));
				// MODE_PRIVATE replaces the whole file each time. A failed write is only printed,
				// and the horoscope still opens.
				try (FileOutputStream out = openFileOutput(fname, MODE_PRIVATE)) {
					out.write(("<root><zodiac>" + zodiac + "</zodiac><dob>" + dob + "</dob></root>").getBytes("UTF-8"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				Intent in = new Intent(astology.this, findzodiac.class);
				// "key" carries the sign and "modeday" the day that findzodiac shows.
				in.putExtra("key", zodiac);
				in.putExtra("modeday", "Today");
				startActivity(in);
			}
		});

		Util.datePicker(date);
	}
}
