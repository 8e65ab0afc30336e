/*
 * Shows a cycle of 24 numbered plates, each with an image and a quote, stepped through with two
 * arrow buttons. A static plate counter and page flag, shared by onCreate, both click listeners
 * and setImage, track which plate and which half (image or quote) is on screen, and setImage maps
 * the counter to a drawable. The quote text size comes from default shared preferences, read at
 * creation and again when a launched activity returns. The options menu opens the preferences
 * screen for a result, the help activity, or an about dialog.
 */
package com.landadex.colortest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;

public class ColorTest extends Activity {
	/**
	 * Current plate number, kept in 1..24 by the arrow handlers; being static, it keeps its value
	 * when the activity is recreated.
	 */
	private static int iImageCount = 1;
	/**
	 * True while the plate's image half is showing, false while its quote is showing.
	 */
	private static boolean bFirstPageofImage = true;
	/**
	 * Quote text size read from preferences; applied only when a quote is shown, so a changed size
	 * shows on the next quote.
	 */
	float mTextsize;
	private static final int SETTINGS_ID = Menu.FIRST;
	private static final int ABOUT_ID = Menu.FIRST +1;
	private static final int HELP_ID = Menu.FIRST +2;
    private TextView mPlate;
    private TextView mQuote;
    Resources mRes;
    String[] mQuotes;
    private ImageView mImage;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main);
        
        AdView ad = findViewById(R.id.ad);
		AdManager.setTestDevices( new String[] { "emulator",     // Android SDK Emulator
		    	                                 "TEST_DEVICE_ID_PLACEHOLDER",
		    	                                }
		                        );                      // remove this for production    	
		ad.setVisibility(View.VISIBLE);

		// get plate and quote views
		mPlate = findViewById(R.id.plate);
		mQuote = findViewById(R.id.quote);
        
        mRes = getResources();
        // Indexed by plate number minus one, so the array needs at least 24 entries.
        mQuotes = mRes.getStringArray(R.array.quote_array);
        
        // Get a reference to the ImageView top level view.
		mImage = this.findViewById(R.id.image);
        
		// the static counter outlives a recreated instance: show its plate's image, quote on next tap
		bFirstPageofImage = true;
		setImage();
		mPlate.setText("Plate " + iImageCount);
		mQuote.setText("");
		
		//set text size
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		String storedSize = sp.getString("list_preference", "14");
		// Float.valueOf throws NumberFormatException if the stored value is not a number.
		mTextsize = Float.valueOf(storedSize.trim());
        
		ImageButton leftarrow = findViewById(R.id.leftarrow);
		 leftarrow.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					// Going back always lands on an image page; plate 1 wraps to 24.
					iImageCount--;
					if (iImageCount < 1) {
						iImageCount = 24;
					}
					bFirstPageofImage =true;
					mQuote.setText("");
					setImage();
	                mPlate.setText("Plate " + iImageCount);
	              }
			  });
         
		ImageButton rightarrow = findViewById(R.id.rightarrow);
		 rightarrow.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					// alternate between a plate's image and its quote
					bFirstPageofImage = !bFirstPageofImage;
					
					// Worked example: plate 24 with its image showing; one tap flips the flag to
					// false and shows mQuotes[23], the next flips it to true, wraps the counter to
					// 1 and shows plate 1's image.
					if (bFirstPageofImage) {
						iImageCount++;
						if (iImageCount > 24) {
							iImageCount = 1;
						}

						mQuote.setText("");
						setImage();

					} else {
						// Size is set before the text each time, so a size changed in settings
						// takes effect here.
						mQuote.setTextSize(mTextsize);
						mQuote.setText(mQuotes[iImageCount-1]);
					}

	                mPlate.setText("Plate " + iImageCount);
	              }
			  });
    }
  
    /**
     * Sets the drawable matching iImageCount; a value outside 1..24 matches no branch and leaves
     * the current image in place.
     */
    private void setImage () {

    	if (iImageCount == 1) { mImage.setImageResource(R.drawable.cimage01);}
    	if (iImageCount == 2) { mImage.setImageResource(R.drawable.cimage02);}
    	if (iImageCount == 3) { mImage.setImageResource(R.drawable.cimage03);}
    	if (iImageCount == 4) { mImage.setImageResource(R.drawable.cimage04);}
    	if (iImageCount == 5) { mImage.setImageResource(R.drawable.cimage05);}
    	if (iImageCount == 6) { mImage.setImageResource(R.drawable.cimage06);}
    	if (iImageCount == 7) { mImage.setImageResource(R.drawable.cimage07);}
    	if (iImageCount == 8) { mImage.setImageResource(R.drawable.cimage08);}
    	if (iImageCount == 9) { mImage.setImageResource(R.drawable.cimage09);}
    	if (iImageCount == 10) { mImage.setImageResource(R.drawable.cimage10);}
    	if (iImageCount == 11) { mImage.setImageResource(R.drawable.cimage11);}
    	if (iImageCount == 12) { mImage.setImageResource(R.drawable.cimage12);}
    	if (iImageCount == 13) { mImage.setImageResource(R.drawable.cimage13);}
    	if (iImageCount == 14) { mImage.setImageResource(R.drawable.cimage14);}
    	if (iImageCount == 15) { mImage.setImageResource(R.drawable.cimage15);}
    	if (iImageCount == 16) { mImage.setImageResource(R.drawable.cimage16);}
    	if (iImageCount == 17) { mImage.setImageResource(R.drawable.cimage17);}
    	if (iImageCount == 18) { mImage.setImageResource(R.drawable.cimage18);}
    	if (iImageCount == 19) { mImage.setImageResource(R.drawable.cimage19);}
    	if (iImageCount == 20) { mImage.setImageResource(R.drawable.cimage20);}
    	if (iImageCount == 21) { mImage.setImageResource(R.drawable.cimage21);}
    	if (iImageCount == 22) { mImage.setImageResource(R.drawable.cimage22);}
    	if (iImageCount == 23) { mImage.setImageResource(R.drawable.cimage23);}
    	if (iImageCount == 24) { mImage.setImageResource(R.drawable.cimage24);}
 		
    }

	@Override
	protected void onStop() {
	  super.onStop();
	}
	
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
  	  
    	menu.add(0,SETTINGS_ID,0,R.string.menu_settings);
    	menu.add(0,ABOUT_ID,0,R.string.menu_about);
    	menu.add(0,HELP_ID,0,R.string.menu_help);
    	return true;
    }
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	// Stays true for this activity's own items; any other item gets the superclass result.
    	boolean result = true;
    	
      switch (item.getItemId()) {
        case (SETTINGS_ID): {
            Intent settingsIntent = new Intent(getBaseContext(), PreferencesFromCode.class);
            // Started for a result so that onActivityResult runs when the preferences screen
            // closes.
            startActivityForResult(settingsIntent, 0);
            break;  
        }
        case (ABOUT_ID): {
      	  showAbout();
        }
        break;
        
        case (HELP_ID): {
        	  Intent intentLaunchActivity = new Intent(this, Help.class);
        	  this.startActivity(intentLaunchActivity);
        }
        break;
        
        default: {
        	result = super.onMenuItemSelected(featureId, item);
        }
        
      }
      return result;
    }
    
    /**
     * Re-reads the text size whatever the request or result code, since the only activity started
     * for a result here is the preferences screen.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		String storedSize = sp.getString("list_preference", "14");
		mTextsize = Float.valueOf(storedSize.trim());

    }

	protected void showAbout() {
  	     // Inflate the about message contents
         View messageView = getLayoutInflater()
         					.inflate(R.layout.about, null, false);

         // Force the credits text to always use its default color.
         TextView textView = messageView.findViewById(R.id.about_credits);
         // Resets the credits text to the default colour of its own colour state list, dropping
         // any state-based colours.
         int defaultColor = textView.getTextColors().getDefaultColor();
         textView.setTextColor(defaultColor);
         
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setIcon(R.drawable.colortest72);
         builder.setTitle(R.string.app_name);
         builder.setView(messageView);
         builder.create();
         // show() builds and displays the dialog; it is not kept, so the user dismisses it.
         builder.show();
    }
    
}
