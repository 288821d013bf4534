/*
 * Lets a signed-in user change their password with three inputs: old, new and confirmation.
 * onClick checks the inputs and only then starts a ChangePasswordTask that receives this activity.
 * Each input gets a focus listener built with this activity. userToken is read from
 * UserSession.getUserName in onCreate, and resumed is set in onResume and cleared in onStop.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.R;
import com.caldenex.asklib.util.TextViewSetter;

public class ChangePasswordActivity extends Activity implements OnClickListener {
	
	/**
	 * Old, new, confirm password
	 */
    EditText oldPasswordInput,confirmPasswordInput,newPasswordInput;
    
    /**
	 * Submit button
	 */
    private View submitButton;
    
	/**
     * user's userToken
     */
	String userToken;
	    
    /**
     * Activity status
     */
    boolean resumed;

	@Override
	public void onClick(View v) {	
		
		// The checks run in order and stop at the first failure: empty old password, then empty
		// new or confirmation, then a mismatch. For example, old "a", new "b" and confirm "c"
		// shows only the mismatch toast.
		switch(v.getId()) {		
		 //back button
        case R.id.titlebar_left_button:
            // The keyboard is hidden through the old-password field's window token before
            // finishing; all three inputs share that one window.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
	        imm.hideSoftInputFromWindow(oldPasswordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            finish();   
            break;
         //submit button
        case R.id.submit_button:           
        	String oldPassword = oldPasswordInput.getText().toString();
            String newPassword = newPasswordInput.getText().toString();
            String confirmPassword = confirmPasswordInput.getText().toString();            
            if(oldPassword.equals(""))
            {
            	Toast.makeText(this, getString(R.string.change_password_error_old), Toast.LENGTH_SHORT).show();
            } else if(newPassword.equals("") || confirmPassword.equals("")) {
            	Toast.makeText(this, getString(R.string.register_input_password_error1), Toast.LENGTH_SHORT).show();
            } else if(!newPassword.equals(confirmPassword)) {
            	Toast.makeText(this, getString(R.string.register_input_password_error2), Toast.LENGTH_SHORT).show();
            } else {
                // Reached only when all three checks pass; nothing here checks password length or
                // compares the new password with the old one.
                new ChangePasswordTask(this, (byte) 0).execute("");
            }
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_change_password);
		
		//title bar
	    new TextViewSetter(this, R.id.titlebar_text, R.string.changePassword);
	  
	    //bind back button
	    View closeButton = findViewById(R.id.titlebar_left_button);
	    //hide the right title bar button
        View rightButton = findViewById(R.id.right_image_button);
        // INVISIBLE keeps the button's space in the title bar, where GONE would remove it.
        rightButton.setVisibility(View.INVISIBLE);        
	    closeButton.setOnClickListener(this);
	    
	  //input
	    oldPasswordInput  = (EditText) findViewById(R.id.old_password_input);
	    confirmPasswordInput  = (EditText) findViewById(R.id.password_input);
	    newPasswordInput = (EditText) findViewById(R.id.new_password_input);
	    
	  //focus change listeners
	    newPasswordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
	    confirmPasswordInput.setOnFocusChangeListener(new PasswordLengthFocusListener(this));
	    oldPasswordInput.setOnFocusChangeListener(new NewPasswordFocusListener(this));
	    
	    
	    submitButton = this.findViewById(R.id.submit_button);	    
	    submitButton.setOnClickListener(this);
	    // userToken is filled from the session's user name, not from an intent extra.
	    userToken = UserSession.getUserName();
	}

	@Override
	protected void onPause() {
	   StatService.onPause(this);
	   super.onPause();
	}
	@Override
	public void onResume() {
		// resumed turns false only in onStop, so it stays true while the activity is paused but
		// still visible.
		resumed = true;
	    StatService.onResume(this);
		super.onResume();		
	}
	@Override
	public void onStop() {
		resumed = false;
		super.onStop();
	}	
}
