/*
 * Downloads the detail's image bytes in the background into the activity. If the activity is still
 * resumed, it then hides the content view and shows the footer. When bytes arrived, it sizes the
 * gif view to a square 60% of the screen width, and in either case it sets the title and a sharing
 * status text.
 */
package com.caldenex.askforman.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
* 加载分享图片
*/
final class ShareImageTask extends AsyncTask {

   final BodybuildingDetailActivity activity;
   
    ShareImageTask(BodybuildingDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        // The bytes are stored on the activity, not the task, and onPostExecute reads them back
        // from there.
        activity.imageBytes = BodybuildingDetailActivity.downloadBytes(activity.dataHelper.getImage());
        return null;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        if (activity.resumed) {
            // Hides the content view that BodybuildingLoadTask made visible before its fetch.
            activity.contentView.setVisibility(android.view.View.GONE);
            activity.footerView.setVisibility(View.VISIBLE);
            // A null download skips the image but still sets the title and the status text.
            if (activity.imageBytes != null) {
                @SuppressWarnings("deprecation")
                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                width = wm.getDefaultDisplay().getWidth();
                activity.gifView.a(activity.imageBytes);
                // Each side is 60% of the display width truncated to int. For example, width 1080
                // gives 648 by 648, and the layout params below use the same size.
                activity.gifView.a((int) (width * 0.6), (int) (width * 0.6));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        (int) (width * 0.6), (int) (width * 0.6));
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                activity.gifView.setLayoutParams(layoutParams);
                activity.gifView.a(com.ant.liao.f.COVER);
            }
            activity.titleView.setText(activity.dataHelper.getContent());
            TextView shareOpo = (TextView) activity.findViewById(2131427752);
            shareOpo.setText("分享中...");
        }
    }

}
