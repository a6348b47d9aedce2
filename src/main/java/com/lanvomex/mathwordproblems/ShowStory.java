package com.lanvomex.mathwordproblems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

/**
 * Runs one story's questions in order from the string array named "Gr<grade>_story<story>"; the
 * score is the share of all questions in the story answered right.
 */
public class ShowStory extends Activity{

	private boolean initialLayoutComplete = false;
	private String TAG = "ShowStory.java";
	private int currentGrade = 1;
	private int currentStory = 1;
	private int currentQuestionNumber = 1;
	private float right = 0;
	TextView body; 
	TextView question; 
	TextView radio1; 
	TextView radio2; 
	TextView radio3; 
	TextView radio4;
	TextView outOf;
	TextView score;
	private String answer;
	private String[] eachQuestionAndAnswer;
	private static final String DELIMITER = "@@";
	RadioGroup radioGroup;
	RadioButton radiobutton1;
	RadioButton radiobutton2;
	RadioButton radiobutton3;
	RadioButton radiobutton4;
	Button sButton;
	ScrollView sView;
	TextView back;
	final Activity parentActivity = this;
	private boolean alreadyChecked=false;
	
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	 private FrameLayout adContainerView;
	   
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 	super.onCreate(savedInstanceState);
		    setContentView(R.layout.activity_show_story);
		    Utilities_Admob admob_Ad = new Utilities_Admob(this);
		      //Initialize the Mobile Ads SDK.
		      MobileAds.initialize(this);
		      /** COPPA Compliance start */
		      RequestConfiguration configuration =
		      MobileAds.getRequestConfiguration().toBuilder()
		      .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
		      .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
		      MobileAds.setRequestConfiguration(configuration);
		      /** COPPA Compliance end */

