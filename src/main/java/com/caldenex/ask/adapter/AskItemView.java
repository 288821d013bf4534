/*
 * Builds one row of the consultation list from the ask_list_row layout and fills in its question,
 * doctor name, answer, date and avatar. AskListAdapter creates it with the first set of values and
 * later reuses it by calling the setters for a new position. The avatar is fetched through the
 * adapter's shared image loader, display options and listener, so the row keeps a reference to its
 * adapter.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.R;

/**咨询条目的视图。仅处理了视图数据的设置工作。
 * 
 *
 */
final class AskItemView extends LinearLayout {
	private TextView questionView;
	private TextView nameView;
	private TextView contentView;
	private TextView dateView;
	private ImageView imageView;
	
	/**
	 * Supplies the imageLoader, options and imageListener that loadImage uses for the avatar.
	 */
	final AskListAdapter adapter;

	/**
	 * 需要显示的咨询，答案，姓名，头像，日期等字段。
	 * @param context 环境上下文
	 * @param question 咨询内容文本
	 * @param name 回答的医生姓名
	 * @param content 答案内容文本
	 * @param date 日期
	 * @param image 回答医生的头像
	 */
	public AskItemView(
			AskListAdapter 	adapter,
			Context 		context, 
			String 			question, 
			String 			name,
			String 			content, 
			String 			date, 
			String 			image) 
	{
		super(context);
		
		this.adapter = adapter;

		LayoutInflater currentInflater = 
				(LayoutInflater)context.getSystemService("layout_inflater");
	    // The row is not attached yet, so getRootView returns this view and the layout is inflated
	    // straight into it as its child.
	    View view = currentInflater.inflate(R.layout.ask_list_row, 
	    		    (ViewGroup)(this.getRootView()), true);
        questionView = (TextView) view.findViewById(R.id.question_text);
		setQuestion(question);
		
		nameView = (TextView) view.findViewById(R.id.doctor_name_text);
	    setName(name);
	    
	    imageView = (ImageView) view.findViewById(R.id.doctor_image);
	    loadImage(image);

		contentView = (TextView) view.findViewById(R.id.answer_text);
		// A null answer first clears the text, so a reused view shows nothing from earlier
		// content.
		if (content == null) {
			contentView.setText("");
		}
	    setContent(content);
	    
	    dateView = (TextView) view.findViewById(R.id.answer_time);
	    if (date == null) {
	    	dateView.setText("");
	    }
	    setDate(date);
	}

	public void setQuestion(String question) {
		// Adds the "问:" prefix. The constructor writes the question through this method too.
		questionView.setText("问:  " + question);
	}

	public void setName(String name) {
		nameView.setText(name);
	}

	public void setContent(String content) {
		contentView.setText(content);
	}
	
	public void setDate(String date) {
		dateView.setText(date);
	}
	
	/**
	 * Any pending load bound to this ImageView is cancelled before the new one starts, so a reused
	 * row does not later receive the avatar requested for its previous position.
	 */
	public void loadImage(String url) {
		adapter.imageLoader.cancelDisplayTask(imageView);
		adapter.imageLoader.displayImage(url, imageView, adapter.options, adapter.imageListener);
	}
}
