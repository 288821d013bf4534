/*
 * Serves one appointment's PlusInfo. info is first filled from PlusDetailRequest's cached string,
 * then load refreshes it by sending plusid with a signature, saving the raw reply to the cache and
 * parsing it again. ready reports whether the last parse succeeded; until then info wraps an empty
 * object, whose getters return empty strings or zero.
 */
package com.caldenex.doc.expert;

import android.content.Context;

import com.caldenex.doc.model.DepartmentList;
import com.caldenex.doc.model.PlusInfo;
import com.caldenex.doc.plus.PlusDetailRequest;
import com.caldenex.expertlib.doc.consult.ExpertGetRequest;

import org.json.JSONObject;

/** One appointment's details (act Get_plusdetail), kept in the per-plus cache of PlusDetailRequest. */
public class PlusDataSource extends ExpertGetRequest implements DepartmentList {
	private final String plusId;
	private final PlusDetailRequest cache;
	private PlusInfo info = new PlusInfo(new JSONObject());
	private boolean ready;

	public PlusDataSource(Context context, String plusId) {
		super(context);
		setAction("Get_plusdetail");
		this.plusId = plusId;
		cache = new PlusDetailRequest(context, plusId);
		String cached = cache.readCachedString();
		if (cached != null)
			ready = parse(cached);
	}

	private boolean parse(String text) {
		try {
			info = new PlusInfo(new JSONObject(text));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean load() {
		addParam("plusid", plusId);
		addSignature(plusId);
		// On a failed request or a reply that is not an object, load returns false and leaves
		// info, ready and the cache unchanged.
		if (!executeAndClear() || !(getData() instanceof JSONObject))
			return false;
		cache.saveString(getData().toString());
		return ready = parse(getData().toString());
	}

	public boolean isReady() {
		return ready;
	}

	public PlusInfo getPlusInfo() {
		return info;
	}

	public PlusInfo getResult() {
		return info;
	}
}
