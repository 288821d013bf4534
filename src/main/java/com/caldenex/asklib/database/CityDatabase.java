/*
 * Loads province and city lists from a bundled SQLite file once per process. loadCities locates or
 * installs the file, reads every row of table city, and fills the static cities list and
 * citiesByProvince map. locateDatabase prefers an existing internal copy, then an external one,
 * keeping each only if it is larger than 8933300 bytes. Otherwise it copies the hospital assets
 * into internal storage, or else external storage, whichever first has more than 10 MB free. All
 * state is static and shared, and the loaded flag stops later calls from reading the table again.
 */
package com.caldenex.asklib.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.Toast;

import com.caldenex.android.net.StorageUtils;
import com.caldenex.asklib.AppResources;
import com.caldenex.asklib.app.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class CityDatabase {
	/**
	 * Read when the class is initialized, so AppHelper must already have a context by then.
	 */
	static Context appContext = AppHelper.getContext();

	static SQLiteDatabase database = null;

	/**
	 * Distinct province names, in the order their first row is read.
	 */
	public static List cities = new LinkedList();

	/**
	 * Each list starts with the province name, followed by its cities
	 */
	public static Map citiesByProvince = new HashMap();

	/**
	 * Set only after a full read, so a missing database leaves it false and the next call tries
	 * again.
	 */
	public static boolean loaded = false;

	public static void loadCities() {
		if (loaded)
			return;

		File dbPath = locateDatabase();
		if (dbPath == null) {
			// no database found
			Toast toast = Toast.makeText(appContext,
					AppResources.databaseMissingMessage,
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		// The opened database is kept in the static field and reused across calls.
		if (database == null)
			database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
		String tableName = "city";
		String[] fields = { "province", "city" };

		Cursor cursor;
		cursor = database.query(tableName, fields, null, null, null, null,
				null);
		String province;
		String city;
		if (cursor.getCount() > 0)
			while (cursor.moveToNext()) {
				province = cursor.getString(0);
				city = cursor.getString(1);
				// Rows for one province need not be adjacent. Each map list starts with the
				// province name, so rows (P,A) and (P,B) give [P, A, B].
				if (!cities.contains(province))
					cities.add(province);
				if (!citiesByProvince.containsKey(province)) {
					citiesByProvince.put(province, new LinkedList());
					((List) citiesByProvince.get(province)).add(province);
				}
				((List) citiesByProvince.get(province)).add(city);
			}
		cursor.close();
		loaded = true;
	}

	/**
	 * Does nothing if dstPath exists. Otherwise it appends every listed asset, in the given order,
	 * into the one destination file through a 1 KB buffer.
	 */
	private static void copyAssets(String[] sources, String assetPath,
			String dstPath) throws IOException {
		OutputStream os;
		InputStream is;
		if (new File(dstPath).exists()) {
			return;
		}

		os = new FileOutputStream(dstPath);
		byte buffer[] = new byte[1024];
		int len;
		for (int i = 0; i < sources.length; i++) {
			is = AppHelper.getContext().getAssets()
					.open(assetPath + "/" + sources[i]);
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			os.flush();
			is.close();
		}
		os.close();
	}

	private static File locateDatabase() {
		File ret = null;
		System.out.println("11111" + AppHelper.getContext());
		File dstFile = AppHelper.getContext().getDatabasePath("hospital.db");

		if (dstFile.exists()) {
			long fileLength = dstFile.length();
			// A file of 8933300 bytes or less is deleted and rebuilt; one byte more is accepted.
			int DB_LENGTH = 8933300;
			if (fileLength > DB_LENGTH) {
				return dstFile;
			} else {
				dstFile.delete();
			}
		}

		// Stays null when external storage is not mounted; the external fallback below checks the
		// mount again before using this path.
		String extStorageFilePath = null;
		if (StorageUtils.isExternalStorageMounted()) {
			extStorageFilePath = StorageUtils.getExternalStoragePath() + "/"
					+ appContext.getPackageName() + "/hospital.db";
			File f = new File(extStorageFilePath);
			if (f.exists()) {
				long fileLength = f.length();
				int DB_LENGTH = 8933300;
				if (fileLength > DB_LENGTH) {
					return f;
				} else {
					f.delete();
				}
			}
		}

		// An internal copy needs more than 10485760 free bytes. The parent folder is created first
		// because the database folder may not exist yet.
		if (StorageUtils.getDataAvailableBytes() > ((10 * 1024) * 1024)) {
			try {
				File dstFilePath = dstFile.getParentFile();
				if (!dstFilePath.exists())
					dstFilePath.mkdir();
				String rawPath = dstFile.getPath();
				copyAssets(AppHelper.getContext().getAssets().list("hospital"), "hospital",
						dstFile.getAbsolutePath());
				return dstFile;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (StorageUtils.isExternalStorageMounted()) {

			if (StorageUtils.getExternalAvailableBytes() > ((10 * 1024) * 1024)) {

				try {
					File file = new File(extStorageFilePath);
					File dstFilePath2 = file.getParentFile();
					if (!dstFilePath2.exists())
						dstFilePath2.mkdir();
					String rawPath = file.getPath();
					copyAssets(AppHelper.getContext().getAssets().list("hospital"), "hospital",
							file.getAbsolutePath());
					return file;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// null when no copy could be found or made; loadCities then shows a toast.
		return ret;
	}

}
