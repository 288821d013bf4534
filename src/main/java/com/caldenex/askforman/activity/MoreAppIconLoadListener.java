/*
 * Cache callback for a MoreAppItemView's icon. The result is a local file path, which is decoded
 * into a Drawable and shown; a null path or an undecodable file leaves the current icon unchanged.
 */
package com.caldenex.askforman.activity;

import android.graphics.drawable.Drawable;

import com.caldenex.asklib.cache.DataListener;

final class MoreAppIconLoadListener implements DataListener {
  final MoreAppItemView item;

  MoreAppIconLoadListener(MoreAppItemView paramMoreAppItemView) {
    item = paramMoreAppItemView;
  }

  public final void onResult(Object paramObject) {
    String str = (String)paramObject;
    if (str != null) {
      Drawable localDrawable = Drawable.createFromPath(str);
      if (localDrawable != null)
        this.item.icon.setImageDrawable(localDrawable);
    }
  }
}
