/*
 * Pages through the questions for one user id. loadNextPage or reloadPage fetches one page's
 * reply, and the caller passes it to parsePage. parsePage appends the rows to questions and
 * updates page and total, which the positional getters and isLastPage then read. page starts at 1
 * and total at -1, which means the total is not known yet.
 */
package com.caldenex.ill.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.asklib.model.PageInfo;
import com.caldenex.ill.model.TimedRecord;
import com.caldenex.ill.net.IllnessPageRequest;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuestionPageLoader extends IllnessPageRequest 
{
	protected long page;	
	protected long total;
	private PageInfo pageInfo;		
	private long userId;	
	public List questions;	

	public QuestionPageLoader(Context context, long id) 
	{
		super(context);	
		questions = new LinkedList();
		
		page = 1L;
		total = -1L;
		pageInfo = null;		
		userId = id;
	}
	

	public final int getCount() 
	{
		return questions.size();
	}
	
	public final String getDate(int pos) 
	{
		return pos >= 0 && pos < questions.size() ?
			   ((TimedRecord)questions.get(pos)).getDate() : "";
	}
	
	/**
	 * Rows are appended to questions, and nothing in this class clears the list.
	 */
	public final boolean parsePage( JSONObject jsondata ) 
	{
		boolean okay = false;
		long newPos;
		// A missing total or pagenum becomes 0 through optLong, and isLastPage treats a total of 0
		// as unknown.
		newPos = jsondata.optLong("total");
		page = jsondata.optLong("pagenum");
		total = newPos;
		
		try 
		{
			// 得到分页信息
			JSONObject jpage = jsondata.optJSONObject("");
			if (jpage != null) 
			{
				pageInfo = PageInfo.fromJson(jpage);
			}
			
			JSONArray jpost = jsondata.optJSONArray("list");
			// A missing list throws inside the try and returns false. A row missing any key read
			// with getString also throws, and the earlier rows of this page stay in the list.
			for (int i=0; i<jpost.length(); i++) 
			{
				JSONObject jo = jpost.getJSONObject(i);
				String id = jo.getString("");
				String title = jo.getString("title");
				String status = jo.getString("status");
				String reply = jo.getString("reply");
	            long flag;
				if(status.equals(""))
	            {
					flag = 1;
				}
				else
				{
					if(status.equals(""))
					{
						flag = 3;
					}
					else
					{
						flag = 0;
					}
				}	            
	            String date = jo.getString("datetime");
	            
	            // A date longer than 9 characters keeps only its first 10; for example, a
	            // 19-character timestamp is cut to 10.
	            if(date!=null  && date.length()>9)
	            	date = date.substring(0, 10);	         	            
	            
	            String photo		= jo.getString("photo");	          
	            String username 	= jo.getString("username");	            
	            String job 			= jo.getString("job");
	            
	            if(job==null)
	            	date = "";
	            
	            TimedRecord post = new TimedRecord();	            
	            post.setId(id);
	            post.setTitle(title);                
	            post.setDate(date);
	            post.setStatusFlag(flag);	            
	            post.setPhoto(photo);	            
	            post.setReply(reply);	          
	            post.setUsername(username);
	            post.setJob(job);	            
	            											
				
				questions.add(post);
			}
			
			// 成功返回
			okay = true;
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		} 
		return okay;
	}
	

	public final String getId(int pos) 
	{
		return pos >= 0 && pos < questions.size() ?
			   ((TimedRecord)questions.get(pos)).getId() : "";
	}
	
	
	public final boolean isLastPage() 
	{
		// Example: total 5 and page 5 give true, while a total of 0 or -1 never does.
		return total > 0 && page >= total;
	}
	
	
	public final String getTitle(int pos) 
	{
		return pos >= 0 && pos < questions.size() ?
			   ((TimedRecord)questions.get(pos)).getTitle() : "";
	}
	
	public final String getReply(int pos) 
	{
		return pos >= 0 && pos < questions.size() ?
			   ((TimedRecord)questions.get(pos)).getReply() : "";
	}
	
	public final String getPhoto(int pos) 
	{
		return pos >= 0 && pos < questions.size() ?
			   ((TimedRecord)questions.get(pos)).getPhoto() : "";
	}
	
	

	
	
	/**
	 * 装入下一分页，若返回null，表明没有了，要么是出错了。
	 */
	public final JSONObject loadNextPage( ) 
	{
		JSONObject jsondata = null;		
		
		
		// page moves forward before the request and is moved back only when the request fails. If
		// the known total is exceeded, or the reply has the wrong type, page stays advanced.
		// Example: page 3 of total 3 becomes 4 and null is returned.
		page = page +1 ;
		
		if (total > 0 && page > total)
			// 到底啦
			return null;
		if (!requestPage(userId, page)) {
			page = page - 1;
			return null;
		}

		Object olddata = this.getData();
		// Only an exact JSONObject reply is accepted; anything else sets the format error code.
		if (!olddata.getClass().equals(JSONObject.class)) {
			setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
			return null;
		}

		// 成功返回
		jsondata = (JSONObject) olddata;
		return jsondata;
	
	}
	
	
	
	/**
     * 重新装入当前分页，若返回null，表明出错。
     */
	public final JSONObject reloadPage( ) 
	{
		JSONObject jsondata = null;		
	
		// Requests the current page again without changing page. The caller still has to call
		// parsePage on the result.
		if (!requestPage(userId, page)) {
			return null;
		}

		Object olddata = this.getData();
		if (!olddata.getClass().equals(JSONObject.class)) {
			setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
			return null;
		}

		// 成功返回
		jsondata = (JSONObject) olddata;
		return jsondata;

	}
	
	
	
}
