/*
 * Loads pages of a news list, caches each page's JSON, and keeps parsed items for lookup by index.
 * loadFirstPage, refreshFirstPage and loadNextPage return raw JSON taken from the cache or from
 * the superclass's fetchPage and getData, without parsing it. parseList then fills items and
 * resets currentPage and totalPages from the reply; isLastPage and the next loadNextPage depend on
 * those values. Page caches are keyed by cacheKey plus "news__" and the page number, for example
 * "news__2" for page 2. Failures set an error code through setErrorCode and yield null.
 */
package com.caldenex.newslibforman.list;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.newslibforman.api.ArticleListRequest;
import com.caldenex.newslibforman.model.News;
import com.caldenex.newslibforman.request.NewsRequest;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资讯列表数据加载器，包含所有加载功能业务逻辑
 */
public final class NewsListLoader extends ArticleListRequest {

    /**
     * News objects in display order; the index accessors read from it.
     */
    public List items = new LinkedList();

    protected long currentPage = 1L;

    /**
     * -1 means no page has been parsed yet; while this is not positive, loadNextPage skips its
     * upper-bound check.
     */
    protected long totalPages = -1L;
    Context context;
    String cacheKey;

    /**
     * 构造函数
     *
     * @param context  Context
     * @param cacheKey 缓存KEY
     */
    public NewsListLoader(Context context, String cacheKey) {
        super(context);
        this.context = context;
        this.cacheKey = cacheKey;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final String getTitle(int paramInt) {
        // An out-of-range index returns "" instead of throwing; getNews returns null in that case.
        if ((paramInt < 0) || (paramInt >= this.items.size())) {
            return "";
        }
        return ((News) this.items.get(paramInt)).getTitle();
    }

    /**
     * 解析JSON对象
     *
     * @param jsonObject             服务器（或缓存）数据
     * @param overwriteExistingItems 是否覆盖现有条目（刷新/加载首页时应为true）
     * @return 是否解析成功
     */
    public final boolean parseList(JSONObject jsonObject, boolean overwriteExistingItems) {
        boolean resflag = false;
        // Pass true for a first page or a refresh so the list is replaced; pass false to append a
        // following page.
        if (overwriteExistingItems) {
            this.items.clear();
        }
        // optLong gives 0 for a missing key, so a reply without "total" sets totalPages to 0, and
        // isLastPage then returns true for any non-negative page.
        long totalPageNumber = jsonObject.optLong("total");
        this.currentPage = jsonObject.optLong("pagenum");
        this.totalPages = totalPageNumber;
        JSONArray arrayNode = jsonObject.optJSONArray("list");
        // A missing "list" array is a format error; items stays as cleared or unchanged, and false
        // is returned.
        if (arrayNode == null) {
            setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
        } else {
            for (int idx = 0; idx < arrayNode.length(); idx++) {
                JSONObject obj = arrayNode.optJSONObject(idx);
                // Entries that are not objects are skipped without error.
                if (obj != null) {
                    String title = obj.optString("title");
                    String briefInfo = obj.optString("briefinfo");
                    String newsId = obj.optString("id");
                    String time = obj.optString("time");
                    String categoryId = obj.optString("categoryid");
                    String imageUrl = obj.optString("imgurl");
                    String smallImageUrl = obj.optString("smallimg");
                    String url = obj.optString("url");
                    //yizhenid欄位具体意思為:文章是否會診文章，如果返回一个該字段则表示該文章為会诊，0为不是。
                    String yizhenid = "0";
                    if (obj.has("yizhenid")) {
                        yizhenid = obj.optString("yizhenid");
                    }
                    // News fields carry other meanings here: time goes to source, briefinfo to
                    // date, categoryid to author, imgurl to summary, smallimg to imageUrl and url
                    // to category. The accessors below read them back the same way.
                    News news = new News();
                    news.setSource(time);
                    news.setYiZhenId(newsId);
                    news.setTitle(title);
                    news.setDate(briefInfo);
                    news.setAuthor(categoryId);
                    news.setSummary(imageUrl);
                    news.setImageUrl(smallImageUrl);
                    news.setCategory(url);

                    //添加会诊id的字段，如果是普通文章则为0，0为false，其他為true
                    news.setDetailUrl(yizhenid);

                    items.add(news);
                }

            }
            resflag = true;
        }

        return resflag;
    }

    public final String getBriefInfo(int paramInt) {
        if ((paramInt < 0) || (paramInt >= this.items.size())) {
            return "";
        }
        return ((News) this.items.get(paramInt)).getDate();

    }

    /**
     * 当前页面是否为最后一页
     */
    public final boolean isLastPage() {
        String pageInfo = new StringBuilder().append("mTotalPages-").append(this.totalPages)
                .append("-mCurrentPage").append(this.currentPage).toString();
        // Example: after parsing pagenum 3 of total 3, 3 >= 3 gives true; before any parse, 1 >=
        // -1 also gives true.
        if (this.currentPage >= this.totalPages)
            return true;
        return false;
    }

    public final String getTime(int paramInt) {
        if ((paramInt < 0) || (paramInt >= this.items.size())) {
            return "";
        }
        return ((News) this.items.get(paramInt)).getSource();
    }

    public final String getImageUrl(int paramInt) {
        if ((paramInt < 0) || (paramInt >= this.items.size())) {
            return "";
        }
        return ((News) this.items.get(paramInt)).getSummary();
    }

    public final String getSmallImageUrl(int paramInt) {
        if ((paramInt < 0) || (paramInt >= this.items.size())) {
            return "";
        }
        return ((News) this.items.get(paramInt)).getImageUrl();
    }

    public final News getNews(int paramInt) {
        if ((paramInt < 0) || (paramInt >= this.items.size())) {
            return null;
        }
        return (News) this.items.get(paramInt);
    }

    public final String getYizhenId(int index) {
        // Unlike the other accessors, there is no bounds check, so a bad index throws
        // IndexOutOfBoundsException.
        News news = (News) this.items.get(index);
        return news.getDetailUrl();
    }

    public final boolean isYizhen(int index) {
        News news = (News) this.items.get(index);
        // Integer.valueOf throws NumberFormatException for a non-numeric value; "0" or a negative
        // value gives false.
        int id = Integer.valueOf(news.getDetailUrl());
        return id > 0;
    }

    /**
     * 加载资讯第一页
     *
     * @return JSONObject | null
     */
    public final JSONObject loadFirstPage() {
        long pageNumber = 1L;
        this.currentPage = pageNumber;
        // The cache key for page 1 is cacheKey + "news__1".
        String pageNum = new StringBuilder().append("news__").append(this.currentPage)
                .toString();
        NewsRequest request = new NewsRequest(context, cacheKey + pageNum);
        String rawJsonStr = request.readCachedString();
        JSONObject obj = null;
        // 从缓存获取
        if (null != rawJsonStr) {
            // A cached copy is used without contacting the server. Unparseable cache gives null
            // with a stack trace, and no fetch is tried.
            try {
                obj = new JSONObject(rawJsonStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fetchPage(cacheKey, String.valueOf(this.currentPage))) {
            Object reply = getData();
            // The reply's class must be exactly JSONObject. Only such a reply is saved, so a reply
            // in the wrong format never reaches the cache.
            if (!reply.getClass().equals(JSONObject.class)) {
                setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
            } else {
                obj = (JSONObject) reply;
                request.saveString(reply.toString());
            }
        }

        return obj;
    }

    /**
     * 刷新第一页内容
     *
     * @return JSONObject | null
     */
    public final JSONObject refreshFirstPage() {
        long pageNumber = 1L;
        this.currentPage = pageNumber;
        String pageNum = new StringBuilder().append("news__").append(this.currentPage)
                .toString();
        NewsRequest request = new NewsRequest(context, cacheKey + pageNum);
        // Every file in the request's cache directory is deleted, not only page 1's, so later
        // loadNextPage calls fetch from the network again.
        File file = new File(request.getCacheDirectory());
        File[] files = file.listFiles();
        // 清理缓存文件，然后访问网络
        if (file.exists() && files.length != 0) {
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }
        JSONObject obj = null;
        // The cache is not read here; a failed fetch returns null and leaves no cached page 1.
        if (fetchPage(cacheKey, String.valueOf(this.currentPage))) {
            Object reply = getData();
            if (!reply.getClass().equals(JSONObject.class)) {
                setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
            } else {
                obj = (JSONObject) reply;
                request.saveString(reply.toString());
            }

        }
        return obj;

    }

    /**
     * 当存在更多数据时，加载下一页
     *
     * @return JSONObject | null
     */
    public final JSONObject loadNextPage() {
        // Example: currentPage 2 with totalPages 3 asks for page 3; at currentPage 3, page 4
        // exceeds the total and null is returned without a fetch.
        long pageNumber = this.currentPage + 1L;
        String pageNum = new StringBuilder().append("news__").append(pageNumber)
                .toString();
        NewsRequest request = new NewsRequest(context, cacheKey + pageNum);
        JSONObject obj = null;
        if (this.totalPages > 0 && pageNumber > this.totalPages) {
            return obj;
        }
        if (request.getCachedPath() != null) {
            try {
                obj = new JSONObject(request.readCachedString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // currentPage advances even when the cached JSON fails to parse, so the next call
            // moves on to the page after it.
            currentPage++;
        } else if (fetchPage(cacheKey, String.valueOf(pageNumber))) {
            // When fetchPage fails, currentPage is not advanced, so the next call asks for the
            // same page again.
            Object reply = getData();
            if (!reply.getClass().equals(JSONObject.class)) {
                setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
                return obj;
            }
            request.saveString(reply.toString());
            obj = (JSONObject) reply;
            currentPage++;
        }


        return obj;
    }

}
