/*
 * Shows one doctor's details and offers two actions on them. onCreate binds the detail views and
 * keeps the content hidden. It then either starts DoctorDetailLoadTask for the "docID" extra or,
 * when there is no network, shows the reload layout. onClick handles both buttons: plus opens
 * ExpertPlusTimeActivity, and ask opens ConsultAskActivity for a logged-in user or the login
 * screen otherwise. Both actions read the expert held by doctorPresenter and write values to
 * shared preferences.
 */
package com.caldenex.expertlib.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.android.net.NetworkChecker;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.StringRes;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.util.IntentLauncher;

public class ConsultDoctorDetailActivity extends Activity implements OnClickListener {
  long docId;
  com.caldenex.expertlib.doc.data.ExpertDetailLoader doctorPresenter;
  TextView nameView;
  TextView departmentView;
  TextView titleView;
  TextView hospitalView;
  TextView priceView;
  TextView expertiseView;
  TextView introView;
  boolean consultEnabled;
  boolean planEnabled;
  RelativeLayout emptyLayout;
  View planButton;
  LinearLayout contentLayout;
  public FrameLayout contentFrame;

  View consultButton;
  private String docName;

  @Override
  public void onClick(View v) {
    // The value passed as "docID" is the expert's getTimestamp(). The name is saved under "plus"
    // with commit(), which writes synchronously before the next screen starts.
    if (v.getId() == ExpertId.plus_button) {// /加号
      Intent i = new Intent();
      i.setClass(ConsultDoctorDetailActivity.this, ExpertPlusTimeActivity.class);
      i.putExtra("docID", doctorPresenter.expert.getTimestamp());
      i.putExtra("docName", doctorPresenter.expert.getName());
      SharedPreferences settings = getSharedPreferences("plus", 0);
      SharedPreferences.Editor editor = settings.edit();
      editor.putString("docName", doctorPresenter.expert.getName());
      editor.commit();
      startActivity(i);

    } else if (v.getId()  == ExpertId.ask_button) {
      Intent i = new Intent();
      i.setClass(ConsultDoctorDetailActivity.this, ConsultAskActivity.class);
		// /////判断是否登录
      SharedPreferences settings = getSharedPreferences("consult", 0);
      SharedPreferences.Editor editor = settings.edit();
      editor.putLong("docID", doctorPresenter.expert.getTimestamp());
      editor.commit();
      // Session state is loaded before isLoggedOut() is asked.
      com.caldenex.android.net.UserSession.ensureLoaded();
      // A logged-out user is sent to the login screen through the "Login_jump" key, and the
      // prepared ask intent is not started.
      if (com.caldenex.android.net.UserSession.isLoggedOut()) {
		ActivityHelper.logEvent("consultask");
		String t = getString(StringRes.login_required);
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(ExpertLayout.login_tip, (ViewGroup) findViewById(ExpertId.login_tip_root));
		TextView text = (TextView) layout.findViewById(ExpertId.login_tip_text);
		text.setText(t);
		TextView maybe = (TextView) layout.findViewById(ExpertId.login_tip_hint);
		maybe.setText(StringRes.login_hint);
                IntentLauncher.launchActivity(this, "Login_jump");
      } else {
        startActivity(i);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ExpertLayout.consult_doctor_detail);
		ActivityHelper.init(this);
    nameView = (TextView) findViewById(ExpertId.doctor_name);
    departmentView = (TextView) findViewById(ExpertId.doctor_department);
    titleView = (TextView) findViewById(ExpertId.doctor_title);
    hospitalView = (TextView) findViewById(ExpertId.doctor_hospital);
    priceView = (TextView) findViewById(ExpertId.doctor_price);
    expertiseView = (TextView) findViewById(ExpertId.doctor_expertise);
    introView = (TextView) findViewById(ExpertId.doctor_intro);
    contentFrame = (FrameLayout) findViewById(ExpertId.loading_frame);
    // consultButton is bound to the plus button and planButton to the ask button; both go to
    // onClick, which tells them apart by id.
    consultButton = findViewById(ExpertId.plus_button);
    consultButton.setOnClickListener(this);
    planButton = findViewById(ExpertId.ask_button);
    planButton.setOnClickListener(this);
    Intent it = getIntent();
    // A missing "docID" extra reads as 0.
    docId = it.getLongExtra("docID", 0);
    docName = it.getStringExtra("docName");
    doctorPresenter = new com.caldenex.expertlib.doc.data.ExpertDetailLoader(ConsultDoctorDetailActivity.this);
    new com.caldenex.expertlib.util.ViewTextSetter(this, ExpertId.title_text, docName);
    new com.caldenex.expertlib.util.FinishOnClick(this, ExpertId.title_back);
    contentLayout = (LinearLayout) findViewById(ExpertId.content_layout);
    // INVISIBLE keeps the content's space in the layout, unlike the GONE used in the no-network
    // branch.
    contentLayout.setVisibility(View.INVISIBLE);
    emptyLayout = (RelativeLayout) findViewById(ExpertId.reload_layout);
    emptyLayout.setOnClickListener(new ConsultDetailLoadClickListener(this));
    NetworkChecker checker = new NetworkChecker(ConsultDoctorDetailActivity.this);
    if (!checker.isNetworkAvailable()) {// 无网络
      Toast toast = Toast.makeText(getApplicationContext(), getString(StringRes.network_unavailable), Toast.LENGTH_SHORT);
	  toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
      emptyLayout.setVisibility(View.VISIBLE);
      contentLayout.setVisibility(View.GONE);

    } else {
      // The reload layout is disabled while the first load starts, so its click listener cannot
      // fire in the meantime.
      emptyLayout.setEnabled(false);
      new DoctorDetailLoadTask(this, docId).execute(new String[] { "" });

    }
  }

}
