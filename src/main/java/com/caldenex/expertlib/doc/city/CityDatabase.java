/*
 * Lazily creates one shared handle to the city.db file in the app's database directory and answers
 * searches over its CITY table. getInstance builds the single instance on the first call. search
 * and getProvince then run parameterised queries on the handle it opened, and both are
 * synchronized on that instance.
 */
package com.caldenex.expertlib.doc.city;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CityDatabase 
{
	/**
	 * Set once by getInstance and reused on every later call, whatever Context is passed then.
	 */
	private static CityDatabase instance=null;
	private SQLiteDatabase database;
	private final String fileName="city.db";
	private final String tableName="CITY";
	private final String nameColumn="cityname";
	private final String provinceColumn="province";
	private final String pinyinColumn = "pinyin";
	private final String pyColumn = "py";
	private final String pinyinProvinceColumn = "pinyinprovince";
	private final String pyProvinceColumn = "pyprovince";
	/**
	 * Replaced by a new list on each search call, so a list returned earlier is not added to by
	 * later searches.
	 */
	private List results;
	
	private CityDatabase(Context c)
	{
		super();
		try
		{
			database = SQLiteDatabase.openOrCreateDatabase(c.getDatabasePath(fileName), null);
		}
		catch(Exception e)
		{
			Log.e("DBERROR","file 'city.db' no found");
		}
	}
	
	public static synchronized CityDatabase getInstance(Context c)
	{
		if (instance == null)
			instance = new CityDatabase(c);
		return instance;
	}
	
	public synchronized List search(String s)
	{
		// Lower-cased with the device locale and suffixed with "%", so "bei" matches any row whose
		// name, province, pinyin or py column starts with "bei".
		s = s.toLowerCase(Locale.getDefault());
		String sql = "select _id,"+nameColumn+","+provinceColumn+" from "+tableName+" where "+nameColumn+" like ? or "+provinceColumn+" like ? or "+pinyinColumn+" like ? or "+pyColumn+" like ?";
		String pattern = s + "%";
		results = new ArrayList();
		Cursor cursor = database.rawQuery(sql, new String[]{pattern, pattern, pattern, pattern});
		while (cursor.moveToNext())
		{
			results.add(cursor.getString(cursor.getColumnIndex(nameColumn)) + " - " + cursor.getString(cursor.getColumnIndex(provinceColumn)));
		}
		return results;
	}
	
	public synchronized String getProvince(String name)
	{
		String sql = "select _id,"+provinceColumn+" from "+tableName+" where "+nameColumn+" like ?";
		Cursor cursor = database.rawQuery(sql, new String[]{name});
		cursor.moveToNext();
		return cursor.getString(cursor.getColumnIndex(provinceColumn));
	}
}
