/*
 * Handles the buttons of the share popup, which is always dismissed first. The share_weixin id
 * starts ShareTask and stops there; every other id, not only share_weibo, continues into the Weibo
 * flow, which opens a compose dialog, shows a toast, or starts authorization through
 * NewsDetailActivity.shareToWeibo.
 */
package com.caldenex.newslibforman.activity;

import android.app.AlertDialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.newslibforman.IdRes;
import com.caldenex.newslibforman.LayoutRes;

final class ShareClickListener implements android.view.View.OnClickListener {
	final NewsDetailActivity activity;

	ShareClickListener(NewsDetailActivity newsDetailActivity) {
		activity=newsDetailActivity;
	}

	public final void onClick(View view) {
		// Needs commentPopup set, which PopupClickListener does before showing the menu.
		activity.commentPopup.dismiss();
		int i = view.getId();
		if (i == IdRes.share_weixin) {
			ShareTask shareTask = new ShareTask(activity);
			shareTask.execute("");
			StatService.onEvent(activity, "newsdetail", "微信分享" + activity.newsItem.getTitle());
			return;
		}
		if (i == IdRes.share_weibo) {
			StatService.onEvent(activity, "newsdetail", "微博分享" + activity.newsItem.getTitle());
		}

		// With weiboSession.a() true the compose dialog opens. Without the Weibo client installed a
		// toast is shown. Otherwise authorization starts.
		if (activity.weiboSession.a() == true) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(LayoutRes.dialog_weibo_share, null);

			Button cancelButton = (Button) layout.findViewById(IdRes.share_cancel);
			Button submitButton = (Button) layout.findViewById(IdRes.share_submit);
			EditText replyInput = (EditText) layout.findViewById(IdRes.share_input);
			// A null title leaves the input empty and counts as length 0 below.
			if (activity.newsItem.getTitle() != null) {
				replyInput.setText(activity.newsItem.getTitle());
				replyInput.setSelection(activity.newsItem.getTitle().length());
			}
			TextView countView = (TextView) layout.findViewById(IdRes.share_count);
			// The counter starts at 130 minus the title and category lengths, e.g. a 20-character
			// title and a 40-character category show 70; LimitTextWatcher receives the same input
			// and counter view.
			countView.setText(String.valueOf(130 - (activity.newsItem.getTitle() == null ? 0 : activity.newsItem.getTitle().length()) - activity.newsItem.getCategory().length()));
			cancelButton.setOnClickListener(new CancelReplyListener(activity));
			submitButton.setOnClickListener(new ReplySubmitListener(activity, replyInput));
			replyInput.addTextChangedListener(new LimitTextWatcher(activity, replyInput, countView));

			// Stored on the activity so CancelReplyListener and ReplySubmitListener can cancel it.
			activity.replyDialog = new AlertDialog.Builder(activity).create();
			activity.replyDialog.setView(layout, 0, 0, 0, 0);
			activity.replyDialog.show();
			WindowManager wm = activity.getWindowManager();

			Window window = activity.replyDialog.getWindow();
			Display d = wm.getDefaultDisplay();
			android.view.WindowManager.LayoutParams p = window.getAttributes();
			// The dialog spans the full display width and half its height, e.g. 960 pixels on a
			// 1920-pixel-tall display; the int cast drops any fraction.
			p.height = (int) (d.getHeight() * 0.5);
			p.width = d.getWidth();
			window.setAttributes(p);
		}
		else if (activity.getPackageManager().getLaunchIntentForPackage("com.sina.weibo") == null) {
			Toast.makeText(activity, "请下载新浪微博客户端", Toast.LENGTH_SHORT).show();
		}
		else {
			activity.shareToWeibo();
		}
	}
}
