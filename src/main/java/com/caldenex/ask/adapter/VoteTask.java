/*
 * Background task that sends one GET request for an id and then updates a button on the UI thread.
 * On success the button's numeric text goes up by one. On failure a drawable is set on the
 * button's left side and the button is enabled again.
 */
package com.caldenex.ask.adapter;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.Button;

import com.caldenex.ask.api.JokeShareRequest;

final class VoteTask extends AsyncTask
{

    public VoteTask(JokeAdapter jokeadapter, Button button, int i)
    {
        position = 0;
        adapter = jokeadapter;
        api = new JokeShareRequest(adapter.context);
        this.button = button;
        position = i;
    }

    protected final Object doInBackground(Object aobj[])
    {
        // Expects at least one string. The first string is the id, sent both as the "id" parameter
        // and as the signature input.
        String as[] = (String[])aobj;
        api.addParam("id", as[0]);
        api.addSignature(as[0]);
        // The request runs off the UI thread, and only its boolean outcome is kept for
        // onPostExecute.
        success = api.executeGet();
        return null;
    }

    protected final void onPostExecute(Object obj)
    {
        if(success)
        {
            try
            {
            	// For example, "12" becomes "13". Text that does not parse as an int throws, the
            	// exception is swallowed, and the text stays as it was.
            	button.setText(String.valueOf(1 + Integer.parseInt(button.getText().toString())));
            }
            catch(Exception exception) { }
        } else
        {
            Drawable drawable = adapter.context.getResources().getDrawable(2130837941);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // own minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            button.setCompoundDrawables(drawable, null, null, null);
            button.setEnabled(true);
        }
    }

    protected final void onPreExecute()
    {
    }

    protected final void onProgressUpdate(Object aobj[])
    {
    }

    private boolean success;
    final JokeAdapter adapter;
    JokeShareRequest api;
    Button button;
    int position;
}
