/*
 * Pages through a tag search result. loadPage runs the inherited search for a URL at the current
 * page number and remembers the URL. loadNextPage advances the page and searches that URL again.
 * Both return the raw JSON object, or null after the request fails or an error is set, and the
 * caller must hand the object to parseList. parseList turns it into AskItem entries in items and
 * takes total and pagenum from the reply. Index getters return "" or 0 when out of range.
 */
package com.caldenex.asklib.doc;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.asklib.api.TagSearchRequest;
import com.caldenex.asklib.item.AskItem;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuestionList extends TagSearchRequest
{
  /**
   * Page count from the last parsed reply. It is -1 until parseList runs, and while it is not
   * positive, loadNextPage has no upper bound.
   */
  protected long total = -1L;
  public List items = new LinkedList();
  /**
   * Page requested by loadPage; loadNextPage advances it and parseList overwrites it with the
   * reply's "pagenum".
   */
  protected long pageNum = 1L;
  /**
   * URL from the last loadPage call, reused by loadNextPage.
   */
  String lastUrl = "";

  public QuestionList(Context context)
  {
    super(context);
    this.total = -1L;
    this.pageNum = 1L;
  }

  // true once the last page has been reached
  public boolean hasMore()
  {
    // With total 5, pageNum 5 gives true and pageNum 4 gives false; a total of 0 or -1 always
    // gives false.
    return (this.total > 0L) && (this.pageNum >= this.total);
  }

  public String getDate(int index)
  {
    // The url field holds the reply's "datetime"; this returns the part before the first space, or
    // the whole value when there is no space.
    return ((index >= 0) && (index < this.items.size())) ? ((AskItem)this.items.get(index)).getUrl().split(" ")[0] : "";
  }

  public JSONObject loadNextPage()
  {
    // The increment stays even when null is returned. With total 3 and pageNum 3, the page becomes
    // 4 and the call returns null; the next call tries 5.
    this.pageNum += 1L;
    if ((this.total > 0L) && (this.pageNum > this.total))
      return null;
    if (!search(this.lastUrl, this.pageNum)) {
      return null;
    }
    Object result = getResult();
    if (!result.getClass().equals(JSONObject.class)) {
      setError(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
      return null;
    }
    return (JSONObject)result;
  }

  public String getUsername(int index)
  {
    // Returns the title field, which parseList fills from "qid".
    return ((index >= 0) && (index < this.items.size())) ? ((AskItem)this.items.get(index)).getTitle() : "";
  }

  public long getStatus(int index)
  {
    // Returns the createTime field, which parseList fills from "status".
    if ((index >= 0) && (index < this.items.size())) return ((AskItem)this.items.get(index)).getCreateTime();
    return 0L;
  }

  public JSONObject loadPage(String url)
  {
    // pageNum is not reset here, so this requests whatever page the last parseList or loadNextPage
    // left.
    this.lastUrl = url;

    if (!search(url, this.pageNum)) {
      return null;
    }
    Object result = getResult();
    if (!result.getClass().equals(JSONObject.class)) {
      setError(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
      return null;
    }
    return (JSONObject)result;
  }

  public int getItemCount()
  {
    return this.items.size();
  }

  public String getItemTitle(int index)
  {
    return ((index >= 0) && (index < this.items.size())) ? ((AskItem)this.items.get(index)).getContent() : "";
  }

  public String getItemPhoto(int index)
  {
    return ((index >= 0) && (index < this.items.size())) ? ((AskItem)this.items.get(index)).getDoctorName() : "";
  }

  /**
   * With clear false, new items are appended after the existing ones, as for a next page.
   */
  public boolean parseList(JSONObject json, boolean clear)
  {
    boolean parsed = false;
    if (clear) {
      this.items.clear();
    }
    // total and pageNum are overwritten before the list is checked, and a missing key gives 0.
    long totalCount = json.optLong("total");
    this.pageNum = json.optLong("pagenum");
    this.total = totalCount;

    JSONArray listJson = json.optJSONArray("list");
    if (listJson == null) {
      setError(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
    } else {
      parsed = true;
      for (int i = 0; i < listJson.length(); ++i) {
        JSONObject itemJson = listJson.optJSONObject(i);
        // Entries that are not objects are skipped without an error.
        if (itemJson == null) {
          continue;
        }
        String title = itemJson.optString("title");
        String qid = itemJson.optString("qid");
        String datetime = itemJson.optString("datetime");
        boolean havenew = itemJson.optBoolean("havenew");
        long status = itemJson.optLong("status");
        String photo = itemJson.optString("photo");
        String reply = itemJson.optString("reply");
        String username = itemJson.optString("username");
        String job = itemJson.optString("job");
         
        AskItem item = new AskItem();
        // Setter names differ from the keys they store; the getters below read them back under yet
        // other names.
        item.setUrl(datetime);
        item.setTitle(qid);
        item.setContent(title);
        item.setAnswered(havenew);
        item.setCreateTime(status);
        item.setDoctorName(photo);
        item.setDepartment(reply);
        item.setHospital(username);
        item.setDate(job);
        this.items.add(item);
      }
    }
    return parsed;
  }

  public String getReply(int index)
  {
    return ((index >= 0) && (index < this.items.size())) ? ((AskItem)this.items.get(index)).getDepartment() : "";
  }

  public String getJob(int index)
  {
    return ((index >= 0) && (index < this.items.size())) ? ((AskItem)this.items.get(index)).getHospital() : "";
  }

  public String getDatetime(int index)
  {
    return ((index >= 0) && (index < this.items.size())) ? ((AskItem)this.items.get(index)).getDate() : "";
  }
}
