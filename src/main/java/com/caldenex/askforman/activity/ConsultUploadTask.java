/*
 * Uploads the image named in askRecord's summary as a multipart POST, with the user id, question
 * id, user name and an MD5 signature, and reports percent progress to the message adapter.
 * doInBackground returns the response body. It returns an empty string when offline, when
 * askRecord is null or when the status is not 200. onPostExecute unlocks the controls that
 * onPreExecute locked and parses the body with HttpRequest. On success it records the sent image,
 * caches it under the response's data field and starts ConsultRecordTask. On failure, while the
 * activity is active, it saves the failure and reloads the consult.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import com.caldenex.android.net.DeviceInfo;
import com.caldenex.android.net.HttpRequest;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.android.net.ProgressHttpEntity;
import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.app.AppHelper;
import com.caldenex.expertlib.database.SendFailureDao;

final class ConsultUploadTask extends AsyncTask {
	/**
	 * Kept as a field so onCancelled can shut down its connection manager.
	 */
	HttpClient httpClient;
	/**
	 * Size of the whole multipart body; UploadProgressListener divides the bytes written by it.
	 */
	long totalBytes;
	final MyConsultDetailActivity activity;
	boolean succeeded = false;
	// 请求时候的参数列表
	List params = new ArrayList();

	private ConsultUploadTask(MyConsultDetailActivity myconsultdetailactivity) {
		super();
		activity = myconsultdetailactivity;
	}

	ConsultUploadTask(MyConsultDetailActivity myconsultdetailactivity, byte byte0) {
		this(myconsultdetailactivity);
	}

	private String uploadConsult() {
		// Checked before anything is built, so an offline device returns "" and onPostExecute
		// passes that empty body to parseResponse.
		if (!new NetworkChecker(activity).isConnected())
			return "";
		params.add(new BasicNameValuePair("uid", String.valueOf(UserSession
				.getUserId())));
		params.add(new BasicNameValuePair("qid", activity.questionId));
		params.add(new BasicNameValuePair("username", UserSession
				.getUserName()));

		// The sign hashes the user id directly followed by the question id; for example, user 12
		// and question 345 hash "12345" plus the fixed suffix added in md5Sign.
		String sign = md5Sign(String
				.valueOf((new StringBuilder(String.valueOf(UserSession
						.getUserId()))).append(activity.questionId).toString()));
		params.add(new BasicNameValuePair("sign", sign));

		StringBuffer stringbuffer = new StringBuffer();
		try {
			BasicHttpParams basichttpparams = new BasicHttpParams();
			// Both connecting and reading time out after 60000 ms.
			HttpConnectionParams.setConnectionTimeout(basichttpparams, 60000);
			HttpConnectionParams.setSoTimeout(basichttpparams, 60000);
			httpClient = new DefaultHttpClient(basichttpparams);
			String s1 = (new StringBuilder(String.valueOf(activity
					.getString(2131296257))))
					.append("act=Get_addask").toString();

			HttpPost httppost = new HttpPost(s1);

			// The REFERER header carries the market name and the device id joined by a colon.
			httppost.setHeader("REFERER",
					(new StringBuilder(String.valueOf(AppHelper.getMarket())))
							.append(":").append(new DeviceInfo(activity).getDeviceId())
							.toString());
			httppost.setHeader("Connection", "Keep-Alive");
			Charset charset = Charset.forName("UTF-8");
			UploadProgressListener uploadProgress = new UploadProgressListener(
					this);
			ProgressHttpEntity progresshttpentity = new ProgressHttpEntity(
					uploadProgress);
			// Every parameter becomes a UTF-8 text part before the file part is added.
			for (int i = 0; i < params.size(); i++) {
				StringBody stringBody = new StringBody(((NameValuePair) params.get(i)).getValue(), charset);
				progresshttpentity.addPart(((NameValuePair) params.get(i)).getName(),
						stringBody);
			}

			if (activity.askRecord == null) {
				// Returns before any request is sent; onPostExecute receives an empty body.
				return "";
			} else {
				FileBody fileBody = new FileBody(new File(activity.askRecord.getSummary()));
				progresshttpentity.addPart("imgfile", fileBody);
				httppost.setEntity(progresshttpentity);
				// Read only after every part is added, so it covers the whole body that the
				// progress percentage is measured against.
				totalBytes = progresshttpentity.getContentLength();
				try {
					// Connectivity is checked a second time right before execute.
					if (!new NetworkChecker(activity).isConnected())
						return "";
					HttpResponse httpresponse1 = httpClient.execute(httppost);
					// Only a 200 response is read; any other status leaves the buffer empty and ""
					// is returned.
					if (httpresponse1.getStatusLine().getStatusCode() == 200) {
						HttpEntity httpentity = httpresponse1.getEntity();
						BufferedReader bufferedreader = new BufferedReader(
								new InputStreamReader(httpentity.getContent(),
										"UTF-8"));
						String s2;
						// Lines are appended without separators, so line breaks in the body are
						// dropped.
						while ((s2 = bufferedreader.readLine()) != null)
							stringbuffer.append(s2);
						if (httpentity != null)
							httpentity.consumeContent();
					}
				} catch (Exception exception1) {
					// A failure while sending or reading keeps whatever was buffered so far and
					// returns it.
					exception1.printStackTrace();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return stringbuffer.toString();
	}

	/**
	 * Appends a fixed suffix, hashes the bytes in the platform default charset with MD5 and
	 * returns 32 lowercase hex digits. If MD5 is unavailable it returns the empty string.
	 */
	private static String md5Sign(String s) {
		String s1 = "";
		try {
			String s2 = (new StringBuilder(String.valueOf(s)))
					.append("YOUR_SIGN_SALT").toString();
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			byte abyte0[] = s2.getBytes();
			messagedigest.update(abyte0, 0, abyte0.length);
			byte abyte1[] = messagedigest.digest();
			StringBuffer stringbuffer = new StringBuffer();
			for (int i = 0; i < abyte1.length; i++)
				stringbuffer.append(String.format("%02x",
						new Object[] { Integer.valueOf(0xff & abyte1[i]) }));

			s = stringbuffer.toString();
		} catch (NoSuchAlgorithmException nosuchalgorithmexception) {
			s = s1;
			nosuchalgorithmexception.printStackTrace();
		}
		return s;
	}

	// publishProgress is protected, so the upload listener reports through here
	final void reportProgress(Integer[] progress) {
		publishProgress(progress);
	}

	@Override
	protected final Object doInBackground(Object[] objs) {

		return uploadConsult();
	}

	@Override
	protected final void onCancelled() {
		// httpClient is still null if the task is cancelled before the request client is created.
		if (httpClient != null)
			httpClient.getConnectionManager().shutdown();
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		activity.attachButton.setClickable(true);
		activity.sendButton.setClickable(true);
		activity.cameraButton.setClickable(true);
		activity.albumButton.setClickable(true);
		activity.replyInput.setEnabled(true);
		activity.messageAdapter.setLoadingState(false, false);
		activity.messageAdapter.setSelectedPosition(-1);
		activity.messageList.setEnabled(true);
		activity.progressBar.setVisibility(View.GONE);
		activity.refreshButton.setVisibility(View.VISIBLE);
		activity.sendButton.setEnabled(true);
		HttpRequest httprequest = new HttpRequest(activity);
		// parseResponse alone decides success from the raw body.
		succeeded = httprequest.parseResponse(s);
		if (succeeded) {
			// An empty summary skips the local record but still caches the image and reports
			// success.
			if (!activity.askRecord.getSummary().equals("")) {
				SimpleDateFormat simpledateformat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date date = new Date(System.currentTimeMillis());
				activity.askRecord.setHospital(simpledateformat.format(date));
				SendFailureDao sendfailuredao = activity.sendFailureDao;
				// The record stores an empty text and the image path, with the hospital field set
				// to the completion time.
				sendfailuredao.insertRecord(activity.questionId, activity.accountId, "user",
						activity.askRecord.getHospital(), "", 0,
						activity.askRecord.getSummary());
			}
			MyConsultDetailActivity myconsultdetailactivity = activity;
			// The data field of the response, as parsed by
			// MyQuestionDetailActivity.parseDataField, is passed to cacheImageForUrl.
			myconsultdetailactivity.cacheImageForUrl(MyQuestionDetailActivity.parseDataField(s));
			Toast.makeText(activity, 2131296628, 4000).show();
			ConsultRecordTask consultrecordtask = new ConsultRecordTask(
					activity, (byte) 0);
			consultrecordtask.execute(new String[] { "" });
			activity.sending = false;
			activity.resending = false;
		} else if (!activity.active) {
			// Returning here skips the adapter reset and message 100 below.
			return;
		} else {
			activity.sending = false;
			activity.imageSendFailed = true;
			activity.saveSendFailure();
			(new ConsultReloadTask(activity, (byte) 0)).execute(new String[] {
				""
			});
		}
		// Repeats the adapter reset from the top, after the branch has run.
		activity.messageAdapter.setLoadingState(false, false);
		activity.messageAdapter.setSelectedPosition(-1);
		activity.handler.sendEmptyMessage(100);
	}

	@Override
	protected final void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.refreshButton.setVisibility(View.GONE);
		activity.messageList.setEnabled(false);
		activity.attachButton.setClickable(false);
		activity.sendButton.setClickable(false);
		activity.cameraButton.setClickable(false);
		activity.albumButton.setClickable(false);
		activity.replyInput.setEnabled(false);
	}

	@Override
	protected final void onProgressUpdate(Object[] aobj) {
		Integer[] ainteger = (Integer[]) aobj;
		if (activity.messageAdapter.getProgressBar() != null && activity.messageAdapter.getFooterText() != null) {
			activity.messageAdapter.getFooterText().setText((new StringBuilder())
					.append(ainteger[0]).append("%").toString());
			if (activity.messageAdapter.getLoadingBar() != null)
				activity.messageAdapter.getLoadingBar().setVisibility(View.GONE);
		}
		super.onProgressUpdate(ainteger);
	}

}
