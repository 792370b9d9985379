// Stand-in for the Tooltip library (com.tooltip, not served): the members the app's callers use.
package com.tooltip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A bubble with a text that points at an anchor view, shown in a popup window above (gravity TOP)
 * or below the anchor. Tooltip$2 shows it; a tap dismisses it when cancelable.
 */
public class Tooltip {

    /**
     * The tooltip's settings, filled in field by field.
     */
    public static class Builder {
        public Context mContext;
        public View mAnchorView;
        public boolean isCancelable;
        public boolean isDismissOnClick;
        public boolean isArrowEnabled;
        public int mBackgroundColor;
        public float mCornerRadius;
        public float mArrowHeight;
        public float mArrowWidth;
        public Drawable mArrowDrawable;
        public float mMargin;
        public int mPadding;
        public int mGravity;
        public int mMaxWidth;
        public int mDrawablePadding;
        public Drawable mDrawableBottom;
        public Drawable mDrawableEnd;
        public Drawable mDrawableStart;
        public Drawable mDrawableTop;
        public int mTextAppearance;
        public CharSequence mText;
        public float mTextSize;
        public ColorStateList mTextColor;
        public int mTextStyle;
        public int mLineSpacingExtra;
        public float mLineSpacingMultiplier;
        public Typeface mTypeface;
    }

    public final PopupWindow mPopupWindow;
    public final View mContentView;
    public final View mAnchorView;
    final int mGravity;
    final float mMargin;

    public final ViewTreeObserver.OnGlobalLayoutListener mLocationLayoutListener = new LocationListener();
    public final View.OnAttachStateChangeListener mOnAttachStateChangeListener = new AnchorListener();

    /**
     * Places the bubble once its size is known. (Named, not anonymous: Tooltip$2 is the show step.)
     */
    private final class LocationListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (mPopupWindow.isShowing()) {
                mPopupWindow.update(mAnchorView, 0, yOffset(), -1, -1);
            }
        }
    }

    /**
     * Closes the bubble when its anchor leaves the window.
     */
    private final class AnchorListener implements View.OnAttachStateChangeListener {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            mPopupWindow.dismiss();
        }
    }

    public Tooltip(Builder builder) {
        mAnchorView = builder.mAnchorView;
        mGravity = builder.mGravity;
        mMargin = builder.mMargin;
        TextView text = new TextView(builder.mContext);
        text.setText(builder.mText);
        if (builder.mTextColor != null) text.setTextColor(builder.mTextColor);
        if (builder.mTextSize > 0) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.mTextSize);
        if (builder.mTypeface != null) text.setTypeface(builder.mTypeface);
        if (builder.mMaxWidth > 0) text.setMaxWidth(builder.mMaxWidth);
        text.setLineSpacing(builder.mLineSpacingExtra, builder.mLineSpacingMultiplier);
        text.setCompoundDrawablesRelativeWithIntrinsicBounds(builder.mDrawableStart, builder.mDrawableTop,
                builder.mDrawableEnd, builder.mDrawableBottom);
        text.setCompoundDrawablePadding(builder.mDrawablePadding);
        int padding = Math.max(builder.mPadding, 0);
        text.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.mBackgroundColor);
        background.setCornerRadius(Math.max(builder.mCornerRadius, 0));
        text.setBackground(background);
        mContentView = text;
        mPopupWindow = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(builder.isCancelable);
        if (builder.isCancelable || builder.isDismissOnClick) {
            text.setOnClickListener(v -> mPopupWindow.dismiss());
        }
    }

    /**
     * Above the anchor for gravity TOP (48), below it otherwise, mMargin away.
     */
    int yOffset() {
        int margin = Math.round(Math.max(mMargin, 0));
        return mGravity == 48 ? -(mAnchorView.getHeight() + mContentView.getHeight() + margin) : margin;
    }
}
