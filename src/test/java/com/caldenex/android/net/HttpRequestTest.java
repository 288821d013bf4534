/*
 * Runs the request classes against the stub server, which is started and cleared before each test.
 * One test shows a reply count depends on the user id held in UserSession. Other tests cover how
 * ApiRequest builds its query string, adds a signature, parses the reply envelope and maps each
 * kind of failure onto ErrorCode. The last test sends a multipart upload with UploadRequest.
 */
package com.caldenex.android.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import com.caldenex.ask.data.CountTask;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request layer against stubs/server: URL building, the envelope, error mapping, multipart upload. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
	Context app = RuntimeEnvironment.getApplication();
	server.Server srv;

	@Before
	public void start() throws Exception {
		srv = server.Server.start();
		srv.reset();
	}

	@Test
	public void badgeCountIsTheUsersOwn() {
		CountTask count = new CountTask(app);
		UserSession.setUserId(1001);
		// load reads the count for whichever user is in the session: the fixtures give user 1001
		// one reply and user 1002 none.
		assertTrue(count.load());
		assertEquals(1, count.getReplyCount());
		UserSession.setUserId(1002);
		assertTrue(count.load());
		assertEquals(0, count.getReplyCount());
	}

	@Test
	public void getBuildsActUrlAndReadsData() throws Exception {
		ApiRequest r = new ApiRequest(app);
		r.setAction("checknewmessage");
		r.addParam("userid", "1001");
		r.addParam("deviceid", "dev-1001");
		// The query string starts with act and then lists the parameters in the order they were
		// added.
		assertEquals("http://api.example/api/mobile_app_new.php?act=checknewmessage&userid=1001&deviceid=dev-1001", r.buildUrl());
		r.addSignature("1001");
		// The signature is appended as a third parameter, after userid and deviceid.
		assertEquals("sign", r.params.get(2).getName());
		assertTrue(r.executeGet());
		// A finished request has no parameters left, so the same object can be reused for another
		// action.
		assertTrue(r.params.isEmpty());
		// getData returns the envelope's data field, here a JSONObject.
		assertEquals("2", ((JSONObject) r.getData()).getString("ask_num"));
		assertEquals(1, ((JSONObject) r.getData()).getInt("news"));
	}

	@Test
	public void errorsMapOntoErrorCode() {
		ApiRequest r = new ApiRequest(app);
		r.setAction("nosuchact");
		// An action the server does not know fails as OPERATION_FAILURE, and the message names the
		// action.
		assertFalse(r.executeGet());
		assertSame(ErrorCode.OPERATION_FAILURE, r.getErrorCode());
		assertTrue(r.getErrorCode().getMessage().contains("nosuchact"));
		// A well-formed envelope whose code field is not success picks a specific error; code 13
		// maps to SERVER_REPLY_USERNAMEERROR.
		assertFalse(r.parseResponse("{\"code\":13,\"msg\":\"\",\"data\":\"\"}"));
		assertSame(ErrorCode.SERVER_REPLY_USERNAMEERROR, r.getErrorCode());
		// A body that is not JSON becomes a format error instead of an exception.
		assertFalse(r.parseResponse("<html>"));
		assertSame(ErrorCode.SERVER_REPLY_FORMAT_ERROR, r.getErrorCode());
		// With no active network, the same call reports NETWORK_NOT_CONNECT_ERROR.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(r.executeGet());
		assertSame(ErrorCode.NETWORK_NOT_CONNECT_ERROR, r.getErrorCode());
	}

	@Test
	public void uploadPostsParamsAndFiles() throws Exception {
		// The handler echoes the text field and the uploaded file's bytes, so both parts of the
		// multipart body can be checked in the reply.
		srv.on("test_upload", q -> new JSONObject().put("text", q.p("text")).put("file", new String(q.files.get("img").bytes, "UTF-8")));
		File f = File.createTempFile("upload", ".jpg");
		// Non-ASCII text in both the field and the file shows the UTF-8 bytes arrive unchanged.
		Files.write(f.toPath(), "图片".getBytes("UTF-8"));
		UploadRequest r = new UploadRequest(app);
		r.setAction("test_upload");
		r.addParam("text", "你好");
		r.addFile("img", f.getPath());
		assertTrue(r.upload());
		assertEquals("你好", ((JSONObject) r.getData()).getString("text"));
		assertEquals("图片", ((JSONObject) r.getData()).getString("file"));
	}
}
