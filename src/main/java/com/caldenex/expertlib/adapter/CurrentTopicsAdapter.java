/*
 * Connects a ConsultationPager to a list of question rows, sizing the list with getTotalCount. For
 * each position, getView decides which section the row belongs to. QuestionCell.bind fills rows of
 * the user's section, and getView fills rows of the full list inline after shifting the index.
 * Avatars load through the shared universal image loader, with a topic placeholder image.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.doc.data.ConsultationPager;

/**
 * The list shows two sections back to back. The user's own questions come first (0 to
 * getMyCount()-1), then the full question list. Each section's first row shows a header.
 */
public final class CurrentTopicsAdapter extends BaseAdapter {
	/**
	 * Read both by getView and, through each cell's adapter reference, by QuestionCell.bind.
	 */
	ConsultationPager topics;

	private Context context;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	DisplayImageOptions displayOptions;

	public CurrentTopicsAdapter(Context context, ConsultationPager topics) {
		this.context = context;
		this.topics = topics;
		// The topic placeholder is used while loading, for an empty URI and on failure, and images
		// are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(ConsultConstants.topicPlaceholder)
				.showImageForEmptyUri(ConsultConstants.topicPlaceholder)
				.showImageOnFail(ConsultConstants.topicPlaceholder).cacheInMemory(true).cacheOnDisk(true)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.build();
	}

	/**
	 * Replaces the pager and asks the list to read the count and rows again.
	 */
	public final void setTopics(ConsultationPager topics) {
		this.topics = topics;
		this.notifyDataSetChanged();
	}

	public class QuestionCell extends LinearLayout {
		final CurrentTopicsAdapter adapter;
		TextView headerView;
		TextView titleView;
		TextView summaryView;
		ImageView imageView;
		TextView sourceView;
		TextView timeView;

		/**
		 * The header view is shown only on the first row of a section; each caller sets its
		 * visibility on every bind.
		 */
		public QuestionCell(final CurrentTopicsAdapter adapter, Context context) {
			super(context);
			this.adapter = adapter;
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(
					ExpertLayout.questionItem, (ViewGroup) this.getRootView(), true);
			headerView = (TextView) view
					.findViewById(ExpertId.questionHeader);
			titleView = (TextView) view
					.findViewById(ExpertId.questionTitle);
			summaryView = (TextView) view
					.findViewById(ExpertId.questionSummary);
			imageView = (ImageView) view
					.findViewById(ExpertId.questionImage);
			// These two lookups search this view instead of the inflated view. The layout was
			// attached to this view, so both searches cover the same tree.
			sourceView = (TextView) findViewById(ExpertId.questionSource);
			timeView = (TextView) findViewById(ExpertId.questionTime);
		}

		/**
		 * Used only for positions below getMyCount, which index the user's list directly.
		 */
		public final void bind(int position) {
			// The header appears only on row 0 with the count; for example, 3 gives 我的问题(3).
			if (adapter.topics.getMyCount() > 0 && position == 0) {
				headerView.setVisibility(View.VISIBLE);
				headerView.setText("我的问题("
						+ adapter.topics.getMyCount() + ")");
			} else {
				headerView.setVisibility(View.GONE);
			}
			titleView.setText(adapter.topics
					.getMyQuestionTitle(position));
			summaryView.setText(adapter.topics
					.getMyQuestionSummary(position));
			adapter.imageLoader.displayImage(adapter.topics
					.getMyAvatarUrl(position), imageView, adapter.displayOptions);
			sourceView.setText(adapter.topics
					.getMyName(position));
			// The time field shows getMyPosition for this row.
			timeView.setText(adapter.topics
					.getMyPosition(position));
		}
	}

	@Override
	public int getCount() {
		// getTotalCount is the row count across both sections together.
		return topics.getTotalCount();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position itself, and every id below is 0.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionCell cellView = null;
		if (convertView == null) {
			cellView = new QuestionCell(this, context);
		} else {
			// The cast assumes that recycled rows are QuestionCells built by this adapter.
			cellView = (QuestionCell) convertView;
		}
		// Rows below getMyCount() belong to the user's section. When that count is 0,
		// every row falls through to the full list.
		if (topics.getMyCount() > 0 && topics.getMyCount() > position) {
			// Rows inside the user's section are filled by QuestionCell.bind.
			cellView.bind(position);
		} else {
			// positions after the user's own questions index into the full list
			position = position - cellView.adapter.topics
					.getMyCount();
			// For example, with getMyCount 3, row 3 becomes index 0 and shows the header with the
			// getTotal value. Row 4 becomes index 1 and has no header.
			if (cellView.adapter.topics.getItemCount() > 0 && position == 0) {
				cellView.headerView.setVisibility(View.VISIBLE);
				cellView.headerView
						.setText("全部问题("
								+ cellView.adapter.topics
										.getTotal() + ")");
			} else {
				cellView.headerView.setVisibility(View.GONE);
			}
			// The remaining fields come from the full-list getters at the shifted index.
			cellView.titleView.setText(cellView.adapter.topics
					.getQuestionTitle(position));
			cellView.summaryView.setText(cellView.adapter.topics
					.getQuestionSummary(position));
			cellView.adapter.imageLoader.displayImage(
					cellView.adapter.topics
							.getItemAvatarUrl(position),
					cellView.imageView, cellView.adapter.displayOptions);
			cellView.sourceView.setText(cellView.adapter.topics
					.getItemName(position));
			cellView.timeView.setText(cellView.adapter.topics
					.getItemPosition(position));
		}
		return cellView;
	}
}
