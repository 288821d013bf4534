/*
 * Holds R.layout ids under readable names, several of which differ from their resource names, e.g.
 * doctorItem points at ask_doctor_item and listFooter at ask_list_footer. The read-only question
 * adapter inflates questionItem for row 0 and doctorAnswerItem or patientReplyItem for answers.
 */
package com.caldenex.asklib;

public final class LayoutIds {
	public static final int adItem = R.layout.ad_item;
	public static final int askDoctorDetail = R.layout.ask_doctor_detail;
	public static final int consultItem = R.layout.consult_item;
	public static final int doctorAnswerItem = R.layout.doctor_answer_item;
	public static final int doctorItem = R.layout.ask_doctor_item;
	public static final int listFooter = R.layout.ask_list_footer;
	public static final int listHeader = R.layout.list_header;
	public static final int patientReplyItem = R.layout.patient_reply_item;
	public static final int questionDetail = R.layout.question_detail;
	public static final int questionItem = R.layout.ask_question_item;
	public static final int relatedQuestionItem = R.layout.related_question_item;
	public static final int relatedQuestions = R.layout.related_questions;
	public static final int replyItem = R.layout.reply_item;
	public static final int showNews = R.layout.show_news;
}
