/*
 * Opens question detail for a tapped question row. It passes the question's id, title, photo and
 * status, taken from the activity's question loader at the tapped position, plus the name of the
 * calling screen.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.asklib.activitys.QuestionDetailActivity;
import com.caldenex.ill.data.QuestionPageLoader;
import com.caldenex.ill.model.TimedRecord;

/**
* 跳转问题详情
*/
final class DepartmentQuestionClickListener implements AdapterView.OnItemClickListener {

   final DepartmentIllActivity activity;

   DepartmentQuestionClickListener(DepartmentIllActivity departmentillActivity) {
        activity = departmentillActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent();
        intent.setClass(activity, QuestionDetailActivity.class);

        intent.putExtra("fromActivity", "DepartmentIllActivity");
        // out-of-range positions fall back to an empty id / zero status
        QuestionPageLoader idSource = activity.questionDataSource;
        // Position i is 0-based. With 10 questions, positions 0 to 9 pass the check, and 10 sends
        // an empty id.
        intent.putExtra("questionId", i >= 0 && i < idSource.questions.size()
                ? ((TimedRecord) idSource.questions.get(i)).getId() : "");
        intent.putExtra("questionTitle", activity.questionDataSource.getTitle(i));
        intent.putExtra("imagepath", activity.questionDataSource.getPhoto(i));
        QuestionPageLoader statusSource = activity.questionDataSource;
        // The status is sent as a long, and the 0L fallback keeps the extra's type long in both
        // cases.
        intent.putExtra("status", i >= 0 && i < statusSource.questions.size()
                ? ((TimedRecord) statusSource.questions.get(i)).getStatus() : 0L);

        activity.startActivity(intent);
    }
}
