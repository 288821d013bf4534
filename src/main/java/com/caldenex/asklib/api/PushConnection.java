/*
 * Keeps a push link for the app. connect builds an a.a.j from the pushServerUrl resource and
 * passes this object to it as the a.a.b callback. If the network is up and c() returns true,
 * connect sends the uuid and an "online" JSON describing the device, app and logged-in user. login
 * and logoff send userlogin and userlogoff JSON through the static instance that connect sets, so
 * connect must run first. The a(a.a.k) callback schedules a ReconnectTask 60 s later; that task
 * posts message 1 so PushHandler calls connect again. notify events carrying JSONObject arguments
 * are posted as message 0, and PushHandler broadcasts them.
 */
package com.caldenex.asklib.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.caldenex.android.net.AppInfo;
import com.caldenex.android.net.DeviceInfo;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.AppResources;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushConnection implements a.a.b {
	/**
	 * Set by connect. login and logoff go through this field rather than their own object, so
	 * connect must have run on some instance first; otherwise the null access ends in their catch
	 * block.
	 */
	static PushConnection instance = null;
	public a.a.j connection;
	/**
	 * Created together with the object, so it binds to the Looper of the constructing thread;
	 * messages 0 and 1 are handled there.
	 */
	PushHandler handler = new PushHandler(this);
	PushCallback listener;
	
	Context context;
	
	public PushConnection(Context context) {
		this.context = context;
	}

	public final void connect() {
		instance = this;
		try {
			// A new a.a.j is built only when there is none yet or its c() returns false, so a
			// repeated connect while c() is true does nothing.
			if (connection == null || !connection.c()) {
				connection = new a.a.j(context.getString(AppResources.pushServerUrl));
				connection.a(this);
				boolean connected = false;
				NetworkChecker nc = new NetworkChecker(context);
				// The online message is sent only if the network is available and c() returns true
				// right after registration; otherwise connect returns without sending anything.
				if (nc.isNetworkAvailable()) {
					if (connection != null && connection.c())
						connected = true;
				}
				if (connected) {
					DeviceInfo device = new DeviceInfo(context);
					try {
						String did = device.getDeviceId();
						// An empty device id falls back to the deviceid entry in the ExpertPlus
						// preferences, else "". Mode 0 is MODE_PRIVATE.
						if (did == null || did.equals("")) {
							SharedPreferences settings = context
									.getSharedPreferences("ExpertPlus",0);
							did = settings.getString("deviceid", "");
						}
						// The same id is sent as uuid and is used for both deviceuid and
						// devicetoken.
						connection.a("uuid", did);
						JSONObject jobj = new JSONObject();
						jobj.put("deviceuid", did);
						jobj.put("devicetoken", did);
						jobj.put("appname", "ask");
						AppInfo app = new AppInfo(context);
						jobj.put("appversion", app.getVersionName());
						// Spaces are stripped from the model name, so "A B 1" becomes "AB1".
						jobj.put("devicename", DeviceInfo.getDeviceModel().replaceAll(" ",""));
						jobj.put("devicetype", "2");
						jobj.put("devicemodel", "");
						long appuid= UserSession.getUserId();
						// userid and username are added only for a nonzero id whose session is not
						// logged out.
						if(appuid!=0 && !UserSession.isLoggedOut()){
							jobj.put("userid", appuid);
							jobj.put("username", UserSession.getUserName());
						}
						jobj.put("deviceversion", DeviceInfo.getOsVersion());
						jobj.put("status", "1");
						connection.a("online", jobj);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void a(a.a.k error) {
		System.out.println("an Error occured");
		error.printStackTrace();
		// retry the connection after a minute
		Timer t = new Timer();
		t.schedule(new ReconnectTask(this), 60000);
	}

	/**
	 * Sends id as given and takes the username from UserSession; the device id falls back to the
	 * stored preference as in connect.
	 */
	public final void login(String id) {
		try {
			DeviceInfo device = new DeviceInfo(context);
			String did = device.getDeviceId();
			if (did == null || did.equals("")) {
				SharedPreferences settings = context.getSharedPreferences("ExpertPlus",
						Context.MODE_PRIVATE);
				did = settings.getString("deviceid", "");
			}
			JSONObject jobj = new JSONObject();
			jobj.put("deviceuid", did);
			jobj.put("userid", id);
			jobj.put("username", UserSession.getUserName());
			jobj.put("appname", "ask");
			instance.connection.a("userlogin", jobj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void a(String data, a.a.a_2 response) {
		// server responded: print it
		System.out.println("Server said: " + data);
	}

	@Override
	public final void a(String event, a.a.a_2 response, Object... args) {

		// Only notify events are forwarded. Each JSONObject argument is posted with what 0 as its
		// string form; other argument types and other events are not forwarded.
		if (event.equalsIgnoreCase("notify")) {
			for (int i = 0; i < args.length; ++i) {
				String arg = " " + i + ":" + args[i] + args[i].getClass().toString();
				if (args[i].getClass().equals(JSONObject.class)) {
					JSONObject jobj = (JSONObject) args[i];
					String s = jobj.optString("title");
					int id = jobj.optInt("id");
					String appname = jobj.optString("appname");
					s = "receive " + id + appname + s;
					// The JSON travels as a String so that PushHandler can put it into the
					// broadcast extra.
					Message msg = handler.obtainMessage(0, jobj.toString());
					handler.sendMessage(msg);
				} else {
					arg = " " + i + ":not jsonobject";
				}
			}
		} else {
			String s = "not notify" + event;
		}
	}

	@Override
	public final void a(JSONObject jsonobj, a.a.a_2 response) {
		try {
			// server responded with json message
			System.out.println("Server message:" + jsonobj.toString(2));
			PushCallback callback = listener;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void b() {
		System.out.println("Connection terminated.");
	}

	@Override
	public final void c() {
		System.out.println("Connection established");
	}

	/**
	 * Works like login but sends userlogoff with no username, and likewise depends on the static
	 * instance set by connect.
	 */
	public final void logoff(String id) {
		try {
			DeviceInfo device = new DeviceInfo(context);
			String did = device.getDeviceId();
			if (did == null || did.equals("")) {
				SharedPreferences settings = context.getSharedPreferences("ExpertPlus",Context.MODE_PRIVATE);
				did = settings.getString("deviceid", "");
			}
			JSONObject jobj = new JSONObject();
			jobj.put("deviceuid", did);
			jobj.put("userid", id);
			jobj.put("appname", "ask");
			instance.connection.a("userlogoff", jobj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
