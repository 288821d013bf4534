package com.caldenex.expertlib.doc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable hospital record. There is no constructor, so strings start as null and numbers as 0.
 */
public class HospitalInfo implements Parcelable {
	public static final Parcelable.Creator CREATOR = new HospitalInfoCreator();

	/**
	 * Package-private so HospitalInfoCreator can assign these directly.
	 */
	long id;
	String name;
	double latitude;
	double longitude;
	double distance;
	String address;

	String province;
	String city;
	String region;

	/**
	 * level and code are not written to the parcel. A copy read back through CREATOR has level 0
	 * and code null.
	 */
	private int level;
	private String code;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name);
		parcel.writeLong(id);
		parcel.writeDouble(latitude);
		parcel.writeDouble(longitude);
		parcel.writeDouble(distance);
		parcel.writeString(address);
		parcel.writeString(province);
		parcel.writeString(city);
		parcel.writeString(region);
	}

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
	 * @return the id
	 */
	public final long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public final void setId(long id) {
		this.id = id;
	}

	/**
	 * @return the latitude
	 */
	public final double getLatitude() {
		return latitude;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * @return the longitude
	 */
	public final double getLongitude() {
		return longitude;
	}

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * @return the distance
	 */
	public final double getDistance() {
		return distance;
	}

	/**
	 * @param distance
	 *            the distance to set
	 */
	public final void setDistance(double distance) {
		this.distance = distance;
	}

	/**
	 * @return the address
	 */
	public final String getAddress() {
		return address;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public final void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the province
	 */
	public final String getProvince() {
		return province;
	}

	/**
	 * @param province
	 *            the province to set
	 */
	public final void setProvince(String province) {
		this.province = province;
	}

	/**
	 * @return the city
	 */
	public final String getCity() {
		return city;
	}

	/**
	 * @param city
	 *            the city to set
	 */
	public final void setCity(String city) {
		this.city = city;
	}

	/**
	 * @param region
	 *            the region to set
	 */
	public final void setRegion(String region) {
		this.region = region;
	}

	/**
	 * @param level
	 *            the level to set
	 */
	public final void setLevel(int level) {
		this.level = level;
	}

	/**
	 * @return the level
	 */
	public final int getLevel() {
		return level;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public final void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the code
	 */
	public final String getCode() {
		return code;
	}
}
