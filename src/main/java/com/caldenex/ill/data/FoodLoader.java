/*
 * Fetches the food text for one step id. It reads a cached reply when one exists, and otherwise
 * requests the reply and caches it raw before parsing. getFood stays null until a loadFood call
 * parses successfully.
 */
package com.caldenex.ill.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ill.cache.IllFoodCache;
import com.caldenex.ill.net.IllFoodRequest;

import org.json.JSONObject;

public final class FoodLoader extends IllFoodRequest {

	Context context;
	String food;
	/**
	 * optString yields "" for an absent key, so a reply without "food" still counts as success. A
	 * null jsondata throws inside the try, and the method then returns false.
	 */
	private boolean parseFood(JSONObject jsondata) 
	  {
	    boolean okay = false;
	  
	   

	    try 
	    {
	        food = jsondata.optString("food");
	      okay = true;
	    } catch(Exception ex) {
	    	
	    }
	    return okay;
	  }

	public FoodLoader(Context context) 
	{
		super(context);
		this.context = context;
	}
	public final String getFood() 
	{
		return food;
	}
	public final boolean loadFood(String stepId) 
	{
		boolean okay = false;
		JSONObject jsondata = null;
		// The cache is keyed per step; for example, step id 42 uses "illfood_42".
		IllFoodCache  illFoodCache = new IllFoodCache(context, "illfood_"+ stepId);
		
		
		if(illFoodCache.getCachedPath() != null) 
	    {
	      try 
	      {
	    	  jsondata = new JSONObject(illFoodCache.readCachedString());
	      } 
	      catch(Exception ex) 
	      {
	    	  // An unreadable cache leaves jsondata null, so parseFood returns false, and the
	    	  // network is not tried in that case.
	    	  jsondata = null;
	    	  ex.printStackTrace();
	      }
	    } 
		else 
		{
			addParam("", stepId);
			addSignature(stepId);
		    if( !executeGet() ) 
		    {
		        return false; 
		        
		    }			    
		    Object olddata = getData();
		    olddata.toString();
		    // Only an exact JSONObject is accepted. Any other reply type sets the format error
		    // code and nothing is cached.
		    if( !olddata.getClass().equals(JSONObject.class)) 
		    {
		    	setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
		    	return false; 
		    } 
		    illFoodCache.saveString(olddata.toString());	
		    
		    
		    
		    jsondata = (JSONObject)olddata;
		}		
		
		okay = parseFood(jsondata);
		return okay;
	}
	
}
