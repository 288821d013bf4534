/*
 * Reads one hospital's details in the background through HospitalDetails.loadFromDatabase for the
 * activity's hospitalId. On success it fills addressView with the telephone and address and fills
 * telephoneView with the info text.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;

final class HospitalDetailsLoadTask extends AsyncTask
{
	final HospitalDetails activity;

	/**
	 * Private, so other classes create the task through the two-argument constructor.
	 */
	private HospitalDetailsLoadTask(HospitalDetails activity2) {
		super();
		this.activity = activity2;
	}

	HospitalDetailsLoadTask(HospitalDetails hospitalDetails, byte b) {
		this(hospitalDetails);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// loadFromDatabase returns a boolean, boxed here; onPostExecute unboxes it.
		return HospitalDetails.loadFromDatabase(this.activity, this.activity.hospitalId);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A false result leaves both text views unchanged.
		if (((Boolean) result).booleanValue()) {
			StringBuffer addressStr = new StringBuffer();
			// Builds two lines: the telephone after the first prefix, then the address after the
			// second.
			addressStr.append("电话：").append(this.activity.telephone).append("\n地址：").append(this.activity.address);
			this.activity.addressView.setText(addressStr.toString());
			// The leading tab indents the info text.
			this.activity.telephoneView.setText("\t" + this.activity.info);
		}
		super.onPostExecute(result);
	}
}
