/*
 * Uploads the image prepared by AppendQuestionClickListener as a multipart POST and updates the
 * question screen with the result. onPreExecute locks the input controls, and doInBackground
 * builds the signed form fields plus a file part from appendRecord's summary path and returns the
 * response body. A progress listener built with this task reports through updateProgress to
 * onProgressUpdate, which prints a percentage in the adapter's time view. onPostExecute unlocks
 * the controls and branches on whether HttpRequest accepts the body. httpClient and contentLength
 * are shared with onCancelled and the listener.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ByteProgressListener;
import com.caldenex.android.net.DeviceInfo;
import com.caldenex.android.net.HttpRequest;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.android.net.ProgressHttpEntity;
import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.app.AppHelper;
import com.caldenex.asklib.db.SendFailureDao;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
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
import org.apache.http.params.HttpParams;

/**
 * 在线答医问－－发布追问时 异步发送追图
 */
final class UploadAppendImageTask extends AsyncTask
{
  final MyQuestionDetailActivity activity;
  boolean success = false;
  com.caldenex.ask.api.BlankRequest apiRequest;

  /**
   * Holds the form fields, filled once per run; AsyncTask lets a task execute only once, so the
   * fields never accumulate across uploads.
   */
  List params = new ArrayList();
  /**
   * Kept in a field so onCancelled can shut down its connection manager; it is null until the
   * upload starts building the request.
   */
  HttpClient httpClient;
  long contentLength;
  String lineEnd = "\r\n";
  String twoHyphens = "--";
  String boundary = "*****";

  UploadAppendImageTask(MyQuestionDetailActivity activity)
  {
    this.activity = activity;
    this.apiRequest = new com.caldenex.ask.api.BlankRequest(activity);
  }

