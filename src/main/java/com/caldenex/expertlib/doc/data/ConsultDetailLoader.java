/*
 * Fetches one consultation's JSON and turns it into a question header plus an ordered answer list
 * for display. fetchConsult returns either a cached reply or a fresh server reply, and that string
 * is the input loadDetail parses. loadDetail fills question and appends the server answers, then
 * the locally stored unsent messages for this consult and user. Every per-answer accessor reads
 * the shared answers list by position and returns an empty, zero, false or null default for an
 * out-of-range index, and insertAnswer and addAnswer append new messages to that same list.
 */
package com.caldenex.expertlib.doc.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.UserSession;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.cache.ConsultFileCache;
import com.caldenex.expertlib.database.SendFailureDao;
import com.caldenex.expertlib.doc.model.ExpertDetail;
import com.caldenex.expertlib.doc.model.ExpertInfo;
import com.caldenex.expertlib.doc.consult.DoctorConsultDetail;
import com.caldenex.expertlib.model.ConsultMessage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会诊的详情数据
 */
public final class ConsultDetailLoader extends DoctorConsultDetail {

	/**
	 * Holds the parsed question fields; loadDetail clears it first and at the end gives it the
	 * answers list as its items.
	 */
	ExpertDetail question = new ExpertDetail();
	
	private Context context;

	public ConsultDetailLoader(final Context context, String consultId) {
		super(context);
		this.context = context;
		// consultCode keys the unsent-message lookup in loadDetail; fetchConsult overwrites it
		// with the id it requests.
		this.consultCode = consultId;
	}
	
	/**
	 * 返回问题的发起时间
	 */
	public final String getQuestionTime() {
		return question.getImageUrl();
	}
	
	/**
	 * 返回问题的详细描述
	 */
	public final String getQuestionDetail() {
		return question.getSummary();
	}
	
	/**
	 * 返回回答的详细内容
	 */
	public final String getAnswerDetail(final int i) {
		if (i < 0 || i >= answers.size())
			return "";
		final ConsultMessage answer = (ConsultMessage)answers.get(i);
		return answer.getName();
	}
	public final void setAnswerPicture(int i, String imgUrl) {
		if (i < 0 || i >= answers.size())
			return;
		// Replaces the answer's whole picture list with a one-element list holding imgUrl.
		final List items = new ArrayList();
		items.add(imgUrl);
		
		final ConsultMessage info = (ConsultMessage)answers.get(i);
		info.setItems(items);
	}
	/**
	 * 返回回答的时间
	 */
	public final String getAnswerTime(final int i) {
		if (i < 0 || i >= answers.size())
			return "";
		final ConsultMessage answer = (ConsultMessage)answers.get(i);
		return answer.getDepartment();
	}
	
	/**
	 * 指定的回答是否由医生进行
	 */
	public final boolean isDoctorAnswer(final int i) {
		if (i < 0 || i >= answers.size())
			return false;
		final ConsultMessage answer = (ConsultMessage)answers.get(i);
		return answer.isVisible();
	}
	
