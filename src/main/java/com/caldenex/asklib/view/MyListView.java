/*
 * Adds pull-to-refresh to a ListView. A header row is inflated, measured and hidden above the
 * first item by a negative top padding equal to its height. Once a RefreshListener is set and the
 * list is at its top, touch moves drive a state machine that slides the header down by a third of
 * the finger travel and flips its arrow. Releasing after the header is fully out enters REFRESHING
 * and calls onRefresh, and the header stays shown until onRefreshComplete. onScroll supplies the
 * first visible position that decides when a drag may start.
 */
package com.caldenex.asklib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldenex.asklib.DrawableIds;
import com.caldenex.asklib.IdResources;
import com.caldenex.asklib.LayoutIds;
import com.caldenex.asklib.ResourceIdsC;

public class MyListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * State names do not match their use: RELEASE_REFRESH is the short-drag state showing the pull
     * prompt, while PULL_DOWN is the state past the threshold, showing the release prompt, from
     * which lifting the finger starts a refresh.
     */
    private static final int PULL_DOWN = 0;
    private static final int RELEASE_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int DONE = 3;
    private static final int DRAG_DOWN = 4;
    /**
     * Duration in milliseconds of flipDown; ANIMATION_CYCLE below is the duration of flipUp.
     */
    private static final int ANIMATION_DURATION = 200;
    private static final int ARROW_MIN_WIDTH = 70;
    private static final int ARROW_MIN_HEIGHT = 50;
    /**
     * Divisor of finger travel: the header moves one pixel for every three pixels dragged.
     */
    private static final int DRAG_LIMIT = 3;
    private static final int ANIMATION_CYCLE = 250;
    private boolean pullEnabled = true;
    private LinearLayout headerView;
    private TextView tipText;
    private ProgressBar progressBar;
    private ImageView arrowImage;
    private RotateAnimation flipUp;
    private RotateAnimation flipDown;
    /**
     * Holds only DONE, RELEASE_REFRESH, PULL_DOWN or REFRESHING; updateHeader renders the header
     * from it.
     */
    private int state;
    /**
     * Set when the arrow is flipped up on entering PULL_DOWN, so that a return to RELEASE_REFRESH
     * flips it back with flipDown; cleared on that return and on finger up.
     */
    private boolean pendingRefresh;
    private int headerHeight;
    /**
     * Finger y at which the current drag began; every drag distance below is measured from here.
     */
    private int startY;
    /**
     * Latest first visible position from onScroll; 0 means the header row is at the top, the only
     * case in which a drag may begin.
     */
    private int firstVisibleItem;
    private boolean dragging;
    private int headerWidth;
    private RefreshListener refreshListener;
    private LayoutInflater inflater;
    /**
     * Pull handling in onTouchEvent runs only while this is true, which setRefreshListener makes
     * it.
     */
    private boolean hasRefreshListener;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyListView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        setCacheColorHint(context.getResources().getColor(ResourceIdsC.value));

        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the header has no layout params yet; measureView supplies
        // defaults.
        headerView = (LinearLayout) inflater.inflate(LayoutIds.listHeader, null);

        arrowImage = (ImageView) headerView
                .findViewById(IdResources.headerArrow);
        arrowImage.setMinimumWidth(ARROW_MIN_WIDTH);
        arrowImage.setMinimumHeight(ARROW_MIN_HEIGHT);
        progressBar = (ProgressBar) headerView
                .findViewById(IdResources.headerProgress);
        tipText = (TextView) headerView
                .findViewById(IdResources.headerTip);

        // Measured before any layout pass so that headerHeight is known and can hide the header at
        // once.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();

        // A top padding of minus the height pushes the header's content fully out of view while it
        // stays the list's position 0.
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        addHeaderView(headerView, null, false);

        setOnScrollListener(this);

        // Pivots at the arrow's centre; fillAfter keeps the arrow turned after the rotation ends.
        flipUp = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        flipUp.setInterpolator(new LinearInterpolator());
        flipUp.setDuration(ANIMATION_CYCLE);
        flipUp.setFillAfter(true);

        flipDown = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        flipDown.setInterpolator(new LinearInterpolator());
        flipDown.setDuration(ANIMATION_DURATION);
        flipDown.setFillAfter(true);

        state = DONE;
        hasRefreshListener = false;
    }

    /**
     * Measures the child with unconstrained width and, unless its layout params give a fixed
     * positive height, unconstrained height, so it takes its natural size.
     */
    private void measureView(View child) {

        ViewGroup.LayoutParams params = child.getLayoutParams();

        if (null == params) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, params.width);
        int childHeightSpec;

        if (params.height > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(
                    params.height, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }

        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Renders the header for the current state; each branch clears any running arrow animation
     * before starting the next one.
     */
    private void updateHeader() {
        switch (state) {
            case REFRESHING:
                headerView.setPadding(0, 0, 0, 0);
                progressBar.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                tipText.setText("正在刷新...");
                break;

            case RELEASE_REFRESH:
                progressBar.setVisibility(View.GONE);
                tipText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);

                // pendingRefresh is true only when arriving back from PULL_DOWN with the arrow
                // turned up, so only then is it flipped back down.
                if (pendingRefresh) {
                    pendingRefresh = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipDown);
                    tipText.setText("下拉刷新");
                } else {
                    tipText.setText("下拉刷新");
                }
                break;

            case DONE:
                headerView.setPadding(0, -1 * headerHeight, 0, 0);
                progressBar.setVisibility(View.GONE);
                arrowImage.clearAnimation();
                arrowImage.setImageResource(DrawableIds.arrowDown);
                tipText.setText("下拉刷新");
                break;

            case PULL_DOWN:
                progressBar.setVisibility(View.GONE);
                tipText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);

                arrowImage.startAnimation(flipUp);
                tipText.setText("松开刷新");
                break;
        }
    }

    /**
     * Shows the refreshing header without a touch, scrolling to position 0 so it is on screen;
     * onRefresh is not called.
     */
    public final void startRefreshing() {
        state = REFRESHING;
        setSelection(0);
        updateHeader();
    }

    public final void setListAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);
    }

    public final void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        hasRefreshListener = true;
    }

    /**
     * The only way out of REFRESHING, since touch handling ignores that state; callers must call
     * this when their refresh ends or the header stays shown.
     */
    public final void onRefreshComplete() {
        state = DONE;
        updateHeader();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pullEnabled) {
            return super.onTouchEvent(event);
        }

        if (hasRefreshListener) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A drag starts only with the header row first visible and no drag already in
                    // progress.
                    if (firstVisibleItem == 0 && !dragging) {
                        dragging = true;
                        startY = (int) event.getY();
                    }
                    break;

                // Finger up decides the outcome: a short drag hides the header again, while a drag
                // past the threshold starts the refresh.
                case MotionEvent.ACTION_UP:
                    if (state != REFRESHING && state != DRAG_DOWN) {
                        int lastState = state;

                        if (state == RELEASE_REFRESH) {
                            state = DONE;
                            updateHeader();
                        }

                        if (state == PULL_DOWN) {
                            state = REFRESHING;
                            updateHeader();

                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }
                        }
                    }

                    dragging = false;
                    pendingRefresh = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int moveY = (int) event.getY();

                    // Lets a drag begin mid-gesture once the list scrolls back to its top,
                    // measuring distance from this move.
                    if (!dragging && firstVisibleItem == 0) {
                        dragging = true;
                        startY = moveY;
                    }

                    // Branch order matters: DONE is tested after RELEASE_REFRESH, so leaving DONE
                    // takes one move and reaching PULL_DOWN a further one. Example with
                    // headerHeight 60: a 120-pixel drag gives 40, below 60, so RELEASE_REFRESH;
                    // 180 pixels gives 60, enough for PULL_DOWN.
                    if (state != REFRESHING && dragging && state != DRAG_DOWN) {
                        if (state == PULL_DOWN) {
                            setSelection(0);

                            if (((moveY - startY) / 3) < headerHeight
                                    && (moveY - startY) > 0) {
                                state = RELEASE_REFRESH;
                                updateHeader();
                            } else if (moveY - startY <= 0) {
                                state = DONE;
                                updateHeader();
                            }
                        }

                        if (state == RELEASE_REFRESH) {
                            setSelection(0);

                            if (((moveY - startY) / 3) >= headerHeight) {
                                state = PULL_DOWN;
                                pendingRefresh = true;
                                updateHeader();
                            } else if (moveY - startY <= 0) {
                                state = DONE;
                                updateHeader();
                            }
                        }

                        if (state == DONE) {
                            if (moveY - startY > 0) {
                                state = RELEASE_REFRESH;
                                updateHeader();
                            }
                        }

                        // The header follows a third of the drag: 120 pixels with headerHeight 60
                        // gives -60 + 40 = -20, leaving 20 pixels hidden.
                        if (state == RELEASE_REFRESH) {
                            headerView.setPadding(0, -1 * headerHeight
                                    + (moveY - startY) / DRAG_LIMIT, 0, 0);
                        }

                        // Past the threshold the header is fully shown and further drag adds space
                        // above it: 240 pixels gives 80 - 60 = 20.
                        if (state == PULL_DOWN) {
                            headerView.setPadding(0, (moveY - startY)
                                    / DRAG_LIMIT - headerHeight, 0, 0);
                        }
                    }
                    break;
            }
        }

        // Every event still reaches ListView, so normal scrolling works alongside the pull.
        return super.onTouchEvent(event);
    }

}
