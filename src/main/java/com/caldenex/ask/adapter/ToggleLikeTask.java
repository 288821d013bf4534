/*
 * Sends an up vote for one item on a background thread, then updates the button on the main
 * thread. Success shows count plus one, so 12 becomes "13". Failure puts back the
 * selector_joke_up_button drawable and enables both buttons again.
 */
package com.caldenex.ask.adapter;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.Button;

import com.caldenex.ask.R;
import com.caldenex.ask.api.JokeUpRequest;

final class ToggleLikeTask extends AsyncTask {
	JokeUpRequest api;
	Button button;
	Button secondButton;
	int count;
	private boolean succeeded;
	
	final JokeAdapter owner;
	
	public ToggleLikeTask(
		JokeAdapter owner,
		Button button, 
		Button secondButton,
		int count) 
	{
		super();
		
		this.owner = owner;
		
		api = new JokeUpRequest(owner.context);
		this.button = button;
		this.secondButton = secondButton;
		this.count = count;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		// The cast needs the argument array to be a String[] itself, with the item id at index 0.
		String[] xids = (String[])params;
		// Kept in a field so onPostExecute, which AsyncTask runs after this method finishes, can
		// choose its branch.
		succeeded = api.submitUp(xids[0]);
		return null;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		if (succeeded) {
			try {
				button.setText(String.valueOf(count + 1));
			} 
			catch (Exception ex) {
			}				
		} 
		else {
			Drawable image = 
					owner.context.getResources().getDrawable(
					R.drawable.selector_joke_up_button);
			// setCompoundDrawables uses the bounds already on the drawable, so they are set to its
			// minimum size before it is applied.
			image.setBounds(0, 0, 
			  image.getMinimumWidth(), image.getMinimumHeight());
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
