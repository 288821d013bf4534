/*
 * Opens AskDoctorDetailActivity when a doctor's avatar in the read-only question detail list is
 * tapped, after logging a StatService event. Both extras are read from the adapter's
 * QuestionDetail at the answer index derived from the stored row position.
 */
package com.caldenex.asklib.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.caldenex.asklib.activitys.AskDoctorDetailActivity;

final class ReadOnlyDoctorAvatarClickListener implements View.OnClickListener {
    final ReadOnlyQuestionDetailAdapter owner;
    /**
     * The adapter row, one more than the answer index, since row 0 is the question.
     */
    final int position;

    ReadOnlyDoctorAvatarClickListener(ReadOnlyQuestionDetailAdapter owner,
            int position) {
        this.owner = owner;
        this.position = position;
    }

    public final void onClick(View v) {
    	StatService.onEvent(owner.context, "QuestionDetial", "\u533b\u751f\u5934\u50cf");
        Intent intent = new Intent();
        intent.setClass(owner.context, AskDoctorDetailActivity.class);
        // position is the adapter position, so one is subtracted to reach the answer index. The
        // extra keys must match those AskDoctorDetailActivity reads in onCreate.
        intent.putExtra("questionDocID", owner.info.getDetail(position - 1));
        intent.putExtra("questionDocName", owner.info.getPhoto(position - 1));
        owner.context.startActivity(intent);
    }
}
