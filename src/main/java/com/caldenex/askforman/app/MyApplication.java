/*
 * Application subclass that, at process start, stores itself as the shared instance, initialises
 * the image loader and two helper classes, copies a bundled JSON asset into the cache directory
 * and a bundled city database into the databases directory, extends the HTTP user agent and reads
 * a checkUpdate flag from manifest meta-data. Static fields keep the update flag and the current
 * and last tab names for the rest of the app. Activities register through addActivity so that
 * exitApp can finish them before the process ends. initData repeats the helper initialisation and
 * opens a push connection with the stored instance, so it depends on onCreate having run first.
 */
package com.caldenex.askforman.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.caldenex.asklib.api.PushConnection;
import com.caldenex.asklib.app.AppHelper;
import com.caldenex.expertlib.app.ActivityHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {
	
    /**
     * Set once in onCreate: true when the checkUpdate meta-data value is 1 or cannot be read,
     * false for any other value.
     */
    private static boolean checkUpdate;
	private static boolean enabled = true;
	private static String currentTab = "personalCenter";
	private static String lastTab = "personalCenter";
	/**
	 * Only addActivity adds entries, and exitApp walks them in insertion order.
	 */
	private List activities = new LinkedList();
	/**
	 * Assigned in onCreate; getInstance and initData read it.
	 */
	public static MyApplication instance;
	public boolean initialized = true;
	
	public static void setCurrentTab(String tab)
	{
		MyApplication.currentTab = tab;
	}
	
	/**
	 * Runs both helper inits again and then connects a push connection built on instance, so call
	 * it only once onCreate has set instance.
	 */
	public static void initData() {
		AppHelper.init();
		ActivityHelper.init();
		new PushConnection(instance).connect();
	}

	public static boolean isCheckUpdate() {
		return checkUpdate;
	}

	
	public static String getLastTab() {
		return lastTab;
	}
	
	public static void setLastTab(String lastTab) {
		MyApplication.lastTab = lastTab;
	}


	/**
	 * The instance the framework created (stored by onCreate); new only when none is stored.
	 */
	public static MyApplication getInstance()
	{
		if(instance==null){
			instance = new MyApplication();
		}
		return instance;
	}
	
	
	
	/**
	 * 将城市数据库文件复制到PakckageName下面
	 * @return 数据库文件所在的绝对路径
	 */
	private String copyCityDatabase(){
		//获得APP下指定目录的文件
		File databasefile = this.getDatabasePath("city.db");
		try {
			//判断apk--> assets--> city.db 文件是否和/data/data/packName/databases/city.db大小一致，
			if(databasefile!=null&&!databasefile.exists()) { databasefile.getParentFile().mkdirs(); databasefile.createNewFile(); } //不存在就创建
			InputStream ins = this.getApplicationContext().getAssets().open("city.db");
			FileInputStream  fis = new FileInputStream(databasefile);
			// If the asset stream and the stored file report the same available() count, the copy
			// is skipped and an unchanged database is not rewritten; a new empty file reports 0,
			// so any non-empty asset is copied.
			if(ins.available() != fis.available()){
				//复制assets目录相城市数据库到指定目录
				FileOutputStream  fos = new FileOutputStream(databasefile);
				// The buffer is sized to the asset's reported byte count, and the loop keeps
				// reading until read returns -1.
				byte[] buffer = new byte[ins.available()];
				int count = 0;
				while(  (count=ins.read(buffer)) != -1){
					fos.write(buffer, 0, count);
				}
				ins.close();
				fos.close();
				fis.close();
				ins = null;
				fos = null;
				fis = null;
			}	
		} catch (Exception e) { 
			e.printStackTrace();
		}
		// Returns the database path whether or not the copy worked, because errors are only
		// printed.
		return  databasefile==null?this.getDatabasePath("city.db").getAbsolutePath():databasefile.getAbsolutePath();
	}
	    
	
	
	/**
	 * Copies the initIntent.json asset over a cache file named initIntent on every call, in
	 * 1024-byte chunks, and returns that file's absolute path; IO errors are printed and the path
	 * is returned anyway.
	 */
	private String copyInitIntent(){
		//获得APP下指定目录的文件
		File localIntent = new File(this.getCacheDir(),"initIntent");
		localIntent.getAbsolutePath();
		if(!localIntent.exists()){
			try {
				localIntent.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		try {
			//把assets下的initIntent.json复制到缓存目录
			InputStream ins = this.getApplicationContext().getAssets().open("initIntent.json");
			FileOutputStream  fos = new FileOutputStream(localIntent);
			byte[] buffer = new byte[1024];
			int count = 0;
			while(  (count=ins.read(buffer)) != -1){
				fos.write(buffer, 0, count);
			}
			ins.close();
			fos.close();
			ins = null;
			fos = null;
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		return  localIntent.getAbsolutePath();
	}
	
	    public final void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes every registered activity in registration order and then ends the process with
	 * status 0.
	 */
	public final void exitApp() {
		for (Iterator i = activities.iterator(); i.hasNext();) {
			Activity a = (Activity) i.next();
			a.finish();
		}
		System.exit(0);
	}


	@Override
	public void onCreate() {
		super.onCreate();
		// QuestionDetailAdapter takes ImageLoader.getInstance() and displays images through it,
		// and that needs this init to have run.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));
		// From here on getInstance returns the framework-created application.
		instance = this;
		copyInitIntent();
		AppHelper.context = getApplicationContext();
		AppHelper.init();
		ActivityHelper.context = getApplicationContext();
		ActivityHelper.init();
		copyCityDatabase();
		// Appends a space, medask and AppHelper's version info to the current http.agent system
		// property, so it runs after AppHelper.init.
		System.setProperty("http.agent",
				System.getProperty("http.agent") +" medask"+ AppHelper.getVersionInfo());
		
		// Defaults to 1: a missing package, a null meta-data bundle (NullPointerException) or a
		// missing key all leave it at 1, so the update check stays on unless the manifest sets
		// some other value.
		int checkupdate = 1;
		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		    checkupdate = ai.metaData.getInt("checkUpdate", 1);
		} catch (PackageManager.NameNotFoundException e) {
		} catch (NullPointerException e) {
		}
        if(checkupdate == 1)
        	checkUpdate = true;
        else
        	checkUpdate = false;

	}
	
}
