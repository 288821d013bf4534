/*
 * Reads a bundled hospital SQLite database, copying it from the app's "hospital" asset folder into
 * internal or external storage on first use, and answers nearby, by-region, by-id and by-name
 * lookups. Each query method first checks the shared static handle and, if it is null, calls
 * openDatabase. openDatabase asks findDatabaseFile for a usable file, and findDatabaseFile uses
 * copyAssetFiles to build one. Results come back as HospitalInfo objects or raw Cursors. When no
 * file can be found or made, the lookups return an empty list or null and the user sees a toast.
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
import com.caldenex.expertlib.doc.model.HospitalInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class HospitalDatabase 
{
	static Context context = ActivityHelper.getContext();
	
	/**
	 * Shared by all methods and null until openDatabase succeeds, which is why every query checks
	 * it first.
	 */
	static SQLiteDatabase database = null;
	
    public static List hospitals = new LinkedList();
    public static Map cache = new HashMap();


    public static boolean loaded = false;
    
    
    

    /**
     * x is compared with the dlng column and y with dlat, so callers pass longitude first. Returns
     * up to 150 hospitals, nearest first, or an empty list when the database cannot be opened.
     */
    public static List findNearbyHospitals(double x,double y)
    {
    		List list = new LinkedList();
            if (database == null)
            {
        		Map m = new HashMap();
        		m.put("type", "db is null");
        		m.put("id", "1");
            	openDatabase();
        		if (database == null)
        		{
        			m.put("type", "db is null");
        			m.put("id", "2");
        			return list;
        		}	
            }
            try{
            // Approximate squared distance in km, about 110 km per degree
    		String dis = " ((dlng-"+x+" )* (dlng-"+x+" ) + " +" (dlat-"+y+" )*(dlat-"+y+" ) )* (110 * 110)   as dis";
			
            String sql = "select id,name,dlng,dlat, "+dis
            			 +",address,telephone,level,province,city from hospital where dis < 100 order by dis limit 150" ;
           
            Cursor cursor = database.rawQuery(sql, null);
            if (cursor.getCount()>0)
            {
	            while (cursor.moveToNext())
	            {
	            	HospitalInfo h = new HospitalInfo();
	            	long id = cursor.getLong(0);
	            	String name = cursor.getString(1);
	            	double lng = cursor.getDouble(2);
	            	double lat = cursor.getDouble(3);
	            	// Column 4 holds the squared value, so its root is the distance in kilometres.
	            	double distance = Math.sqrt(cursor.getDouble(4));
	            	String addr = cursor.getString(5);
	            	String telephone = cursor.getString(6);
	            	int level = cursor.getInt(7);
	            	String province = cursor.getString(8);
	            	String city = cursor.getString(9);
	            	String tele = id+" "+name+" "+lng+" "+lat+" "+distance + " " + province + " " + city;
	            	h.setId(id);
	            	h.setName(name);
	            	h.setDistance(distance);
	            	h.setLatitude(lat);
	            	h.setLongitude(lng);
	            	h.setAddress(addr);
	            	h.setLevel(level);
	            	h.setProvince(province);
	            	h.setCity(city);
	            	h.setRegion(telephone);
	            	list.add(h);
	            }
            }
            cursor.close();
            }
            catch (Exception e)
    		{
    			// The exception is only printed, and the method then returns the hospitals added
    			// before it.
    			e.printStackTrace();
    		}
            return list;
    }
    
    
    /**
     * Exact match on the province column, ordered by weight descending through queryHospitals.
     */
    public static List findByProvince(String province)
    {
        String where = "province = ?  ";
        return queryHospitals(where, new String[]{province});
    }

    public static List findByCityAndProvince(String city, String province)
    {
        String where = "city = ? AND province = ? ";
        return queryHospitals(where, new String[]{city, province});
    }

    /**
     * Unlike findNearbyHospitals, this returns null rather than an empty list when the database
     * cannot be opened, so callers must check for null. Each address is the address column and the
     * telephone column joined by a newline.
     */
    private static List queryHospitals(String where, String[] params)
    {
        if (database == null)
        {
    		Map m = new HashMap();
    		m.put("type", "db is null");
    		m.put("id", "1");
            openDatabase();
    		if (database == null)
    		{
    			
    			m.put("type", "db is null");
    			m.put("id", "2");
    			return null;
    		}
        }
        
        List list = new LinkedList();
        String[] columns = new String[]{"id","name","dlng","dlat","address","telephone"};
        Cursor cursor = database.query("hospital", columns, where, params, null, null, "weight DESC");
        
        if (cursor.getCount()>0)
        {
            while (cursor.moveToNext())
            {
                HospitalInfo h = new HospitalInfo();                
                
                long id = cursor.getLong(0);
                String name = cursor.getString(1);
                h.setId(id);
                h.setName(name);
                
                double lng = cursor.getDouble(2);
                double lat = cursor.getDouble(3);
                String addr1 = cursor.getString(4);
                String addr2 = cursor.getString(5);
                String addr = addr1+"\n"+addr2;
                
                h.setLatitude(lat);
                h.setLongitude(lng);
                h.setAddress(addr);
                
                // Rows with ids 45, 541 and 966 are always left out of the result.
                if ((id != 45) && (id != 541) && (id != 966))
                    list.add(h);
            }
        }
        cursor.close();
        return list;
    }
    
    
	/**
	 * Does nothing while loaded is true. Otherwise it opens the file only if database is still
	 * null, and it shows a centred long toast when findDatabaseFile finds nothing.
	 */
	public static void openDatabase()
	{
	    if (!loaded)
	    {
			File file = findDatabaseFile();
			if (file!=null)
			{
	            if (database == null)
	            	database = SQLiteDatabase.openOrCreateDatabase(file, null);		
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
     * Joins every listed asset, in the order given, into the single target file through a
     * 1024-byte buffer. If the target already exists, nothing is written and the existing file is
     * kept as it is.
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
     * Returns a filled HospitalInfo only when exactly one row has that id. Zero or several rows,
     * an unopenable database or any exception all give null.
     */
    public static HospitalInfo findById(String hospid)
    {
        if (database == null)
        {
    		Map m = new HashMap();
    		m.put("type", "db is null");
    		m.put("id", "1");
            openDatabase();
    		if (database == null)
    		{
    			
    			m.put("type", "db is null");
    			m.put("id", "2");
    			return null;
    		}
        }
        
       
        HospitalInfo hosp = null;
        
        try
        {
	        String[] columns = new String[]{"id","name","dlng","dlat","address","telephone","info","level"};
	        Cursor cursor = database.query("hospital", columns, "id = ? ", new String[]{hospid}, null, null, null);
	        if (1 == cursor.getCount())
	        {   
	        	hosp = new HospitalInfo();
	            if (cursor.moveToNext())
	            {
	            	long id = cursor.getLong(0);
	            	String name = cursor.getString(1);
	                hosp.setId(id);
	            	hosp.setName(name);
	            	
	            	int level = cursor.getInt(7);
	            	double lng = cursor.getDouble(2);
	            	double lat = cursor.getDouble(3);
	            	String addr = cursor.getString(5);
	            	hosp.setLatitude(lat);
	            	hosp.setLongitude(lng);
	            	hosp.setAddress(addr);
	            	hosp.setCode(cursor.getString(6));
	            	hosp.setLevel(level);
	            }
	            else
	            	cursor.close();
	        }
        }
        catch (Exception e)
		{
			e.printStackTrace();
			hosp = null;
		}
        return hosp;
    }
    
    
    /**
     * Aliases id as _id because Android's CursorAdapter needs a column of that name. The caller
     * owns the returned cursor and must close it; null means the database could not be opened.
     */
    public static Cursor queryAllNames()
    {   
        Cursor res = null;
        String[] columns = new String[]{ "name", "id as _id"};
        if (database == null)
        {
        	openDatabase();
        	if (database == null) 
        		return null;
        }
        res = database.query("hospital", columns, null, null, null, null, null);
     	return res;
    }
    
    

    public static Cursor searchNamesLike(String s)
    {
        Cursor res = null;
        String[] columns = new String[] {"name", "id as _id"};
        if (database == null)
        {
        	openDatabase();
        	if (database == null)
        		return null;
        }
        // The pattern wraps s in %, so it matches names that contain s anywhere, not only at the
        // start.
        res = database.query("hospital", columns, " name like ?", new String[]{"%"+s+"%"}, null,null, null);
        
        return res;
    }

    
	/**
	 * Tries in order: an existing internal copy, an existing external copy under the package's
	 * folder, a fresh copy into internal storage, then a fresh copy into external storage. Returns
	 * null when all of them fail.
	 */
	private static File findDatabaseFile()
	{
		File res = null;
		final String fileName="hospital.db";
		File lpath = ActivityHelper.getContext().getDatabasePath(fileName);
		if (lpath.exists())
		{
			// A file of 8933300 bytes or less is deleted and rebuilt rather than used.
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
		// Copying starts only when more than 10 MiB (10485760 bytes) is free; a failed copy falls
		// through to the external attempt.
		if ((StorageUtils.getDataAvailableBytes()>10*1024*1024))
		{
			try
			{
				File abpath = lpath.getParentFile();
				if (!abpath.exists())
				{	
					// Creates the databases directory so that FileOutputStream can create the
					// target file in it.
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
		// epath_string was set by the external check above, which tests the same mounted
		// condition.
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
