/*
 * Sends one API action to the server and keeps the outcome for the caller to read. The caller sets
 * the action, adds parameters and files, then calls doGet or doPost. perform builds the URL
 * through buildUrl, which subclasses extend, and sends it with httpclient for http or with
 * HttpURLConnection for https. It hands any 200 body to parseResponse. The result stays in fields:
 * data holds the reply's data, errorCode is null on success, and rawResponse keeps the last body.
 */
package com.caldenex.android.net;

import android.content.Context;

import com.caldenex.askforman.R;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends an action with its parameters (GET, or multipart POST with files) and reads the reply
 * envelope {"code":0,"msg":"","data":...}.
 */
public class HttpRequest {
	/**
	 * Sent in the order added; duplicate names are all kept and all sent.
	 */
	protected List<NameValuePair> params = new ArrayList<NameValuePair>();
	/**
	 * Maps a field name to a file path. A repeated name replaces the earlier path, and the linked
	 * map keeps the multipart parts in insertion order.
	 */
	protected Map<String, String> files = new LinkedHashMap<String, String>();
	protected String baseUrl;
	protected Context context;
	/**
	 * When uid is set, it is sent as the cookie_user cookie. rawResponse is the last body given to
	 * parseResponse, and it is kept even when it is not JSON.
	 */
	String rawResponse, uid;
	private String action;
	/**
	 * Null after any failure in perform; an empty string when the reply's data is null or missing;
	 * otherwise the JSON value.
	 */
	private Object data;
	private ErrorCode errorCode;
	/**
	 * The last request that perform built, kept so that abort can reach it.
	 */
	private HttpRequestBase request;

	public HttpRequest(Context context) {
		this.context = context;
	}

	public String getBaseUrl() {
		return baseUrl != null ? baseUrl : context.getString(R.string.api_url_address);
	}

	/**
	 * The action is appended with no separator, so the base must already end where a query
	 * parameter can start. A base "B?" with action "app_show" gives "B?act=app_show"; with no
	 * action, the result is the base alone.
	 */
	public String buildUrl() {
		return getBaseUrl() + (action == null ? "" : "act=" + action);
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getAction() {
		return action;
	}

	public void addParam(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
	}

	public void addFile(String name, String path) {
		files.put(name, path);
	}

	/**
	 * The sign is the MD5 of s followed by a fixed salt, written as 32 lowercase hex digits, and
	 * getBytes uses the platform default charset. If hashing fails, no sign parameter is added and
	 * the request still goes out.
	 */
	public void addSignature(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest((s + "YOUR_SIGN_SALT").getBytes()))
				sb.append(String.format("%02x", b & 0xff));
			addParam("sign", sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean doGet() {
		return perform(false);
	}

	public boolean doPost() {
		return perform(true);
	}

	boolean perform(boolean post) {
		// Cleared first, so a failed call never leaves the previous reply's data readable.
		data = null;
		// When there is no connection, nothing is built or sent, and request keeps whatever an
		// earlier call built.
		if (!new NetworkChecker(context).isNetworkAvailable()) {
			errorCode = ErrorCode.NETWORK_NOT_CONNECT_ERROR;
			return false;
		}
		// httpclient for plain http; https goes through the JDK's own connection (https()): the platform's own
		// org.apache.http.conn.ssl classes break httpclient's SSL factory
		try (CloseableHttpClient client = HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(
				RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.INSTANCE).build())).build()) {
			// The URL is rebuilt on every call, so it includes any parameters added since the last
			// call. An unparsable URL throws IllegalArgumentException here.
			request = post ? new HttpPost(buildUrl()) : new HttpGet(buildUrl());
			// These 60-second limits apply only to the httpclient path; https() sets the same
			// limits itself.
			request.setConfig(RequestConfig.custom().setConnectTimeout(60000).setSocketTimeout(60000).build());
			if (uid != null)
				request.setHeader("Cookie", "cookie_user=" + uid);
			if (post) {
				MultipartEntityBuilder entity = MultipartEntityBuilder.create();
				// Parameters with an empty name are left out of the multipart body.
				for (NameValuePair p : params)
					if (!p.getName().isEmpty())
						entity.addTextBody(p.getName(), p.getValue(), ContentType.create("text/plain", "UTF-8"));
				// A file is read only when the body is written, so a missing path fails at that
				// point and ends as SERVER_UNKNOW_ERROR.
				for (Map.Entry<String, String> f : files.entrySet())
					entity.addBinaryBody(f.getKey(), new File(f.getValue()));
				((HttpPost) request).setEntity(entity.build());
			}
			// The body is built before this check so that https() can copy it from the request.
			if ("https".equals(request.getURI().getScheme()))
				return https();
			CloseableHttpResponse response = client.execute(request);
			// Any status other than 200 leaves data null and reports SERVER_RESPONSE_ERROR without
			// reading the body.
			if (response.getStatusLine().getStatusCode() == 200)
				return parseResponse(EntityUtils.toString(response.getEntity(), "UTF-8"));
			errorCode = ErrorCode.SERVER_RESPONSE_ERROR;
		} catch (IllegalArgumentException e) {
			// Raised when the URL cannot be parsed, for example when a raw parameter value
			// contains a space.
			errorCode = ErrorCode.URL_ERROR;
		} catch (Exception e) {
			e.printStackTrace();
			// All other failures end here, including timeouts and I/O errors on either path.
			errorCode = ErrorCode.SERVER_UNKNOW_ERROR;
		}
		return false;
	}

