/*
 * Builds an in-memory index of provinces and cities from the "city" table of the hospital.db file,
 * which its own findDatabaseFile finds or copies. HospitalDatabase opens the same file. loadData
 * reads the whole table once into provinces and citiesByProvince. Each public getter calls
 * loadData while provinces is empty, then answers by position and returns "" or 0 for any index
 * out of range. A failed load leaves provinces empty, so the next getter call tries again.
 */
package com.caldenex.expertlib.doc.city;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.Toast;

import com.caldenex.android.net.StorageUtils;
import com.caldenex.expertlib.StringRes;
import com.caldenex.expertlib.app.ActivityHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class RegionData 
{
	static Context context = ActivityHelper.getContext();
	/**
	 * This class's own handle, separate from HospitalDatabase's even though both open the same
	 * file.
	 */
	static SQLiteDatabase database = null;
    /**
     * Province names in the order they first appear in the table, with no duplicates.
     */
    public static List provinces = new LinkedList();
    /**
     * Maps each province name to its city list, whose index 0 is always the province name itself.
     */
    public static Map citiesByProvince = new HashMap();
    public static boolean loaded = false;
    
    
    /**
     * Because of that leading entry, cityIndex 0 returns the province name and real cities start
     * at index 1.
     */
    public static String getCity(int provinceIndex, int cityIndex)
    {
        if (provinces.size() == 0)
        	loadData();
        
        String result;
        
        if ((0 <= provinceIndex) && (provinceIndex < provinces.size()))
        {
            String name = (String) provinces.get(provinceIndex);
            List lst = ( List) citiesByProvince.get(name);
            if (lst == null)
                result = "";
            else if ((cityIndex < 0) || (cityIndex >= lst.size()))
                result = "";
            else
                result =  (String) lst.get(cityIndex);
        } else {
            result = "";
        }
        return result;
    }


    public static String getProvince(int index)
    {

        if (provinces.size() == 0)
        	loadData();
        
        String result;
        if ((index < 0) || (index >= provinces.size()))
            result = "";
        else
            result =  (String) provinces.get(index);

        return result;
    }

    public static int getProvinceCount()
    {
        if (provinces.size() == 0)
        	loadData();

        return provinces.size();
    }

    /**
     * Counts the leading province entry too, so a province with three cities reports 4.
     */
    public static int getCityCount(int provinceIndex)
    {
        if (provinces.size() == 0)
        	loadData();

        int result;
        if ((0 <= provinceIndex) && (provinceIndex < provinces.size()))
        {
            String name = (String) provinces.get(provinceIndex);
            List lst = (List) citiesByProvince.get(name);
            result = (lst == null) ? 0 : lst.size();
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Sets loaded only after a successful read. An empty table still sets it, and later calls then
     * return at once while provinces stays empty.
     */
    public static void loadData()
    {
    	if (!loaded)
    	{
			File file = findDatabaseFile();
			if (file!=null)
			{
	            if (database == null)
	            	database = SQLiteDatabase.openOrCreateDatabase(file, null);
	            
	            String[] columns = new String[]{"province","city"};
	            Cursor cursor = database.query("city", columns, null, null, null, null, null);
	            if (cursor.getCount()>0)
	            {
		            while (cursor.moveToNext())
		            {
		            	String p = cursor.getString(0);
		            	String c = cursor.getString(1);
		            	// contains on a LinkedList scans the whole list for each row, which keeps
		            	// provinces free of duplicates. Cities are not checked, so a repeated row
		            	// adds its city twice.
		            	if (!provinces.contains(p))
		            	{
		            		provinces.add(p);
		            	}
	            		if (!citiesByProvince.containsKey(p))
	            		{
	            			citiesByProvince.put(p, new LinkedList());
	            			
	            			// Each city list starts with the province name itself
	            			((List)citiesByProvince.get(p)).add(p);
	            		}
	            		((List)citiesByProvince.get(p)).add(c);
		            }
	            }
	            cursor.close();
	            loaded = true;
			}
			else 
			{
				Toast toast = Toast.makeText(context, StringRes.DATABASE_UNAVAILABLE, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
    	}
    }
	
	
    /**
     * Works like HospitalDatabase's copy: it joins the listed assets into one target file and
     * skips the copy if that target already exists.
     */
    private static void copyAssetFiles(String[] files, String sourcePath, String targetPath) throws IOException
    {
    	boolean setupnow = !(new File(targetPath).exists());
    	if (!setupnow)
    		return;
    	
    	OutputStream ot = new FileOutputStream(targetPath);        
    	byte[] buffer = new byte[1024];
    	int count = 0;

    	for (int i=0;i<files.length;++i)
    	{
            InputStream in = ActivityHelper.getContext().getAssets().open(sourcePath+"/"+files[i]);
            while ((count = in.read(buffer)) != -1) 
            {
            	ot.write(buffer, 0, count);                
            }
            ot.flush();
            in.close();    
    	}
    	ot.close();
    }
    
	/**
	 * Uses the same order and size thresholds as HospitalDatabase.findDatabaseFile: an existing
	 * internal copy, an existing external copy, then a fresh copy from the "hospital" assets into
	 * internal and then external storage. Returns null when none of these works.
	 */
	private static File findDatabaseFile()
	{
		File res = null;
		final String fileName="hospital.db";
		File lpath = context.getDatabasePath(fileName);
		System.out.println("22222"+lpath);
		if (lpath.exists())
		{
			if (lpath.length()>8933300)
				return lpath;
			else
				lpath.delete();
		}
		File epath = null;
		String epath_string = null;
		if (StorageUtils.isExternalStorageMounted())
		{
			epath_string = StorageUtils.getExternalStoragePath()+"/"+context.getPackageName()
			+"/"+fileName;
			epath = new File(epath_string);
			if (epath.exists())
			{
				if (epath.length()>8933300)
					return epath;
				else
					epath.delete();
			}
		}
		if ((StorageUtils.getDataAvailableBytes()>10*1024*1024))
		{
			try
			{
				File abpath = lpath.getParentFile();
				if (!abpath.exists())
				{	
					abpath.mkdir();
				}
				String phath_fn = lpath.getPath();

				String[] databaseFilenames = ActivityHelper.getContext().getAssets().list("hospital");
				copyAssetFiles(databaseFilenames,"hospital", lpath.getAbsolutePath());
				return lpath;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		if ((StorageUtils.isExternalStorageMounted()&&(StorageUtils.getExternalAvailableBytes()>10*1024*1024)))
		{
			try
			{
				File abpath = new File(epath_string );
				File abpath_p = abpath.getParentFile();
				if (!abpath_p.exists())
				{	
					abpath_p.mkdir();
				}
				String phath_fn = abpath.getPath();

				String[] databaseFilenames = ActivityHelper.getContext().getAssets().list("hospital");
				copyAssetFiles(databaseFilenames,"hospital", abpath.getAbsolutePath());
				res = abpath;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return res;
	}
}
