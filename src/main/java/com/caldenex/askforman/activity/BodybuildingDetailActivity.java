/*
 * Shows the detail of one fitness item, with a GIF view, a title, an image and a share popup
 * opened from the title bar. onCreate reads the fitid and title extras, builds a ShareDialog on
 * the loading view and a BodyPartDetail, then starts a BodybuildingLoadTask; the more button
 * starts it again. downloadBytes and readStream fetch a URL into a byte array, giving null on any
 * failure. resumed records whether the activity is between onResume and onPause, and onStop drops
 * imageBytes.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.data.BodyPartDetail;
import com.caldenex.android.net.ShareDialog;
import com.caldenex.askforman.R;
import com.caldenex.expertlib.util.FinishOnClick;
import com.caldenex.expertlib.util.ViewTextSetter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BodybuildingDetailActivity extends Activity implements OnClickListener {
    GifView gifView;
    ShareDialog shareHelper;
    TextView titleView;
    ImageView imageView;
    View shareView;
    View contentView;
    View retryView;
    View moreButton;
    View footerView;
    BodyPartDetail dataHelper;
    PopupWindow sharePopup;
    int fitId = 0;
    String title = "";
    String shareTitle = "";
    String shareUrl = "";
    byte[] imageBytes = null;
    /**
     * True only between onResume and onPause; false before the first resume.
     */
    boolean resumed = false;
    /**
     * Copies the stream into memory one byte at a time until read returns -1. Any exception,
     * including the one from a null stream, makes it return null. The input stream is not closed
     * here.
     */
    private static byte[] readStream(InputStream inStream)
    {
        byte[] buffer = null;
        try
        {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            int ch;
            while ((ch = inStream.read()) != -1)
            {
                outStream.write(ch);
            }
            buffer = outStream.toByteArray();
            outStream.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return buffer;
    }
    /**
     * Reads the body only for an HTTP 200 response. For any other code, a malformed URL or an IO
     * error, is stays null, so readStream returns null. The request runs on the calling thread.
     */
    public static byte[] downloadBytes(String url) {
        URL u = null;
        InputStream is = null;
        try {
            u = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return readStream(is);
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.bodybuilding_more_button: //get more button
                new BodybuildingLoadTask(this).execute("");
                break;
            case R.id.right_image_button: //share button
                // The popup is anchored below the title bar view, not below the tapped share
                // button.
                share(shareView);
                break;
        }
    }


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_bodybuilding_detail);
        gifView = (GifView) this.findViewById(R.id.gif1);
		//Get the item id and title
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle != null) {
            fitId = (int) bundle.getLong("fitid");
            title = bundle.getString("title");
        }
		//title bar
	    new ViewTextSetter(this, R.id.titlebar_text, title);	    
	    new FinishOnClick(this, R.id.titlebar_left_button);
	    //share popup anchor
        contentView = this.findViewById(R.id.bodybuilding_loading);
	    shareView = this.findViewById(R.id.titlebar);
        // The dialog helper is given the loading view, not shareView, which anchors the popup in
        // share.
        shareHelper = new ShareDialog(this,contentView);
	       
        moreButton = this.findViewById(R.id.bodybuilding_more_button);        
        retryView = this.findViewById(R.id.bodybuilding_retry_button_layout);
        footerView = this.findViewById(R.id.bodybuilding_content_layout);
	    titleView = (TextView)this.findViewById(R.id.bodybuilding_title);	   	    
	    imageView = (ImageView)this.findViewById(R.id.bodybuilding_image_view);           
        //Text shown when there is no content
        TextView textView = (TextView)findViewById(R.id.bodybuilding_retry_text);
        textView.setText("暂无资源");	    
	    //listener
        moreButton.setOnClickListener(this);
        
        dataHelper = new BodyPartDetail(this);        
		        
        //task        
        new BodybuildingLoadTask(this).execute("");
	}

	@Override
	protected void onPause() {
	   super.onPause();
	   //statistics
	   StatService.onPause(this);
	   resumed = false;
	}

	@Override
	protected void onResume() {
	   super.onResume();
	   //statistics
	   StatService.onResume(this);
	   resumed = true;
	}
	
	/**
	 * Drops the reference to the downloaded image bytes once the activity is no longer visible and
	 * asks the runtime for a garbage collection.
	 */
	@Override
    protected void onStop() {
        super.onStop();
        if (imageBytes != null) {
            imageBytes = null;
        }
        System.gc();
    }
	/**
	 * Each call inflates a new layout_share view and replaces sharePopup with a new focusable
	 * popup, full width and with wrap-content height.
	 */
	public void share(View v){
        View view_dialog = this.getLayoutInflater().inflate(R.layout.layout_share, null);
        sharePopup = new PopupWindow(view_dialog,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);

        sharePopup.setTouchable(true);
        sharePopup.setOutsideTouchable(true);
        // A non-null background drawable, even one wrapping a null bitmap, is what lets the popup
        // close on outside touches and back presses on older Android versions.
        sharePopup.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));

        // The buttons are wired after the popup is shown; their listeners are set on the same
        // inflated view, so they still take effect.
        sharePopup.showAsDropDown(v);
        //collect button
        ImageView collect_button = (ImageView)view_dialog.findViewById(R.id.bodybuilding_collect_button);
        collect_button.setOnClickListener(new BodybuildingDetailCollectClickListener(this));
       //uncollect button
        ImageView uncollect_button = (ImageView)view_dialog.findViewById(R.id.bodybuilding_uncollect_button);
        uncollect_button.setOnClickListener(new BodybuildingDetailUncollectClickListener(this));
        //weibo button
        ImageView weibo_button = (ImageView)view_dialog.findViewById(R.id.body_weibo_share_button);
        weibo_button.setOnClickListener(new BodybuildingDetailWeiboShareClickListener(this));
               
        //close button
        Button close_button = (Button)view_dialog.findViewById(R.id.bodybuilding_close_button);
        // The close listener gets this activity, whose sharePopup field holds the popup just
        // created.
        close_button.setOnClickListener(new ShareDialogCloseClickListener(this));

    }
}
