package com.caldenex.expertlib.doc.model;

/**
 * Plain profile holder with no constructor, so every field starts as null until its setter runs.
 * Getters return whatever was last stored, null included. Setters store values as given, with no
 * checks or trimming.
 */
public final class ExpertProfile {
	private String name;
	private String avatarUrl;
	private String organization;
	private String position;
	private String education;
	private String expertise;
	private String office;
	private String introduction;
	private String birthplace;
	private String remark;
	private String zid, title, illDetail, reply, docId, isPlus, infoOpen;

	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the avatarUrl
	 */
	public final String getAvatarUrl() {
		return avatarUrl;
	}

	/**
	 * @param avatarUrl
	 *            the avatarUrl to set
	 */
	public final void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	/**
	 * @return the position
	 */
	public final String getPosition() {
		return position;
	}

	/**
	 * @param organization
	 *            the organization to set
	 */
	public final void setOrganization(String organization) {
		this.organization = organization;
	}

	/**
	 * @return the education
	 */
	public final String getEducation() {
		return education;
	}

	/**
	 * @param position
	 *            the position to set
	 */
	public final void setPosition(String position) {
		this.position = position;
	}

	/**
	 * @return the expertise
	 */
	public final String getExpertise() {
		return expertise;
	}

	/**
	 * @param education
	 *            the education to set
	 */
	public final void setEducation(String education) {
		this.education = education;
	}

	/**
	 * @return the office
	 */
	public final String getOffice() {
		return office;
	}

	/**
	 * @param expertise
	 *            the expertise to set
	 */
	public final void setExpertise(String expertise) {
		this.expertise = expertise;
	}

	/**
	 * @return the introduction
	 */
	public final String getIntroduction() {
		return introduction;
	}

	/**
	 * @param office
	 *            the office to set
	 */
	public final void setOffice(String office) {
		this.office = office;
	}

	/**
	 * @param introduction
	 *            the introduction to set
	 */
	public final void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	/**
	 * @param birthplace
	 *            the birthplace to set
	 */
	public final void setBirthplace(String birthplace) {
		this.birthplace = birthplace;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getZid() { return zid; }
	public final void setZid(String zid) { this.zid = zid; }
	public final String getTitle() { return title; }
	public final void setTitle(String title) { this.title = title; }
	public final String getIllDetail() { return illDetail; }
	public final void setIllDetail(String illDetail) { this.illDetail = illDetail; }
	public final void setReply(String reply) { this.reply = reply; }
	public final String getDocId() { return docId; }
	public final void setDocId(String docId) { this.docId = docId; }
	public final void setIsPlus(String isPlus) { this.isPlus = isPlus; }
	public final void setInfoOpen(String infoOpen) { this.infoOpen = infoOpen; }
}
