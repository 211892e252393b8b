/*
 * Shows a daily horoscope screen: on a background thread it downloads two XML feeds for today or
 * tomorrow, parses them with DOM, and posts view building to the UI thread, where feed text goes
 * into WebViews inside a scrolling vertical layout. The "modeday" extra selects the date, and the
 * optional "key" extra names the zodiac sign whose entry is shown. A link at the bottom of each
 * section restarts this activity for the other day. The options menu opens other screens, some
 * chosen by reading a small XML profile file kept in the app's private storage.
 */
package astrology.findyourfate.com;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class horoscope extends Activity{
	final Context context = this;
	/**
	 * Label for the bottom link, always the opposite of "modeday"; the background thread writes it
	 * and the UI-thread runnables and click handlers read it.
	 */
	String modetext=null;
	String mname=null;
	/**
	 * Never reassigned, so the check against it below always passes.
	 */
	String title="What's special today for you";
	String modeview =null;
	/**
	 * Profile file name, resolved under getFilesDir() in the menu handlers.
	 */
	String fname="myfile.xml";
	LinearLayout layouts;
	private ShareActionProvider mShareActionProvider;
	/**
	 * HTML font size (2–5) put into every generated font tag; set once in onCreate before any
	 * content is built.
	 */
	int fsize=0;

	@SuppressLint({ "WorldReadableFiles", "NewApi" })
	@SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState)
    {

// penaltyLog only writes violations to the log, so the disk and network access it detects still
// goes ahead.
StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
StrictMode.setThreadPolicy(policy); 
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.findzodiac);	
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// HTML font size picked from the screen density
		if (metrics.densityDpi <= DisplayMetrics.DENSITY_LOW )
		{
			// Low → 2, medium → 3, high through XXHIGH → 4, XXXHIGH → 5; the else branch gives 3
			// to any density above XXXHIGH.
			fsize=2;
			  
		}
		else if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM )
		{
			fsize=3;  
		} 
		else if (metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH) 
		{
			fsize=4;
		} 
		else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XHIGH)
		{
			fsize=4;  
		} 
		else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XXHIGH) 
		{
			fsize=4;
		} 
		else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XXXHIGH)
		{
			fsize=5;
		} 
		else
		{
			fsize=3;
		}
	
		// Container from the inflated layout; its children are replaced by the scroll view at the
		// end of onCreate.
		layouts =findViewById(R.id.layout);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
   	ScrollView home_scroll = new ScrollView(this);
	home_scroll.setBackgroundColor(Color.WHITE);
	LinearLayout layout1 = new LinearLayout(this);
	layout1.setOrientation(LinearLayout.VERTICAL);
	layout1.setGravity(Gravity.CENTER);
	layout1.setPadding(20, 20, 20, 30);
	// Read once and captured by the thread and both click handlers; if it is missing, the first
	// equals call throws inside the thread and that section's catch shows a toast.
	String modeday=getIntent().getStringExtra("modeday");
			// The feeds are read off the UI thread; the screen is built on it.
			new Thread(() -> {
				try
				{
					// Calendar.add rolls over month and year, so tomorrow after 31 Dec is 1 Jan of
					// the next year.
					final Calendar cal = Calendar.getInstance();
					if(modeday.equals("Nextday"))
						cal.add(Calendar.DAY_OF_MONTH, 1);
					final int month = cal.get(Calendar.MONTH) + 1;
					final int day = cal.get(Calendar.DAY_OF_MONTH);
					final int year = cal.get(Calendar.YEAR);
					// Stays 0 when modeday is neither "Nextday" nor "Today", and 0 then goes into
					// the URL as the day; modetext also keeps its previous value in that case.
					int newday=0;
					if(modeday.equals("Nextday"))
					{
						newday=day;
						// modetext holds the other day's label, so tomorrow's page links back to
						// today.
						modetext="Today";
						
					}
					else if(modeday.equals("Today"))
					{
						newday=day;
						modetext="Nextday";
						
					}
			
				  // Date is month/day/year without zero padding, e.g. 5 March 2024 gives
				  // todate=3/5/2024.
				  URL url = new URL("http://www.astro-feed.example/rss/horoscope-astrology-feed.asp?mode=view&todate="+month+"/"+newday+"/"+year);
				  DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				  DocumentBuilder db = dbf.newDocumentBuilder();
				  Document doc;
				  // The stream is closed as soon as parsing ends; the blocking network read
				  // happens here, on the background thread.
				  try (InputStream in = url.openStream()) {
					  doc = db.parse(new InputSource(in));
				  }
				  // Posted from the worker thread, so it runs after onCreate returns; by then
				  // layout1 is already inside home_scroll and views added here appear on screen.
				  runOnUiThread(() -> {
				  try {
				  // normalize merges adjacent text nodes, so item(0) of the description's children
				  // holds its full text.
				  doc.getDocumentElement().normalize();
				  NodeList nodeList = doc.getElementsByTagName("item");
				    TextView text = new TextView(this);
						text.setGravity(Gravity.CENTER);
					TextView resultday = new TextView(this);
					resultday.setGravity(Gravity.RIGHT);
					TextView other = new TextView(this);
					other.setGravity(Gravity.CENTER);
						// Three slots are created, but only the first item's view is added to the
						// layout.
						WebView content[] = new WebView[3];
						text.setText(Html.fromHtml("<h1 align=\"left\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+"("+month+"/"+day +"/"+ year+")"+"<br/><br/><b>Today's Numerology <br></b></font></h1>"));
						layout1.addView(text);
						// Each of the first three items is dereferenced; a feed with fewer items
						// gives a null node, and the resulting exception lands in the catch below
						// and shows a toast instead of the rest.
						for (int i = 0; i < 3; i++)
						{
				    	 Node node = nodeList.item(i);
						 content[i] = new WebView(this);
				  		 Element fstElmnt = (Element) node;
				  		 NodeList contentList  = fstElmnt.getElementsByTagName("description");
				  		 Element contentElement = (Element) contentList.item(0);
				  		 contentList = contentElement.getChildNodes();
						String texts=null;
						// Since title never changes, this reduces to i == 0: only the first item's
						// description is shown.
						if(i==0&&title.equals("What's special today for you"))
						{
							 // The description text is put into the page as raw HTML, inside a
							 // font tag sized by fsize.
							 texts= "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+ contentList.item(0).getNodeValue()+"</font></p> </body></html>";
							 content[i].loadData(texts, "text/html", "utf-8");
						layout1.addView(content[i]);
						
						}
					}
						
						// Underlined label naming the other day; it acts as the link to switch
						// days.
						resultday.setText(Html.fromHtml("<font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\"><b><u>"+modetext+"</u></b></font><br>"));
						layout1.addView(resultday);

						resultday.setOnClickListener(new View.OnClickListener() 
						{
						 public void onClick(View v)
						 {
							 // Recomputes the same label that the thread already set, based on
							 // this instance's modeday.
							 if(modeday.equals("Nextday"))
								{
									
								modetext="Today";
								}
							else if(modeday.equals("Today"))
								{
								
								modetext="Nextday";
								}
							 			
					// Starts a fresh instance for the other day on top of this one; this instance
					// is not finished, so Back returns to it.
					Intent intent =new Intent(context,horoscope.class);
					intent.putExtra("modeday",modetext);
					startActivity(intent);
				}});
				  } catch(Exception err) {
					  // Parsing or view errors after a successful download are only logged and
					  // shown as a toast; views already added stay on screen.
					  System.out.println("hai! there is a problem");
					  Toast.makeText(context, "The horoscope could not be loaded", Toast.LENGTH_SHORT).show();
				  }
				  });
				}
				 catch(Exception err) 
				 {
					 // Covers URL, network, parse and null-modeday failures; the toast must be
					 // posted because this code runs off the UI thread.
					 System.out.println("hai! there is a problem");
					 runOnUiThread(() -> Toast.makeText(context, "The horoscope could not be loaded", Toast.LENGTH_SHORT).show());
				 }

	// The sign section runs on the same worker thread after the first section, whether or not that
	// one succeeded, so its views are appended below.
	String sign =getIntent().getStringExtra("key");
	if(sign !=null)
	{ 
				
				try
				{
					
					final Calendar cal = Calendar.getInstance();
					if(modeday.equals("Nextday"))
						cal.add(Calendar.DAY_OF_MONTH, 1);
					final int month = cal.get(Calendar.MONTH) + 1;
					final int day = cal.get(Calendar.DAY_OF_MONTH);
					final int year = cal.get(Calendar.YEAR);
					// Three-letter lowercase month name used as a folder in the feed path; the
					// month is always 1–12, so one branch always matches.
					if(month==1)
						mname="jan";
					else if(month==2)
						mname="feb";
					else if(month==3)
						mname="mar";
					else if(month==4)
						mname="apr";
					else if(month==5)
						mname="may";
					else if(month==6)
						mname="jun";
					else if(month==7)
						mname="jul";
					else if(month==8)
						mname="aug";
					else if(month==9)
						mname="sep";
					else if(month==10)
						mname="oct";
					else if(month==11)
						mname="nov";
					else if(month==12)
						mname="dec";
				
					int newday=0;
					if(modeday.equals("Nextday"))
					{
						newday=day;
						modetext="Today";
						
					}
					else if(modeday.equals("Today"))
					{
						newday=day;
						modetext="Nextday";
						
					}
			
				  // The file name concatenates year, month and day with no padding, e.g. 2024, 3,
				  // 5 gives /2024/mar/202435.xml.
				  URL url = new URL("http://www.astro-feed.example/android-horoscope/daily/"+year+"/"+mname+"/"+year+month+newday+".xml");
				  DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				  DocumentBuilder db = dbf.newDocumentBuilder();
				  Document doc;
				  try (InputStream in = url.openStream()) {
					  doc = db.parse(new InputSource(in));
				  }
				  runOnUiThread(() -> {
				  try {
				  doc.getDocumentElement().normalize();
				  NodeList nodeList = doc.getElementsByTagName("item");
				    TextView text1 = new TextView(this);
						text1.setGravity(Gravity.CENTER);
					TextView resultday1 = new TextView(this);
					resultday1.setGravity(Gravity.RIGHT);
					TextView other1 = new TextView(this);
					other1.setGravity(Gravity.CENTER);
						// One slot per feed item; only the item matching the sign gets added.
						WebView newcon[] = new WebView[12];
						text1.setText(Html.fromHtml("<h1 align=\"left\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+"("+month+"/"+day +"/"+ year+")"+"<br/><br/><b>Today Horoscope for- " + sign+"<br></b></font></h1>"));
						layout1.addView(text1);
					    // The feed is read as twelve items in fixed sign order, Aries first,
					    // Pisces last; every item is dereferenced, so fewer than twelve items ends
					    // in the catch.
					    for (int i = 0; i < 12; i++)
						{
				    	 Node node = nodeList.item(i);
						 
						 newcon[i] = new WebView(this);
				  		 Element fstElmnt = (Element) node;
				  		 NodeList contentList  = fstElmnt.getElementsByTagName("content");
				  		 Element contentElement = (Element) contentList.item(0);
				  		 contentList = contentElement.getChildNodes();
				  		 String texts=null;
				  		// Only the item whose index matches the sign's position is shown; a sign
				  		// string matching none of the twelve names adds no body text, though the
				  		// header and link still appear.
				  		if(i==0&&sign.equals("Aries"))
					  	{
								 texts= "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+ contentList.item(0).getNodeValue()+"</font></p> </body></html>";
								 newcon[i].loadData(texts, "text/html", "utf-8");
				  		
				  		layout1.addView(newcon[i]);
				  		
					  	}	
				  		else if(i==1&&sign.equals("Taurus"))
				  		{
				  			
								 texts= "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+ contentList.item(0).getNodeValue()+"</font></p> </body></html>";
								 newcon[i].loadData(texts, "text/html", "utf-8");
				  		layout1.addView(newcon[i]);

				  		}
				  		else if(i==2&&sign.equals("Gemini"))
				  		{
								 texts= "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+ contentList.item(0).getNodeValue()+"</font></p> </body></html>";
								 newcon[i].loadData(texts, "text/html", "utf-8");
				  		layout1.addView(newcon[i]);
				  		}
				  		else if(i==3&&sign.equals("Cancer"))
				  		{
								 texts= "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+ contentList.item(0).getNodeValue()+"</font></p> </body></html>";
								 newcon[i].loadData(texts, "text/html", "utf-8");
				  		layout1.addView(newcon[i]);
				  		}
				  		else if(i==4&&sign.equals("Leo"))
				  		{
								 texts= "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+ contentList.item(0).getNodeValue()+"</font></p> </body></html>";
								 newcon[i].loadData(texts, "text/html", "utf-8");
				  		layout1.addView(newcon[i]);
				  		}
				  		else if(i==5&&sign.equals("Virgo"))
				  		{
								 texts= "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+ contentList.item(0).getNodeValue()+"</font></p> </body></html>";
								 newcon[i].loadData(texts, "text/html", "utf-8");
				  		layout1.addView(newcon[i]);
				  		}
				  		else if(i==6&&sign.equals("Libra"))
				  		{

								 texts= "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+ contentList.item(0).getNodeValue()+"</font></p> </body></html>";
								 newcon[i].loadData(texts, "text/html", "utf-8");
				  		layout1.addView(newcon[i]);
				  		}
				  		else if(i==7&&sign.equals("Scorpio"))
				  		{

								 texts= "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+ contentList.item(0).getNodeValue()+"</font></p> </body></html>";
								 newcon[i].loadData(texts, "text/html", "utf-8");
				  		layout1.addView(newcon[i]);
				  		}
				  		else if(i==8&&sign.equals("Sagittarius"))
				  		{

								 texts= "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+ contentList.item(0).getNodeValue()+"</font></p> </body></html>";
								 newcon[i].loadData(texts, "text/html", "utf-8");
				  		layout1.addView(newcon[i]);
				  		}
				  		else if(i==9&&sign.equals("Capricorn"))
				  		{

								 texts= "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+ contentList.item(0).getNodeValue()+"</font></p> </body></html>";
								 newcon[i].loadData(texts, "text/html", "utf-8");
				  		layout1.addView(newcon[i]);
				  		}
				  		else if(i==10&&sign.equals("Aquarius"))
				  		{

								 texts= "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+ contentList.item(0).getNodeValue()+"</font></p> </body></html>";
								 newcon[i].loadData(texts, "text/html", "utf-8");
				  		layout1.addView(newcon[i]);
				  		}
				  		else if(i==11&&sign.equals("Pisces"))
				  		{

								 texts= "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+ contentList.item(0).getNodeValue()+"</font></p> </body></html>";
								 newcon[i].loadData(texts, "text/html", "utf-8");
				  		layout1.addView(newcon[i]);
				  		}
				  		 
				  		
				  		}
						// Same day-switch link as the first section, placed under the sign's text.
						resultday1.setText(Html.fromHtml("<font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\"><b><u>"+modetext+"</u></b></font><br>"));
						layout1.addView(resultday1);
						// Four line breaks of empty space at the bottom of the list.
						TextView brtext= new TextView(this);
						brtext.setText(Html.fromHtml("<br><br><br><br>"));
						layout1.addView(brtext);
						
						resultday1.setOnClickListener(new View.OnClickListener() 
						{
						 public void onClick(View v) 
						 {
							 
						// Re-reads the sign from this activity's intent so the new instance keeps
						// the same sign.
						String sign =getIntent().getStringExtra("key");
						 if(modeday.equals("Nextday"))
							{
							modetext="Today";
							
							}
						else if(modeday.equals("Today"))
							{
							modetext="Nextday";
							}
						 			
				// Passes both the sign and the toggled day, so the new screen shows the same sign
				// for the other date.
				Intent intent =new Intent(context,horoscope.class);
				intent.putExtra("key",sign);
				intent.putExtra("modeday",modetext);
				startActivity(intent);
			}});
				  } catch(Exception err) {
					  // Failures while building views are shown only as a toast; no error text is
					  // logged here.
					  Toast.makeText(context, "The horoscope could not be loaded", Toast.LENGTH_SHORT).show();
				  }
				  });
						}catch(Exception err)
				{
					// Failures before the UI post, including a missing modeday and network or
					// parse errors, end here; the toast is posted to the UI thread.
					runOnUiThread(() -> Toast.makeText(context, "The horoscope could not be loaded", Toast.LENGTH_SHORT).show());
				}
				
				}
			}).start();
		// Checked only around this block; getActionBar() is already called without a version check
		// earlier in onCreate.
		final boolean hasActionBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

	      
	        if (hasActionBar)
	        {
	            final ActionBar actionBar = getActionBar();
	            actionBar.setHomeButtonEnabled(true);
	        	actionBar.setDisplayHomeAsUpEnabled(true);
	        	
	            // Shows the custom view, title and home icon together.
	            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);
	            actionBar.show();
	        }

	          // This runs while the worker thread may still be downloading; layout1 fills in later
	          // through the posted runnables.
	          home_scroll.addView(layout1,new ActionBar.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			  // Clears whatever the inflated layout held before inserting the scroll view.
			  layouts.removeAllViews();
			  layouts.addView(home_scroll);
		
		
  }
	@Override
    public void onStart() 
    {
        super.onStart();
    }
    @Override
    public void onStop()
    {
        super.onStop();
    }
    public void onBackPressed()
    {
    	// Closes this instance; earlier instances started by the day link remain on the back
    	// stack.
    	finish();
    }
    public boolean onCreateOptionsMenu(Menu menu1)
    {
  	   
  	    MenuInflater menuInflater = getMenuInflater();
  	    // Adds the items defined in the main menu resource; their ids are handled in
  	    // onOptionsItemSelected.
  	    menuInflater.inflate(R.menu.main, menu1); 
  	    return super.onCreateOptionsMenu(menu1);
  	}

/**
 * Each branch starts another screen or shows a dialog, and the method returns true for every item,
 * handled or not.
 */
public boolean onOptionsItemSelected(MenuItem item)
{
	  // Handle item selection
    if (item.getItemId() == android.R.id.home) 
    {
    	// Both the home button and the drawer item go to MainActivity with CLEAR_TOP, which drops
    	// activities above it if it is already in the task.
    	Intent int_ab = new Intent(this,MainActivity.class);
    	int_ab.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
    	startActivity(int_ab);
    }
	else if (item.getItemId() == R.id.drawer) 
	{
		 Intent int_sear = new Intent(this,MainActivity.class);
		 int_sear.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		 startActivity(int_sear);
	}
	else if (item.getItemId() == R.id.service) 		
	{
		Intent int_ser = new Intent(this,ourservices.class);
		int_ser.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		startActivity(int_ser);
	}
	else if (item.getItemId() == R.id.astrology)
	{

        // The profile file sits in app-private storage; when it is absent, the else branch below
        // opens the astology screen.
        File myFile =new File(getFilesDir()+"/"+fname);
		if(myFile.exists())
        {
        		try (FileInputStream file = new FileInputStream(new File(getFilesDir()+"/"+fname)))
			{

				DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder;

				builder = builderFactory.newDocumentBuilder();
				Document xmlDocument = builder.parse(file);
				XPath xPath = XPathFactory.newInstance().newXPath();

				System.out.println("*************************");
				// Selects every zodiac element directly under the root element.
				String expression = "/root/zodiac";
				System.out.println(expression);
				NodeList nodeList = (NodeList) xPath.compile(expression).evaluate(xmlDocument, XPathConstants.NODESET);
			
				// Each matching node starts an activity, so a file with several zodiac elements
				// starts several screens.
				for (int i = 0; i < nodeList.getLength(); i++) 
				{
					String value = nodeList.item(i).getTextContent(); 
					
					// An empty zodiac value means no sign is saved, so the astology screen is
					// opened instead.
					if(value.length()==0)
					{
					Intent int_ast = new Intent(this,astology.class);
					int_ast.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					startActivity(int_ast);
					}
					else
					{
						// Opens this screen for the saved sign and today's date.
						Intent in =new Intent(this,horoscope.class);
						in.putExtra("key", value);
						in.putExtra("modeday", "Today");
						startActivity(in);
					}
			    }	
			} 
			catch (FileNotFoundException e) 
			{
				// Read and parse errors are only printed; no screen is started.
				e.printStackTrace();
				
			}
			catch (SAXException e)
			{
				e.printStackTrace();
				
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
				
			} 
			catch (ParserConfigurationException e)
			{
				e.printStackTrace();
				
			}
			catch (XPathExpressionException e) 
			{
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

	else if (item.getItemId() ==R.id.setup )
	{
		File myFile =new File(getFilesDir()+"/"+fname);
		if(myFile.exists())
		{
		try (FileInputStream file = new FileInputStream(new File(getFilesDir()+"/"+fname)))
		{
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = builderFactory.newDocumentBuilder();
		Document xmlDocument = builder.parse(file);
		XPath xPath = XPathFactory.newInstance().newXPath();
		System.out.println("*************************");
		String expression = "/root/zodiac";
		System.out.println(expression);
		// The dob expression is re-evaluated inside the outer loop, once per zodiac node.
		String expressio = "/root/dob";
		System.out.println(expressio);
		NodeList nodeList = (NodeList) xPath.compile(expression).evaluate(xmlDocument, XPathConstants.NODESET);
		for (int i = 0; i < nodeList.getLength(); i++) 
		{
			String value = nodeList.item(i).getTextContent(); 
			NodeList nodeList1 = (NodeList) xPath.compile(expressio).evaluate(xmlDocument, XPathConstants.NODESET);
			for (int i1 = 0; i1 < nodeList1.getLength(); i1++) 
			{
			// Each zodiac and dob pair starts one activity; with no dob element, nothing is
			// started even if a sign is stored.
			String val = nodeList1.item(i1).getTextContent(); 
			if(value.length()==0)
			{
			Intent int_ast = new Intent(this,astology.class);
			int_ast.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			startActivity(int_ast);
			}
		else
		{
			// Passes the stored birth date and sign to the setup screen.
			Intent in =new Intent(this,setuppage.class);
			in.putExtra("date", val);
			in.putExtra("key", value);
			startActivity(in);
		}
		}
	    }	
	} 
	catch (FileNotFoundException e) 
	{
		// As in the astrology branch, errors are only printed and no screen opens.
		e.printStackTrace();
		
	}
	catch (SAXException e)
	{
		e.printStackTrace();
	
	} 
	catch (IOException e) 
	{
		e.printStackTrace();
		
	} 
	catch (ParserConfigurationException e) 
	{
		e.printStackTrace();
	}
	catch (XPathExpressionException e) 
	{
		e.printStackTrace();	
	}  
		}
		    else
		    {
			// No profile file yet: the astology screen is opened.
			Intent int_ast = new Intent(this,astology.class);
			int_ast.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			startActivity(int_ast);
		     }
      }
		else if (item.getItemId() == R.id.exit )
	{

		// Not cancelable, so the user must pick Yes or No.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure  want to exit?")
		.setCancelable(false)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                           public void onClick(final DialogInterface dialog, final int id) 
                           {
                           // Sends the user to the home screen; the activity is not finished and
                           // stays in its task.
                           Intent intent = new Intent(Intent.ACTION_MAIN);
                           intent.addCategory(Intent.CATEGORY_HOME);
                           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           startActivity(intent);

                           }
                          })
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                	// Closes the dialog and leaves the screen as it was.
                                	dialog.cancel();
                                }
                            });
		AlertDialog alert = builder.create();
		alert.show();
		}
		

// Reports the item as handled, so nothing further receives the selection.
return true;
}
public boolean fileExistance(String fname){
    // getFileStreamPath resolves the name inside the app's private files directory, the same place
    // the menu handlers read.
    File myfile = getBaseContext().getFileStreamPath(fname);
    return myfile.exists();    

}
}
