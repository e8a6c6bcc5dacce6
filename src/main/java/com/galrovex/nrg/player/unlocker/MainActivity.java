/*
 * Sets up the single screen. It checks whether the player package is installed, labels the button
 * and fills the message template with the launch or download text to match, then wires the button
 * to ButtonClickListener and the checkbox to CheckedChangeListener. Any result from an activity
 * started by the button closes this screen, whatever its request or result code.
 */
package com.galrovex.nrg.player.unlocker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class MainActivity extends Activity {
	
	/**
	 * Log tag, also used by ButtonClickListener.
	 */
	static final String TAG = MainActivity.class.getName();

	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent intent) {
		finish();
	}
	
    /**
     * Called when the activity is first created. This is where you should do all of your normal static
     * set up: create views, bind data to lists, and so on. This method is passed a Bundle object
     * containing the activity's previous state, if that state was captured. Always followed by onStart().
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down
     * then this Bundle contains the data it most recently supplied. Note: Otherwise it is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
     
    	super.onCreate(savedInstanceState);

        // Requests a 32-bit RGBA window surface before the content view is set.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    	
    	setContentView(R.layout.main);
    	
    	final boolean playerInstalled = isPlayerInstalled(); 
    	
        final Button downloadButton = (Button) findViewById(R.id.download_button);        
        downloadButton.setText(playerInstalled ? R.string.start_button : R.string.download_button);
        downloadButton.setOnClickListener(new ButtonClickListener(this, playerInstalled));
        final CheckBox checkboxView = (CheckBox) findViewById(R.id.checkbox);
         
        TextView tv = (TextView) findViewById(R.id.message);        
        Resources res = getResources();
        // R.string.message is a format string whose first argument receives either the launch text
        // or the download text.
        tv.setText(String.format(res.getString(R.string.message), playerInstalled ? 
        		res.getString(R.string.launch_msg) :
        		res.getString(R.string.download_msg)));
        
        // The checkbox starts in the state the layout gives it; only user toggles reach the
        // listener and change the component setting.
        checkboxView.setOnCheckedChangeListener(new CheckedChangeListener(this));           
    }
    
    /**
     * Returns true when the package manager knows the player package; an unknown package makes
     * getApplicationInfo throw NameNotFoundException, which leaves the result false.
     */
    private boolean isPlayerInstalled() {
    	
    	boolean playerInstalled = false;
    	
    	try {
    		PackageManager pm = this.getPackageManager();
    		ApplicationInfo info = pm.getApplicationInfo("com.galrovex.nrg.player", 0);
    		if (info != null) {
    			playerInstalled = true;
    		}
    	} catch (NameNotFoundException e) {}
    	
    	return playerInstalled;
    }
    
}
