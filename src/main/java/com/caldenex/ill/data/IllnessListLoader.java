/*
 * Fetches and holds the illness list for one argument value. requestIllnessList returns the raw
 * reply from the cache or the network. The caller passes that reply to parseIllnessList, which
 * fills the list that the positional getters read. After parsing, the hot entries come first,
 * followed by the regular entries sorted by ChineseNameComparator.
 */
package com.caldenex.ill.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.util.ChineseNameComparator;
import com.caldenex.ill.cache.SymptomIllCache;
import com.caldenex.ill.model.NamedItem;
import com.caldenex.ill.net.SymptomIllRequest;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IllnessListLoader extends SymptomIllRequest {

    /**
     * Hot entries sit at the front, then the sorted regular entries. Neither list is cleared
     * between parses, so a second parse adds to what is already there.
     */
    private List items = new LinkedList();
    public List hotItems = new LinkedList();
	
	Context context;	

	
	public IllnessListLoader(Context context) 	
	{
		super(context);
		this.context = context;
	}
	

	public final int getIllnessCount() 
	{
		return items.size();
	}

	
	public final String getTitle(int pos) 
	{
		// Every positional getter here returns "" for an out-of-range position instead of
		// throwing.
		return pos >= 0 && pos < items.size() ?
			   ((NamedItem)items.get(pos)).getName() : "";
	}
	
	/**
	 * jsondata must not be null. If there is no "list" array, the format error code is set,
	 * hot_list is not read, and the method returns false.
	 */
	public final boolean parseIllnessList(JSONObject jsondata) 
	{
		boolean okay = false;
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
			            String alias = jrecord.optString("");
			            
			            String pinyin = jrecord.optString("pinyin_name");
			            
			            
			            NamedItem d = new NamedItem();
			            
			            d.setCode(code);
			            d.setAlias(alias);
			            
			            d.setName(name);
			            d.setPinyin(pinyin);
			            
			            // Entries without pinyin are skipped, so every stored regular item has a
			            // non-empty pinyin.
			            if(pinyin!=null  &&  !pinyin.equals("")) {
			            	items.add(d);
			            }
			            
			            
					}
				} 
				
				// Sorting happens before the hot entries are inserted, so the hot entries keep the
				// server's order. Example: list gives B and A with pinyin and C without, and
				// hot_list gives H. items ends as H, then A and B in comparator order, and C is
				// dropped.
				ChineseNameComparator.sortNamedItems(items);
				// 热门:
				 JSONArray hotList = jsondata.optJSONArray("hot_list");
				 for(int i=0; hotList != null && i<hotList.length(); i++) 
				 {
						JSONObject jrecord2 = hotList.optJSONObject(i);
						if (jrecord2 != null)  
						{
							String name = jrecord2.optString("name");
				            String code = jrecord2.optString("");
				            String alias = jrecord2.optString("");
				            
				            String pinyin = jrecord2.optString("pinyin_name");
				            
				            String pinyinTmp =  new String(""+pinyin);
				            
				            NamedItem d = new NamedItem();
				            
				            d.setCode(code);
				            d.setAlias(alias);
				            
				            d.setName(name);
				            d.setPinyin(pinyinTmp);
				            
				            if(!pinyinTmp.equals(""))
				            	hotItems.add(d);
				            
				            
						}
				 }				
				// Inserting at index 0 shifts every regular entry back by hotItems.size(), so the
				// lowest positions address the hot entries.
				items.addAll(0,hotItems);
				
				okay = true;
			}
		} 
		return okay;		
	}	
		
	
	public final String getJid(int pos) 
	{
		return pos >= 0 && pos < items.size() ?
			   ((NamedItem)items.get(pos)).getCode() : "";
	}
	
	
	  public final String getEid(int i) {
		    if(i < 0 || i >= items.size()) {
		      return "";
		    } else {
		      return ((NamedItem)items.get(i)).getAlias();
		    }
		  }

	
	
	public final String getPinyin(int pos) {
		return pos >= 0 && pos < items.size() ?
				   ((NamedItem)items.get(pos)).getPinyin() : "";
	}
	

	
	
	public final JSONObject requestIllnessList( String stepAlp) 
	{
		JSONObject jsondata = null;
		
	
		SymptomIllCache symptomIllCache;
		// The cache is keyed by the argument; for example, "K" uses "symptomill_K".
		symptomIllCache = new SymptomIllCache(context, "symptomill_"+stepAlp);
		
		if ( symptomIllCache.getCachedPath() != null)
		{				
			try 
			{
				jsondata = new JSONObject(symptomIllCache.readCachedString());
			} 
			catch (Exception ex) 
			{
				ex.printStackTrace();
				jsondata = null;
			}
		} 
		else
		{
			addParam("", stepAlp);
			addParam("", "1");
			// The signature covers the argument followed by "1", the same two values just added as
			// parameters.
			addSignature(stepAlp+"1");
			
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
			    	try 
			    	{
			    		// A failure to save is only printed; the reply is still returned.
			    		symptomIllCache.saveString( olddata.toString() );
			    	} 
			    	catch (Exception e1) 
			    	{
			    		e1.printStackTrace();
			    	}
			    }
			}
		} 
		
		// null means no usable reply: the request failed, the reply was not a JSONObject, or the
		// cache could not be parsed.
		return jsondata;
	}


	
}