	/** Sends the built request (its headers, and a POST's body) over the JDK's https connection. */
	private boolean https() throws Exception {
		HttpURLConnection c = (HttpURLConnection) request.getURI().toURL().openConnection();
		c.setConnectTimeout(60000);
		c.setReadTimeout(60000);
		// The headers come from the built request, so the cookie_user cookie set in perform is
		// sent here as well.
		for (Header h : request.getAllHeaders())
			c.setRequestProperty(h.getName(), h.getValue());
		if (request instanceof HttpPost) {
			HttpEntity entity = ((HttpPost) request).getEntity();
			c.setDoOutput(true);
			// The entity's content type carries the multipart boundary, which must match the body
			// written next.
			c.setRequestProperty("Content-Type", entity.getContentType().getValue());
			entity.writeTo(c.getOutputStream());
		}
		// Reading the status sends the request. A status other than 200 is reported without
		// reading a body.
		if (c.getResponseCode() == 200)
			return parseResponse(new String(c.getInputStream().readAllBytes(), "UTF-8"));
		errorCode = ErrorCode.SERVER_RESPONSE_ERROR;
		return false;
	}

	/** Reads a reply envelope: true for code 0, else the matching ErrorCode (the server's msg in OPERATION_FAILURE). */
	public boolean parseResponse(String raw) {
		// Stored before parsing, so a body that is not JSON can still be inspected.
		rawResponse = raw;
		try {
			JSONObject reply = new JSONObject(raw);
			// isNull is also true for a missing key, so both cases give "". A JSONException from
			// the constructor leaves data unchanged.
			data = reply.isNull("data") ? "" : reply.get("data");
			// A missing code reads as 0 and counts as success.
			int code = reply.optInt("code");
			// {"code":12,"data":null} gives SERVER_REPLY_PASSWORDERROR with data "" and returns
			// false. An unlisted code such as 7 gives OPERATION_FAILURE.
			errorCode = code == 0 ? null : code == 5 ? ErrorCode.USER_AUTHOR_ERROR : code == 11 ? ErrorCode.SERVER_REPLY_NULLERROR
					: code == 12 ? ErrorCode.SERVER_REPLY_PASSWORDERROR : code == 13 ? ErrorCode.SERVER_REPLY_USERNAMEERROR : ErrorCode.OPERATION_FAILURE;
			// The message is set on the single shared OPERATION_FAILURE object, so it holds the
			// msg of the most recent such reply from any request.
			if (errorCode == ErrorCode.OPERATION_FAILURE)
				errorCode.setMessage(reply.optString("msg"));
		} catch (JSONException e) {
			errorCode = ErrorCode.SERVER_REPLY_FORMAT_ERROR;
		}
		return errorCode == null;
	}

	/**
	 * getData, getResult and getReply all return this same field, and getErrorCode and getError
	 * both return errorCode.
	 */
	public Object getData() {
		return data;
	}

	public Object getResult() {
		return data;
	}

	public Object getReply() {
		return data;
	}

	public String getRawResponse() {
		return rawResponse;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}

	public ErrorCode getError() {
		return errorCode;
	}

	public void setErrorCode(ErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	public void setError(ErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Does nothing before the first perform; after that it targets the request that perform last
	 * built.
	 */
	public void abort() {
		if (request != null)
			request.abort();
	}
}
