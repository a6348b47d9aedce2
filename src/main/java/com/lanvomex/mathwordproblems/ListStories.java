/*
 * Shows the stories for one grade as a tappable list under a banner ad, and opens ShowStory for
 * the story that is tapped. onCreate reads the grade extra and builds a resource name from it. It
 * loads the matching string array into a ListView through an ArrayAdapter. The click listener
 * forwards the same grade plus a one-based story number. Ad request settings are applied before
 * the banner view is created and loaded.
 */
package com.lanvomex.mathwordproblems;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class ListStories extends Activity {
	
	private FrameLayout adContainerView;
	/**
	 * Guards the layout listener so loadBanner runs on the first layout pass only; later passes
	 * see true and skip it.
	 */
	private boolean initialLayoutComplete = false;
	String[] storyArray;
	int grade;
	String TAG = "LISTSTORIES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_stories);

        final Utilities_Admob admob_Ad = new Utilities_Admob(this);

		// Marks every ad request as child-directed and caps ad content at the G rating, before the
		// banner is created or loaded.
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
        ListView list = findViewById(R.id.list);
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the launching intent has no "grade" extra.
        grade = bundle.getInt("grade");
        // For grade 3 this builds "Gr3_stories", so each grade needs a string array resource of
        // that exact name.
        String arrayName = "Gr"+grade+"_stories";
        
    	// The name is resolved at run time; getIdentifier returns 0 when no array of that name
    	// exists.
    	int res_id = getResources().getIdentifier(arrayName, "array", getPackageName());
    	 storyArray = getResources().getStringArray(res_id);
        
        // connect to the adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1,storyArray);
        list.setAdapter(adapter);
        
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
				Intent intent = new Intent(ListStories.this,ShowStory.class);
				intent.putExtra("grade", grade);
				// ArrayAdapter uses the row position as the item id, so the first row (id 0) sends
				// storyNum 1.
				intent.putExtra("storyNum", (int)(id + 1));
				startActivity(intent);
				
			}
        });
    }

}
