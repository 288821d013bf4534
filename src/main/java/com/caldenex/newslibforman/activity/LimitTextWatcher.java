/*
 * Limits the comment box of NewsDetailActivity to 130 characters minus the lengths of the news
 * title and category, and shows how many characters are left in countView. beforeTextChanged keeps
 * the text seen before each edit. afterTextChanged tests that text against the limit, deletes the
 * character before the cursor when it is over the limit, and then refreshes the count.
 */
package com.caldenex.newslibforman.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 对评论内容进行监听，当输入的内容超出最大字数后不允许继续输入.
 *
 */
final class LimitTextWatcher implements TextWatcher {
	/** 输入框对象. */
	final EditText editText;
	/** 计数对象. */
	final TextView countView;
	/** 选中区域的起始位置. */
	private int selectionStart;
	/** 选中区域的结束位置. */
	private int selectionEnd;
	/** 修改之前的文本. */
	private CharSequence previousText;

	/** 构造函数.
	 * @param activity 资讯详情页.
	 * @param dest 评论输入框.
	 * @param countText 统计字数元素.
	 */
	LimitTextWatcher(NewsDetailActivity activity, EditText dest, TextView countText) {
	       this.activity = activity;
	       editText = dest;
	       countView = countText;
	}
	final NewsDetailActivity activity;
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Only the length of this value is read, in afterTextChanged.
		previousText = s;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		selectionStart = editText.getSelectionStart();
		selectionEnd = editText.getSelectionEnd();
		// 最多 130 字, 其中需扣除资讯标题和链接所占的字数
		if (previousText.length() > 130
				- (activity.newsItem.getTitle() == null ? 0 : activity.newsItem.getTitle().length())
				- activity.newsItem.getCategory().length()) {
			// Removes from one before the selection start through the selection end, then writes
			// the text back and clamps the cursor to the new length.
			s.delete(selectionStart - 1, selectionEnd);
            editText.setText(s);
			editText.setSelection(Math.min(selectionEnd, s.length()));

		}
		 // Characters left = 130 - category length - typed length - title length. For example, a
		 // 20-character title, a 30-character category and 50 typed characters show 30.
		 countView.setText(String.valueOf(130
				 - activity.newsItem.getCategory().length()
					- s.length()
					- (activity.newsItem.getTitle() == null ? 0 : activity.newsItem.getTitle().length())));
	}

}
