/*
 * Builds one tab button per position from the category names of a CategoryList. Repeated names are
 * dropped, and the first-seen order is kept. setCategories must be called before getTabView. Each
 * button is a quarter of the screen width wide, with a height read from a dimension resource.
 */
package com.caldenex.newslibforman.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.caldenex.newslibforman.ColorIds;
import com.caldenex.newslibforman.LayoutRes;
import com.caldenex.newslibforman.list.CategoryList;
import com.caldenex.newslibforman.view.TabViewProvider;

import java.util.HashSet;
import java.util.Set;

public final class TabButtonFactory implements TabViewProvider
{
  private final Activity activity;
  CategoryList categories;

  public TabButtonFactory(Activity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public View getTabView(int pos)
  {
    Button tv = (Button) activity.getLayoutInflater().inflate(LayoutRes.tabButton, null);
    // The distinct names are rebuilt on every call, so each tab view reflects the current category
    // list.
    Set<String> distinctCategories = new HashSet<String>(categories.names);
    String[] resultCategories = new String[distinctCategories.size()];//最终的分类
    int n = 0;
    for(int i=0;i<categories.getCount();i++){
    	// remove succeeds only on a name's first sighting, so later duplicates are skipped; for
    	// example, names A, B, A, C give A, B, C.
    	if(distinctCategories.remove(categories.getName(i))){
    		resultCategories[n]= categories.getName(i);
    		n++;
    	}
    }
    // A position past the distinct names leaves the button with the layout's default text instead
    // of throwing.
    if (pos < resultCategories.length)
    {
      tv.setText(resultCategories[pos].toUpperCase());
    }
    tv.setWidth(activity.getResources().getDisplayMetrics().widthPixels / 4);
    tv.setHeight((int) activity.getResources().getDimension(ColorIds.dimenButtonHeight));
    return tv;
  }

  public void setCategories(CategoryList categories)
  {
    this.categories = categories;
  }
}
