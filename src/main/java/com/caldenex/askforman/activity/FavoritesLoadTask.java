/*
 * Loads one of two favorites lists in the background and then shows it, an empty view or the clear
 * button. The Integer argument picks the list: 0 for expertFavorites, 1 for newsFavorites.
 * doInBackground builds or reuses the list, and onPostExecute binds the shared favoritesAdapter
 * and notifies the activity.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.android.net.NetworkChecker;
import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.doc.DocListLoader;
import com.caldenex.newslibforman.list.FavoriteNewsList;

final class FavoritesLoadTask extends
      AsyncTask<Integer, Void, Integer> {
    /**
     * Whether the chosen list is ready; set on the worker thread and read in onPostExecute.
     */
    private boolean loaded = false;
    final MyFavoritesActivity activity;

    FavoritesLoadTask(MyFavoritesActivity a) {
      this.activity = a;
    }

    @Override
    protected final void onPreExecute() {
      activity.emptyViewFirst.setVisibility(View.VISIBLE);
      activity.emptyViewSecond.setVisibility(View.GONE);
      activity.clearButton.setVisibility(View.GONE);
      activity.favoritesList.setVisibility(View.GONE);
      NetworkChecker checker = new NetworkChecker(activity);
      // loadedOnce holds whether the network is up and decides below between a server sync and a
      // local load.
      activity.loadedOnce = checker.isConnected();
    }

    @Override
    protected final Integer doInBackground(
        final Integer... params) {
      boolean reload = activity.reloadOnResume;
      if (params[0].equals(0)) {
        // reloadOnResume drops the cached list so it is built and loaded again.
        if (activity.reloadOnResume) {
          activity.expertFavorites = null;
        }
        if (activity.expertFavorites == null) {
          activity.expertFavorites = new DocListLoader(activity);
          // When logged out or offline, reads stored favorites; otherwise syncs with the server.
          if (UserSession.isLoggedOut() || !activity.loadedOnce) {
            loaded = activity.expertFavorites.loadFromDb();
          } else {
            loaded = activity.expertFavorites.syncWithServer();
          }
        } else {
          // An existing list is reused without loading and counts as loaded.
          loaded = true;
        }
      } else if (params[0].equals(1)) {
        if (activity.reloadOnResume) {
          activity.newsFavorites = null;
        }
        if (activity.newsFavorites == null) {
          activity.newsFavorites = new FavoriteNewsList(activity);
          if (UserSession.isLoggedOut() || !activity.loadedOnce) {
            loaded = activity.newsFavorites.loadLocal();
          } else {
            loaded = activity.newsFavorites.syncWithServer();
          }
        } else {
          loaded = true;
        }
      }
      // The type is returned so onPostExecute knows which list to show; any value other than 0 or
      // 1 leaves loaded false, so the clear button is shown.
      return params[0];
    }

    @Override
    protected final void onPostExecute(final Integer type) {
      activity.emptyViewFirst.setVisibility(View.GONE);
      if (loaded) {
        activity.favoritesAdapter.clearCache();
        if (type.equals(0)) {
          // A list that loaded but is empty shows emptyViewSecond instead of the list.
          if (activity.expertFavorites.getCount() > 0) {
            activity.favoritesAdapter.setAskSource(activity.expertFavorites);
            activity.favoritesList.setAdapter(activity.favoritesAdapter);
            activity.favoritesList.setVisibility(View.VISIBLE);
          } else {
            activity.emptyViewSecond.setVisibility(View.VISIBLE);
          }
        } else if (type.equals(1)) {
          if (activity.newsFavorites.getCount() > 0) {
            activity.favoritesAdapter.setNewsSource(activity.newsFavorites);
            activity.favoritesList.setAdapter(activity.favoritesAdapter);
            activity.favoritesList.setVisibility(View.VISIBLE);
          } else {
            activity.emptyViewSecond.setVisibility(View.VISIBLE);
          }
        }
      } else {
        // On failure, a list whose data field is non-null is set back to null, so the next run
        // rebuilds it instead of reusing it.
        if (type.equals(1) &&
            activity.newsFavorites.favorites != null) {
          activity.newsFavorites = null;
        } else if (type.equals(0) &&
            activity.expertFavorites.items != null) {
          activity.expertFavorites = null;
        }
        activity.clearButton.setVisibility(View.VISIBLE);
      }

      activity.onLoadFinished();
      if (activity.reloadOnResume) {
        activity.onReloadFinished();
      }
    }
  }
