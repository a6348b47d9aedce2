package com.lanvomex.mathwordproblemsfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvomex.mathwordproblems.MainActivity;

/**
 * Shows the FREE banner layout, then opens MainActivity and finishes at once, so Back from
 * MainActivity does not return here.
 */
public class MainActivityFREE extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Displays the simple layout containing the FREE banner.
		// Once the user views the banner they are forwarded to
		// the core MainActivity of the project.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_activity_free);
		//show the banner only when viewing this activity.

            Intent openMainActivity = new Intent(getBaseContext(),
                    MainActivity.class);
            openMainActivity.putExtra("appType", "FREE");
            startActivity(openMainActivity);
            finish();
		
		}
	}//end class
