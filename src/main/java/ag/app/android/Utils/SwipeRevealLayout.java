package ag.app.android.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose main view (the second child) slides aside, by a swipe or by open(), to reveal the
 * secondary view (the first child) behind it. mIsOpenBeforeInit tells whether it is open.
 */
public class SwipeRevealLayout extends FrameLayout {

    public static final int DRAG_EDGE_LEFT = 1;
    public static final int DRAG_EDGE_RIGHT = 2;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SAME_LEVEL = 1;

    public boolean mIsOpenBeforeInit;

    private final ViewDragHelper mDragHelper;
    private final int mDragEdge;
    private final boolean mLockDrag;
    private final int mFlingVelocity;
    private final int mMinDistRequestDisallowParent;
    private final int mMode;
    private View mMainView;
    private View mSecondaryView;
    private float mDownX;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, ag.app.android.aeroguest.R.styleable.SwipeRevealLayout, 0, 0);
        mDragEdge = a.getInt(ag.app.android.aeroguest.R.styleable.SwipeRevealLayout_dragEdge, DRAG_EDGE_LEFT);
        mLockDrag = a.getBoolean(ag.app.android.aeroguest.R.styleable.SwipeRevealLayout_dragLocked, false);
        mFlingVelocity = a.getInt(ag.app.android.aeroguest.R.styleable.SwipeRevealLayout_flingVelocity, 300);
        mMinDistRequestDisallowParent = a.getDimensionPixelSize(ag.app.android.aeroguest.R.styleable.SwipeRevealLayout_minDistRequestDisallowParent, Math.round(density));
        mMode = a.getInt(ag.app.android.aeroguest.R.styleable.SwipeRevealLayout_mode, MODE_NORMAL);
        a.recycle();
        mDragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSecondaryView = getChildAt(0);
        mMainView = getChildAt(1);
    }

    private int closedLeft() {
        return getPaddingLeft();
    }

    private int openLeft() {
        int width = mSecondaryView.getWidth();
        return closedLeft() + (mDragEdge == DRAG_EDGE_LEFT ? width : -width);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mMainView == null) return;
        if (mMode == MODE_SAME_LEVEL) {
            int width = mSecondaryView.getWidth();
            mSecondaryView.offsetLeftAndRight(mDragEdge == DRAG_EDGE_LEFT ? -width : mMainView.getWidth() - width);
        }
        if (mIsOpenBeforeInit) moveMainTo(openLeft());
    }

    private void moveMainTo(int left) {
        int dx = left - mMainView.getLeft();
        mMainView.offsetLeftAndRight(dx);
        if (mMode == MODE_SAME_LEVEL) mSecondaryView.offsetLeftAndRight(dx);
    }

    public void open(boolean animation) {
        slideTo(true, animation);
    }

    public void close(boolean animation) {
        slideTo(false, animation);
    }

    private void slideTo(boolean open, boolean animation) {
        mIsOpenBeforeInit = open;
        if (mMainView == null) return;
        int left = open ? openLeft() : closedLeft();
        if (animation && mDragHelper.smoothSlideViewTo(mMainView, left, mMainView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mDragHelper.abort();
            moveMainTo(left);
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mLockDrag || mMainView == null) return super.onInterceptTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) mDownX = ev.getX();
        if (Math.abs(ev.getX() - mDownX) > mMinDistRequestDisallowParent) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLockDrag || mMainView == null) return super.onTouchEvent(event);
        mDragHelper.processTouchEvent(event);
        return true;
    }

    private final class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == mMainView;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return mSecondaryView.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int min = Math.min(closedLeft(), openLeft());
            int max = Math.max(closedLeft(), openLeft());
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (mMode == MODE_SAME_LEVEL) mSecondaryView.offsetLeftAndRight(dx);
        }

        /**
         * A fling towards an edge decides; otherwise the row settles on the nearer state.
         */
        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            float velocityDp = xvel / getResources().getDisplayMetrics().density;
            float towardsOpen = mDragEdge == DRAG_EDGE_LEFT ? velocityDp : -velocityDp;
            boolean open;
            if (Math.abs(towardsOpen) >= mFlingVelocity) {
                open = towardsOpen > 0;
            } else {
                open = Math.abs(mMainView.getLeft() - closedLeft()) > mSecondaryView.getWidth() / 2;
            }
            mIsOpenBeforeInit = open;
            mDragHelper.settleCapturedViewAt(open ? openLeft() : closedLeft(), mMainView.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }
    }
}
