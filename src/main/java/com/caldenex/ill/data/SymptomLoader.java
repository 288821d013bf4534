/*
 * Builds a symptom list for a set of group ids from cached illness-list JSON. The constructor
 * first parses the cache into SymptomGroup objects, then copies the items of every group whose id
 * appears in the given comma-separated string into the public symptoms list. Loading must come
 * before selection, because selection only scans groups that were already parsed. Callers then
 * read the result through getSymptomCount and getSymptomName.
 */
package com.caldenex.ill.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ill.cache.IllnessCache;
import com.caldenex.ill.model.DiseaseItem;
import com.caldenex.ill.model.SymptomGroup;
import com.caldenex.ill.net.IllListRequest;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SymptomLoader extends IllListRequest {
	private List symptomGroups = new LinkedList();
	public List symptoms = new LinkedList();
	private Context context;

	public SymptomLoader(Context context, String s) {
		super(context);
		this.context = context;
		loadGroups();
		selectGroups(s);
	}

	/**
	 * Each entry needs s_id, s_name and a data array of d_name/d_id objects. A missing key or a
	 * wrong type stops the loop, keeps the groups added so far and returns false. A null array
	 * sets the format error code instead.
	 */
	private boolean parseGroups(JSONArray jsonarray) {
		boolean flag = false;
		if (jsonarray == null) {
			setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
		} else {
			int i = 0;
			try {
				for (; i < jsonarray.length(); i++) {
					JSONObject jsonobject = jsonarray.getJSONObject(i);
					long l = jsonobject.getLong("s_id");
					String s = jsonobject.getString("s_name");
					SymptomGroup symptomgroup = new SymptomGroup();
					symptomgroup.setName(s);
					symptomgroup.setId(l);
					JSONArray jsonarray1 = jsonobject.getJSONArray("data");
					for (int j = 0; j < jsonarray1.length(); j++) {
						JSONObject jsonobject1 = jsonarray1.getJSONObject(j);
						symptomgroup.addItem(jsonobject1.getString("d_name"),
								jsonobject1.getInt("d_id"));
					}

					symptomGroups.add(symptomgroup);
				}

				flag = true;
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		return flag;
	}

	/** Parses the cached list into symptom groups. */
	private boolean loadGroups() {
		boolean flag = false;
		// If the cache read yields null, parsing is skipped and no groups exist, so selection
		// finds nothing.
		String s = (new IllnessCache(context)).readCachedContent();
		if (s != null)
			try {
				flag = parseGroups((new JSONObject(s)).getJSONArray("data"));
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		return flag;

	}

	/** Collects the items of every group whose id is in the comma-separated list. */
	private void selectGroups(String spliter) {
		String as[] = spliter.split(",");
		int j = 0;
		while (j < as.length) {
			// Every id is checked against every group, so a repeated id adds that group's items
			// twice, and the result follows the order of the ids. A non-numeric piece throws
			// NumberFormatException out of the constructor, but only when at least one group was
			// loaded.
			for (int i = 0; i < symptomGroups.size(); i++)
				if (Long.parseLong(as[j]) == ((SymptomGroup) symptomGroups
								.get(i)).getId())
					symptoms.addAll(((SymptomGroup) symptomGroups.get(i))
							.getItems());

			j++;
		}
	}

	public final int getSymptomCount() {
		return symptoms.size();
	}

	public final String getSymptomName(int i) {
		// Returns the detail that addItem set from d_name. An index outside the list throws
		// IndexOutOfBoundsException.
		return ((DiseaseItem) symptoms.get(i)).getDetail();
	}
}
