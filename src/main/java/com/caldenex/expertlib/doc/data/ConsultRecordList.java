/*
 * Loads the current user's list of consultation records and exposes each record's fields as text
 * by index. loadRecords picks its source by connectivity: offline it reuses the last cached JSON,
 * and online it requests the list for the user id held in startTime. In both cases a valid
 * JSONObject is written back to the cache, and its "list" array becomes Classification objects in
 * records. The getters read records with a bounds check and return an empty string for an index
 * outside the list.
 */
package com.caldenex.expertlib.doc.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.android.net.UserSession;
import com.caldenex.expertlib.doc.cache.PlusListCache;
import com.caldenex.expertlib.doc.model.Classification;
import com.caldenex.expertlib.doc.consult.ExpertPlusInfo;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConsultRecordList extends ExpertPlusInfo
{
    private Context context;

    public List allRecords;

    /**
     * Records from the last successful loadRecords, in the order of the "list" array.
     */
    public List records;

    /**
     * Set once from UserSession.getUserId() in the constructor and sent as the request argument.
     * It is not read again if the session changes later.
     */
    private long startTime;

    public ConsultRecordList(Context context)
    {
        super(context);
        allRecords = new LinkedList();
        records = new LinkedList();
        this.context = context;
        startTime = UserSession.getUserId();
    }

    public final int getCount()
    {
        return records.size();
    }

    public final String getExpertName(int i)
    {
        // Every getter below applies the same rule: i must be from 0 to getCount() - 1, otherwise
        // "" is returned instead of an exception.
        if (i >= 0 && i < records.size())
        {
            return ((Classification)records.get(i)).getType();
        } else
        {
            return "";
        }
    }

    public final String getDateTime(int i)
    {
        if (i >= 0 && i < records.size())
        {
            return ((Classification)records.get(i)).getLevel();
        } else
        {
            return "";
        }
    }

    public final String getPatientName(int i)
    {
        if (i >= 0 && i < records.size())
        {
            return ((Classification)records.get(i)).getRemark();
        } else
        {
            return "";
        }
    }

    public final String getPhoto(int i)
    {
        if (i >= 0 && i < records.size())
        {
            return ((Classification)records.get(i)).getAlias();
        } else
        {
            return "";
        }
    }

    public final String getRecordId(int i)
    {
        if (i >= 0 && i < records.size())
        {
            return ((Classification)records.get(i)).getCode();
        } else
        {
            return "";
        }
    }

    /**
     * Returns true when records was rebuilt, or cleared by an empty reply. Returns false when
     * offline with no cache, when the request fails, or when the data is not a JSONObject with a
     * "list" array; records then keeps its previous contents.
     */
    public final boolean loadRecords()
    {
        PlusListCache pluslistcache = new PlusListCache(context);
        // The cache is read before the connectivity check so the offline branch can use it.
        Object obj = pluslistcache.readCachedString();
        // Offline: fall back to the cached list; online: fetch a fresh one
        NetworkChecker networkchecker = new NetworkChecker(context);
        if(!networkchecker.isNetworkAvailable()) {
        	if(obj == null) {
        		return false;
        	}
        	try {
        		// If the cached text fails to parse, obj stays a String and the class check below
        		// rejects it with a format error.
        		obj = new JSONObject((String) obj);
        	} catch (org.json.JSONException e) {
        		e.printStackTrace();
        	}
        } else {
        	if(!fetchPlusInfo(String.valueOf(startTime))) {
        		return false;
        	}
        	obj = getData();
        }
        // An empty-string reply means there are no records: the list is cleared and the call
        // succeeds without writing the cache.
        if (obj.equals(""))
        {
            records.clear();
            return true;
        }
        if (!obj.getClass().equals(org.json.JSONObject.class))
        {
            setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
            return false;
        }
        JSONObject jsonobject = (JSONObject)obj;
        // The cache is written even when obj came from the cache, which rewrites the same content.
        pluslistcache.saveString(jsonobject.toString());
        JSONArray jsonarray = jsonobject.optJSONArray("list");
        if (jsonarray == null)
        {
            setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
            return false;
        }
        // records is cleared only after every check has passed, so a failed load leaves the
        // earlier records readable.
        records.clear();
        int i = 0;
        while (i < jsonarray.length()) 
        {
            JSONObject recordJson = jsonarray.optJSONObject(i);
            if (recordJson != null)
            {
                String id = recordJson.optString("id");
                String patientName = recordJson.optString("patientname");
                String expertName = recordJson.optString("expertname");
                String state = recordJson.optString("state");
                // The date text and "sx" are joined by a tab: a "datetime" of "10:30" with an "sx"
                // of "AM" gives "10:30\tAM". A missing key contributes an empty string.
                String dateTime = (new StringBuilder(String.valueOf(recordJson.optString("datetime")))).append("\t").append(recordJson.optString("sx")).toString();
                String photo = recordJson.optString("photo");
                Classification classification = new Classification();
                classification.setCode(id);
                classification.setAlias(photo);
                // The getters return: getExpertName "expertname", getDateTime the combined text,
                // getPatientName "patientname", getPhoto "photo", getRecordId "id". "state" is
                // stored only as rank.
                classification.setType(expertName);
                classification.setRank(state);
                classification.setRemark(patientName);
                classification.setLevel(dateTime);
                records.add(classification);
            }
            i++;
        }
        return true;
    }
}
