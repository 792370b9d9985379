/*
 * A check mark that can be tinted and that shows a text bubble when tapped. setupTooltip builds a
 * Tooltip anchored on the check mark, first reading the library's styled defaults and then
 * overriding text, colors, gravity, corner radius, typeface and cancelability, and keeps it in the
 * tooltip field. The click listener reads that field, so taps before setupTooltip only schedule a
 * dismiss check and show nothing.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.CheckMarkWithBubbleBinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tooltip.R$styleable;
import com.tooltip.Tooltip;

import java.util.Objects;

public class CheckMarkWithBubble extends ConstraintLayout {

    public final CheckMarkWithBubbleBinding binding;
    public Tooltip tooltip;
    public Typeface typeface;

    public CheckMarkWithBubble(Context context) {
        this(context, null);
    }

    public CheckMarkWithBubble(Context context, AttributeSet attrs) {
        super(context, attrs);

        final View root =
                ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.check_mark_with_bubble, this, false);
        addView(root);

        binding = CheckMarkWithBubbleBinding.bind(root);

        // Returns before the click listener and component check are set up, so the layout editor
        // gets a static view that does not react to taps.
        if(isInEditMode()) return;

        AeroGuestApplication application = (AeroGuestApplication) context.getApplicationContext();

        root.setOnClickListener(v -> {
            Tooltip currentTooltip = tooltip;
            // Acts only when a tooltip exists and its popup is not already showing: it registers
            // the tooltip's own layout and attach-state listeners on its content and anchor, then
            // posts the library's runnable to the anchor view.
            if (currentTooltip != null && !currentTooltip.mPopupWindow.isShowing()) {
                currentTooltip.mContentView.getViewTreeObserver()
                        .addOnGlobalLayoutListener(currentTooltip.mLocationLayoutListener);
                View anchorView = currentTooltip.mAnchorView;
                anchorView.addOnAttachStateChangeListener(currentTooltip.mOnAttachStateChangeListener);
                anchorView.post(new com.tooltip.Tooltip$2(currentTooltip));
            }
            // Hide the tooltip again after three seconds
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the tooltip field when the delay ends, not the instance current at tap
                    // time, and does nothing if the popup is already closed; each tap queues
                    // another such check.
                    if (tooltip != null && tooltip.mPopupWindow.isShowing()) {
                        tooltip.mPopupWindow.dismiss();
                    }
                }
            }, 3000L);
        });

        Objects.requireNonNull(application.component);

    }

    public void setColor(int color){
        // A single empty state set matches every view state, so the tint applies whether the view
        // is pressed, focused or otherwise.
        int[][] states = new int[][] {
                new int[] {}
        };

        int[] colors = new int[] {
                color
        };

        ColorStateList myList = new ColorStateList(states, colors);

        binding.checkmark.setBackgroundTintList(myList);

    }

    public void setupTooltip(int textColor, int backgroundColor, String text) {

        String fontName = "Poppins";
        this.typeface = Typeface.create(fontName, Typeface.NORMAL);

        View view = binding.checkmark;

        Tooltip.Builder builder = new Tooltip.Builder();
        builder.mLineSpacingMultiplier = 1.0F;
        builder.mTypeface = Typeface.DEFAULT;

        Context mContext = view.getContext();
        mContext = builder.mContext = mContext;
        builder.mAnchorView = view;

        // Load the default styles from the theme
        TypedArray ta = mContext.obtainStyledAttributes(0, R$styleable.Tooltip);

        // The numbers are positions in the tooltip library's styleable array; several defaults are
        // -1, the marker for an unset value that is checked further down.
        builder.isCancelable = ta.getBoolean(26, false);
        builder.isDismissOnClick = ta.getBoolean(28, false);
        builder.isArrowEnabled = ta.getBoolean(21, true);
        builder.mBackgroundColor =
                ta.getColor(24, Color.GRAY);
        builder.mCornerRadius = ta.getDimension(27, -1);
        builder.mArrowHeight = ta.getDimension(22, -1);
        builder.mArrowWidth = ta.getDimension(23, -1);
        builder.mArrowDrawable = ta.getDrawable(20);
        builder.mMargin = ta.getDimension(29, -1);
        builder.mPadding = ta.getDimensionPixelSize(6, -1);
        builder.mGravity = ta.getInteger(5, Gravity.BOTTOM);
        builder.mMaxWidth = ta.getDimensionPixelSize(8, -1);

        // Text properties
        builder.mDrawablePadding = ta.getDimensionPixelSize(14, 0);
        builder.mDrawableBottom = ta.getDrawable(13);
        builder.mDrawableEnd = ta.getDrawable(18);
        builder.mDrawableStart = ta.getDrawable(17);
        builder.mDrawableTop = ta.getDrawable(12);

        builder.mTextAppearance = ta.getResourceId(30, -1);

        builder.mText = ta.getString(11);
        builder.mTextSize = ta.getDimension(1, -1);
        builder.mTextColor = ta.getColorStateList(4);
        builder.mTextStyle =
                ta.getInteger(3, -1);
        builder.mLineSpacingExtra = ta.getDimensionPixelSize(15, 0);
        builder.mLineSpacingMultiplier = ta
                .getFloat(16, builder.mLineSpacingMultiplier);

        String fontFamily = ta.getString(19);
        int typefaceIndex = ta.getInt(2, -1);
        int styleIndex = builder.mTextStyle;

        // A font family wins; otherwise fall back to the generic typeface attribute
        Typeface tf = null;
        if (fontFamily != null) {
            tf = Typeface.create(fontFamily, styleIndex);
        }
        if (tf == null) {
            // Index 1, 2 and 3 give sans serif, serif and monospace; any other value leaves tf
            // null.
            switch (typefaceIndex) {
                case 1:
                    tf = Typeface.SANS_SERIF;
                    break;

                case 2:
                    tf = Typeface.SERIF;
                    break;

                case 3:
                    tf = Typeface.MONOSPACE;
                    break;
            }
        }
        builder.mTypeface = tf;


        // Recycled only after every read above, since a recycled TypedArray can no longer be read.
        ta.recycle();



        // The argument text and the fixed values below replace whatever the theme supplied,
        // including top gravity, a corner radius of 16, the typeface made at the start of this
        // method and forced cancelability.
        builder.mText = text;
        builder.mGravity = Gravity.TOP;

        builder.mCornerRadius = 16;

        builder.mTypeface = typeface;

        // A single-color state list, so the text keeps this color in every state.
        builder.mTextColor = ColorStateList.valueOf(textColor);

        builder.mBackgroundColor = backgroundColor;

        builder.isCancelable = true;

        // A dimension still at -1 was not set by the theme and falls back to the app's default
        // resource: with no arrow height in the theme, getDimension returned -1 and
        // default_tooltip_arrow_height is used. The corner radius needs no such check since it was
        // set to 16 above.
        if (builder.mArrowHeight == -1) {
            builder.mArrowHeight = builder.mContext
                    .getResources()
                    .getDimension(R.dimen.default_tooltip_arrow_height);
        }
        if (builder.mArrowWidth == -1) {
            builder.mArrowWidth =
                    builder.mContext.getResources().getDimension(R.dimen.default_tooltip_arrow_width);
        }
        if (builder.mMargin == -1) {
            builder.mMargin = builder.mContext.getResources().getDimension(R.dimen.default_tooltip_margin);
        }
        if (builder.mPadding == -1) {
            builder.mPadding = builder.mContext
                    .getResources()
                    .getDimensionPixelSize(R.dimen.default_tooltip_padding);
        }

        // Replaces any tooltip from an earlier call; the click listener picks up the new one on
        // the next tap.
        tooltip = new Tooltip(builder);

    }

}
