/*
 * Start screen with a single button that opens the Avenger game activity. The click handler
 * finishes this activity right after starting the game, so pressing back in the game does not
 * return here.
 */
package com.dalbeza.avenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class TestStartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_teststart);
		
		final Button button = findViewById(R.id.button_enter);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Perform action on click   
            	Intent intent = new Intent(TestStartActivity.this, Avenger.class);
            	startActivity(intent);
            	finish();
            }
        });
		
	}

}
