/*
 * Sends a down vote for one item in the background and updates its button afterwards. On success
 * the button shows count plus one, e.g. 7 becomes "8". On failure the button gets the
 * selector_joke_unup_button drawable, and both buttons are enabled again.
 */
package com.caldenex.ask.adapter;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.Button;

import com.caldenex.ask.R;
import com.caldenex.ask.api.JokeDownRequest;

final class ToggleFavoriteTask extends AsyncTask {
	JokeDownRequest api;
	Button button;
	Button secondButton;
	int count = 0;
	private boolean succeeded;
	
	final JokeAdapter owner;
	
	public ToggleFavoriteTask(
		JokeAdapter owner,
		Button button, 
		Button secondButton,
		int count) 
	{
		super();
		
		this.owner = owner;
		
		api = new JokeDownRequest(owner.context);
		this.button = button;
		this.secondButton = secondButton;
		this.count = count;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		// The params array itself must be a String[], such as one passed directly to execute, and
		// its first element is the item id.
		String[] xids = (String[])params;
		// Written on the background thread and read in onPostExecute, which AsyncTask runs
		// afterwards on the main thread.
		succeeded = api.submitDown(xids[0]);
		return null;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		if (succeeded == true) {
			try {
				button.setText(String.valueOf(
					count + 1));
			} 
			catch (Exception ex) {
			}
		}
		else {
			Drawable image = 
					owner.context.getResources().getDrawable(
					R.drawable.selector_joke_unup_button);
			// setCompoundDrawables draws with the drawable's own bounds, so they are first set to
			// its minimum size.
			image.setBounds(0, 0, 
					image.getMinimumWidth(), 
					image.getMinimumHeight());
			button.setCompoundDrawables(image, null, null, null);
			button.setEnabled(true);
			secondButton.setEnabled(true);
		}
	}
	@Override
	protected void onPreExecute() {
	}
	@Override
	protected void onProgressUpdate(Object[] values) {
	}
}
