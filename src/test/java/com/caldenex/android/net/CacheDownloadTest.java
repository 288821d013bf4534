/*
 * Checks two disk caches against the stub server. The first test ages a cached JSON file's
 * modification time to either side of its lifetime and shows the cached text is returned both
 * times, but only the older file is rewritten in the background with the server's content. The
 * second shows an image download reporting its path through the listener, and a failed download
 * deleting an expired file without calling the listener.
 */
package com.caldenex.android.net;

import static com.caldenex.expertlib.activitys.Ui.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.caldenex.asklib.cache.ImageCache;
import com.caldenex.ill.cache.IllInfoJsonCache;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FileCache expiry and DownloadManager's text and file downloads against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class CacheDownloadTest {
	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		// Clears the stub server's data before each test, so changes made by an earlier test
		// cannot leak into this one.
		server.Server.start().reset();
	}

	static String read(File f) {
		// Any read failure, such as a missing file, yields an empty string, so a polling condition
		// keeps waiting instead of throwing.
		try { return new String(Files.readAllBytes(f.toPath()), "UTF-8"); } catch (Exception e) { return ""; }
	}

	@Test
	public void aCachedTextIsReadBackUntilItExpiresThenFetchedAgain() throws Exception {
		IllInfoJsonCache cache = new IllInfoJsonCache(app);
		cache.saveString("{\"data\":[]}");
		File file = new File(cache.getCachedPath());
		// At 71 hours the file is still fresh: the cached text comes back and, after the wait
		// below, the file must be unchanged.
		file.setLastModified(System.currentTimeMillis() - 71 * 3600_000L);
		assertEquals("{\"data\":[]}", cache.readCachedString());
		// The sleep and the looper idle give a background refresh time to run, so the
		// unchanged-content check below tests something.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("{\"data\":[]}", read(file));
		// At 73 hours the file counts as expired: the stale text is still returned at once, and
		// the refresh then overwrites the file with the server's reply.
		file.setLastModified(System.currentTimeMillis() - 73 * 3600_000L);
		assertEquals("{\"data\":[]}", cache.readCachedString());
		until(() -> read(file).contains("心血管内科"));
	}

	@Test
	public void aFileDownloadWritesTheFileAndReportsItsPathOrDeletesItOnError() throws Exception {
		ImageCache icon = new ImageCache(app, "http://img.example/fun/icon.png");
		List<Object> done = new ArrayList<>();
		icon.setListener(done::add);
		// Nothing is cached yet, so the path is null; the listener later receives the downloaded
		// file's path as its first entry.
		assertNull(icon.getCachedPath());
		until(() -> !done.isEmpty());
		File file = new File((String) done.get(0));
		assertEquals(file.getPath(), icon.getCachedPath());
		// A PNG file starts with one signature byte followed by the letters PNG, so matching from
		// offset 1 shows image bytes were written.
		assertTrue(read(file).startsWith("PNG", 1));

		ImageCache broken = new ImageCache(app, "http://img.example:1/none.png");
		File none = new File(broken.getCacheDirPath(), broken.getFileName());
		// An empty file with modification time 0 counts as expired, so a download is attempted for
		// this URL, and its failure must delete the file.
		none.createNewFile();
		none.setLastModified(0);
		broken.setListener(done::add);
		assertNull(broken.getCachedPath());
		until(() -> !none.exists());
		// Still one entry: the failed download never called the listener.
		assertEquals(1, done.size());
	}
}
