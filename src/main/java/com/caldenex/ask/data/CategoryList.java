/*
 * Builds a list of category entries in the constructor from a locally cached JSON file, without
 * any request. Each element of the file's "data" array becomes an Address holding the entry's id,
 * name, status and image. The getters read those values back by index and do no range check, so
 * any index outside 0 to getCount() minus 1 throws.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.ask.api.DiseaseIndexRequest;
import com.caldenex.ask.model.Address;
import com.caldenex.ill.cache.IllInfoJsonCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CategoryList extends DiseaseIndexRequest {

    List items;

    public CategoryList(Context context)
    {
        super(context); //调用父类DiseaseIndexRequest构造方法
        items = new ArrayList();
        IllInfoJsonCache illinfojsoncache = new IllInfoJsonCache(context);
        JSONArray jsonarray = null;
        // With no cache file, or a file that does not parse, jsonarray stays null. The loop below
        // then throws on its first length call, the catch logs it, and the list stays empty.
        if(illinfojsoncache.getCachedPath() != null)
        {
            try
            {
                jsonarray = (new JSONObject(illinfojsoncache.readCachedString())).optJSONArray("data");
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                jsonarray = null;
            }
       }
        try
        {
            for(int i = 0; i < jsonarray.length(); i++)
            {
                // An element that is not a JSON object throws a ClassCastException and ends the
                // loop. Entries added before it stay in the list.
                JSONObject jsonobject = (JSONObject)jsonarray.get(i);
                String s1 = jsonobject.optString("name");
                String s = jsonobject.optString("id");
                int j = jsonobject.optInt("status");
                String s2 = jsonobject.optString("img");
                Address address = new Address();
                // The Address fields are reused: province holds the id, city the name, zip the
                // status and street the image.
                address.setProvince(s);
                address.setCity(s1);
                address.setZip(j);
                address.setStreet(s2);
                items.add(address);
            }

        }
        catch(Exception exception1)
        {
            exception1.printStackTrace();
        }
    }

    public final int getCount()
    {
        return items.size();
    }

    public final String getName2(int i)
    {
        return ((Address)items.get(i)).getCity();
    }

    public final String getId(int i)
    {
        return ((Address)items.get(i)).getProvince();
    }

    public final String getImage(int i)
    {
        return ((Address)items.get(i)).getStreet();
    }

    public final int getStatus(int i)
    {
        return ((Address)items.get(i)).getZip();
    }

}
