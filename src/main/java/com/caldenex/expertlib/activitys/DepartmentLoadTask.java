/*
 * Loads the department list for the fragment's hospital on a background thread. onPreExecute shows
 * the fragment's contentFrame. onPostExecute hides it again, then either installs the loaded data
 * and shows the department list, or shows a load-failed toast. The succeeded flag carries the
 * result from doInBackground to onPostExecute.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.expertlib.StringRes;
import com.caldenex.expertlib.doc.data.DepartmentLoader;

final class DepartmentLoadTask extends AsyncTask<Object, Object, Object>
        implements DialogInterface.OnDismissListener {
    final SearchExpertFragment fragment;
    boolean succeeded = false;
    private DepartmentLoader departments;

    DepartmentLoadTask(final SearchExpertFragment fragment) {
        this.fragment = fragment;
        // The loader is built up front with the fragment's application context; it keeps the data
        // that becomes the fragment's data source.
        this.departments = new DepartmentLoader(fragment.appContext);
    }

    @Override
    protected final Object doInBackground(final Object[] array) {
        // hospitalId passes through an int cast before widening to long for the loader.
        this.succeeded = this.departments
                .loadDepartments((long) ((int) this.fragment.hospitalId));
        return null;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
    }

    @Override
    protected final void onPostExecute(final Object o) {
        // contentFrame is hidden whatever the outcome.
        this.fragment.contentFrame.setVisibility(View.GONE);
        if (this.succeeded) {
            StatService.onEvent(this.fragment.getActivity(),
                    "SlidingExpertActivity", "获取科室数据成功");
            // The data source is set before the adapter is built and the list shown.
            this.fragment.dataSource = this.departments;
            this.fragment.departmentAdapter =
                    new SearchExpertFragment.DepartmentAdapter(this.fragment);
            SearchExpertFragment.showDepartmentList(this.fragment);
        }
        else {
            // isAdded guards getResources, which fails on a fragment that is no longer attached.
            if (this.fragment.isAdded()) {
                Toast.makeText(this.fragment.appContext,
                        this.fragment.getResources().getString(StringRes.load_failed), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        this.fragment.contentFrame.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void onProgressUpdate(final Object[] array) {
    }
}
