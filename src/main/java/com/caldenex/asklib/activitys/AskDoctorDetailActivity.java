/*
 * Shows one doctor's profile screen. onCreate inflates the layout, caches its text and image views
 * in fields and reads the doctor id and name from the launching Intent. It then either starts an
 * AskDoctorDetailLoadTask or, when the network check fails, shows a centred toast and reveals the
 * retry layout. The load task and the image and retry listeners are each constructed with this
 * activity, and the views they may touch are package-visible fields. The ask button logs a
 * StatService event and launches the ask-question screen, and onPause/onResume forward to
 * StatService so each visit is paired.
 */
package com.caldenex.asklib.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.baidu.mobstat.StatService;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.asklib.AppResources;
import com.caldenex.asklib.DrawableIds;
import com.caldenex.asklib.IdResources;
import com.caldenex.asklib.LayoutIds;
import com.caldenex.asklib.app.AppHelper;
import com.caldenex.asklib.doc.DocInfoLoader;
import com.caldenex.asklib.util.FinishButtonBinder;
import com.caldenex.asklib.util.IntentLauncher;
import com.caldenex.asklib.util.TextViewSetter;

public class AskDoctorDetailActivity extends Activity implements
        View.OnClickListener {
    ImageView avatarView;
    TextView nameView;
    TextView hospitalView;
    TextView titleView;
    TextView departmentView;
    private TextView contentView;
    TextView timeView;
    TextView statusView;
    TextView replyView;
    View bottomBar;
    
    private String docId;
    private String docName;

    private View askButton;
    LinearLayout askFreeLayout; 
    LinearLayout hintLayout;

    private long lastRefreshTime = -1;

    DocInfoLoader questionLoader;
    // 显示图片
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Created when the activity object is constructed, before onCreate runs, so every view field
     * is still null at that moment.
     */
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new AskDoctorImageListener(this);
    /**
     * Stays null until onCreate builds it, so it must not be read before then.
     */
    DisplayImageOptions imageOptions;
    
    @Override
    public void onClick(View v) {
        // Only the ask button is handled here; clicks from any other view that uses this listener
        // fall through without effect.
        final int id = v.getId();
        if (id == IdResources.askDoctorButton) {
            StatService.onEvent(AskDoctorDetailActivity.this,
                    "QuestionDetial", "\u533b\u751f\u8d44\u6599\u9875\u514d\u8d39\u63d0\u95ee");
            IntentLauncher.launch(this, "AskQuestion_jump");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.askDoctorDetail);
        AppHelper.addActivity(this);
        // The default avatar drawable covers three cases: while loading, for an empty URI, and on
        // a failed load; bitmaps are kept in both the memory and disk caches.
        imageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(DrawableIds.defaultAvatar).showImageForEmptyUri(DrawableIds.defaultAvatar)
        .showImageOnFail(DrawableIds.defaultAvatar).cacheInMemory(true).cacheOnDisk(true)
        .displayer(new SimpleBitmapDisplayer()).build();

        avatarView = (ImageView) findViewById(IdResources.detailAvatar);
        nameView = (TextView) findViewById(IdResources.detailName);
        hospitalView = (TextView) findViewById(IdResources.detailHospital);
        titleView = (TextView) findViewById(IdResources.detailTitle);
        departmentView = (TextView) findViewById(IdResources.detailDepartment);
        contentView = (TextView) findViewById(IdResources.detailContent);
        timeView = (TextView) findViewById(IdResources.detailTime);
        statusView = (TextView) findViewById(IdResources.detailStatus);
        replyView = (TextView) findViewById(IdResources.detailReply);
        bottomBar = findViewById(IdResources.bottomBar);
        
        askButton = findViewById(IdResources.askDoctorButton);
        askButton.setOnClickListener(this);
        
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, so docId and docName can be null
        // and are passed on unchanged.
        docId = intent.getStringExtra("questionDocID");
        docName = intent.getStringExtra("questionDocName");
        questionLoader = new DocInfoLoader(this, docId);
        // Neither the setter nor the binder is kept in a field; each receives this activity and a
        // view id.
        TextViewSetter setter = new TextViewSetter(this,
                IdResources.titleText, docName);
        FinishButtonBinder binder = new FinishButtonBinder(this,
                IdResources.backButton);
        
        
        // The refresh button and the hint layout start hidden on this screen; only the retry
        // layout is shown when offline.
        View refreshButton = findViewById(IdResources.refreshButton);
        refreshButton.setVisibility(View.INVISIBLE);
        
        hintLayout = (LinearLayout) findViewById(IdResources.hintLayout);
        hintLayout.setVisibility(View.INVISIBLE);
        
        this.askFreeLayout = (LinearLayout) this
                .findViewById(IdResources.retryLayout);
        this.askFreeLayout.setOnClickListener(new AskDoctorRetryListener(
                AskDoctorDetailActivity.this));
        
        NetworkChecker checker = new NetworkChecker(this);
        // The offline branch shows the toast, makes the retry layout visible and removes the hint
        // layout from the layout flow with GONE.
        if (!checker.isAvailable()) {
        
            Toast tstErrorRecivedAnswers = 
                    Toast.makeText(
                    		getApplicationContext(),
                            getString(AppResources.networkErrorHint),
                            Toast.LENGTH_SHORT);
            tstErrorRecivedAnswers.setGravity(Gravity.CENTER, 0, 0);
            tstErrorRecivedAnswers.show();
            
            this.askFreeLayout.setVisibility(View.VISIBLE);
            hintLayout.setVisibility(View.GONE);
        } else {
            // Online, the retry layout is disabled before the load task starts, so taps on it do
            // not fire while the first load is running.
            this.askFreeLayout.setEnabled(false);
            new AskDoctorDetailLoadTask(this).execute("");
        }
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	// Paired with onResume below so StatService can measure each visit to this screen.
    	StatService.onPause(this);
    }
    @Override
    protected void onResume() {
    	super.onResume();
    	StatService.onResume(this);
    }
}