  /**
   * Posts the fields and the image as one multipart request and returns the response body. It
   * returns "" when the network is down, appendRecord is null or the status is not 200.
   * Exceptions are only printed, and whatever was read so far is returned.
   */
  private String uploadAppendImage()
  {
    String strResult = "";
    NetworkChecker localNetworkChecker = new NetworkChecker(this.activity);
    //uid  可追问样式的用户ID
    //  rid 可追问的回答ID
    //  qid 可追问的问题ID
    //  ruid 可追问样式的回答用户ID
    //  sign Md5(uid.qid.ruid.rid)
    if (localNetworkChecker.isAvailable()) {
      this.params.add(new BasicNameValuePair("uid", String.valueOf(UserSession.getUserId())));
      // rid and ruid are the ids LoadAnswersTask stored in replyAdapter for the first doctor
      // answer, unless they have been changed since.
      this.params.add(new BasicNameValuePair("rid", this.activity.replyAdapter.getQuestionId()));
      this.params.add(new BasicNameValuePair("qid", this.activity.questionId));
      this.params.add(new BasicNameValuePair("ruid", this.activity.replyAdapter.getDocId()));
      List localList = this.params;
      String str1 = String.valueOf(UserSession.getUserId()) + this.activity.questionId + this.activity.replyAdapter.getDocId() + this.activity.replyAdapter.getQuestionId();
      String sign = MyQuestionDetailActivity.md5Sign(str1);
      localList.add(new BasicNameValuePair("sign", sign));
      StringBuffer localStringBuffer = new StringBuffer();
      try {
        HttpParams httpParams = new BasicHttpParams();
        // Connecting and waiting for data each time out after 60000 ms.
        HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
        HttpConnectionParams.setSoTimeout(httpParams, 60000);
        this.httpClient = new DefaultHttpClient(httpParams);
        MyQuestionDetailActivity localMyQuestionDetailActivity2 = this.activity;
        int i = 2131296769;
        String strUrl = localMyQuestionDetailActivity2.getString(i);
        strUrl += "act=zhuiwen_img";
        HttpPost httpPost = new HttpPost(strUrl);
        String market = AppHelper.getMarket();
        String deviceId = new DeviceInfo(this.activity).getDeviceId();
        // The REFERER header carries the market and the device id joined by a colon.
        String head_value = market + ":" + deviceId;
        httpPost.setHeader("REFERER", head_value);
        httpPost.setHeader("Connection", "Keep-Alive");
        Charset charset = Charset.forName("UTF-8");

        /* 带进度回调的上传实体 */
        ByteProgressListener localByteProgressListener = new UploadAppendImageProgressListener(this);
        ProgressHttpEntity localProgressHttpEntity = new ProgressHttpEntity(localByteProgressListener);

        // Each field becomes a UTF-8 text part named after the field and is added before the file
        // part.
        int j = 0;
        while (j < this.params.size()) {

          String postDataValue = ((NameValuePair)this.params.get(j)).getValue();
          StringBody stringBody = new StringBody(postDataValue, charset);
          localProgressHttpEntity.addPart(((NameValuePair)this.params.get(j)).getName(), stringBody);
          j += 1;

        }

        // A missing appendRecord returns "" here, after the text parts were built but before
        // anything is sent.
        if (this.activity.appendRecord == null) {
          return "";
        }

        String imagePath = this.activity.appendRecord.getSummary();
        File localFile = new File(imagePath);
        // The file part is named imgfile and reads the path AppendQuestionClickListener copied the
        // image to.
        localProgressHttpEntity.addPart("imgfile", new FileBody(localFile));

        httpPost.setEntity(localProgressHttpEntity);

        // Stored for UploadAppendImageProgressListener, which computes percentages against it.
        long contentLengths = localProgressHttpEntity.getContentLength();
        contentLength = contentLengths;

        try
        {
          NetworkChecker checker = new NetworkChecker(this.activity);
          // The network is checked again right before sending, since it may have dropped while the
          // entity was being built.
          if (!checker.isAvailable()) {
            return "";
          }
          HttpResponse response = this.httpClient.execute(httpPost);
          // Any status other than 200 leaves the buffer empty, so "" is returned.
          if (response.getStatusLine().getStatusCode() == 200) {
	          HttpEntity entity = response.getEntity();
	          InputStream localInputStream = entity.getContent();
	          InputStreamReader streamReader = new InputStreamReader(localInputStream, "UTF-8");
	          BufferedReader reader = new BufferedReader(streamReader);
	          // readLine strips line breaks, so a multi-line body is joined into one line.
	          while (true)
	            {
	              String str2 = reader.readLine();
	              if (str2 == null)
	                break;
	              localStringBuffer.append(str2);
	            }
	          if (entity != null) {
	            // consumeContent releases the remaining content of the response once the body has
	            // been read.
	            entity.consumeContent();
	          }
          }
        }
        catch (Exception localException)
        {
          // This inner catch covers executing the request and reading the body; the outer one
          // covers building the client and the entity.
          localException.printStackTrace();
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      strResult = localStringBuffer.toString();
    }
    return strResult;
  }

  // lets the upload listener report progress from outside this task
  final void updateProgress(Integer[] progress)
  {
    // AsyncTask hands each call to onProgressUpdate on the UI thread.
    publishProgress(progress);
  }

  protected final Object doInBackground(Object[] arrayOfObject)
  {
    return uploadAppendImage();
  }

  protected final void onCancelled()
  {
    super.onCancelled();
    // httpClient is null when cancellation comes before the client was created; shutting down its
    // connection manager ends any request in flight.
    if (this.httpClient != null)
      this.httpClient.getConnectionManager().shutdown();
  }

  protected final void onPostExecute(Object paramObject)
  {
	String json = (String)paramObject;
    this.activity.isEnded = true;
    this.activity.answerList.setEnabled(true);
    this.activity.toggleMoreButton.setClickable(true);
    this.activity.submitButton.setClickable(true);
    this.activity.cameraLayout.setClickable(true);
    this.activity.galleryLayout.setClickable(true);
    this.activity.inputEditText.setEnabled(true);
    this.activity.replyAdapter.setLoadingState(false, false);
    this.activity.replyAdapter.setSelectedIndex(-1);
    this.activity.replyAdapter.notifyDataSetChanged();
    this.activity.loadingView.setVisibility(View.GONE);
    this.activity.refreshImage.setVisibility(View.VISIBLE);
    this.activity.submitButton.setEnabled(true); 
    HttpRequest httpRequest= new HttpRequest(this.activity);
    // Whether the upload counts as done is decided by HttpRequest.parseResponse on the raw body,
    // which is "" after any early exit.
    this.success =  httpRequest.parseResponse(json) ;
     
    if (this.success) {
      // With a non-empty image path, the record is stamped with the current time and passed to
      // SendFailureDao.addFailedSend with empty text, type 0 and the image path.
      if (this.activity.appendRecord != null) {
    	  if (!this.activity.appendRecord.getSummary().equals("")){
    	      SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	      Date localDate = new Date(System.currentTimeMillis());
    	      String curTime = localSimpleDateFormat.format(localDate);
    	      this.activity.appendRecord.setHospital(curTime);
		      String str = "";
		      String questionID = this.activity.questionId;
		      String userID = this.activity.userId;
		      String detail ="user";
		      String time = this.activity.appendRecord.getHospital();
		      int type = 0;
		      SendFailureDao.addFailedSend(questionID, userID, detail, time, str, type, this.activity.appendRecord.getSummary());
    	  }
      }
      // The data field parsed from the response is handed to cacheImageForUrl.
      this.activity.cacheImageForUrl(MyQuestionDetailActivity.parseDataField(json));

      Toast localToast1 = Toast.makeText(this.activity, 2131296628, 4000);
      localToast1.show();
      this.activity.replyPending = false;
      this.activity.isFollowUp = false;
      new AskRecordTask(this.activity).execute(new String[] { "" });
      return;
    }
    // Only while the activity is resumed, this branch sets hasPendingAnswer, saves the failed send
    // and reloads the answers, with isEnded cleared until LoadAnswersTask sets it again.
    if (this.activity.isResumed) {
      this.activity.replyPending = false;
      this.activity.hasPendingAnswer = true;
      this.activity.saveSendFailure();
      this.activity.isEnded = false;
      new LoadAnswersTask(this.activity).execute(new String[] { "" });
    }
  }

  protected final void onPreExecute()
  {
    this.activity.loadingView.setVisibility(View.VISIBLE);
    this.activity.refreshImage.setVisibility(View.GONE);
    this.activity.answerList.setEnabled(false);
    this.activity.toggleMoreButton.setClickable(false);
    this.activity.submitButton.setClickable(false);
    this.activity.cameraLayout.setClickable(false);
    this.activity.galleryLayout.setClickable(false);
    this.activity.inputEditText.setEnabled(false);
  }

  protected final void onProgressUpdate(Object[] paramArrayOfInteger)
  {
    paramArrayOfInteger = (Integer[])paramArrayOfInteger;
    super.onProgressUpdate(paramArrayOfInteger);
    // The percentage is shown only when both the reply progress bar and the time view exist; a
    // first value of 42, for example, shows "42%", and the answer progress bar is then hidden.
    if ((this.activity.replyAdapter.getReplyProgressBar() != null) && (this.activity.replyAdapter.getTimeView() != null)) {
      this.activity.replyAdapter.getTimeView().setText(paramArrayOfInteger[0] + "%");
      if (this.activity.replyAdapter.getAnswerProgressBar() != null)
        this.activity.replyAdapter.getAnswerProgressBar().setVisibility(View.GONE);
    }
  }
}
