/*
 * Fetches one doctor's details through the activity's doctorPresenter and fills the detail screen.
 * onPreExecute shows contentFrame while loadDetail runs off the UI thread; onPostExecute hides it,
 * then either fills the name, department, title, hospital, price, intro and expertise views from
 * the presenter's expert, or shows the empty layout and a load-failed toast. In both cases it then
 * sets the consult and plan buttons from the presenter's checks.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.expertlib.StringRes;

final class DoctorDetailLoadTask extends AsyncTask {
	final ConsultDoctorDetailActivity activity;
	boolean loaded;
	long doctorId;

	public DoctorDetailLoadTask(ConsultDoctorDetailActivity consultdoctordetailactivity, long l) {
		loaded = false;
		activity = consultdoctordetailactivity;
		doctorId = l;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		// Only the boolean from loadDetail is kept; the detail itself is read from
		// doctorPresenter.expert afterwards.
		loaded = activity.doctorPresenter.loadDetail(doctorId);
		return null;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		// Re-enables the retry area that ConsultDetailLoadClickListener disabled before starting
		// this task.
		activity.emptyLayout.setEnabled(true);
		activity.contentFrame.setVisibility(View.GONE);
		if (loaded) {
			activity.contentLayout.setVisibility(View.VISIBLE);
			activity.emptyLayout.setVisibility(View.GONE);
			// A null or empty name or hospital hides the view but keeps its space (INVISIBLE); an
			// empty department or title is removed from the layout (GONE).
			if (activity.doctorPresenter.expert.getName() != null && !activity.doctorPresenter.expert.getName().equals("")) {
				activity.nameView.setText(activity.doctorPresenter.expert.getName());
			} else {
				activity.nameView.setVisibility(View.INVISIBLE);
			}
			if (activity.doctorPresenter.expert.getDepartment() != null && !activity.doctorPresenter.expert.getDepartment().equals("")) {
				activity.departmentView.setText(activity.doctorPresenter.expert.getDepartment());
			} else {
				activity.departmentView.setVisibility(View.GONE);
			}
			if (activity.doctorPresenter.expert.getTitle() != null && !activity.doctorPresenter.expert.getTitle().equals("")) {
				activity.titleView.setText(activity.doctorPresenter.expert.getTitle());
			} else {
				activity.titleView.setVisibility(View.GONE);
			}
			if (activity.doctorPresenter.expert.getHospital() != null && !activity.doctorPresenter.expert.getHospital().equals("")) {
				activity.hospitalView.setText(activity.doctorPresenter.expert.getHospital());
			} else {
				activity.hospitalView.setVisibility(View.INVISIBLE);
			}
			// The avatar string is shown in priceView; this and the next two fields fall back to
			// the noData text when empty.
			String s = activity.doctorPresenter.expert.getAvatar();
			if (!s.equals("")) {
				activity.priceView.setText(s);
			} else {
				activity.priceView.setText(activity.getString(StringRes.noData));
			}
			String s1 = activity.doctorPresenter.expert.getIntro();
			if (!s1.equals("")) {
				activity.introView.setText(s1);
			} else {
				activity.introView.setText(activity.getString(StringRes.noData));
			}
			String s2 = activity.doctorPresenter.expert.getGoodAt();
			if (!s2.equals("")) {
				activity.expertiseView.setText(s2);
			} else {
				activity.expertiseView.setText(activity.getString(StringRes.noData));
			}
		} else {
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.contentLayout.setVisibility(View.GONE);
			Toast.makeText(activity, activity.getString(StringRes.loadFailed), Toast.LENGTH_SHORT).show();
		}
		// Button states are set even after a failed load, from whatever the presenter holds:
		// hasAgeOne drives consultButton and isMale drives planButton.
		activity.consultEnabled = activity.doctorPresenter.hasAgeOne();
		if (!activity.consultEnabled) {
			activity.consultButton.setEnabled(false);
		} else {
			activity.consultEnabled = true;
			activity.consultButton.setEnabled(true);
		}
		activity.planEnabled = activity.doctorPresenter.isMale();
		if (!activity.planEnabled) {
			activity.planButton.setEnabled(false);
		} else {
			activity.planEnabled = true;
			activity.planButton.setEnabled(true);
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.contentFrame.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void onProgressUpdate(Object aobj[]) {
	}
}
