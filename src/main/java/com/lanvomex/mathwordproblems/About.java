package com.lanvomex.mathwordproblems;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows what the app is and its version.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
