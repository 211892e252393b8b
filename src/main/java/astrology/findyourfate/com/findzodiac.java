/*
 * Fetches one day's horoscope feed as XML, shows the reading for the sign passed in the intent,
 * and lets the user switch day or pick another sign, each by relaunching this same activity with
 * new extras. onCreate lays out an empty scrollable column at once, then a worker thread works out
 * the date, downloads and parses the feed and posts the view building back to the UI thread. An
 * exception on either thread is printed and reported with a short toast. The modetext field is
 * written on the worker thread and again by the click and selection listeners, and is the mode
 * handed to the next launch. The options menu moves to other screens, with two items reading a
 * sign and birth date from a private XML file to choose where to go.
 */
package astrology.findyourfate.com;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ShareActionProvider;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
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

public class findzodiac extends Activity{

	/**
	 * Lets the anonymous listeners start activities, since this inside them refers to the
	 * listener.
	 */
	final Context context = this;
	private ShareActionProvider mShareActionProvider;
	/**
	 * modetext is the mode the next launch should use; mname is the month abbreviation built on
	 * the worker thread for the feed path.
	 */
	String modetext = null,mname = null,modeview = null;
	LinearLayout layouts;
	/**
	 * Settings file in the app's private files directory, read by the astrology and setup menu
	 * items.
	 */
	String fname = "myfile.xml";
	/**
	 * Font size on the HTML font tag's size scale used in the generated markup, set once in
	 * onCreate from screen density.
	 */
	int fsize = 0;
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onCreate(Bundle savedInstanceState){

		// This policy only logs; the feed download runs on a worker thread, while the menu's file
		// reads run on the main thread and would be logged.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites()
				.detectNetwork().penaltyLog().build());
	         
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findzodiac);
		 DisplayMetrics metrics = new DisplayMetrics(); 
		 getWindowManager().getDefaultDisplay().getMetrics (metrics); 
		  // The first density bucket whose bound is not exceeded wins, so 240 dpi gives 4 and 640
		  // dpi gives 5; anything above the top bucket falls back to 3.
		  if(metrics.densityDpi<=DisplayMetrics.DENSITY_LOW)
		  {
			  fsize = 2;
		  }
		  else if(metrics.densityDpi<=DisplayMetrics.DENSITY_MEDIUM)
		  {
			  fsize = 3;
		  }
		  else if(metrics.densityDpi<=DisplayMetrics.DENSITY_HIGH)
		  {
			  fsize = 4;
		  }
		  else if(metrics.densityDpi<=DisplayMetrics.DENSITY_XHIGH)
		  {
			  fsize = 4;
		  }
		  else if(metrics.densityDpi<=DisplayMetrics.DENSITY_XXHIGH)
		  {
			  fsize = 4;
		  }
		  else if(metrics.densityDpi<=DisplayMetrics.DENSITY_XXXHIGH)
		  {
			  fsize = 5;
		  }
		  else
		  {
			  fsize = 3;
		  }
		getIntent().getStringExtra("date");
		// The sign must equal one of the twelve spinner labels for a reading to be shown; modeday
		// is expected to be Today or Nextday, and a null value throws on the worker thread and
		// ends in the error toast.
		String sign = getIntent().getStringExtra("key");
		final String modeday = getIntent().getStringExtra("modeday");
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		layouts = findViewById(R.id.layout);
		
		// The scroll view and its column are created empty here, attached at the end of onCreate,
		// and filled later on the UI thread once the feed arrives.
		ScrollView home_scroll = new ScrollView(this);
		home_scroll.setBackgroundColor(Color.WHITE);
		LinearLayout layout = new LinearLayout(this); 
		layout.setOrientation(LinearLayout.VERTICAL);                                                
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(40, 50, 40, 30);
		
		final ArrayList<String> spinnerArray = new ArrayList<String>();		
		// The spinner selects position 0 when first laid out, which fires the selection listener;
		// this placeholder lets that listener ignore the first call instead of relaunching at
		// once.
		spinnerArray.add("==Select Zodiac Sign==");
		spinnerArray.add("Aries");
		spinnerArray.add("Taurus");
		spinnerArray.add("Gemini");
		spinnerArray.add("Cancer");
		spinnerArray.add("Leo");
		spinnerArray.add("Virgo");
		spinnerArray.add("Libra");
		spinnerArray.add("Scorpio");
		spinnerArray.add("Sagittarius");
		spinnerArray.add("Capricorn");
		spinnerArray.add("Aquarius");
		spinnerArray.add("Pisces");
		
	            final Spinner spinner = new Spinner(this);
	            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
	                    R.layout.spinner_layout, spinnerArray);
	            spinner.setAdapter(spinnerArrayAdapter);
	            
	            // The feed is read off the UI thread; the screen is built on it.
	            new Thread(() -> {
	            try
		        	{	 
	        	  Calendar cal = Calendar.getInstance();
	        	  // Moving the calendar a day forward before reading month, day and year keeps all
	        	  // three on the fetched day, including month and year roll-over.
	        	  if(modeday.equals("Nextday"))
	        		  cal.add(Calendar.DAY_OF_MONTH, 1);
	                  // Calendar.MONTH is zero-based, so adding one gives m from 1 to 12.
	                  int m = cal.get(Calendar.MONTH)+1;
	                  int d = cal.get(Calendar.DAY_OF_MONTH);
	                  int y = cal.get(Calendar.YEAR);
	                  int d1 = 0;
	                  
	                  if(m==1)
	                	  mname="jan";
	                  else if(m==2)
	                	  mname="feb";
	                  else if(m==3)
	                	  mname="mar";
	                  else if(m==4)
	                	  mname="apr";
	                  else if(m==5)
	                	  mname="may";
	                  else if(m==6)
	                	  mname="jun";
	                  else if(m==7)
	                	  mname="jul";
	                  else if(m==8)
	                	  mname="aug";
	                  else if(m==9)
	                	  mname="sep";
	                  else if(m==10)
	                	  mname="oct";
	                  else if(m==11)
	                	  mname="nov";
	                  else if(m==12)
	                	  mname="dec";
	                  // Both known modes fetch the same computed day; modetext is set to the other
	                  // mode, the one the day label will switch to. With any other modeday, d1
	                  // stays 0.
	                  if(modeday.equals("Nextday"))
	                  {
	                   d1 = d;
	                   modetext = "Today";
	                  }
	                  else if(modeday.equals("Today"))
	                  {
	                	  d1 = d;
	                	  modetext = "Nextday";
	                  }
		// Year, month abbreviation, then year, month and day joined without zero padding, so 5
		// March 2024 gives 2024/mar/202435.xml.
		URL url= new URL("http://www.stars-portal.example/android-horoscope/daily/"+y+"/"+mname+"/"+y+m+""+d1+".xml");
			        			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				    	        DocumentBuilder db = dbf.newDocumentBuilder();
				    	        Document doc;
				    	        // The stream closes once parsing finishes; only the parse runs
				    	        // here, and all view work is posted to the UI thread, which runs
				    	        // it after onCreate has returned and the column is attached.
				    	        try (InputStream in = url.openStream()) {
				    	        	doc = db.parse(new InputSource(in));
				    	        }
				    	        runOnUiThread(() -> {
				    	        try {
				    	        // Normalizing merges adjacent text nodes, so the first child of
				    	        // each content element read below holds its whole text.
				    	        doc.getDocumentElement().normalize();

				    	        NodeList nodeList = doc.getElementsByTagName("item");
				    	        TextView text = new TextView(this);
				    	        TextView text1 = new TextView(this);
				    	        text.setGravity(Gravity.CENTER);
				    	        TextView resultday = new TextView(this);
				    	        resultday.setGravity(Gravity.RIGHT);
				    	        TextView other = new TextView(this);
				    	        other.setGravity(Gravity.LEFT);
				    	        spinner.setGravity(Gravity.CENTER);
				    	        
				    	        WebView[] content = new WebView[12];
				    	        String texts;
				    	        
				    		// The header date is the fetched day, one day ahead when modeday is
				    		// Nextday.
				    		text.setText(Html.fromHtml("<h1 align=\"left\"><font color=\"#000000\"  face=\"ms sans serif, verdana\">("+m+"/"+d+"/"+y+")<br/><br/><b>Today Horoscope for- "+sign+"</b></font></h1>"));
				    		             layout.addView(text);  
				    		             
				    		             
									  // Feed items are read in sign order Aries to Pisces: only
									  // the item whose index matches the sign has its WebView
									  // added, so Leo shows item 4. All twelve items are read, so
									  // a feed with fewer throws and ends in the toast.
									  for(int i=0; i<12; i++)
									  {
										  
										  Node node = nodeList.item(i);
										  content[i]=new WebView(this);
										   Element fstElmnt = (Element) node;
										   NodeList contentList = fstElmnt.getElementsByTagName("content");
										   Element contentElement = (Element) contentList.item(0);
										   texts = null;
										   // The reading is the value of the first child of the
										   // first content element, placed as is into page markup
										   // that carries the density-based font size.
										   contentList = contentElement.getChildNodes();
										   if(i==0 && sign.equals("Aries"))
										   {
											   texts = "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
											   content[i].loadData(texts, "text/html", "utf-8");
											   layout.addView(content[i]);
										   }
										   else if(i==1 && sign.equals("Taurus"))
										   {
											   texts = "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
											   content[i].loadData(texts, "text/html", "utf-8");
											   layout.addView(content[i]);
										   }
										   else if(i==2 && sign.equals("Gemini"))
										   {
											   texts = "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
											   content[i].loadData(texts, "text/html", "utf-8");
											   layout.addView(content[i]);
										   }
										   else if(i==3 && sign.equals("Cancer"))
										   {
											   texts = "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
											   content[i].loadData(texts, "text/html", "utf-8");
											   layout.addView(content[i]);
										   }
										   else if(i==4 && sign.equals("Leo"))
										   {
											   texts = "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
											   content[i].loadData(texts, "text/html", "utf-8");
											   layout.addView(content[i]);
										   }
										   else if(i==5 && sign.equals("Virgo"))
										   {
											   texts = "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
											   content[i].loadData(texts, "text/html", "utf-8");
											   layout.addView(content[i]);
										   }
										   else if(i==6 && sign.equals("Libra"))
										   {
											   texts = "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
											   content[i].loadData(texts, "text/html", "utf-8");
											   layout.addView(content[i]);
										   }
										   else if(i==7 && sign.equals("Scorpio"))
										   {
											   texts = "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
											   content[i].loadData(texts, "text/html", "utf-8");
											   layout.addView(content[i]);
										   }
										   else if(i==8 && sign.equals("Sagittarius"))
										   {
											   texts = "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
											   content[i].loadData(texts, "text/html", "utf-8");
											   layout.addView(content[i]);
										   }
										   else if(i==9 && sign.equals("Capricorn"))
										   {
											   texts = "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
											   content[i].loadData(texts, "text/html", "utf-8");
											   layout.addView(content[i]);
										   }
										   else if(i==10 && sign.equals("Aquarius"))
										   {
											   texts = "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
											   content[i].loadData(texts, "text/html", "utf-8");
											   layout.addView(content[i]);
										   }
										   else if(i==11 && sign.equals("Pisces"))
										   {
											   texts = "<html><body bgcolor=\"#ffffff\"><p align=\"justify\"><font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
											   content[i].loadData(texts, "text/html", "utf-8");
											   layout.addView(content[i]);
										   }
									  }
									  // The day label shows modetext, the mode a tap on it leads
									  // to.
									  resultday.setText(Html.fromHtml("<font color=\"#000000\" size=\""+fsize+"\" face=\"ms sans serif, verdana\"><b><u>"+modetext+"</u></b></font>"));
			    				      layout.addView(resultday);
			    				      other.setText(Html.fromHtml("<b><font color=\"#000000\" size=\"5\" face=\"ms sans serif, verdana\"><br>Tap to Select Other Horoscopes</font></u></b>"));
			    				      layout.addView(other);
			    				   	 layout.addView(spinner);
			    				   	 text1.setText(Html.fromHtml("<br><br><br><br><br>"));
			    					 layout.addView(text1);
			    					 
			    					 
		        			   // Relaunches this activity for the same sign with the other mode,
		        			   // recomputed from modeday as on the worker thread; the current
		        			   // screen stays on the back stack.
		        			   resultday.setOnClickListener(new View.OnClickListener()
									{

											public void onClick(View v) {		
												final String sign = getIntent().getStringExtra("key");
												if(modeday.equals("Nextday"))
								                {
								                  modetext = "Today";
								                  }
								                  else if(modeday.equals("Today"))
								                  {
								                	  modetext = "Nextday";
								                	 
								                  }
						Intent intent = new Intent(context, findzodiac.class);
						intent.putExtra("key", sign);
						intent.putExtra("modeday", modetext);
						startActivity(intent);	

				}
	
													 });
		        			   									// Fires for any selection, including the placeholder
		        			   									// chosen on first layout; only a real sign
		        			   									// relaunches.
		        			   									spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
																{

													@Override
													public void onItemSelected(
															AdapterView<?> adapterView,
															View view, int i, long l) {
														// A newly picked sign always opens on today's reading.
														String modeday = "Nextday";
														// The local modeday is fixed, so this branch always
														// sets modetext to Today.
														if(modeday.equals("Nextday"))
										                {
										                  modetext = "Today";
														 }
										                  else if(modeday.equals("Today"))
										                  {
										                	  modetext = "Nextday";
										                	 
										                  }
													// The choice is read from the spinner's label, so it
													// must match the sign names tested in the feed loop.
													String zodiac = spinner.getSelectedItem().toString();
													if (zodiac.equals("==Select Zodiac Sign==")){
														
													}
													else
													{
													
														Intent intent = new Intent(context, findzodiac.class);
														intent.putExtra("key", zodiac);
														intent.putExtra("modeday", modetext);
														startActivity(intent);
													}
				

										}

					@Override
					public void onNothingSelected(
							AdapterView<?> arg0) {
					}
																	 });
				    	        } catch (Exception e) {
				    	        	// Catches failures while building the screen, such as too few
				    	        	// feed items or a null sign, and reports them with a toast.
				    	        	System.out.println("XML Pasing Excpetion = " + e);
				    	        	Toast.makeText(context, "The horoscope could not be loaded", Toast.LENGTH_SHORT).show();
				    	        }
				    	        });
													} catch (Exception e) {
														// Catches failures before the UI step, such as a
														// null modeday or a download or parse error; the
														// toast is posted because Toast needs a thread with
														// a looper.
														System.out.println("XML Pasing Excpetion = " + e);
														runOnUiThread(() -> Toast.makeText(context, "The horoscope could not be loaded", Toast.LENGTH_SHORT).show());
														}
	            }).start();
	            
					          
					   	  boolean hasActionBar = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
					   	  if (hasActionBar) {
					   	      // The home button shows as an up arrow, and its tap reaches
					   	      // onOptionsItemSelected as android.R.id.home.
					   	      ActionBar actionBar = getActionBar();
					   	      
					   	      actionBar.setHomeButtonEnabled(true);
					   	      actionBar.setDisplayHomeAsUpEnabled(true);
					   		  actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM|ActionBar.DISPLAY_SHOW_TITLE|ActionBar.DISPLAY_SHOW_HOME);
					   	     
					   		actionBar.show();
					   	  }




					   	  // The column fills the scroll view both ways; the views added later on
					   	  // the UI thread grow it and scroll.
					   	  home_scroll.addView(layout, new ActionBar.LayoutParams(
					   		ActionBar.LayoutParams.MATCH_PARENT,
					   		ActionBar.LayoutParams.MATCH_PARENT));
					   	 // Clears whatever the layout file put in this container so only the
					   	 // scroll view remains.
					   	 layouts.removeAllViews();
					    	    layouts.addView(home_scroll);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
	}
	@Override
	public void onStop() {
		super.onStop();
		
	}


