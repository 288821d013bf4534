/*
 * A ListView with a pull-to-refresh header: a hidden header row holding an arrow, a spinner and a
 * tip text is revealed as the user drags down from the top of the list. onScroll records the first
 * visible item, so a drag only counts when the list is at its top. onTouchEvent moves a state
 * value through pull, release and refreshing while resizing the header through its top padding,
 * and updateHeader redraws the header for the current state. When the user lets go past the
 * threshold, the RefreshListener's onRefresh runs; the caller must then call finishRefresh to hide
 * the header and accept new pulls.
 */
package com.caldenex.newslibforman.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldenex.newslibforman.DimenIds;
import com.caldenex.newslibforman.DrawableRes;
import com.caldenex.newslibforman.IdRes;
import com.caldenex.newslibforman.LayoutRes;

public class MyListView extends ListView implements AbsListView.OnScrollListener {
    private static final int DONE = 3;
    private static final int LOADING = 2;
    /**
     * Drag distance is divided by this, so the finger must travel three times the header height to
     * reach the release state.
     */
    private static final int RATIO = 3;
    private RotateAnimation animation;
    private ImageView arrowView;
    /**
     * Set when the drag crosses into the release state, so that dropping back below the threshold
     * plays reverseAnimation to turn the arrow back; it is cleared on finger up.
     */
    private boolean flipped;
    /**
     * Measured once in initView. A top padding of minus this value hides the header fully, and it
     * is also the baseline that the drag offset is added to.
     */
    private int headerHeight;
    private int headerWidth;
    private LinearLayout headerView;
    private LayoutInflater inflater;
    /**
     * Holds the first visible position from onScroll, not the last. A value of 0 means the list is
     * at its top, which is the only time a drag can start.
     */
    private int lastVisibleIndex;
    private boolean lockRefresh = true;
    private boolean hasListener;
    private RotateAnimation reverseAnimation;
    private RefreshListener refreshListener;
    /**
     * Y coordinate, in view pixels, where the current drag started.
     */
    private int startY;
    // 0: release to refresh, 1: pull to refresh, 2: refreshing, 3: done
    private int state;
    /**
     * True while a drag that started at the top of the list is in progress; reset on finger up.
     */
    private boolean touching;
    private TextView tipText;
    private ProgressBar progressBar;

    public MyListView(Context context) {
        super(context);
        initView(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setCacheColorHint(context.getResources().getColor(DimenIds.dimenNewsHeight));
        this.inflater = LayoutInflater.from(context);
        this.headerView = (LinearLayout) this.inflater.inflate(LayoutRes.refreshHeader, null);
        this.arrowView = (ImageView) this.headerView.findViewById(IdRes.arrow);
        this.arrowView.setMinimumWidth(70);
        this.arrowView.setMinimumHeight(50);
        this.progressBar = (ProgressBar) this.headerView.findViewById(IdRes.progress);
        this.tipText = (TextView) this.headerView.findViewById(IdRes.tip);
        View head = this.headerView;
        ViewGroup.LayoutParams lp = head.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(-1, -2);
        }
        // Measures the header before it is attached, with an unspecified parent size, because its
        // height is needed right away to hide it.
        int childHeightSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        // 1073741824 is MeasureSpec.EXACTLY, so a fixed layout height is used as given; otherwise
        // the header may take whatever height it needs.
        head.measure(childHeightSpec, lpHeight > 0 ? MeasureSpec.makeMeasureSpec(lpHeight, 1073741824) : MeasureSpec.makeMeasureSpec(0, 0));
        this.headerHeight = this.headerView.getMeasuredHeight();
        this.headerWidth = this.headerView.getMeasuredWidth();
        // A negative top padding equal to the header's height pushes it fully out of sight while
        // keeping it in the list.
        this.headerView.setPadding(0, this.headerHeight * -1, 0, 0);
        this.headerView.invalidate();
        // Added as a non-selectable header, which shifts every adapter position by one for item
        // click handlers.
        addHeaderView(this.headerView, null, false);
        setOnScrollListener(this);
        // Turns the arrow half a turn about its own center over 250 ms and keeps the final angle;
        // reverseAnimation turns it back in 200 ms.
        this.animation = new RotateAnimation(0.0f, -180.0f, 1, 0.5f, 1, 0.5f);
        this.animation.setInterpolator(new LinearInterpolator());
        this.animation.setDuration(250);
        this.animation.setFillAfter(true);
        this.reverseAnimation = new RotateAnimation(-180.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        this.reverseAnimation.setInterpolator(new LinearInterpolator());
        this.reverseAnimation.setDuration(200);
        this.reverseAnimation.setFillAfter(true);
        this.state = DONE;
        this.hasListener = false;
    }

    /**
     * Brings the header's arrow, spinner, tip text and padding in line with state. It must be
     * called after every state change, since nothing else updates the header's look.
     */
    private void updateHeader() {
        switch (this.state) {
            // Release state: the arrow flips to show that letting go will refresh.
            case 0:
                this.arrowView.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                this.tipText.setVisibility(View.VISIBLE);
                this.arrowView.clearAnimation();
                this.arrowView.startAnimation(this.animation);
                this.tipText.setText("松开刷新");
                break;
            case 1:
                this.progressBar.setVisibility(View.GONE);
                this.tipText.setVisibility(View.VISIBLE);
                this.arrowView.clearAnimation();
                this.arrowView.setVisibility(View.VISIBLE);
                // The arrow is turned back only when coming down from the release state; a plain
                // pull leaves it as it is.
                if (this.flipped) {
                    this.flipped = false;
                    this.arrowView.clearAnimation();
                    this.arrowView.startAnimation(this.reverseAnimation);
                    this.tipText.setText("下拉刷新");
                    return;
                }
                this.tipText.setText("下拉刷新");
                break;
            case 2:
                // Zero padding shows the whole header while the refresh runs.
                this.headerView.setPadding(0, 0, 0, 0);
                this.progressBar.setVisibility(View.VISIBLE);
                this.arrowView.clearAnimation();
                this.arrowView.setVisibility(View.GONE);
                this.tipText.setText("正在刷新...");
                break;
            case 3:
                this.headerView.setPadding(0, this.headerHeight * -1, 0, 0);
                this.progressBar.setVisibility(View.GONE);
                this.arrowView.clearAnimation();
                this.arrowView.setImageResource(DrawableRes.arrow);
                this.tipText.setText("下拉刷新");
                break;
            default:
        }
    }

    /**
     * Starts a refresh from code: it scrolls to the top and shows the spinner without calling the
     * RefreshListener. The caller runs the load itself and ends it with finishRefresh.
     */
    public final void beginRefresh() {
        this.state = LOADING;
        setSelection(0);
        updateHeader();
    }

    public final void setListAdapter(BaseAdapter adapetr) {
        super.setAdapter(adapetr);
    }

    /**
     * The touch logic runs only after this has been called, even if the listener given is null.
     */
    public final void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        this.hasListener = true;
    }

