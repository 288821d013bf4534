/*
 * Holds one question's detail and its answers, and loads them. loadDetailJson fetches the
 * question's JSON through the inherited request, or returns a cached copy once the question is
 * marked ended. loadFromJson parses that JSON into the question fields, the answers list of
 * AskRecord and the per-doctor lists, then appends locally stored failed sends. The index getters
 * read the answers list and return "" or 0 for an out-of-range index. checkExpired compares
 * createTime with the clock and stores an ended flag in shared preferences that loadDetailJson
 * reads. So loadFromJson must run before checkExpired, and checkExpired before a later
 * loadDetailJson can use the cache.
 */
package com.caldenex.asklib.doc;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.model.AdInfo;
import com.caldenex.asklib.api.NewQuestionRequest;
import com.caldenex.asklib.cache.QuestionCache;
import com.caldenex.asklib.db.SendFailureDao;
import com.caldenex.asklib.item.AskRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuestionDetail extends NewQuestionRequest {
	private Context context;
	/**
	 * Names the cache file and the shared-preferences flag, and selects the failed sends to look
	 * up.
	 */
	private String questionId2;
	private String lastParam;


	/**
	 * loadFromJson fills each AskRecord through setters whose names differ from the JSON keys: rid
	 * to question, ruid to description, detail to doctor, createtime to hospital, type to
	 * department, nickname to time, job to tag, hospital to avatar, photo to attachment, picutres
	 * to answers, good to pages, complaint to replyCount.
	 */
	private List answers = new ArrayList();
	/**
	 * Scratch list, used only while addAnswer and appendAnswer rebuild answers.
	 */
	private List tempAnswers = new ArrayList();
	/**
	 * Supplies the failed sends that loadFromJson appends, and drops unsent records after a fresh
	 * fetch.
	 */
	private SendFailureDao questionCache;
	private String title;
	private String sex;
	private String age;
	private String detail;
	private String createTime;
	/**
	 * Uids of doctor answers; loadFromJson appends to doctorRids, goodCounts and complaintCounts
	 * in step, so equal indexes describe the same answer.
	 */
	private List doctorUids = new ArrayList();
	
	private List doctorRids = new ArrayList();
	private List goodCounts= new ArrayList();
	private List complaintCounts = new ArrayList();
	private AdInfo ad=null;
	
	public QuestionDetail(Context context,String questionIdString) {
		super(context);
		this.context = context;
		questionCache = new SendFailureDao(context);
		this.questionId2 = questionIdString;
	}

	public AdInfo getAd() {
		return ad;
	}

	/**
	 * Returns the question field, which loadFromJson fills from the answer's "rid".
	 */
	public String getCreateTime(int index) {
		return ((index >= 0) && (index < this.answers.size())) ? ((AskRecord) this.answers
				.get(index)).getQuestion()
				: "";
	}
	
	/**
	 * Replaces the answer's pictures with a one-element list; there is no bound check, so index
	 * must be in range.
	 */
	public void setPicture(int index,String picture ) {
		List list = new ArrayList();
		list.add(picture);
		((AskRecord) this.answers.get(index)).setAnswers(list);
	}
	
	/**
	 * Copies answers into tempAnswers, appends the record, then copies everything back, so the
	 * record ends up last in answers.
	 */
	public void addAnswer(AskRecord askRecord) {
		this.tempAnswers.clear();
		this.tempAnswers.addAll(this.answers);
		tempAnswers.add(askRecord);
		this.answers.clear();
		this.answers.addAll(tempAnswers);
	}
	
	public String getTitle() {
		return title;
	}

	/**
	 * Returns the description field, which loadFromJson fills from the answer's "ruid".
	 */
	public String getDetail(int index) {
		return ((index >= 0) && (index < this.answers.size())) ? ((AskRecord) this.answers
				.get(index)).getDescription()
				: "";
	}

	public void appendAnswer(AskRecord askRecord) {
		this.tempAnswers.clear();
		this.tempAnswers.addAll(this.answers);
		tempAnswers.add(askRecord);
		this.answers.clear();
		this.answers.addAll(tempAnswers);
	}

	
	
	
	/**
	 * Returns the doctor field, which loadFromJson fills from the answer's "detail" text.
	 */
	public String getNickname(int index) {
		return ((index >= 0) && (index < this.answers.size())) ? ((AskRecord) this.answers
				.get(index)).getDoctor()
				: "";
	}

	/**
	 * Returns the hospital field, which loadFromJson fills from the answer's "createtime".
	 */
	public String getJob(int index) {
		return ((index >= 0) && (index < this.answers.size())) ? ((AskRecord) this.answers
				.get(index)).getHospital()
				: "";
	}


	public boolean loadFromJson(String jsonString) {

		// Null or empty input returns false before anything is reset, so the previous parse stays
		// in place.
		if (jsonString == null)
			return false;
		if (jsonString.equals(""))
			return false;
		// From here on the previous parse is discarded, even if the JSON later fails.
		this.answers.clear();
		
		this.lastParam ="";

		this.title = "";
		this.sex = "";
		this.age = "";
		this.detail = "";
		this.createTime = "";


		try {
			JSONObject jsonObj = new JSONObject(jsonString);

			JSONObject questionJsonDate = jsonObj.optJSONObject("question");
			JSONArray answerJsonDate = jsonObj.optJSONArray("answerdata");
			
			// A reply without a "question" object fails after answers and the fields have already
			// been cleared.
			if (questionJsonDate == null) {
				return false;
			}
			
			JSONObject dataJsonObject =  jsonObj.optJSONObject("ad");
			// ad keeps its earlier value when the reply has no "ad" object.
			if (dataJsonObject != null) {
				this.ad = AdInfo.fromJson(dataJsonObject);
			}

			title = questionJsonDate.optString("title");
			if (title!=null) {
				// Removes every backslash-quote pair from the title.
				title = title.replace("\\'", "");
			}
			detail = questionJsonDate.optString("detail");
			createTime = questionJsonDate.optString("createtime");
			sex = questionJsonDate.optString("sex");
			age = questionJsonDate.optString("age");
			
			// optString reads a JSON null as the text "null", which is stored as "0".
			if (age.equals("null")) {
				age="0";
			}
			
			// uid of the last doctor recorded, so consecutive replies count once
			String str = "";
			doctorUids.clear();
			if (answerJsonDate != null) {
				
				for (int i = 0; i < answerJsonDate.length(); i++) {
					String rid;
					String ruid;
					String detail_ques;
					String detail_answer;
					String type;
					String doc_photo;
					String job;
					String hospital;
					String picutres;
					String photo;
					int votes;
					int state;
					JSONObject eachAnswer = answerJsonDate.optJSONObject(i);
					
					List pictureList = new ArrayList();
					
					
					rid = eachAnswer.optString("rid");
					ruid = eachAnswer.optString("ruid");
					detail_ques = eachAnswer.optString("detail");
					detail_answer = eachAnswer.optString("createtime");
					type = eachAnswer.optString("type");
					doc_photo = eachAnswer.optString("nickname");
					job = eachAnswer.optString("job");
					hospital  =  eachAnswer.optString("hospital");
					photo = eachAnswer.optString("photo");
					picutres =  eachAnswer.optString("picutres");
					votes = eachAnswer.optInt("good");
					state = eachAnswer.optInt("complaint");
					
					// optString gives the array's JSON text, so the inner loop runs only for a
					// non-empty value. If "picutres" is not an array, optJSONArray yields null and
					// the loop throws. The exception is printed and the answer keeps an empty
					// picture list.
					if (!picutres.equals("")) {
						try {
							JSONArray picInfo = eachAnswer.optJSONArray("picutres");
							for (int j = 0; j < picInfo.length(); j++) {
								String piString = picInfo.optString(j);
								pictureList.add(piString);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					AskRecord askRecord = new AskRecord();
					askRecord.setQuestion(rid);
					askRecord.setDescription(ruid);
					askRecord.setDoctor(detail_ques);
					askRecord.setHospital(detail_answer);
					askRecord.setDepartment(type);
					askRecord.setTime(doc_photo);
					askRecord.setTag(job);
					askRecord.setAvatar(hospital);
					askRecord.setAttachment(photo);
					askRecord.setAnswers(pictureList);
					askRecord.setPages(votes);
					askRecord.setReplyCount(state);
					
					// answers without text and without pictures are skipped
					boolean isEmptyBoolean = false;
					if (detail_ques.equals("")) {
						isEmptyBoolean = true;
					}
					if (pictureList.size()>0) {
						isEmptyBoolean =false;
					}
					if (isEmptyBoolean == true) {
					}else {
						answers.add(askRecord);
					}
					
					// Doctor tracking also runs for empty answers that were skipped. For example,
					// doctor ruids A, A, B, A in that order give doctorUids A, B, A.
					if (type.equalsIgnoreCase("doctor")) {
						if (!str.equalsIgnoreCase(ruid)) {
							doctorUids.add(ruid);
							doctorRids.add(rid);
							goodCounts.add(votes);
							complaintCounts.add(state);
							str = ruid;
						}
					}
				}
				
				// Failed sends for this question and user go after the server answers, and only
				// when the reply has an "answerdata" array.
				String userId = String.valueOf(UserSession.getUserId());
				List list1 = new LinkedList();
				
				list1 = questionCache.getFailedSends(questionId2,  userId );
				answers.addAll(list1);
			}
			
			return true;
		} catch (Exception ex) {
			// Any exception returns false, and answers may be left partly filled.
			ex.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns the department field, which loadFromJson fills from the answer's "type";
	 * getStartIndex depends on this.
	 */
	public String getHospital(int index) {
		return ((index >= 0) && (index < this.answers.size())) ? ((AskRecord) this.answers
				.get(index)).getDepartment()
				: "";
	}
	
	public String getPhoto(int index) {
		return ((index >= 0) && (index < this.answers.size())) ? ((AskRecord) this.answers
				.get(index)).getAttachment()
				: "";
	}
	
	/**
	 * Returns the avatar field, which loadFromJson fills from the answer's "hospital".
	 */
	public String getPictures(int index) {
		return ((index >= 0) && (index < this.answers.size())) ? ((AskRecord) this.answers
				.get(index)).getAvatar()
				: "";
	}
	
	/**
	 * Returns pages, filled from "good"; getState reads a different field.
	 */
	public int getGoodCount(int index) {
		return ((index >= 0) && (index < this.answers.size())) ? ((AskRecord) this.answers
				.get(index)).getPages() : 0;
	}
	public int getComplaintCount(int index){

		return ((index >= 0) && (index < this.answers.size())) ? ((AskRecord) this.answers
				.get(index)).getReplyCount() : 0;
	}
	
	public List getPictureList(int index){
		return ((index >= 0) && (index < this.answers.size())) ? ((AskRecord) this.answers
				.get(index)).getAnswers() : null;
	}
	
	/**
	 * Returns the votes field, which loadFromJson does not set; clearGoodCount writes it.
	 */
	public int getState(int index) {
		return ((index >= 0) && (index < this.answers.size())) ? ((AskRecord) this.answers
				.get(index)).getVotes() : 0;
	}
	
	/**
	 * Zeroes votes, which changes getState and not getGoodCount; index must be in range.
	 */
	public void clearGoodCount(int index) {
		((AskRecord) this.answers.get(index)).setVotes(0);
	}
	
	public int getAnswerId(int index) {
		return ((index >= 0) && (index < this.answers.size())) ? ((AskRecord) this.answers
				.get(index)).getKind() : 0;
	}

	public String getDetail() {
		return detail;
	}

	public String getQuestionCreateTime() {
		return createTime;
	}

	/**
	 * No bound check, so an out-of-range index throws.
	 */
	public boolean isAccepted(int index) {
		AskRecord record = (AskRecord) this.answers.get(index);
		return record.getClosed();
	}

	public int getDoctorCount() {
		return doctorUids.size();
	}

	public String getFirstDoctorUid() {
		if (doctorUids.size() <= 0) {
			return "";
		} else {
			return ((String) doctorUids.get(0));
		}
	}

	/**
	 * The size check uses doctorUids, which loadFromJson appends to together with doctorRids.
	 */
	public String getFirstDoctorRid() {
		if (doctorUids.size() <= 0) {
			return "";
		} else {
			return ((String) doctorRids.get(0));
		}
	}

	public int getAnswerCount() {
		return this.answers.size();
	}

	/** Index of the first doctor answer, or -1. */
	public int getStartIndex() {
		// getHospital returns each answer's stored type, so this matches "doctor"
		// case-sensitively, while loadFromJson's tracking ignores case.
		for (int i = 0; i < answers.size(); i++)
			if (getHospital(i).equals("doctor"))
				return i;
		return -1;
	}

	/**
	 * If createTime does not parse, createdMillis stays 0. The difference is then the whole
	 * current epoch time, so the question counts as expired.
	 */
	public boolean checkExpired() {
		long createdMillis = 0L;
		Calendar calendar = Calendar.getInstance();
		long ts = System.currentTimeMillis();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		try {
			Date createdDate = dateFormat.parse(createTime);
			calendar.setTime(createdDate);
			createdMillis = calendar.getTimeInMillis();
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		// older than three days
		if (ts - createdMillis > 259200000L) {
			context.getSharedPreferences("ques_detail", 0).edit()
					.putBoolean(this.questionId2 + "isend", true).commit();
			return true;
		} else {
			// The flag is written either way, so a question within the limit clears an earlier
			// ended mark.
			context.getSharedPreferences("ques_detail", 0).edit()
					.putBoolean(this.questionId2 + "isend", false).commit();
		}
		return false;
	}

	public String loadDetailJson() {
		QuestionCache fileCache = new QuestionCache(context, "quesiton"
				+ this.questionId2);
		// The cache is read first but used only when the ended flag is set; otherwise a fresh
		// fetch is made.
		String str = fileCache.readCachedString();
		// an ended question is served from the cache when one exists
		if (context.getSharedPreferences("ques_detail", 0).getBoolean(
				this.questionId2 + "isend", false)) {
			if ((str != null) && (!str.equals("")))
				return str;
		}

		// A failed fetch returns null and leaves both the cache and the failed-send records
		// untouched.
		if (!fetchQuestion(this.questionId2))
			return null;

		// Unsent records for this question are dropped once the server has replied.
		questionCache.removeUnsent(this.questionId2);

		Object result = getResult();

		// The reply is stored before its class is checked, so whatever the server returned becomes
		// the cached text.
		fileCache.saveString(result.toString());

		// Only an exact JSONObject passes; any other reply sets a format error and returns null.
		if (!result.getClass().equals(JSONObject.class)) {
			setError(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
			return null;
		}
		return result.toString();
	}
}