	/**
	 * 解析咨询详细信息
	 */
	public final boolean loadDetail(String content) {
		// answers is not cleared here, so each successful call appends to what earlier calls left
		// in the list.
		question.clear();
		
		boolean bResult = false;
		try {
			// Null content returns false without touching answers; a missing question object
			// throws inside the try and also yields false.
			if (content != null) {
				
				final JSONObject jobj = new JSONObject(content);
			
				final JSONObject jquestion = jobj.optJSONObject("question");
				
                final ExpertInfo doc = new ExpertInfo();
                final String userid = jquestion.optString("id");
				final String title = jquestion.optString("title");
				final String detail = jquestion.optString("detail");
				final String timestamp = jquestion.optString("creatime");

				final String items = jquestion.optString("pictures");
				// Pictures arrive as one pipe-separated string, so a|b becomes two tags; an empty
				// string leaves the tags unset.
				if (items != null && items.equalsIgnoreCase("") == false)
					question.setTags(items.split("\\|"));
				question.setTitle(userid);
				question.setSubtitle(title);
				question.setImageUrl(detail);
				//问题的时间
				question.setSummary(timestamp);
				JSONObject jdoctor = jobj.optJSONObject("doctorinfo");

				if (jdoctor != null) {
					String occ = jdoctor.optString("teach");//职称
					String bed = jdoctor.optString("hospital");//医院
					String deg = jdoctor.optString("department");//科室
					
					final String name = jdoctor.optString("realname");
					final String pos = jdoctor.optString("title");
					long aid = jdoctor.optLong("departmentid");
                    doc.setTimestamp(aid);
                    doc.setName(name);
                    doc.setSpecialty(deg);
                    doc.setHospital(pos);
                    doc.setTitle(bed);
                    doc.setDepartment(occ);
				}
				// The info is set even without a doctorinfo object, so after parsing getDoctorId
				// reads an ExpertInfo rather than a missing one.
				question.setInfo(doc);
				
				// 解析专家的回复内容
				final JSONArray aids = jobj.optJSONArray("answerdata");
				if (aids != null) {
					for (int i=0; i<aids.length(); ++i) {
						JSONObject aid = aids.optJSONObject(i);
						
						final String date = aid.optString("creatime");
						final String type = aid.optString("type");
						final String detail2 = aid.optString("detail", "");
						
						final ConsultMessage answer = new ConsultMessage();
						answer.setName(detail2);
						answer.setDepartment(date);
						
						//图片
						final List items2 = new ArrayList();
						// A missing pictures array leaves picarray null; the resulting exception
						// is caught and the answer keeps an empty picture list.
						try {
							JSONArray picarray = aid.optJSONArray("pictures");
							for (int k=0; k<picarray.length(); ++k) {
								String imgurl = picarray.optString(k);
								items2.add(imgurl);
							}
						}catch(Exception e)
						{
							e.printStackTrace();
						}
						answer.setItems(items2);
						// Only the exact type value doctor marks the answer as a doctor's;
						// isDoctorAnswer reads this flag back.
						if (type.equals("doctor"))
							answer.setVisible(true);
						else
							answer.setVisible(false);
						// Answers with neither text nor pictures are dropped, so positions count
						// only the kept answers.
						if ( detail2.equals("") == false || items2.size() > 0 )
							answers.add(answer);
					}
				}
				
				//查找本地保存的消息。
				final String userId=String.valueOf(UserSession.getUserId());
				final List topmsglist = new LinkedList();
				final List tm = store.queryRecords(consultCode,userId);
				
				// 添加到本界面
				answers.addAll(tm);
				
				question.setItems(answers);
				bResult = true;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return bResult;
	}
	//临时缓冲列表
	private List buffer = new ArrayList();
	//咨询主题
	private String consultCode = "";
	//本地消息存储
	private SendFailureDao store =new SendFailureDao();
	
	//插入此条本地消息后刷新消息列表
	public final void   insertAnswer(final ConsultMessage msg) {
		
		// Rebuilds answers through the reused buffer so msg ends up last; buffer is cleared first
		// so nothing from an earlier call leaks in.
		buffer.clear();
		buffer.addAll(answers);
		buffer.add(msg);
		answers.clear();
		answers.addAll(buffer);
	}
	public final void addAnswer(final ConsultMessage msg) {
		//刷新缓冲数组
		buffer.clear();
		buffer.addAll(answers);
		//增加
		buffer.add(msg);
		answers.clear();
		//放回展现数组
		answers.addAll(buffer);
	}
	public final String fetchConsult(String consultId) {
		
		final ConsultFileCache cache = new ConsultFileCache(
			context, "consult" + consultId);
		String cached = cache.readCachedString();
		
		boolean isRefreshed = ActivityHelper.getAppContext().getSharedPreferences("consult_detail", Context.MODE_PRIVATE).getBoolean(consultId, false);
		// The cache is returned without a request only when the consult_detail preference flag for
		// this id is true and the cached string is non-empty.
		if (isRefreshed && cached != null && cached.equals("") == false)
			return cached;
		
		consultCode = consultId;
		question.setTitle(consultId);
		addParam("consid", consultId);
		addSignature(consultId);
		// A failed request falls back to a non-empty cached string, otherwise null.
		if (executeAndClear() == false)
			return cached != null && cached.equals("") == false ? cached : null;

		//强制刷新 先删除所有临时未发送消息。
		store.deleteUnsent(consultId);
		
		final Object object = getData();
		// The reply is saved before its type is checked, so a non-object reply is still cached
		// while this call returns null.
		cache.saveString(object.toString());
		
		if (object.getClass().equals(JSONObject.class) == false) {
			setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
			return null;
		}
		
		return object.toString();
	}
	
	//得到此条回复的所有图片
	public final List getAnswerPictures(int i) {
		if (i < 0 || i >= answers.size())
			return null;
		final ConsultMessage answer = (ConsultMessage)answers.get(i);
		return answer.getItems();
	}
	public final int getAnswerType(int i) {
		if (i < 0 || i >= answers.size())
			return 0;
		final ConsultMessage answer = (ConsultMessage)answers.get(i);
		return answer.getPage();
	}

	//重置状态
	public final void resetAnswerType(int i) {
		if (i < 0 || i >= answers.size())
			return;
		final ConsultMessage answer = (ConsultMessage)answers.get(i);
		// Sets the value getAnswerType returns back to 0.
		answer.setPage(0);
		return ;
	}
	
	public final int getAnswerStatus(int i) {
		if (i < 0 || i >= answers.size())
			return 0;
		final ConsultMessage answer = (ConsultMessage)answers.get(i);
		final String status = answer.getTitle();
		// The status is kept as a string in the title field; a null or non-numeric title makes
		// parseInt throw NumberFormatException.
		int code = Integer.parseInt(status);
		return code;
	}
	
	public final int getAnswerCount() {
		return answers.size();
	}
	
	/**
	 * 回答列表
	 */
	List answers = new LinkedList();

	/**
	 * 返回医生信息的ID
	 */
	public final long getDoctorId() {
		// Returns the value loadDetail stored with setTimestamp, taken from
		// doctorinfo.departmentid.
		return question.getInfo().getTimestamp();
	}
	
}