    /**
     * Hides the header and re-enables pulling. Without this call after a refresh, the list stays
     * in the refreshing state and ignores further drags.
     */
    public final void finishRefresh() {
        this.state = DONE;
        updateHeader();
    }

    public void onScroll(AbsListView view, int firstVisiableItem, int visibleCount, int totalCount) {
        this.lastVisibleIndex = firstVisiableItem;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Watches the down, up and move actions (0, 1, 2) to drive the pull state machine, then always
     * passes the event on so that normal scrolling and item clicks keep working.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.lockRefresh) {
            return super.onTouchEvent(event);
        }
        if (this.hasListener) {
            switch (event.getAction()) {
                case 0:
                    // A drag only starts when the list shows its first row; otherwise the gesture
                    // is ordinary scrolling.
                    if (this.lastVisibleIndex == 0 && !this.touching) {
                        this.touching = true;
                        this.startY = (int) event.getY();
                    }
                    break;
                case 1:
                    // On finger up, a short pull (state 1) springs back to hidden, and a pull past
                    // the threshold (state 0) switches to refreshing and calls onRefresh. A
                    // refresh that is already running is left alone.
                    if (!(this.state == 2 || this.state == 4)) {
                        if (this.state == 1) {
                            this.state = DONE;
                            updateHeader();
                        }
                        if (this.state == 0) {
                            this.state = LOADING;
                            updateHeader();
                            if (this.refreshListener != null) {
                                this.refreshListener.onRefresh();
                            }
                        }
                    }
                    this.touching = false;
                    this.flipped = false;
                    break;
                case 2:
                    int tempY = (int) event.getY();
                    // A drag may also begin in the middle of a move, when a scroll has just
                    // brought the list to its top.
                    if (!this.touching && this.lastVisibleIndex == 0) {
                        this.touching = true;
                        this.startY = tempY;
                    }
                    if (!(this.state == LOADING || !this.touching || this.state == 4)) {
                        if (this.state == 0) {
                            // Keeps the list pinned to its first row while the header is being
                            // pulled.
                            setSelection(0);
                            // Worked example with headerHeight 60: startY 100 and tempY 250 give
                            // 150 / 3 = 50, which is below 60, so the state drops back to pull.
                            // Moving up to or above startY hides the header.
                            if (((tempY - this.startY) / RATIO < this.headerHeight) && tempY - this.startY > 0) {
                                this.state = 1;
                                updateHeader();
                            } else if (tempY - this.startY <= 0) {
                                this.state = DONE;
                                updateHeader();
                            }
                        }
                        if (this.state == 1) {
                            setSelection(0);
                            // With headerHeight 60, tempY 300 after startY 100 gives 200 / 3 = 66,
                            // which is at least 60, so the state becomes release and the arrow
                            // flips.
                            if ((tempY - this.startY) / RATIO >= this.headerHeight) {
                                this.state = 0;
                                this.flipped = true;
                                updateHeader();
                            } else if (tempY - this.startY <= 0) {
                                this.state = DONE;
                                updateHeader();
                            }
                        }
                        // The first downward move of a drag turns the idle state into pull.
                        if (this.state == DONE && tempY - this.startY > 0) {
                            this.state = 1;
                            updateHeader();
                        }
                        if (this.state == 1) {
                            // The header is revealed at one third of the finger's speed. In the
                            // 150-pixel example the padding is 50 - 60 = -10, so all but 10 pixels
                            // of the header show.
                            this.headerView.setPadding(0, ((tempY - this.startY) / RATIO) + (this.headerHeight * -1), 0, 0);
                        }
                        if (this.state == 0) {
                            // Past the threshold the padding turns positive, for example 66 - 60 =
                            // 6, adding space above the header as the user keeps pulling.
                            this.headerView.setPadding(0, ((tempY - this.startY) / RATIO) - this.headerHeight, 0, 0);
                            break;
                        }
                    }
            }
        }
        return super.onTouchEvent(event);
    }
}
