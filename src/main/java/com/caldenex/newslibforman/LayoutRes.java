/*
 * Re-exports the news library's layout ids for screens, dialogs, list rows, headers and tab
 * buttons. Some field names differ from their resource names.
 */
package com.caldenex.newslibforman;

public final class LayoutRes {
	public static final int activity_news = R.layout.activity_news;
	public static final int activity_news_detail = R.layout.activity_news_detail;
	public static final int activity_oauth = R.layout.activity_oauth;
	public static final int activity_share_microblog = R.layout.activity_share_microblog;
	public static final int dialog_weibo_share = R.layout.dialog_weibo_share;
	/**
	 * list_footer points to news_list_footer and news_list to news_list_page, so search by
	 * resource name when tracing a layout.
	 */
	public static final int list_footer = R.layout.news_list_footer;
	public static final int menuPopup = R.layout.menu_popup;
	public static final int news_list = R.layout.news_list_page;
	public static final int newsHeaderItem = R.layout.news_header_item;
	public static final int newsImageItem = R.layout.news_image_item;
	public static final int newsListItem = R.layout.news_list_item;
	public static final int refreshHeader = R.layout.refresh_header;
	public static final int shareActivity = R.layout.share_activity;
	public static final int tabButton = R.layout.tab_button;
}
