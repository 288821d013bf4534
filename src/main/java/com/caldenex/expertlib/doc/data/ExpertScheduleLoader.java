/*
 * Loads one expert's schedule and turns each entry of the server's list into an Announcement
 * carrying the date, a half-day label, the weekday name and three ids. load sends the doctor id
 * with a signature, runs the request, then parseResponse reads the data the base class holds. When
 * mode is test the request is skipped and whatever data is already held is parsed. getDate and
 * size read the resulting items.
 */
package com.caldenex.expertlib.doc.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.doc.model.Announcement;
import com.caldenex.expertlib.doc.consult.ExpertPlusList;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载专家排班数据
 */
public final class ExpertScheduleLoader extends ExpertPlusList {
	
	long docId;
	public String mode;
	public List items = new LinkedList();
	
	public ExpertScheduleLoader(final Context context) {
		super(context);
	}
	
	/**
	 * 返回排班数量
	 */
	public final int size() {
		return items.size();
	}
	
	/**
	 * 返回指定排班的日期
	 */
	public final String getDate(final int i) {
		if (i < 0 || i >= items.size())
			return "";
		final Announcement info = (Announcement)items.get(i);
		return info.getTitle();
	}
	
	/**
	 * 加载专家的排班信息
	 */
	public final boolean load(long docId) {
		this.docId = docId;
		if (mode != "test") {
			addParam("docid", String.valueOf(docId));
			addSignature(String.valueOf(docId));
			if (executeAndClear() == false)
				return false;
		}
		
		// Null data returns false without clearing items; parseResponse clears them only when it
		// runs.
		if (getData() != null)
			return parseResponse();
		return false;
	}
	
	/**
	 * 解析服务器回复的JSON数据
	 * @return 如果解析成功返回true，否则返回false
	 */
	private boolean parseResponse() {
		// Cleared first, so a reply of the wrong shape leaves an empty list.
		items.clear();
		
		boolean bResult = false;
		try {
			final Object data = getData();
			if (data.getClass().equals(JSONObject.class) == false) {
				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				return bResult;
			}
			
			final JSONObject jobj = (JSONObject)data;
			final JSONArray jroot = jobj.optJSONArray("list");
			if (jroot == null) {
				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				return bResult;
			}
			
			for (int i=0; i<jroot.length(); ++i) {
				
				JSONObject jrid = jroot.optJSONObject(i);
				if (jrid == null)
					continue;
					
				final String date = jrid.optString("date");
				final int halfday = jrid.optInt("halfday");
				final long pdid = jrid.optLong("pdid");
				final long plusid = jrid.optLong("plusid");
				final long expid = jrid.optLong("expid");
				
				final Announcement info = new Announcement();
				
				// 设置时间日期 date
				info.setTitle(date);
				// 设置具体时间 halfday
				if(halfday == 1)
				{
					info.setCode("上午");
				}
				if(halfday == 2)
				{
					info.setCode("下午");
				}
				// 设置星期几，根据日期得到
				final Date d = parseDate(date);
				final String[] days = new String[] {
					"星期日", "星期一", "星期二", "星期三",
					"星期四", "星期五", "星期六" };
				Calendar cal = Calendar.getInstance();
				cal.setTime(d);
				int weekday = cal.get(Calendar.DAY_OF_WEEK);
				// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Monday gives 2, index
				// 1, 星期一.
				info.setDescription(days[weekday - 1]);
				
				//expid
				info.setExpireTime(expid); 
				
				//pdid
				info.setCreateTime(pdid); 
				
				//plusid
				info.setUpdateTime(plusid); 
				
				// 添加到排班列表中
				items.add(info);
			}
			bResult = true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return bResult;
	}
	/**
	 * 从日期字符串中分离出日期
	 * @param str 由yyyy - m - d组成的日期，带横杠
	 */
	private static Date parseDate(String str) {
		// A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; with
		// the default lenient parsing, one-digit months and days also parse.
		SimpleDateFormat formatSource = new SimpleDateFormat("yyyy-MM-dd");
		Date d = new Date();
		
		try {
			d = formatSource.parse(str);
		} catch (Exception e) {
			e.printStackTrace();
			d = null;
		}
		return d;
	}
	
}
