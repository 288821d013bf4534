/*
 * Pages through the doctors found for a disease key, caching each page's reply under consult_ill_
 * plus key, underscore and page number. loadFirstPage resets to page 1, clears items and returns
 * that page's JSON from cache or server; loadNextPage advances the page counter and returns the
 * next page's JSON the same way. Neither method parses: parseList appends the entries of a
 * returned object to items and copies its page and total into the counters. The index accessors
 * read items back and return an empty string, zero or false for an out-of-range index.
 */
package com.caldenex.expertlib.doc.data;

import android.content.Context;
import android.os.Parcelable;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.doc.cache.ExpertsCache;
import com.caldenex.expertlib.doc.model.ExpertInfo;
import com.caldenex.expertlib.doc.consult.IllDoctorSearch;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 读取和保存专家信息
 */
public final class ExpertListLoader extends IllDoctorSearch {

	
	private Context context;

	public ExpertListLoader(final Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * total starts at -1 and is compared against page numbers; while it is not positive,
	 * loadNextPage has no upper bound and hasMore is false.
	 */
	protected long page = 1;
	protected long total = -1;
	public List items = new LinkedList();
	
	/**
	 * 返回专家数量
	 */
	public final int size() {
		return items.size();
	}
	
	/**
	 * 返回指定的专家信息
	 */
	public final Parcelable getItem(final int i) {
		if (i < 0 || i >= items.size())
			return null;
		return (Parcelable)items.get(i);
	}
	
	/**
	 * 解析服务器返回的专家列表
	 */
	public final boolean parseList(JSONObject jobj) {
		
		// 读取JSON数据
		long total = jobj.optLong("total");
		long page = jobj.optLong("pagenum");
		// Overwrites the counter loadNextPage advanced with the page the server reports.
		this.page = page;
		this.total = total;
		
		final JSONArray jroot = jobj.optJSONArray("list");
		// Without a list array nothing is appended, but page and total were already updated above.
		if (jroot == null) {
			setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
			return false;
		}
		
		for (int i=0; i<jroot.length(); ++i) {
			JSONObject jrid = jroot.optJSONObject(i);
			// Non-object entries are skipped silently, so items can hold fewer entries than the
			// array.
			if (jrid == null)
				continue;
			
			long id = jrid.optLong("id");
			final String name = jrid.optString("name");
			
			final String title = jrid.optString("title");
			final String teach = jrid.optString("teach");
			final String hospital = jrid.optString("hospital");
			final String departname = jrid.optString("departname");
			final String expert = jrid.optString("expert"); //专家擅长
			final String synopsis = jrid.optString("synopsis"); //个人简介
			final String plusRequire = jrid.optString("plusRequire");
			int isplus = jrid.optInt("is_plus");
			int isconsult = jrid.optInt("is_consult");
			final String replyNum = jrid.optString("reply_num");
			final String photo = jrid.optString("photo"); //头像地址
			int fansCount = jrid.optInt("plus_num");
			int askNum  = jrid.optInt("ask_num"); 
			// 添加到专家列表中
			final ExpertInfo info = new ExpertInfo();
			// The accessors below read these same setter slots back, so changing a setter here
			// means changing its matching getter.
			info.setTimestamp(id);
			info.setName(name);
			info.setHospital(title);
			info.setDepartment(teach);
			info.setTitle(hospital);
			info.setSpecialty(departname);
			info.setGoodAt(expert);
			info.setGender(isplus);
			info.setAge(isconsult);
			info.setAvatar(plusRequire);
			info.setIntro(synopsis);
			info.setTag(replyNum);
			info.setRemark(photo);
			info.setFansCount(askNum);
			info.setReplyCount(fansCount);
			items.add(info);
		}
		return true;
	}
	
	
	public final String getName(final int i) {
		if (i < 0 || i >= items.size())
			return "";
		final ExpertInfo info = (ExpertInfo)items.get(i);
		return info.getName();
	}
	
	public final String getDateOnly(final int i) {
		if (i < 0 || i >= items.size())
			return "";
		final ExpertInfo info = (ExpertInfo)items.get(i);
		// Returns the text before the first space; a value without spaces comes back whole, so a b
		// gives a and ab gives ab.
		final String[] dates = info.getHospital().split(" ");
		return dates[0];
	}
	
	public final boolean hasMore() {
		// True only once a positive total is known and page has reached it: with total 5, page 5
		// gives true and page 4 gives false.
		return total > 0 && page >= total;
	}
	public final long getId(final int i) {
		if (i < 0 || i >= items.size())
			return 0;
		final ExpertInfo info = (ExpertInfo)items.get(i);
		return info.getTimestamp();
	}
	public final String getDepartment(final int i) {
		if (i < 0 || i >= items.size())
			return "";
		final ExpertInfo info = (ExpertInfo)items.get(i);
		return info.getDepartment();
	}
	public final String getPlusRequire(final int i) {
		if (i < 0 || i >= items.size())
			return "";
		final ExpertInfo info = (ExpertInfo)items.get(i);
		return info.getSpecialty();
	}
	public final String getExpert(final int i) {
		if (i < 0 || i >= items.size())
			return "";
		final ExpertInfo info = (ExpertInfo)items.get(i);
		return info.getTitle();
	}
	public final boolean isPlus(final int i) {
		if (i < 0 || i >= items.size())
			return false;
		final ExpertInfo info = (ExpertInfo)items.get(i);
		// Only a stored value of exactly 1 counts; 0 or any other number gives false.
		return info.getAge() == 1;
	}
	/**
	 *专家擅长
	 */
	public final String getSynopsis(final int i)
	{
		if (i < 0 || i >= items.size())
			return "";
		final ExpertInfo info = (ExpertInfo)items.get(i);
		return info.getGoodAt();
	}
	/**
	 *头像地址
	 */
	public final String getPhoto(final int i)
	{
		if (i < 0 || i >= items.size())
			return "";
		final ExpertInfo info = (ExpertInfo)items.get(i);
		return info.getTag();
	}
	
	/**
	 *回答数量
	 */
	public final String getAskNum(final int i)
	{
		if (i < 0 || i >= items.size())
			return "";
		final ExpertInfo info = (ExpertInfo)items.get(i);
		return info.getRemark();
	}
	
	private String diseaseKey;
	
	/**
	 * 从服务器中下载第一页的专家信息
	 */
	public final JSONObject loadFirstPage(String diseaseKey) {
		// The key is kept so loadNextPage builds cache names for the same disease.
		this.diseaseKey = diseaseKey;
		this.page = 1;
		final ExpertsCache cache = new ExpertsCache(
			context, "consult_ill_" + diseaseKey + "_" + page);
		final String cached = cache.readCachedString();
		
		// 从网络读取数据
		JSONObject jobj = null;
		// A cache hit skips the request; if the cached text fails to parse, null is returned but
		// items are still cleared below.
		if (cached != null) {
			try {
				jobj = new JSONObject(cached);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			// On a failed request items are left as they were and null is returned.
			if (searchIllDoctor(diseaseKey, String.valueOf(page)) == false)
				return jobj;
			
			final Object object = getData();
			if (object.getClass().equals(JSONObject.class) ==false) {
				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				return jobj;
			}
			jobj = (JSONObject)object;
			cache.saveString(object.toString());
		}
		
		// Clearing here, after the page is obtained, is what makes parseList's appending start
		// from an empty list for page 1.
		items.clear();
		return jobj;
	}
	
	/**
	 * 从服务器加载下一页的专家列表
	 */
	public final JSONObject loadNextPage() {
		
		// The page is advanced before the bound check and stays advanced past the bound. With total
		// 3, the call after page 3 moves to 4 and returns null. A failed request steps it back.
		page += 1;
		if (total > 0 && page > total)
			return null;
		
		// 尝试读取本地缓存
		final ExpertsCache cache = new ExpertsCache(
				context, "consult_ill_" + diseaseKey + "_" + page);
			// Each page has its own cache file, so pages fetched earlier are served without a
			// request until they expire.
			final String cached = cache.readCachedString();
			
			// 从网络读取数据
			JSONObject jobj = null;
			
			// 尝试读取本地缓存
			if (cached != null) {
				try {
					jobj = new JSONObject(cached);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				// A cache hit that fails to parse or a non-object reply keeps the advanced page
				// and returns null.
				if (searchIllDoctor(diseaseKey, String.valueOf(page))) {
			final Object object = getData();
			if (object.getClass().equals(JSONObject.class) == false) {
				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				return jobj;
			}
			jobj = (JSONObject)object;
			cache.saveString(object.toString());
			return jobj;
			}
					page -= 1;
				}
				return jobj;
	}
}
