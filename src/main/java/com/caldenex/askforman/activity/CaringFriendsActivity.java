/*
 * Offers ways to recommend the app: a WeChat share task, a QQ share through the Tencent SDK, and a
 * prefilled SMS when a SIM card is ready. onClick dispatches by view id for the back button and
 * the three share buttons. onCreate binds those listeners, creates the Tencent instance, and
 * builds a Handler whose callback is given this activity. postMessage posts a
 * CaringFriendsRunnable carrying two strings to that handler, so the runnable runs on the thread
 * that built the handler, which is the main thread in onCreate.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.tencent.tauth.Tencent;
import com.caldenex.askforman.R;
import com.caldenex.asklib.util.LoadingDialog;
import com.caldenex.asklib.util.TextViewSetter;

public class CaringFriendsActivity extends Activity implements OnClickListener {

    //qqShare
    private Tencent         tencentApi;
    private View qqButton;
    //SMS shortcut button
    private View smsButton;
    //Share button
    private View shareButton;
    //header
    TextView headerText;

    // Posts a runnable carrying the two strings to the handler
    static void postMessage(CaringFriendsActivity activity, String message, String detail) {
        // Needs onCreate to have run first, since handler is only assigned there.
        activity.handler.post(new CaringFriendsRunnable(activity, message, detail));
    }

    // SMS is available
    private boolean isSimReady() {       
        boolean ready = false;
        try {
            TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);          
            if (TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()) {
                ready = true;
            }              
        } catch (Exception e) {
            e.printStackTrace();
        }
      
        return ready;
    }
   
    @Override
    public void onClick(View v) {
       
        switch(v.getId()) {
        //back button
        case R.id.titlebar_left_button:
            finish();
            break;
       
        //share button
        case R.id.share:            
            new ShareWeixinTask(this, (byte) 0).execute("");
            break;
        //QQ share
        case R.id.qq_share:
            final Bundle params = new Bundle();
            String targetUrl = "http://m.healthapp.example";
            String title = "问医生·男性版";
            String summary = "问医生·男性版”关注男性健康，有数万名认证医生在线解答医学问题。推荐给你~";
            String site = "问医生·男性版YOUR_QQ_APP_ID";
            String imageUrl = "http://static.healthapp.example/yima/20140521/a4ba012fac4fb43f2717e623bb1b4d5853366.png";
            params.putString("targetUrl", targetUrl);
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("imageUrl", imageUrl);
            params.putString("site", site);          
            // The listener is given this activity so it can report the share result back.
            tencentApi.shareToQQ(this, params, new TencentShareListener(this, (byte) 0));
            break;
            //SMS shortcut button
        case R.id.sms_share:
             if (isSimReady()) {
                 // "smsto:" with no number opens the messaging app with an empty recipient, and
                 // the body is preset through the sms_body extra.
                 Uri smsToUri = Uri.parse("smsto:");
                 Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
                 intent.putExtra("sms_body", "“问医生·男性版”关注男性健康，有数万名认证医生在线解答医学问题。推荐给你~!下载地址：http://m.healthapp.example/");
                 startActivity(intent);
             } else {
                 // Without a ready SIM, no intent is started; a centred toast asks the user to
                 // check the card.
                 Toast toast = Toast.makeText(getApplicationContext(),
                         "请确认sim卡是否插入或者sim卡暂时不可用!", Toast.LENGTH_SHORT);
                 toast.setGravity(Gravity.CENTER, 0, 0);
                 toast.show();
             }
             break;
         default:
             break;
        }
    }

    /**
     * Loading dialog
     */
    LoadingDialog loadingDialog = null;

    /**
     * Handler that runs the posted messages
     */
    Handler handler;
    
    /**
     * Activity active flag
     */
    private boolean active = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_caring_friends);
		
		//title bar
	    new TextViewSetter(this, R.id.titlebar_text, R.string.title_caring_friends);
	    
	    //button
	    View closeButton = findViewById(R.id.titlebar_left_button);
	    // The back button shares this onClick, where its case calls finish.
	    closeButton.setOnClickListener(this);
	    
	    //qq button
        qqButton = findViewById(R.id.qq_share);
        qqButton.setOnClickListener(this);

        //share button
        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        //sms button
        smsButton = findViewById(R.id.sms_share);
        smsButton.setOnClickListener(this);
        //public account
        headerText = (TextView)findViewById(R.id.public_account_header);
        headerText.setText(R.string.tips_caring_account);
      //qq
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", CaringFriendsActivity.this
                .getApplicationContext());      

        //handler
        handler = new Handler(new CaringFriendsHandlerCallback(this));
	}

	@Override
	protected void onPause() {
	   super.onPause();
	   //statistics
	   StatService.onPause(this);
	}

	@Override
	protected void onResume() {
	   super.onResume();
	   //statistics
	   StatService.onResume(this);
	}

}
