/*
 * Mutable holder for a doctor's id, name, hospital, department and title, plus a start and an end
 * time, set and read through plain accessors with no checks. Every string field starts as an empty
 * string and both times start at 0, so the getters on a fresh object return no null.
 */
package com.caldenex.expertlib.model;

/*
 * 专家详情类
 */
public final class ExpertDetail {
    private String doctorId = "";
    private String doctorName = "";
    private String hospital = "";
    private String department = "";
    private String title = "";
    /**
     * The times are stored as given; the class checks neither units nor that the start comes
     * before the end.
     */
    private long startTime = 0L;
    private long endTime = 0L;

    public final String getDoctorId() {
        return doctorId;
    }
    public final void setStartTime(final long value) {
        startTime = value;
    }
    public final void setDoctorId(final String value) {
        doctorId = value;
    }
    public final String getDoctorName() {
        return doctorName;
    }
    public final void setEndTime(final long value) {
        endTime = value;
    }
    public final void setDoctorName(final String value) {
        doctorName = value;
    }
    public final String getHospital() {
        return hospital;
    }
    public final void setHospital(final String value) {
        hospital = value;
    }
    public final String getDepartment() {
        return department;
    }
    public final void setDepartment(final String value) {
        department = value;
    }
    public final String getTitle() {
        return title;
    }
    public final void setTitle(final String value) {
        title = value;
    }
    public final long getStartTime() {
        return startTime;
    }
    public final long getEndTime() {
        return endTime;
    }
}
