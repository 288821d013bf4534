/*
 * Scatters keyword strings as randomly placed, clickable TextViews across the view and animates
 * them in and out. Keywords are queued with addKeywords. animateKeywords plays an exit animation
 * on the current children, requests a layout and calls populateKeywords, which picks random slots,
 * builds the TextViews and splits them into lists above and below the centre. layoutKeywords then
 * pulls each list toward the centre, adds the views and plays the enter animation. onGlobalLayout
 * reruns population when the size changes, and the needsLayout flag ensures each request lays the
 * keywords out at most once.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;

public class FlowKeywordsView extends FrameLayout implements
        ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Keyword strings to show. Population never removes them, so the same set is reused on every
     * later request until clearKeywords.
     */
    private Vector keywords;
    private int height;
    private int width;
    /**
     * Set by animateKeywords and cleared by populateKeywords, so a size change reported to
     * onGlobalLayout does not repopulate unless a request is still pending.
     */
    private boolean needsLayout;
    private Random random;
    private View.OnClickListener clickListener;
    /**
     * The animations are static, so all instances share them and each init replaces them for every
     * instance.
     */
    private static ScaleAnimation scaleOutToZero;
    private static ScaleAnimation scaleInFromZero;
    private static ScaleAnimation scaleUp;
    private static ScaleAnimation scaleDown;
    private static AlphaAnimation fadeOut;
    private static AlphaAnimation fadeIn;
    /**
     * Time of the last population; animateKeywords refuses requests that come within
     * intervalMillis of it.
     */
    private long lastLayoutTime;
    private static Interpolator interpolator;
    private int enterAnimType;
    private int exitAnimType;
    /**
     * Serves as both the animation duration and the throttle window: 50 ms by default, 800 ms
     * after setSlowInterval.
     */
    private long intervalMillis;
    /**
     * Drawable resource ids; each keyword gets one at random as its background.
     */
    private int[] backgroundResources = {2130837760,
            2130837763, 2130837765,
            2130837761, 2130837762,
            2130837766, 2130837764};

    public FlowKeywordsView(Context context) {
        super(context);
        init();
    }

    public FlowKeywordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlowKeywordsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * coordinates holds x, y and width, and translations are measured from the keyword's position
     * to the view centre. Types 1 and 2 start from, or end at, twice the offset of the keyword's
     * horizontal middle, scaling between 2 and 0.7. Types 3 and 4 start from, or end at, the
     * centre at scale 0. Any other type gets only the duration. The shift binds more loosely than
     * the subtraction, so x 100, width 80 and centre 240 give (100 + 40 − 240) << 1 = −200.
     */
    private AnimationSet createAnimation(int[] coordinates, int randomCenterX,
            int randomCenterY, int type) {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(interpolator);

        final int x = coordinates[0];
        final int y = coordinates[1];
        final int widthHalf = coordinates[2] >> 1;

        if (type == 1) {
            animationSet.addAnimation(fadeIn);
            animationSet.addAnimation(scaleDown);
            Animation t = new TranslateAnimation(x + widthHalf - randomCenterX
                    << 1, 0, y - randomCenterY << 1, 0);
            animationSet.addAnimation(t);
        } else if (type == 2) {
            animationSet.addAnimation(fadeOut);
            animationSet.addAnimation(scaleUp);
            Animation t = new TranslateAnimation(0, x + widthHalf
                    - randomCenterX << 1, 0, y - randomCenterY
                    << 1);
            animationSet.addAnimation(t);
        } else if (type == 4) {
            animationSet.addAnimation(fadeOut);
            animationSet.addAnimation(scaleOutToZero);
            Animation t = new TranslateAnimation(0, -x + randomCenterX, 0, -y
                    + randomCenterY);
            animationSet.addAnimation(t);
        } else if (type == 3) {
            animationSet.addAnimation(fadeIn);
            animationSet.addAnimation(scaleInFromZero);
            Animation t = new TranslateAnimation(-x + randomCenterX, 0, -y
                    + randomCenterY, 0);
            animationSet.addAnimation(t);
        }

        animationSet.setDuration(intervalMillis);
        return animationSet;
    }

    /**
     * Exchange sort of the first maxNum views by tag slot 3, the vertical distance to the centre,
     * nearest first; views beyond maxNum are left untouched.
     */
    private static void sortByDistance(LinkedList viewList, int maxNum) {
        for (int i = 0; i < maxNum; i++) {
            for (int k = i + 1; k < maxNum; k++) {
                if (((int[]) (((TextView) viewList.get(k)).getTag()))[3] < ((int[]) (((TextView) viewList
                        .get(i)).getTag()))[3]) {
                    TextView tempView = (TextView) viewList.get(i);
                    viewList.set(i, (TextView) viewList.get(k));
                    viewList.set(k, tempView);
                }
            }
        }
    }

    /**
     * Expects all views on one side of the centre, each tagged with x, y, width and distance.
     * Views are processed nearest-first, and each is checked against nearer views that overlap it
     * horizontally to decide how far it may be pulled toward the centre before it is added and
     * animated.
     */
    private void layoutKeywords(LinkedList views, int randomCenterX,
            int randomCenterY, int randomCenterR) {
        int n = views.size();
        sortByDistance(views, n);

        for (int i = 0; i < n; i++) {
            TextView view = (TextView) views.get(i);
            int[] properties = (int[]) view.getTag();
            int dy1 = properties[1] - randomCenterY;
            int s1 = Math.abs(dy1);

            for (int j = i - 1; j >= 0; j--) {
                int[] compProp = (int[]) (((TextView) views.get(j)).getTag());
                int l1 = compProp[0];
                int r1 = l1 + compProp[2];
                // A view exactly on the centre line never blocks, and a view exactly on the line
                // is never blocked, so it keeps s1 at 0.
                if ((compProp[1] - randomCenterY) * dy1 <= 0) {
                    continue;
                }

                int l2 = properties[0];
                int r2 = properties[0] + properties[2];
                boolean isIntersects = false;
                // Together the four tests detect any horizontal overlap of [l1, r1] and [l2, r2],
                // touching edges included.
                if (l2 >= l1 && l2 <= r1) {
                    isIntersects = true;
                }
                else if (r2 >= l1 && r2 <= r1) {
                    isIntersects = true;
                }
                else if (l1 >= l2 && l1 <= r2) {
                    isIntersects = true;
                }
                else if (r1 >= l2 && r1 <= r2) {
                    isIntersects = true;
                }
                if (!isIntersects) {
                    continue;
                }
                // Only the nearest-ranked overlapping view decides: a gap larger than
                // randomCenterR becomes the room to move, while a smaller gap pins the view where
                // it is.
                int dy2 = Math.abs(properties[1] - compProp[1]);

                if (dy2 > randomCenterR) {
                    s1 = dy2;
                    break;
                } else if (s1 > 0) {
                    s1 = 0;
                    break;
                }
                break;
            }

            // The view is pulled toward the centre by a random amount between half and all of the
            // spare room: with s1 150 and R 50, n1 is 100 and the move is 50 to 99 px. Re-sorting
            // the first i+1 views then restores nearest-first order.
            if (s1 > randomCenterR) {
                int n1 = s1 - randomCenterR;
                int n2 = random.nextInt(n1);
                n2 = Math.max(n2, n1 >> 1);
                // dy1 cannot be 0 here, because a view on the centre line skips every comparison
                // and keeps s1 at 0; s2 is therefore just the side, +1 or −1.
                int s2 = dy1 / Math.abs(dy1);
                properties[1] -= n2 * s2;
                properties[3] = Math.abs(properties[1] - randomCenterY);
                sortByDistance(views, i + 1);
            }

            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Placement is by margins from the top-left corner, and animateKeywords reads these
            // margins back to build the exit animation.
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.leftMargin = properties[0];
            params.topMargin = properties[1];
            addView(view, params);
            AnimationSet animationSet = createAnimation(properties,
                    randomCenterX, randomCenterY, enterAnimType);
            // fillAfter keeps each keyword at its end scale and opacity once the enter animation
            // stops.
            animationSet.setFillAfter(true);
            view.startAnimation(animationSet);
        }
    }

    /**
     * Registering as a global layout listener lets size changes reach onGlobalLayout, which stores
     * the usable size that population needs.
     */
    private void init() {
        lastLayoutTime = 0;
        intervalMillis = 50;
        random = new Random();
        keywords = new Vector(10);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        interpolator = AnimationUtils.loadInterpolator(getContext(),
                android.R.anim.decelerate_interpolator);
        fadeIn = new AlphaAnimation(0f, 1);
        fadeOut = new AlphaAnimation(0.8f, 0);
        scaleDown = new ScaleAnimation(2f, 0.7f, 2f, 0.7f);
        scaleUp = new ScaleAnimation(0.7f, 2f, 0.7f, 2f);
        scaleInFromZero = new ScaleAnimation(0, 0.7f, 0, 0.7f);
        scaleOutToZero = new ScaleAnimation(0.7f, 0, 0.7f, 0);
    }

    /**
     * Returns false and changes nothing when the size is unknown, no keywords are queued, or no
     * layout was requested.
     */
    private boolean populateKeywords() {
        if (width <= 0 || height <= 0 || keywords == null
                || keywords.size() <= 0 || !needsLayout) {
            return false;
        }

        needsLayout = false;
        lastLayoutTime = System.currentTimeMillis();
        final int randomCenterX = width >> 1;
        final int randomCenterY = height >> 1;

        // Each keyword takes one x slot and one y slot, drawn without replacement from n bands
        // each. E.g. width 480 and height 400 with 4 keywords give x slots 0, 120, 240, 360 and y
        // slots 25, 125, 225, 325.
        int toFill = keywords.size();
        int availColumnCount = toFill;
        int columnWidth = width / availColumnCount;
        int columnHeight = height / availColumnCount;

        LinkedList availXlist = new LinkedList();
        LinkedList availYlist = new LinkedList();
        for (int i = 0; i < availColumnCount; i++) {
            availXlist.add(i * columnWidth);
            availYlist.add(i * columnHeight + (columnHeight >> 2));
        }

        LinkedList upViewList = new LinkedList();
        LinkedList downViewList = new LinkedList();

        for (int i = 0; i < toFill; i++) {
            String content = (String) keywords.get(i);
            // result unused; only advances the generator
            random.nextInt(7864319);

            int[] properties = new int[4];
            properties[0] = ((Integer) (availXlist.remove(random
                    .nextInt(availXlist.size())))).intValue();
            properties[1] = ((Integer) (availYlist.remove(random
                    .nextInt(availYlist.size())))).intValue();

            TextView keyword = new TextView(getContext());
            // nextFloat is below 1, so the index always falls within 0 to length − 1.
            int backgroundResourcesIndex = (int) (backgroundResources.length * random
                    .nextFloat());
            keyword.setBackgroundResource(backgroundResources[backgroundResourcesIndex]);
            keyword.setOnClickListener(clickListener);
            keyword.setText(content);
            keyword.setTextColor(Color.WHITE);
            keyword.setSingleLine(true);
            keyword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27.0f);
            keyword.setGravity(Gravity.CENTER);
            // measure(0, 0) passes UNSPECIFIED specs, which gives the text's natural single-line
            // width before the view is attached.
            keyword.measure(0, 0);

            int keywordWidth = (int) Math.ceil(keyword.getMeasuredWidth());
            properties[2] = keywordWidth;

            // A keyword that would run past the last half column is shifted so it ends between one
            // and half a column from the right edge. One in the first slot is moved in from the
            // left edge by between a third of a column and just under a full column.
            if (properties[0] + keywordWidth > width - (columnWidth >> 1)) {
                properties[0] = width - keywordWidth - columnWidth
                        + random.nextInt(columnWidth >> 1);
            } else if (properties[0] == 0) {
                properties[0] = Math.max(random.nextInt(columnWidth), columnWidth / 3);
            }

            properties[3] = Math.abs(properties[1] - randomCenterY);
            keyword.setTag(properties);

            // Keywords exactly on the centre line go to the upper list.
            if (properties[1] > randomCenterY) {
                downViewList.add(keyword);
            } else {
                upViewList.add(keyword);
            }
        }

        layoutKeywords(upViewList, randomCenterX, randomCenterY, columnHeight);
        layoutKeywords(downViewList, randomCenterX, randomCenterY, columnHeight);

        return true;
    }

    public final void setSlowInterval() {
        intervalMillis = 800;
    }

    public final void setKeywordClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public final boolean animateKeywords(int direction) {
        // Throttled: a call within intervalMillis of the last population returns false and changes
        // nothing.
        if (System.currentTimeMillis() - lastLayoutTime <= intervalMillis) {
            return false;
        }

        needsLayout = true;

        // Direction 1 flies new keywords in from outside and shrinks the old ones into the centre.
        // Direction 2 grows new keywords out of the centre and flies the old ones outward. Any
        // other value reuses the previous types.
        if (direction == 1) {
            enterAnimType = 1;
            exitAnimType = 4;
        } else if (direction == 2) {
            enterAnimType = 3;
            exitAnimType = 2;
        }

        // Iterating backwards means removing GONE children does not skip any index. Visible
        // children get the exit animation and an AnimationHideListener.
        for (int i = -1 + getChildCount(); i >= 0; i--) {
            TextView child = (TextView) getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                // createAnimation reads only x, y and width, so three elements are enough for an
                // exit animation.
                int properties[] = new int[3];
                properties[0] = params.leftMargin;
                properties[1] = params.topMargin;
                properties[2] = child.getWidth();
                AnimationSet animationSet = createAnimation(properties,
                        width >> 1, height >> 1, exitAnimType);
                child.startAnimation(animationSet);
                animationSet.setAnimationListener(new AnimationHideListener(
                        this, child));
            } else {
                removeView(child);
            }
        }
        // Population runs at once, so the new keywords start entering while the old ones are still
        // playing their exit.
        return populateKeywords();
    }

    public final boolean addKeywords(ArrayList keywordsList) {
        // Appends to the queue; nothing appears until animateKeywords requests a layout.
        return keywords.addAll(keywordsList);
    }

    public final void clearKeywords() {
        keywords.clear();
    }

    /**
     * The usable height is the view height minus 20 px. Population is retried only when this size
     * differs from the stored one, and it still needs a pending request to do anything.
     */
    public void onGlobalLayout() {
        int w = getWidth();
        int h = getHeight();
        if (width != w || height != (h - 20)) {
            width = w;
            height = h - 20;
            populateKeywords();
        }
    }
}
