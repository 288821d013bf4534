/*
 * A TextView drawn as a small badge: white bold text with 5 dp side padding on a rounded,
 * translucent red background, placed with FrameLayout gravity and margins in a corner or the
 * centre. All setup runs in the constructor, which sets the default position, margins and colour
 * and then, with anchorView just set to null, takes the no-anchor branch, so the badge ends up
 * visible with shown set to true. The two 200 ms fade animations live in static fields, so each
 * new badge replaces the pair that all badges share.
 */
package com.caldenex.expertlib.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class BadgeView extends TextView {

    /**
     * Position codes read by the constructor's switch; any other value leaves gravity and margins
     * unset.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    public static final int DEFAULT_MARGIN_DIP = 5;

    /**
     * Translucent red: the leading CC byte is the alpha.
     */
    private static final int defaultColor = Color.parseColor("#CCFF0000");

    private Context context;
    private View anchorView;
    private int position;
    private int tabIndex;
    private int badgeColor;

    private int horizontalMargin;
    private int verticalMargin;

    /**
     * Returned by isShown in place of the view's real visibility.
     */
    private boolean shown;

    private ShapeDrawable backgroundDrawable;
    private static Animation fadeInAnimation, fadeOutAnimation;

    public BadgeView(Context context, AttributeSet attrs) {
        // Uses the platform's default TextView style attribute.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        this.anchorView = null;
        this.tabIndex = 0;
        this.position = POSITION_TOP_RIGHT;
        // dipToPx truncates, so at density 1.5 the 5 dp margin becomes 7 px, not 7.5.
        this.horizontalMargin = dipToPx(DEFAULT_MARGIN_DIP);
        this.verticalMargin = this.horizontalMargin;
        this.badgeColor = defaultColor;

        this.setTypeface(Typeface.DEFAULT_BOLD);
        int padding = dipToPx(5);
        this.setPadding(padding, 0, padding, 0);
        this.setTextColor(Color.WHITE);

        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(200);

        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setDuration(200);

        this.shown = false;
        if (this.anchorView != null) {
            View target = this.anchorView;
            ViewGroup.LayoutParams params = target.getLayoutParams();
            ViewParent parent = target.getParent();
            FrameLayout container = new FrameLayout(this.context);

            if (target instanceof TabWidget) {
                target = ((TabWidget) target).getChildTabViewAt(this.tabIndex);
                this.anchorView = target;
                ((ViewGroup) target).addView(container, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT));

                this.setVisibility(View.GONE);
                container.addView(this);
            } else {
                ViewGroup group = (ViewGroup) parent;
                int index = group.indexOfChild(target);

                group.removeView(target);
                group.addView(container, index, params);
                container.addView(target);

                this.setVisibility(View.GONE);
                container.addView(this);

                group.invalidate();
            }
        } else {
            // A background from XML or a style is kept; otherwise a rounded shape with 8 dp
            // corners in badgeColor is used, the eight radii being an x and a y for each corner.
            if (this.getBackground() == null) {
                if (this.backgroundDrawable == null) {
                    float r = dipToPx(8);
                    float[] outerR = new float[]{r, r, r, r, r, r, r, r};
                    RoundRectShape rr = new RoundRectShape(outerR, null, null);
                    this.backgroundDrawable = new ShapeDrawable(rr);
                    this.backgroundDrawable.getPaint().setColor(this.badgeColor);
                }
                this.setBackgroundDrawable(this.backgroundDrawable);
            }
            FrameLayout.LayoutParams params;

            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // Example: POSITION_TOP_RIGHT, the default, gives right and top gravity, with
            // verticalMargin above and horizontalMargin on the right.
            switch (this.position) {
                case POSITION_TOP_LEFT:
                    params.gravity = Gravity.LEFT | Gravity.TOP;
                    params.setMargins(this.horizontalMargin,
                            this.verticalMargin, 0, 0);
                    break;
                case POSITION_TOP_RIGHT:
                    params.gravity = Gravity.RIGHT | Gravity.TOP;
                    params.setMargins(0, this.verticalMargin,
                            this.horizontalMargin, 0);
                    break;
                case POSITION_BOTTOM_LEFT:
                    params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    params.setMargins(this.horizontalMargin, 0, 0,
                            this.verticalMargin);
                    break;
                case POSITION_BOTTOM_RIGHT:
                    params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    params.setMargins(0, 0, this.horizontalMargin,
                            this.verticalMargin);
                    break;
                case POSITION_CENTER:
                    params.gravity = Gravity.CENTER;
                    // The centre position clears all margins.
                    params.setMargins(0, 0, 0, 0);
                    break;
                default:
                    break;
            }
            this.setLayoutParams(params);

            this.setVisibility(View.VISIBLE);
            this.shown = true;
        }
    }

    @Override
    public boolean isShown() {
        // Reports the flag the constructor sets, not the visibility of this view and its parents.
        return this.shown;
    }

    private int dipToPx(int dip) {
        // Converts dp to pixels with the display density, dropping the fraction; example: 8 dp at
        // density 3 is 24 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }
}
