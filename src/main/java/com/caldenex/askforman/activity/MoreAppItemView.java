/*
 * One row of MoreAppActivity's list. The constructor inflates the row layout into this
 * LinearLayout and wires the action label's click listener. MoreAppAdapter then calls setTitle,
 * setSummary, loadIcon and setPosition on each bind. The icon is shown at once from ImageCache
 * when a cached file exists, and a MoreAppIconLoadListener is registered for the cache's result.
 * The action label shows one of two activity texts, chosen by whether the package at that position
 * has a launch intent.
 */
package com.caldenex.askforman.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.asklib.cache.ImageCache;

final class MoreAppItemView extends LinearLayout {
  ImageView icon;
  private TextView titleView;
  private TextView descView;
  private TextView actionView;
  /**
   * Index into appList, updated on every bind so the click handler acts on the current row.
   */
  int position;
  final MoreAppActivity activity;

  public MoreAppItemView(MoreAppActivity paramMoreAppActivity, Context paramContext) {
    super(paramContext);
    activity = paramMoreAppActivity;
    // With no parent yet, getRootView is this view. The layout is therefore attached here, and the
    // returned view is this row.
    View localView = activity.inflater.inflate(2130903161, (ViewGroup)getRootView(), true);
    this.icon = ((ImageView)localView.findViewById(2131427679));
    this.titleView = ((TextView)localView.findViewById(2131427927));
    this.descView = ((TextView)localView.findViewById(2131427928));
    this.actionView = ((TextView)localView.findViewById(2131427926));
    this.actionView.setOnClickListener(new MoreAppItemClickListener(this, activity));
  }

  public final void loadIcon(String paramString) {
    // A URL that is null or shorter than four characters is skipped, leaving whatever icon the
    // reused row already showed.
    if ((paramString == null) || (paramString.length() < 4)) {
      return;
    }
    this.icon.setTag(paramString);
    ImageCache localImageCache = new ImageCache(this.activity, paramString);
    localImageCache.setListener(new MoreAppIconLoadListener(this));
    String str = localImageCache.getCachedPath();
    if (str != null) {
      Drawable localDrawable = Drawable.createFromPath(str);
      if (localDrawable != null)
        this.icon.setImageDrawable(localDrawable);
    }
  }

  public final void setPosition(int paramInt) {
    this.position = paramInt;
    if (this.actionView != null) {
      // getLaunchIntentForPackage returns null when the package is not installed or has no
      // launcher entry; the label then reads downloadText, otherwise openText.
      if (this.activity.packageManager.getLaunchIntentForPackage(this.activity.appList.getPackageName(this.position)) == null)
        this.actionView.setText(this.activity.downloadText);
      else
        this.actionView.setText(this.activity.openText);
    }
  }

  public final void setSummary(String paramString) {
    if (this.descView != null)
      this.descView.setText(paramString);
  }

  public final void setTitle(String paramString) {
    if (this.titleView != null)
      this.titleView.setText(paramString);
  }
}
