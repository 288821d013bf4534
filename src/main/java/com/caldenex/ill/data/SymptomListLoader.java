/*
 * Loads the symptoms for one part value, from the cache when present and otherwise from the
 * network. loadList returns the raw JSON, and the caller passes it to parseSymptoms before using
 * getCount and the positional getters. After parsing, the hot entries come first and the rest are
 * sorted by ChineseNameComparator. Positions outside the list give "" or, for the index letter, a
 * space.
 */
package com.caldenex.ill.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.util.ChineseNameComparator;
import com.caldenex.ill.cache.SymptomCache;
import com.caldenex.ill.model.KeywordInfo;
import com.caldenex.ill.net.PartSymptomRequest;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SymptomListLoader extends PartSymptomRequest {

	
	/**
	 * Neither list is cleared between parses, so repeated parses add entries.
	 */
	private List symptoms = new LinkedList();
	public List hotSymptoms = new LinkedList();
	
	Context context;

	
	public final char getIndexLetter(int i) 
	{
		// Only entries with non-empty pinyin are stored, so charAt(0) always has a character to
		// read. Example: pinyin "abc" gives 'A'.
		return i >= 0 && i < symptoms.size() ?
			   ((KeywordInfo)symptoms.get(i)).getPinyin().toUpperCase().charAt(0) : ' ';
	}

	public final int getCount()
	{
		return symptoms.size();
	}
	
	
	public final boolean parseSymptoms(JSONObject jsondata) 
	{
		boolean okay = false;		
		// A null reply returns false without setting an error code. A reply without a "list" array
		// sets the format error code.
		if (jsondata != null  &&  !jsondata.toString().equals("") ) 
		{					
			 JSONArray jlist = jsondata.optJSONArray("list");
			  if (jlist == null) 
			  {
				  setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
			  } 
			  else  
			  {
				for (int i=0; i<jlist.length(); i++) 
				{
					JSONObject jrecord = jlist.optJSONObject(i);
					if (jrecord != null) 
					{
						String name = jrecord.optString("name");
			            String code = jrecord.optString("");			            
			            String pinyin = jrecord.optString("pinyin_name");			           
			            
			            KeywordInfo d = new KeywordInfo();			            
			               
			           
			            d.setCode(code);
			            d.setName(name);
			            d.setPinyin(pinyin);			          
			            
			            if(pinyin!=null  &&  !pinyin.equals("")) {
			            	symptoms.add(d);
			            }
					}
				} 
				// The sort runs before the hot entries are inserted at index 0 in server order,
				// which shifts the sorted entries back by hotSymptoms.size().
				ChineseNameComparator.sortKeywords(symptoms);
				// 热门:
				 JSONArray hotList = jsondata.optJSONArray("hot_list");
				 for(int i=0; hotList != null && i<hotList.length(); i++) 
				 {
						JSONObject jrecord2 = hotList.optJSONObject(i);
						if (jrecord2 != null)  
						{
							String name = jrecord2.optString("name");
				            String code = jrecord2.optString("");
				            
				            String pinyin = jrecord2.optString("pinyin_name");
				            
				            String pinyinTmp = new String(""+pinyin);
				            
				            
				            
				            KeywordInfo d = new KeywordInfo();
				            
				            
				              
				            d.setCode(code);
				            d.setName(name);
				            d.setPinyin(pinyinTmp);
				            
				            if(!pinyinTmp.equals(""))
				            	hotSymptoms.add(d);
				            
						}
				 }
				
				symptoms.addAll(0,hotSymptoms);
				
				okay = true;
			}
		} 
		return okay;
	} 
	
	
	public final String getName(int pos) 
	{
		return pos >= 0 && pos < symptoms.size() ?
			   ((KeywordInfo)symptoms.get(pos)).getName() : "";
	}
	
	
	public final String getId(int pos) 
	{
		return pos >= 0 && pos < symptoms.size() ?
			   ((KeywordInfo)symptoms.get(pos)).getCode() : "";
	}
	
	
	public final String getPinyin(int pos) 
	{
		return pos >= 0 && pos < symptoms.size() ?
			   ((KeywordInfo)symptoms.get(pos)).getPinyin() : "";
	}
			
	public SymptomListLoader(Context context) 
	{
		super(context);	
		this.context = context;		
	}

	


	public final JSONObject loadList(String stepPart) 
	{
		JSONObject jsondata = null;		
	
		SymptomCache symptomCache;
		// Example: part "head" uses the cache entry "head_symptom".
		symptomCache = new SymptomCache(context, stepPart+"_symptom");
		
		
		// The cached string is read twice, once to check that it is not null and once to parse it.
		if (    symptomCache.getCachedPath() != null
			  && symptomCache.readCachedString() != null	
			)
		{

			try 
			{
				jsondata = new JSONObject(symptomCache.readCachedString());
			} 
			catch (Exception ex) 
			{
				ex.printStackTrace();
				jsondata = null;
			}
		} 
		else 
		{
			addParam("", "1");
			addParam("part", stepPart);
			// The signature covers the part followed by "1", the two values added as parameters.
			addSignature(stepPart+"1");
			if ( executeGet() ) 
			{
				Object olddata = getData();
				
				olddata.toString();

				if ( !olddata.getClass().equals(JSONObject.class) ) 
				{
					setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				} 
				else 
				{
					jsondata = (JSONObject)olddata;
					symptomCache.saveString(olddata.toString());
				}
			}
		}
		
		// null when the request failed, the reply was not a JSONObject, or the cached text could
		// not be parsed.
		return jsondata;
	}
	
}
