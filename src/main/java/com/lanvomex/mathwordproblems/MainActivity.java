/*
 * Main menu screen where each grade button opens ListStories for that grade and moves a checkmark
 * next to it, so the last chosen grade stays marked. onCreate sets up the child-directed banner ad
 * the same way ListStories does. It also copies the "appType" extra into LiteOrPro.version and
 * restores the checkmark from the name saved in SharedPreferences. getStory calls unCheck to hide
 * the old checkmark and record the new name in checkedName, and savePrefs writes that name back
 * when instance state is saved. The options menu and loadAbout both open About.
 */
package com.lanvomex.mathwordproblems;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class MainActivity extends Activity {

	private FrameLayout adContainerView;

	private boolean initialLayoutComplete = false;
	private String TAG = "MainActivity";
	/**
	 * The checkmark most recently made visible, either restored in onCreate or set in getStory.
	 */
	ImageView checkmarkView;
	ImageView previousCheckmarkView;
	/**
	 * Resource entry name of the visible checkmark, such as "checkmark3". It stays empty until a
	 * grade is picked or one is restored. unCheck hides it and savePrefs stores it.
	 */
	String checkedName = "";
	/**
	 * Scratch id resolved from checkedName, reused by onCreate and unCheck.
	 */
	int checkedId;
	SharedPreferences.Editor editor;
	SharedPreferences settings;
	/**
	 * onCreate reads this file and savePrefs writes it, so renaming it drops the saved checkmark.
	 */
	private static final String PREFS_NAME = "MATHWORDPROBELMSPrefsFile";
	 
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
		final Utilities_Admob admob_Ad = new Utilities_Admob(this);
		// Marks ad requests as child-directed with a G content cap, before the banner view is
		// created and loaded.
		MobileAds.initialize(this);
		RequestConfiguration requestConfiguration =
				MobileAds.getRequestConfiguration().toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
		MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);
        admob_Ad.adView = new AdView(this);
        adContainerView.addView(admob_Ad.adView);

        // Load the banner only once, after the container has been laid out.
        adContainerView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (!initialLayoutComplete) {
                                    initialLayoutComplete = true;
                                    admob_Ad.loadBanner();
                                }
                            }
                        });
        
        // The field is static, so only the first creation in the process fills it while it still
        // holds its initial empty value; later creations keep that value.
        if(LiteOrPro.version == ""){
        	LiteOrPro.version = getIntent().getExtras().getString("appType");
        }
       // restore the saved checkmark
        SharedPreferences settings = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
        // On a first run nothing is saved, so no checkmark is shown.
        if (settings.contains("checkedName")) {
        	checkedName = settings.getString("checkedName","");
        	// The stored entry name, for example "checkmark5", is turned back into a view id at
        	// run time, so it has to match a checkmark id in activity_main.
        	checkedId = getResources().getIdentifier(checkedName, "id", getPackageName());
	        checkmarkView = findViewById(checkedId);
	        checkmarkView.setVisibility(View.VISIBLE);
        }
    }
	 
	/**
	 * Takes a View so it can serve as a click handler; it opens About the same way the menu item
	 * does.
	 */
	public void loadAbout(View v){
			Intent intent = new Intent(this,About.class);
			startActivity(intent);
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mymenu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the about item is handled here; any other item goes to the default handling.
		if (item.getItemId() == R.id.about) {
			Intent intent = new Intent(this,About.class);
			startActivity(intent);
			return false;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * When a name is already recorded, its view is hidden before the new name is stored; on the
	 * first pick only the name is stored. The new checkmark is not shown here; getStory does that
	 * right after.
	 */
	private void unCheck(String name) {   // hide the previous checkmark and remember the new one
		if(checkedName != "") {
			checkedId = getResources().getIdentifier(checkedName, "id", getPackageName());
			previousCheckmarkView = findViewById(checkedId);
			previousCheckmarkView.setVisibility(View.INVISIBLE);
			checkedName = name;
		}else
			checkedName = name;
	}
	
	/**
	 * Handles a grade button tap by reading the button's tag. It puts the grade extra, moves the
	 * checkmark and starts ListStories.
	 */
	public void getStory(View v) {
		String tagName = (String)v.getTag();
		Intent i = new Intent(this,ListStories.class);
		// Tags are matched with contains, so a tag like "grade12" also matches "grade1". The
		// grade1 block runs first, then the grade12 block overwrites the extra with 12, and
		// unCheck hides checkmark1 again, leaving only checkmark12 shown. This relies on the tests
		// running in ascending order.
		if(tagName.contains("grade1")) {
			i.putExtra("grade", 1);
			// unCheck runs before the new view is shown because it hides the view for the old
			// name. If the same grade is tapped twice, that is this same checkmark, which is then
			// shown again.
			unCheck("checkmark1");
			checkmarkView = findViewById(R.id.checkmark1);
			checkmarkView.setVisibility(View.VISIBLE);
	    }
		if(tagName.contains("grade2")) {
			i.putExtra("grade", 2);
			unCheck("checkmark2");
			checkmarkView = findViewById(R.id.checkmark2);
			checkmarkView.setVisibility(View.VISIBLE);
		}
		if(tagName.contains("grade3")) {
			i.putExtra("grade", 3);
			unCheck("checkmark3");
			checkmarkView = findViewById(R.id.checkmark3);
			checkmarkView.setVisibility(View.VISIBLE);
		}
		if(tagName.contains("grade4")) {
			i.putExtra("grade", 4);
			unCheck("checkmark4");
			checkmarkView = findViewById(R.id.checkmark4);
			checkmarkView.setVisibility(View.VISIBLE);
		}
		if(tagName.contains("grade5")) {
			i.putExtra("grade", 5);
			unCheck("checkmark5");
			checkmarkView = findViewById(R.id.checkmark5);
			checkmarkView.setVisibility(View.VISIBLE);
		}
		if(tagName.contains("grade6")) {
			i.putExtra("grade", 6);
			unCheck("checkmark6");
			checkmarkView = findViewById(R.id.checkmark6);
			checkmarkView.setVisibility(View.VISIBLE);
		}
	    if(tagName.contains("grade7")) {
	        i.putExtra("grade", 7);
	    	unCheck("checkmark7");
	    	checkmarkView = findViewById(R.id.checkmark7);
		    checkmarkView.setVisibility(View.VISIBLE);
	    }
	    if(tagName.contains("grade8")) {
	        i.putExtra("grade", 8);
	    	unCheck("checkmark8");
	    	checkmarkView = findViewById(R.id.checkmark8);
		    checkmarkView.setVisibility(View.VISIBLE);
	    }
	    if(tagName.contains("grade9")) {
	        i.putExtra("grade", 9);
	    	unCheck("checkmark9");
	    	checkmarkView = findViewById(R.id.checkmark9);
	    	checkmarkView.setVisibility(View.VISIBLE);
	    }
	    if(tagName.contains("grade10")) {
	        i.putExtra("grade", 10);
	    	unCheck("checkmark10");
	    	checkmarkView = findViewById(R.id.checkmark10);
		    checkmarkView.setVisibility(View.VISIBLE);
	    }
	    if(tagName.contains("grade11")) {
	        i.putExtra("grade", 11);
	    	unCheck("checkmark11");
	    	checkmarkView = findViewById(R.id.checkmark11);
		    checkmarkView.setVisibility(View.VISIBLE);
	    }
	    // A "grade12" tag has already passed the grade1 test above; this block replaces that grade
	    // extra and checkmark.
	    if(tagName.contains("grade12")) {
	        i.putExtra("grade", 12);
	    	unCheck("checkmark12");
	    	checkmarkView = findViewById(R.id.checkmark12);
		    checkmarkView.setVisibility(View.VISIBLE);
	    }
	    if(tagName.contains("grade13")) {
	        i.putExtra("grade", 13);
	    	unCheck("checkmark13");
	    	checkmarkView = findViewById(R.id.checkmark13);
		    checkmarkView.setVisibility(View.VISIBLE);
	    }
	    if(tagName.contains("grade14")) {
	        i.putExtra("grade", 14);
	    	unCheck("checkmark14");
	    	checkmarkView = findViewById(R.id.checkmark14);
		    checkmarkView.setVisibility(View.VISIBLE);
	    }
	    if(tagName.contains("grade15")) {
	        i.putExtra("grade", 15);
	    	unCheck("checkmark15");
	    	checkmarkView = findViewById(R.id.checkmark15);
		    checkmarkView.setVisibility(View.VISIBLE);
	    }
	    if(tagName.contains("grade16")) {
	        i.putExtra("grade", 16);
	    	unCheck("checkmark16");
	    	checkmarkView = findViewById(R.id.checkmark16);
		    checkmarkView.setVisibility(View.VISIBLE);
	    }
	    if(tagName.contains("grade17")) {
	        i.putExtra("grade", 17);
	    	unCheck("checkmark17");
	    	checkmarkView = findViewById(R.id.checkmark17);
		    checkmarkView.setVisibility(View.VISIBLE);
	    }
	    if(tagName.contains("grade18")) {
	        i.putExtra("grade", 18);
	    	unCheck("checkmark18");  
	    	checkmarkView = findViewById(R.id.checkmark18);
		    checkmarkView.setVisibility(View.VISIBLE);
	    }
	    if(tagName.contains("grade19")) {
	        i.putExtra("grade", 19);
	    	unCheck("checkmark19"); 
	    	checkmarkView = findViewById(R.id.checkmark19);
		    checkmarkView.setVisibility(View.VISIBLE);
	    }
	    if(tagName.contains("grade20")) {
	        i.putExtra("grade", 20);
	    	unCheck("checkmark20"); 
	    	checkmarkView = findViewById(R.id.checkmark20);
		    checkmarkView.setVisibility(View.VISIBLE);
	    }
	    if(tagName.contains("grade21")) {
	        i.putExtra("grade", 21);
	    	unCheck("checkmark21"); 
	    	checkmarkView = findViewById(R.id.checkmark21);
		    checkmarkView.setVisibility(View.VISIBLE);
	    }
	    if(tagName.contains("grade22")) {
	        i.putExtra("grade", 22);
	    	unCheck("checkmark22");
	    	checkmarkView = findViewById(R.id.checkmark22);
		    checkmarkView.setVisibility(View.VISIBLE);
	    }
	    // Starts ListStories with whichever grade extra was put last.
	    startActivity(i);			
	}

	/**
	 * Nothing is written while no grade has been picked, so a saved name is not replaced by an
	 * empty one. commit writes synchronously, so the value is stored before the method returns.
	 */
	private void savePrefs() {
		if(checkedName != ""){
			editor = getSharedPreferences(PREFS_NAME,MODE_PRIVATE).edit();
			editor.putString("checkedName", checkedName);
			editor.commit();
		}
	}
		
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savePrefs();
	}
	 
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
			super.onPause(); 
	}
}