		       // Set up the ad view; the banner loads once the first layout pass is done
		      adContainerView = findViewById(R.id.ad_view_container);
		      	admob_Ad.adView = new AdView(this);
				adContainerView.addView(admob_Ad.adView);
				adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
						// The global layout listener fires on every layout pass; this flag makes
						// the banner load only on the first.
						if (!initialLayoutComplete) {
						initialLayoutComplete = true;
						admob_Ad.loadBanner();
						}
					}
				});
				
				// Restoring these keeps progress across a rotation. On a fresh start the launching
				// intent must carry "grade" and "storyNum" extras.
				if (savedInstanceState != null) {
					//Restore last saved value using key
					currentGrade = savedInstanceState.getInt("MycurrentGrade");
					currentStory = savedInstanceState.getInt("MycurrentStory");
					right = savedInstanceState.getFloat("Myright");
					currentQuestionNumber = savedInstanceState.getInt("MycurrentQuestionNumber");
					alreadyChecked = savedInstanceState.getBoolean("MyalreadyChecked");
				}else{
					currentGrade = getIntent().getExtras().getInt("grade");
			    	currentStory = getIntent().getExtras().getInt("storyNum");
				}
	    	
	    	outOf = findViewById(R.id.outOf);
	    	score = findViewById(R.id.score);
	    body = findViewById(R.id.BodyToRead); 
	    question = findViewById(R.id.ReadingQuestion); 
	    radio1 = findViewById(R.id.radioButton1); 
	    radio2 = findViewById(R.id.radioButton2); 
	    radio3 = findViewById(R.id.radioButton3); 
	    radio4 = findViewById(R.id.radioButton4);
	    radiobutton1 = findViewById(R.id.radioButton1);
	    radiobutton2 = findViewById(R.id.radioButton2);
	    radiobutton3 = findViewById(R.id.radioButton3);
	    radiobutton4 = findViewById(R.id.radioButton4);
	    sButton = findViewById(R.id.submitButton);
	    sView = findViewById(R.id.sView);
	    radioGroup =findViewById(R.id.RadioGroup1);
	    // For example, grade 3 and story 5 give "Gr3_story5". An unknown name gives id 0, and
	    // getStringArray then throws.
	    String arrayName = "Gr"+currentGrade+"_story"+currentStory;
		int resID = getResources().getIdentifier(arrayName , "array", getPackageName());
		eachQuestionAndAnswer = getResources().getStringArray(resID);
		
	    //set the current question number out of the total # of questions
	    outOf.setText(currentQuestionNumber+"/"+eachQuestionAndAnswer.length);
	    
	    // After a rotation the restored right-answer count is shown, as checkAnswer shows it.
	    score.setText(savedInstanceState == null ? "0%" : String.format("%.1f", (right/eachQuestionAndAnswer.length)*100) + "%");
	    changeStory();
	
	    //button listener
	    sButton.setOnClickListener(new View.OnClickListener() {
	    	
			public void onClick(View v){
				
				boolean isRight = checkAnswer();
				// checkAnswer runs first, so the score text shown in either dialog already counts
				// this answer.
				if(currentQuestionNumber !=eachQuestionAndAnswer.length){
					if (isRight){
						popContinue("CORRECT! Press NEXT to continue.");
						playSound("cheer");
					}
					else{
						popContinue("INCORRECT! Press NEXT to continue.");
						playSound("boo");
					}
					
				}//end if (not last question)
				else{//this is the last problem
					if (isRight){
						popHome("CORRECT! Your final score was " + score.getText());
						playSound("cheer");
					}
					else{
						popHome("INCORRECT! Your final score was " + score.getText());
						playSound("boo");
					}
				}//end else
			}//end onClick
	    	
	    });//end OnClickListener
	 }//end onCreate
	
	 private void changeStory(){
		// In the FREE version only stories 1 and 2 load; later ones keep submit disabled and show
		// the purchase prompt instead.
		if(LiteOrPro.version.contains("FREE") && currentStory>2){
		    sButton.setEnabled(false);
		  //Display pop up suggestion
		  payNow();
		}//end if
		else{
		    sButton.setEnabled(true);
			try{
			// Each entry needs at least seven "@@" fields: body, question, four choices, then the
			// answer. With fewer fields the index throws, and the catch leaves the previous
			// question and counter shown.
			String[] resultItem = eachQuestionAndAnswer[currentQuestionNumber-1].split(DELIMITER);
			body.setText(resultItem[0]);
			question.setText(resultItem[1]);
			radio1.setText(resultItem[2]);
			radio2.setText(resultItem[3]);
			radio3.setText(resultItem[4]);
			radio4.setText(resultItem[5]);
			answer = resultItem[6];
			// Clears the last selection so it is not carried over to the new question.
			radioGroup.clearCheck();
			}catch (Exception e) {
		    	// malformed entry: leave the screen as it is
		    	return;
		    }//end catch
			
				//set the current question number out of the total # of questions
			//from the length of the array of strings
		    outOf.setText(currentQuestionNumber+"/"+eachQuestionAndAnswer.length);
		}//end else
 
	 }//end changeStory()
	 
	/**
	 * Returns whether the checked choice matches the answer. Choices are tried in order 1 to 4
	 * using contains, and no selection returns false. alreadyChecked lets repeated submits on one
	 * question add to right at most once.
	 */
	private boolean checkAnswer(){
		boolean isRight=false;
		
		if (answer.contains("1") && radiobutton1.isChecked()){
			isRight = true;
			if (alreadyChecked==false){
				right ++;
				alreadyChecked=true;
			}
		}
		else if (answer.contains("2") && radiobutton2.isChecked()){
			isRight = true;
			if (alreadyChecked==false){
				right ++;
				alreadyChecked=true;
			}
		}
		else if (answer.contains("3") && radiobutton3.isChecked()){
			isRight = true;
			if (alreadyChecked==false){
				right ++;
				alreadyChecked=true;
			}
		}
		else if (answer.contains("4") && radiobutton4.isChecked()){
			isRight = true;
			if (alreadyChecked==false){
				right ++;
				alreadyChecked=true;
			}
		}
		else{
			isRight = false;
		}
		// This divides by the story's total, not by the questions answered so far; 3 right out of
		// 8 shows 37.5%.
		float percent = ((right/eachQuestionAndAnswer.length)*100);
		// String.format uses the default locale, so the decimal mark may be a comma.
		String beautified = String.format("%.1f", percent);
		score.setText(beautified + "%");
		return isRight;		
	}//end checkAnswer()
	
	//this is for answers that are not last question
    //displays the given result message
	private void popContinue(final String message){
    	new AlertDialog.Builder(this)
    	.setTitle("Result:")
    	.setMessage(message)
    	.setPositiveButton("NEXT", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			// Resetting alreadyChecked lets the next question score. Scrolling to the top
    			// shows the new body from its start.
    			currentQuestionNumber++;
    			alreadyChecked=false;
    			changeStory();
    			sView.scrollTo(0, 0);
    		}
	        })
	    .setNegativeButton( "HOME", new DialogInterface.OnClickListener() {
	            public void onClick( DialogInterface Dialog, int which ) {
	                // Starts MainActivity without finishing this activity, so this one stays on
	                // the back stack.
	                Intent backHome = new Intent(parentActivity, MainActivity.class);
	    			startActivity(backHome);
	            }
	        } )
    	.show();
    }//end popContinue
    
    //this is for last answer
    //displays the given result message with the final score
	private void popHome(final String message){
    	new AlertDialog.Builder(this)
    	.setTitle("Result:")
    	.setMessage(message)
    	.setPositiveButton("HOME", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			Intent backHome = new Intent(parentActivity, MainActivity.class);
    			startActivity(backHome);
    		}
	    	})
    	.show();
    }//end popHome

    
    private void payNow(){//called when the FREE version opens a story beyond the first two
    	new AlertDialog.Builder(this)
    	.setTitle("Attention LITE users")
    	.setMessage("Our LITE (free) version allows reading of the first two problems of each grouping."+
    		    "\n\nPlease consider supporting development of this app by purchasing our PRO version which "+
    			"allows access to ALL 600+ MATH PROBLEMS, and FREE ADD-ON problems as they become available:")
    	.setPositiveButton("BUY PRO", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
            	// The market: scheme opens the store app's listing page.
            	Intent goToMarket = new Intent(Intent.ACTION_VIEW)
            	.setData(Uri.parse("market://details?id=com.lanvomex.mathwordproblemspaid"));
            	startActivity(goToMarket);
    		}//end onClick
    	        })//end OCL
    	    .setNegativeButton( "CANCEL", new DialogInterface.OnClickListener() {
    	            public void onClick( DialogInterface Dialog, int which ) {
    	                Intent backHome = new Intent(parentActivity, MainActivity.class);
    	    			startActivity(backHome);
    	            }
    	        } )
    	.show();
    }//end payNow
    
  //Plays a cheer for a right answer, a boo otherwise
    private void playSound(String soundSelector){
    	MediaPlayer sound;
    	if (soundSelector.contains("cheer")){
        	sound = MediaPlayer.create(this, R.raw.cheer);
    	}else{sound = MediaPlayer.create(this, R.raw.boo);}
    	sound.setVolume(2.0f, 2.0f);
    	// Each submit makes a new player; it is released once its sound has played.
    	sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
    		public void onCompletion(MediaPlayer mp) {
    			mp.release();
    		}
    	});
    	sound.start();
    }//end method playSound
    
    /**
     * Public with a View parameter so a layout's android:onClick can call it.
     */
    public void backHome(View v){
		Intent backHome = new Intent(this, MainActivity.class);
		startActivity(backHome);
	}
    
    /**
     * These keys must match the ones read back in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save the user's current game state
    	savedInstanceState.putInt("MycurrentGrade", currentGrade);
    	savedInstanceState.putInt("MycurrentStory", currentStory);
    	savedInstanceState.putFloat("Myright", right);
    	savedInstanceState.putInt("MycurrentQuestionNumber", currentQuestionNumber);
    	savedInstanceState.putBoolean("MyalreadyChecked", alreadyChecked);
  

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }
}//end class
