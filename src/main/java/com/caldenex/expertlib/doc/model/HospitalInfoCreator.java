/*
 * Rebuilds a HospitalInfo from a Parcel, reading its nine values in the order
 * HospitalInfo.writeToParcel writes them.
 */
package com.caldenex.expertlib.doc.model;

import android.os.Parcel;
import android.os.Parcelable;

final class HospitalInfoCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Level and code are not written to the parcel, so the rebuilt copy keeps 0 and null for
		// them.
		HospitalInfo item = new HospitalInfo();
		item.name = parcel.readString();
		item.id = parcel.readLong();
		item.latitude = parcel.readDouble();
		item.longitude = parcel.readDouble();
		item.distance = parcel.readDouble();
		item.address = parcel.readString();
		item.province = parcel.readString();
		item.city = parcel.readString();
		item.region = parcel.readString();
		return item;
	}

	@Override
	public final Object[] newArray(int size) {
		return new HospitalInfo[size];
	}
}
