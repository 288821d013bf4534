/*
 * Holds a fixed table of four news categories, pairing each display name with its numeric id
 * string by position in two parallel lists filled by the constructor. Index lookups return an
 * empty string when the index is out of range, and getCount reports the size of names.
 */
package com.caldenex.newslibforman.list;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import com.caldenex.newslibforman.api.CategoryListRequest;

/**
 * 资讯分类信息.
 *
 *
 */
public final class CategoryList extends CategoryListRequest {

	/** 分类名称列表. */
	public List names = new LinkedList();
	/** 分类对应编号列表. */
	public List values = new LinkedList();

	/**
	 * 该方法根据指定的索引index, 返回当前对应的分类名称.
	 *
	 * @param index
	 *            索引
	 * @return 分类名称
	 */
	public final String getName(int index) {
		if (index < 0 || index >= names.size()) {
			return "";
		}
		return (String) names.get(index);
	}
	/** 上下文变量. */
	Context context;

	/**
	 * 该方法根据需要返回指定的分类编号.
	 *
	 * @param index
	 *            索引
	 * @return 指定的分类编号
	 */
	public final String getValue(int index) {
		// Bounds are checked against names, which matches values because the constructor adds to
		// both lists in pairs.
		if (index < 0 || index >= names.size()) {
			return "";
		}
		return (String) values.get(index);
	}

	/**
	 * 返回分类的种类总数.
	 *
	 * @return 分类种类总数
	 */
	public final int getCount() {
		return names.size();
	}

	/**
	 * 构造函数.
	 *
	 * @param context
	 *            上下文变量
	 */
	public CategoryList(Context context) {
		super(context);
		this.context = context;
		names.add("\u5f3a\u8eab");
		values.add("37");
		names.add("\u6027\u60c5");
		values.add("38");
		names.add("\u578b\u7537");
		values.add("39");
		names.add("\u7537\u79d1");
		values.add("40");
	}
}
