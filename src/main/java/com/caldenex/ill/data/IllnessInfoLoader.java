/*
 * Loads the details of one illness by step id into a DiseaseItem that lives as long as the loader.
 * It prefers a cached reply, and otherwise fetches the reply and caches it. After loadInfo returns
 * true, the getters read the symptom, treatment and cause from the reply's zhengzhuang, treat and
 * cause fields. A later successful call overwrites them.
 */
package com.caldenex.ill.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ill.cache.IllInfoCache;
import com.caldenex.ill.model.DiseaseItem;
import com.caldenex.ill.net.IllInfoRequest;

import org.json.JSONObject;

/** 获取病症详细内容
 */
public final class IllnessInfoLoader extends IllInfoRequest {

	DiseaseItem info;
	Context context;
	
	public IllnessInfoLoader(Context context) 
	{
		super(context);
		this.context = context;
		// The item is created up front, so the getters never dereference null, even before
		// loadInfo runs.
		info = new DiseaseItem();
	}


	public final String getSymptom() 
	{
		return info.getSymptom();
	}
	

	public final String getTreatment() 
	{
		return info.getTreatment();
	}
	

	public final String getCause() 
	{
		return info.getCause();
	}


	public final String getDescription() 
	{
		return info.getDescription();
	}
	
	
	public final boolean loadInfo( String stepId ) 
	{		
		boolean okay = false;		
		JSONObject jsondata = null;
		// Example: step id 7 reads and writes the cache entry named "illinfo_7".
		IllInfoCache illInfoCache = new IllInfoCache(context, "illinfo_"+stepId);
	
	    if ( illInfoCache.getCachedPath() != null ) 
	    {
	      try 
	      {
	    	  jsondata = new JSONObject( illInfoCache.readCachedString() );
	      } 
	      catch(Exception ex) 
	      {
	    	  ex.printStackTrace();
	    	  // A cache that cannot be parsed leaves jsondata null, so loadInfo returns false and
	    	  // info keeps its earlier values.
	    	  jsondata = null;
	      }
	    } 
	    else 
	    {
	    	addParam("", stepId);
	    	addSignature(stepId);
	    	
	    	if ( !executeGet() ) 
	    	{
	    		return false;
	    	}
	    	
	    	Object olddata = getData();
	    	olddata.toString();
	    	
	    	if( !olddata.getClass().equals(JSONObject.class)) 
	    	{
	    		setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
	    		return false;
	    	}
	    	
	    	// The raw reply is cached before parsing, so later calls are served from the cache
	    	// even when the reply lacks these fields.
	    	illInfoCache.saveString( olddata.toString() );
	    	jsondata = (JSONObject)olddata;
	    }
	    
	    
	    
	    		
		
		// optString turns missing keys into empty strings, and a JSONObject's text is never empty,
		// so any object that reaches here is reported as loaded.
		if (jsondata != null  &&  !jsondata.toString().equals("") ) 
			{
		            String overview = jsondata.optString("");	          
		            String symptom = jsondata.optString("zhengzhuang"); 
		            String treatment = jsondata.optString("treat"); 
		            String cause = jsondata.optString("cause");

		            info.setOverview(overview);
		           
		            info.setSymptom(symptom);
		            info.setTreatment(treatment);
		            info.setCause(cause);
		        
		            okay = true;
		} 
		return okay;

	}
		
	
}
