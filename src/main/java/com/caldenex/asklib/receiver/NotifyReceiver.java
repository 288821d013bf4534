/*
 * Parses the "json" extra of fresh-action broadcasts, first as one JSON object and, when that
 * throws, as an array of objects. Each parsed object is only checked against the listener, since
 * FreshListener declares nothing to call, and parse errors are printed and then dropped.
 */
package com.caldenex.asklib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyReceiver extends BroadcastReceiver {

    /**
     * Never assigned in this class, so the null checks below fail unless it is set from elsewhere
     * in the package.
     */
    FreshListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only broadcasts whose action equals "com.caldenex.ask.fresh", ignoring case, are handled;
        // any other action is ignored.
        if (intent.getAction().equalsIgnoreCase("com.caldenex.ask.fresh")) {
            String jsonInfo = intent.getStringExtra("json");

            try {
                JSONObject info = new JSONObject(jsonInfo);

                if (listener != null) {
                    // FreshListener declares no callbacks
                }
            } catch (JSONException e) {
                e.printStackTrace();

                // Reached when the extra is not an object; an element that is not an object makes
                // getJSONObject throw, which ends the loop through the catch below.
                try {
                    JSONArray infos = new JSONArray(jsonInfo);

                    for (int i = 0; i < infos.length(); i++) {
                        JSONObject info = infos.getJSONObject(i);

                        if (info != null && listener != null) {
                            // FreshListener declares no callbacks
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

}
