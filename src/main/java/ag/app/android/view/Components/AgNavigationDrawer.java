/*
 * Extends the drawer layout so that, as the drawer slides, a separately registered content view
 * shrinks vertically and shifts sideways in step with the slide offset. The status bar flags also
 * switch between the closed and the open state. setContent must supply both the activity and the
 * content view. While content is null, the slide listener does nothing.
 */
package ag.app.android.view.Components;

import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import androidx.drawerlayout.widget.DrawerLayout;

public class AgNavigationDrawer extends DrawerLayout {

    public Activity activity;
    public View content;

    public AgNavigationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);

        addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                float scaleFactor = 0.2f;
                if (content != null) {
                    // Shrink the content and push it aside while the drawer slides open
                    ViewPropertyAnimator animator = content.animate().scaleY(1 - scaleFactor * slideOffset);
                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int screenWidthPx = metrics.widthPixels;
                    int screenWidthDp = screenWidthPx / Math.max(1, (int) getResources().getDisplayMetrics().density);
                    // The integer division yields the density with its fraction cut off. For a
                    // 1080 px wide screen at density 2.75: 1080 / 2 = 540 dp, and 1080 / 540 = 2.
                    // At slideOffset 0.5 the content therefore moves 2 × 0.5 × 240 = 240 px. A
                    // zero duration applies each step at once, so the content tracks the drawer
                    // exactly.
                    animator.translationX(screenWidthPx / screenWidthDp * slideOffset * 240).setDuration(0).setInterpolator(new LinearInterpolator()).start();
                }
                if (content == null) {
                    return;
                }
                // Offset 0 means fully closed, so the light status bar flag is added back. Any
                // other offset clears every system UI flag on the content view.
                if (slideOffset == 0) {
                    content.setSystemUiVisibility(content.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    activity.getWindow().setStatusBarColor(Utils.getColor(getContext(), R.color.AG_MediumGrey));
                } else {
                    content.setSystemUiVisibility(0);
                    activity.getWindow().setStatusBarColor(Utils.getColor(getContext(), R.color.AG_MediumGrey));
                }
            }
        });
    }

    public void setContent(Activity context, View content) {
        this.activity = context;
        this.content = content;
    }

}
