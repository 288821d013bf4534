/*
 * Opens a detail screen for a tapped consult-list row, choosing one of three destinations from the
 * item's data. Type 1 goes to MyQuestionDetailActivity with the question id and title. Status 5
 * goes to ConsultAskActivity with doctor id, question id, title and isAlter set. Any other row
 * goes to MyConsultDetailActivity with the id as consultID.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.ask.data.ConsultDataList;
import com.caldenex.asklib.item.AskItem;
import com.caldenex.expertlib.activitys.ConsultAskActivity;

final class ConsultListItemClickListener implements AdapterView.OnItemClickListener {
  final MyConsultListActivity activity;

  ConsultListItemClickListener(MyConsultListActivity a) {
    this.activity = a;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int pos,
      long id) {
    // List positions are one ahead of dataManager indexes, so tapping row 3 reads item 2.
    pos = pos - 1;
    Intent intent = new Intent();
    ConsultDataList dataList = activity.dataManager;
    // An out-of-range index yields type 0, so it falls through to the status check.
    if ((pos >= 0 && pos < dataList.items.size()
        ? ((AskItem) dataList.items.get(pos)).getType() : 0L) == 1L) {
      intent.setClass(activity, MyQuestionDetailActivity.class);
      intent.putExtra("questionId", activity.dataManager.getQuestionId(pos));
      intent.putExtra("questionTitle", activity.dataManager.getTitle(pos));
    } else
    if (activity.dataManager.getStatus(pos) == 5L) {
      intent.setClass(activity, ConsultAskActivity.class);
      ConsultDataList consultList = activity.dataManager;
      // docID falls back to an empty string when the index is out of range.
      intent.putExtra("docID", pos >= 0 && pos < consultList.items.size()
          ? ((AskItem) consultList.items.get(pos)).getDoctorId() : "");
      intent.putExtra("questionID", activity.dataManager.getQuestionId(pos));
      intent.putExtra("illDetail", activity.dataManager.getTitle(pos));
      intent.putExtra("isAlter", true);
    } else {
      intent.setClass(activity, MyConsultDetailActivity.class);
      intent.putExtra("consultID", activity.dataManager.getQuestionId(pos));
    }
    activity.startActivity(intent);
  }
}
