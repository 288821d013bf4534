/*
 * Loads a hospital's departments and their sub-departments, either from a per-hospital cache or
 * from a signed request made with the inherited addParam, addSignature, executeAndClear and
 * getData. loadDepartments clears and refills the departments list through parseDepartments.
 * parseDepartments turns each JSON element into a Catalog whose items are CatalogItem
 * sub-departments. The index getters read that two-level list afterwards.
 */
package com.caldenex.expertlib.doc.data;

import android.content.Context;

import com.caldenex.expertlib.doc.cache.DepartmentCache;
import com.caldenex.expertlib.doc.consult.HospitalDepartList;
import com.caldenex.expertlib.doc.model.Catalog;
import com.caldenex.expertlib.doc.model.CatalogItem;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DepartmentLoader extends HospitalDepartList {
    public List departments = new LinkedList();
    // 医院id
    long hospitalId;

    private Context context;

    public DepartmentLoader(Context context) {
        super(context);
        this.context = context;
    }

    public int getDepartmentCount() {
        return departments.size();
    }

    public String getDepartmentName(int index) {
        return ((Catalog) departments.get(index)).getTitle();
    }

    public int getSubDepartmentCount(int index) {
        return ((Catalog) departments.get(index)).items.size();
    }

    public String getSubDepartmentName(int deptIndex, int index) {
        return ((CatalogItem) ((Catalog) departments.get(deptIndex)).items
                .get(index)).getTitle();
    }

    /**
     * The sub-department's "id" is stored through setTimestamp, so this returns that id.
     */
    public long getSubDepartmentId(int deptIndex, int index) {
        return ((CatalogItem) ((Catalog) departments.get(deptIndex)).items
                .get(index)).getTimestamp();
    }

    /**
     * Serves from the per-hospital cache when an entry is present. Otherwise it fetches, signs the
     * request with the hospital id, and caches the raw reply only after it parses successfully.
     */
    public boolean loadDepartments(long hospitalId) {
        // Save hospitalId as field.
        this.hospitalId = hospitalId;

        Object response;

        DepartmentCache cache = new DepartmentCache(context, hospitalId);
        boolean cached = cache.getCachedPath() != null;
        if (cached) {
            response = cache.readCachedString();
        } else {
            addParam("hosid", String.valueOf(hospitalId));
            addSignature(String.valueOf(hospitalId));
            // On a failed request the list keeps its previous contents, because clearing happens
            // only after a response is in hand.
            if (!executeAndClear()) {
                return false;
            }
            response = getData();
        }

        // Without this clear, a second load would append the new hospital's departments after the
        // old ones.
        departments.clear();
        boolean parsed = parseDepartments(response);
        // A reply read from the cache is not written back, and a reply that fails to parse is
        // never cached.
        if (parsed && !cached) {
            cache.saveString(response.toString());
        }
        return parsed;
    }

    /**
     * Expects a JSON array of objects with "name", "id" and a "sub" array of objects with "name"
     * and "id". Returns false on any exception, but catalogs added before the exception remain in
     * departments.
     */
    private boolean parseDepartments(Object response) {
        boolean result = false;
        response.toString();
        JSONArray array;
        try {
            array = new JSONArray(response.toString());
            for (int i = 0; i < array.length(); ++i) {
                JSONObject json = array.optJSONObject(i);
                String name = json.optString("name");
                long id = json.optLong("id");
                Catalog catalog = new Catalog();
                catalog.setTimestamp(id);
                catalog.setTitle(name);
                JSONArray subarray = json.optJSONArray("sub");
                // A department object without "sub" makes subarray null, and the whole parse then
                // ends with false.
                for (int j = 0; j < subarray.length(); ++j) {
                    JSONObject subjson = subarray.optJSONObject(j);
                    String subname = subjson.optString("name");
                    long subid = subjson.optLong("id");
                    CatalogItem item = new CatalogItem(catalog);
                    item.setTitle(subname);
                    item.setTimestamp(subid);
                    catalog.items.add(item);
                }

                departments.add(catalog);
            }
            result = true;
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return result;
    }

}
