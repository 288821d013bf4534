/*
 * Fetches one detail record by id and keeps its content text and first image URL. fetchDetail
 * first tries cached text stored under a key built from the id. It falls back to the network when
 * that text is empty or does not parse, and caches the reply. It then pulls out the content and
 * the first image. getContent, getImage and isEmpty read the stored result.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.api.FitnessDetailRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BodyPartDetail extends FitnessDetailRequest {

	String content;
	String image;
	Context context;

	public BodyPartDetail(Context context1) {
		super(context1);
		 // Both start empty, so isEmpty is true until a fetch succeeds.
		 content = "";
		 image = "";
		context = context1;
	}

	public final String getContent() {
		return content;
	}

	public final boolean fetchDetail(int i) {
		// For id 7 the cache key is "BodyPartDetail7".
		com.caldenex.ask.cache.BodyBuildingCache bodybuildingcache = new com.caldenex.ask.cache.BodyBuildingCache(
				context, (new StringBuilder("BodyPartDetail")).append(i)
						.toString());
		String s = bodybuildingcache.getCachedContent();
		JSONObject jsonobject = null;
		
         if(s == null || s.equals("")) 
         {
				  
          	// The reply is saved to the cache before its type is checked. A reply that is not an
          	// object sets a format error and returns false.
          	if(requestFitnessDetail(i)) 
       		{
       			Object obj1 = getData();
       			bodybuildingcache.saveString(obj1.toString());
       			obj1.toString();
       			if(!obj1.getClass().equals(JSONObject.class))
   				{
       				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
       				return false;
   				}
       			jsonobject = (JSONObject) obj1;
       		}else
       		{
       			if(s != null)
             	{
     				try {
     					jsonobject = new JSONObject(s);
     				} catch (Exception e) {
     					e.printStackTrace();
     					jsonobject = null;
     				}
     			} else
     			{
       			  jsonobject = null;
     			}
       		}
      	
          }
          else  
          {
          	        try {
          				// Cached text that parses is used without a request. If it does not parse,
          				// the network is tried, and if that fails the same text is parsed again,
          				// leaving jsonobject null.
          				jsonobject = new JSONObject(s);
          			} catch (JSONException jsonexception) {
          				jsonexception.printStackTrace();
          				
          				if(requestFitnessDetail(i)) 
        		       		{
        		       			Object obj1 = getData();
        		       			bodybuildingcache.saveString(obj1.toString());
        		       			obj1.toString();
        		       			if(!obj1.getClass().equals(JSONObject.class))
        		   				{
        		       				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
        		       				return false;
        		   				}
        		       			jsonobject = (JSONObject) obj1;
        		       		}else
        		       		{
        		       			if(s != null)
        		             	{
        		     				try {
        		     					jsonobject = new JSONObject(s);
        		     				} catch (Exception e) {
        		     					e.printStackTrace();
        		     					jsonobject = null;
        		     				}
        		     			} else
        		     			{
              		   		   jsonobject = null;
        		     			}
          				}
          			}
          }
		// A null here means neither the cache nor the network gave a JSON object. content and
		// image then keep their values from any earlier fetch.
		if (jsonobject == null) {
			return false;
		}

		content = jsonobject.optString("content", "");
		// Only &quot; is turned back into a double quote. Other entities stay as they are.
		content = content.replaceAll("&quot;", "\"");

		JSONArray jsonarray = jsonobject.optJSONArray("images");
		// Only the first entry of "images" is used. When the array is missing or empty, image
		// keeps its previous value.
		if (jsonarray != null && jsonarray.length() > 0) {
			image = jsonarray.optString(0);
		}
		return true;
	}

	public final String getImage() {
		return image;
	}

	public final boolean isEmpty() {
		// True only when both fields are empty; one non-empty field is enough to make the record
		// non-empty.
		if (content.equals("") && image.equals("")) {
			return true;
		} else {
			return false;
		}
	}
	
}