@Override
public void onBackPressed() {
		
	// Closes only this activity; earlier instances started by the relaunches stay on the back
	// stack.
	finish();
		
		
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu1) {
		// Inflate the menu; this adds items to the action bar if it is present.
			
		MenuInflater menuInflater = getMenuInflater();
	    menuInflater.inflate(R.menu.main, menu1);
	    return super.onCreateOptionsMenu(menu1);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The navigation items use CLEAR_TOP, so an existing instance of the target in the task is
		// brought forward and the activities above it closed.
		if (item.getItemId()==android.R.id.home) {

			
			Intent int_ab = new Intent(this, astology.class);
			int_ab.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(int_ab);

		} 
		else if(item.getItemId()==R.id.drawer)
		{
			Intent int_sear = new Intent(this, MainActivity.class);
			int_sear.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(int_sear);
		}
		else if(item.getItemId()==R.id.service)
		{
			Intent int_ser = new Intent(this, ourservices.class);
			int_ser.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(int_ser);
		}
		else if(item.getItemId()==R.id.astrology)
		{
			// Opens the saved sign's horoscope for today when the settings file has a non-empty
			// zodiac value, and the astology screen otherwise or when the file is missing.
			File myFile = new File(getFilesDir()+"/"+ fname);
	          
		       if (myFile.exists())
	    		{
						try (FileInputStream file = new FileInputStream(new File(getFilesDir()+"/"+fname)))
						{
							DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
					        DocumentBuilder builder = builderFactory.newDocumentBuilder();
					        org.w3c.dom.Document xmlDocument = builder.parse(file);
					        XPath xPath =  XPathFactory.newInstance().newXPath();
					        System.out.println("*************************");
					        
					        
						    	 
						    	  String expression = "/root/zodiac";
						    	  System.out.println(expression);

						    	  NodeList nodeList = (NodeList) xPath.compile(expression).evaluate(xmlDocument, XPathConstants.NODESET);

						    	  // Each /root/zodiac node starts its own activity, so a file with
						    	  // several nodes starts several screens.
						    	  for(int i = 0; i<nodeList.getLength(); i++)
						    	  {
						    		  
						    		  String value = nodeList.item(i).getTextContent();
						    		  
						    		  if(value.length()==0)
							  	    		{
												Intent int_ast = new Intent(this, astology.class);
												int_ast.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
												startActivity(int_ast);
									
							  	    		}
						    		  else
						    		  {
						    		  Intent in = new Intent(this,horoscope.class);
							    	  in.putExtra("key", value);
								      in.putExtra("modeday","Today");
							          startActivity(in);
						    		  }
						    	  }
							       
						    
						}
						 catch (FileNotFoundException e) {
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
						Intent int_ast = new Intent(this, astology.class);
						int_ast.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(int_ast);
						
	    		}
		      
		}
		else if (item.getItemId()==R.id.setup)
	    	{
			      // Opens setuppage with the saved sign and birth date, or the astology screen
			      // when the file is missing or the sign is empty.
			      File myFile = new File(getFilesDir()+"/"+ fname);
		          
			       if (myFile.exists())
		    		{
							try (FileInputStream file = new FileInputStream(new File(getFilesDir()+"/"+fname)))
							{ 
								DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
						        DocumentBuilder builder = builderFactory.newDocumentBuilder();
						        org.w3c.dom.Document xmlDocument = builder.parse(file);
						        XPath xPath =  XPathFactory.newInstance().newXPath();
						        System.out.println("*************************");
						        
						       
						        
						        
							    	 
							    	  String expression = "/root/zodiac";
							    	  System.out.println(expression);
							    	  String expressio = "/root/dob";
							    	  System.out.println(expressio);
							    	  NodeList nodeList = (NodeList) xPath.compile(expression).evaluate(xmlDocument, XPathConstants.NODESET);

							    	  for(int i = 0; i<nodeList.getLength(); i++)
							    	  {
							    		  
							    		  String value = nodeList.item(i).getTextContent();
							    		  // Every dob node is paired with every zodiac node, so
							    		  // one of each gives exactly one launch and no dob node
							    		  // gives none.
							    		  NodeList nodeList1 = (NodeList) xPath.compile(expressio).evaluate(xmlDocument, XPathConstants.NODESET);

								    	  for(int i1 = 0; i1<nodeList1.getLength(); i1++)
								    	  {
							    		  String val = nodeList1.item(i1).getTextContent();
							    		  
							    		  // Only the zodiac value is checked; an empty birth date
							    		  // still opens setuppage.
							    		  if(value.length()==0)
								  	    		{
													Intent int_ast = new Intent(this, astology.class);
													int_ast.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
													startActivity(int_ast);
										
								  	    		}
							    		  else
							    		  {
							    		  Intent in = new Intent(this,setuppage.class);
								    	  in.putExtra("date", val);
								    	  in.putExtra("key", value);
								    	
								          startActivity(in);
							    		  }
								       
							    	  }
							       
							      
							    
							}  
							}
							 catch (FileNotFoundException e) {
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
							Intent int_ast = new Intent(this, astology.class);
							int_ast.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(int_ast);

		    		}
			      
			

		 }
		else if(item.getItemId() == R.id.exit) {
				
				        // Yes sends a HOME intent, which moves the app to the background without
				        // finishing this activity.
				        AlertDialog.Builder builder = new AlertDialog.Builder(this);
				        
				        // Not cancelable, so the dialog only closes through its two buttons.
				        builder.setMessage("Are you sure  want to exit?")
				               .setCancelable(false)
				               .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				                   public void onClick(DialogInterface dialog, int id) {
				                	  Intent intent = new Intent(Intent.ACTION_MAIN);
				                	    intent.addCategory(Intent.CATEGORY_HOME);
				                	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				                	    startActivity(intent);
				                   }
				               })
				               .setNegativeButton("No", new DialogInterface.OnClickListener() {
				                   public void onClick(DialogInterface dialog, int id) {
				                       dialog.cancel();
				                   }
				               });
				        AlertDialog alert = builder.create();
				        alert.show();
				        
				    }

	
		// True is returned for every item, known or not, so the superclass handler is never
		// reached.
		return true;
	}
	/**
	 * Resolves the name inside the app's private files directory, the same place the menu items
	 * read fname from.
	 */
	public boolean fileExistance(String fname){
	    File myfile = getBaseContext().getFileStreamPath(fname);
	    return myfile.exists();  
 }
	

}
