/*
 * Shows the frequency and time-in-state strings passed in the frequenze and states extras as two
 * text views on a portrait screen with no title bar. A click anywhere on the content closes it.
 */
package com.Jalletia.DeviceFingerprint;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

public class supportactivity extends Activity {
	
    MediaPlayer player;
    private TextView infoView;
    private OnClickListener oc = new CloseClickListener(this);

 

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //nessunna x sopra
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // verticale
		
        // Obtain the shared Intent received 
        Intent myReceivedIntent = getIntent();
        Bundle myBundle = myReceivedIntent.getExtras();
        String input = myBundle.getString("frequenze");
        String arg = myBundle.getString("states");
        // A states string of 4 characters or fewer counts as no data, and both views get fallback
        // text instead.
        if(arg.length() > 4) {
        	// all ok!
        }else{
        	// ops, no states!
        	arg = "This ROM doesn't supports states";
        	input = " :(";
        }
        setContentView(R.layout.support);
        // The player is created here because CloseClickListener starts it on every click.
        player = MediaPlayer.create(getBaseContext(), R.raw.click);
        findViewById(android.R.id.content).setOnClickListener(oc);
        		
  		infoView = findViewById(R.id.frequenze);
  		infoView.setText(input);
  		infoView = findViewById(R.id.grafico);
  		infoView.setText(arg);

    } 
    
    
	}
