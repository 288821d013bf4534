/*
 * Requests one page of entries for an illness id with a fixed page size of 20. It signs the three
 * values and sends them through BaseRequest.submit.
 */
package com.caldenex.ill.net;

import android.content.Context;

public class IllnessPageRequest extends BaseRequest {
	private Context context;
	private String pageSize = "20";
	private String cachedUrl;

	public IllnessPageRequest(Context context) {
		super(context);
		cachedUrl = null;
		this.context = context;
		setAction("Newillclub");
	}

	public final boolean requestPage(long illid, long pageNum) {
		addParam("illid", String.valueOf(illid));
		addParam("pagenum", String.valueOf(pageNum));
		addParam("pagesize", pageSize);
		// The signature input is illid, page number and page size joined in order; for example,
		// illid 7 and page 2 give "7220".
		addSignature(String.valueOf(illid) + pageNum + pageSize);
		return submit();
	}

	@Override
	public final String getBaseUrl() {
		// Reads its own string resource once, in place of BaseRequest's base URL.
		if (cachedUrl == null)
			cachedUrl = context.getString(2131296768);
		return cachedUrl;
	}
}
