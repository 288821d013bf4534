/*
 * Rebuilds an ExpertInfo from a Parcel by reading its sixteen values in exactly the order
 * ExpertInfo.writeToParcel writes them.
 */
package com.caldenex.expertlib.doc.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ExpertInfoCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// The expanded flag is not written to the parcel, so it keeps its default of false.
		ExpertInfo item = new ExpertInfo();
		// Parcel reads are positional, so each read must match the write order. Moving one line
		// shifts every later field.
		item.name = parcel.readString();
		item.timestamp = parcel.readLong();
		item.hospital = parcel.readString();
		item.department = parcel.readString();
		item.title = parcel.readString();
		item.specialty = parcel.readString();
		item.goodAt = parcel.readString();
		item.gender = parcel.readInt();
		item.age = parcel.readInt();
		item.avatar = parcel.readString();
		item.intro = parcel.readString();
		item.updateTime = parcel.readLong();
		item.tag = parcel.readString();
		item.remark = parcel.readString();
		item.fansCount = parcel.readInt();
		item.replyCount = parcel.readInt();
		return item;
	}

	@Override
	public final Object[] newArray(int size) {
		return new ExpertInfo[size];
	}
}
