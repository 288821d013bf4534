/*
 * Shows the conversation of one consultation and, depending on two flags from the launching
 * intent, a bottom bar with buttons to book an appointment or to ask the expert again. onCreate
 * reads consultID, docID, docName, is_consult and is_plus from the extras and sets up the retry
 * and loading views. It applies a custom background image when a saved image path exists, then
 * starts ConsultDetailLoadTask. Retry and network-error taps rerun that task. The booking button
 * forwards this activity's own intent to ExpertPlusTimeActivity, and the ask button opens
 * ConsultAskActivity, passing the doctor through SharedPreferences instead of extras.
 */
package com.caldenex.expertlib.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.adapter.ConversationAdapter;
import com.caldenex.expertlib.doc.data.ConsultDetailLoader;
import com.caldenex.expertlib.util.FinishOnClick;
import com.caldenex.expertlib.util.ViewTextSetter;

import java.io.File;

public class ConsultdetailActivity extends Activity implements OnClickListener {
    /**
     * 请求列表对象
     */
    ConsultDetailLoader detailData;
    /**
     * 列表
     */
    ListView detailList;
    /**
     * 适配器
     */
    ConversationAdapter detailAdapter;
    /**
     * 提问ID
     */
    long consultId;
    private long docId;
    /**
     * 重试按钮
     */
    View retryView;
    /**
     * 加载动画
     */
    View loadingView;
    /**
     * 背景图片
     */
    ImageView backgroundImage;
    LinearLayout backgroundLayout;
    RelativeLayout contentLayout;
    /**
     * 是否显示预约挂号按钮
     */
    private boolean isPlus;
    /**
     * 是否可以继续咨询
     */
    private boolean isConsult;
    private TextView askExpertButton;
    private TextView plusTimeButton;
    private String docName = "";
    LinearLayout infoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ExpertLayout.activityConsultDetail);

        ActivityHelper.addActivity(this);

        detailList = (ListView) findViewById(ExpertId.detailList);

        Bundle args = getIntent().getExtras();
        // The extras must be present; a missing long key reads as 0, and a missing flag reads as
        // false.
        consultId = args.getLong("consultID");
        docId = args.getLong("docID");
        docName = args.getString("docName");
        isConsult = args.getBoolean("is_consult", false);
        isPlus = args.getBoolean("is_plus", false);

        new ViewTextSetter(this, ExpertId.titleText, "咨询详情");
        new FinishOnClick(this, ExpertId.backButton);
        retryView = findViewById(ExpertId.retryButton);
        retryView.setVisibility(View.GONE);
        retryView.setOnClickListener(this);
        backgroundImage = (ImageView) findViewById(ExpertId.retryImage);
        // Sets the image shown for a failed load; it stays hidden until a load fails, because the
        // retry view starts hidden.
        backgroundImage.setBackgroundDrawable(getResources().getDrawable(
                ConsultConstants.loadFailedImage));
        loadingView = findViewById(ExpertId.loadingProgress);
        infoLayout = (LinearLayout) findViewById(ExpertId.bottomBarLayout);
        askExpertButton = (TextView) findViewById(ExpertId.askExpertButton);
        plusTimeButton = (TextView) findViewById(ExpertId.plusTimeButton);
        plusTimeButton.setOnClickListener(this);
        // Made visible here, but its final visibility is set by isConsult further down.
        askExpertButton.setVisibility(View.VISIBLE);
        askExpertButton.setOnClickListener(this);
        // The bar is shown if either flag is set; each button inside it is then shown only for its
        // own flag.
        if (isPlus || isConsult) {
            infoLayout.setVisibility(View.VISIBLE);
        } else {
            infoLayout.setVisibility(View.GONE);
        }

        if (isPlus) {
            plusTimeButton.setVisibility(View.VISIBLE);
        } else {
            plusTimeButton.setVisibility(View.GONE);
        }

        if (isConsult) {
            askExpertButton.setVisibility(View.VISIBLE);
        } else {
            askExpertButton.setVisibility(View.GONE);
        }

        detailAdapter = new ConversationAdapter(this);
        backgroundLayout = (LinearLayout) this.findViewById(ExpertId.mainLayout);

        contentLayout = (RelativeLayout) findViewById(ExpertId.networkErrorLayout);
        contentLayout.setOnClickListener(this);
        
        // The path comes from the "askbackgroundimage" preferences; null means no custom
        // background is set and the layout's default is kept.
        String imagePath = getSharedPreferences("askbackgroundimage", MODE_PRIVATE)
                .getString("background_imagePath", null);

        // Decoding happens only when the file exists, and any exception is caught, so a bad image
        // path cannot stop onCreate before the load task starts.
        if (imagePath != null) {
            try {
                File f = new File(imagePath);
                if (f.exists()) {
                    Bitmap bm = BitmapFactory.decodeFile(imagePath);

                    BitmapDrawable localDrawable = new BitmapDrawable(bm);
                    
                    backgroundLayout.setBackgroundDrawable(localDrawable);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        
        new ConsultDetailLoadTask(this).execute("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ExpertId.retryButton) {

            // Disabled while the reload runs, with the failure image swapped for the loading
            // animation, so a second tap cannot start a parallel load.
            retryView.setEnabled(false);
            backgroundImage.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            new ConsultDetailLoadTask(ConsultdetailActivity.this).execute("");
        } else if (v.getId() == ExpertId.networkErrorLayout) {
            new ConsultDetailLoadTask(ConsultdetailActivity.this).execute("");
        } else if (v.getId() == ExpertId.plusTimeButton) {
            StatService.onEvent(ConsultdetailActivity.this,
                    "ConsultdetailActivity", "预约挂号按钮点击次数");
            // Reuses this activity's own intent, so every extra it arrived with, including
            // consultID and docID, reaches ExpertPlusTimeActivity; docName is also written to the
            // "plus" preferences.
            Intent arguments = getIntent();
            arguments.setClass(this, ExpertPlusTimeActivity.class);

            SharedPreferences askDoctorPerfer = getSharedPreferences("plus",
                    Context.MODE_PRIVATE);
            Editor editor1 = askDoctorPerfer.edit();
            editor1.putString("docName", docName);
            editor1.commit();
            startActivity(arguments);
        } else if (v.getId() == ExpertId.askExpertButton) {
            StatService.onEvent(ConsultdetailActivity.this,
                    "ConsultdetailActivity", "咨询专家按钮点击次数");
            // The new intent carries no extras; ConsultAskActivity gets the doctor id only through
            // the "docID" key committed to the "consult" preferences before it starts.
            Intent intent = new Intent();
            intent.setClass(this, ConsultAskActivity.class);

            SharedPreferences askDoctorPerfer = getSharedPreferences("consult",
                    Context.MODE_PRIVATE);
            Editor editor = askDoctorPerfer.edit();
            editor.putLong("docID", docId);
            editor.commit();
            startActivity(intent);
        }
    }
}
