package ag.app.android.view.Components;

import ag.app.android.Event.ShowSupportFragment;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.aeroguest.databinding.NavBarBinding;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;

import org.greenrobot.eventbus.EventBus;

/**
 * The bar at the top of a screen: a left and a right action icon around a title. The title is
 * either centred and small (Central) or large and left aligned (Left); animatorSet moves from
 * Left to Central when started and back when reversed.
 */
public class NavBar extends ConstraintLayout {

    public enum NavBarTextAlignment { Left, Central }

    public enum Direction { UP, DOWN }

    /**
     * A screen whose fragments change the title of the activity's NavBar.
     */
    public interface Listener {
        void setNavbarText(String text);

        void toggleTextVisibility(boolean visible);

        default void onScrollChanged(int scrollY, Direction direction) {
        }
    }

    private static final int CENTRAL_HEIGHT_DP = 56;
    private static final int LEFT_HEIGHT_DP = 96;
    private static final float CENTRAL_TEXT_SP = 16f;
    private static final float LEFT_TEXT_SP = 28f;

    public final NavBarBinding binding;
    public final Typeface poppins500;
    public NavBarTextAlignment alignment = NavBarTextAlignment.Central;
    public final AnimatorSet animatorSet = new AnimatorSet();

    public NavBar(Context context) {
        this(context, null);
    }

    public NavBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = NavBarBinding.inflate(LayoutInflater.from(context), this, true);
        poppins500 = FontProvider.getBundledFont(context, "Poppins-Medium");
        binding.navbarText.setTypeface(poppins500);

        // Indices are positions in the NavBar styleable.
        TypedArray a = context.obtainStyledAttributes(attrs, ag.app.android.aeroguest.R.styleable.NavBar, 0, 0);
        Icons[] icons = Icons.values();
        if (a.hasValue(0)) {
            binding.leftActionIcon.setImageResource(icons[a.getInt(0, 0)].drawableId);
        }
        if (a.hasValue(1)) {
            binding.rightActionIcon.setImageResource(icons[a.getInt(1, 0)].drawableId);
        } else {
            hideRightActionIcon();
        }
        setNavBarText(a.getString(2));
        alignment = NavBarTextAlignment.values()[a.getInt(3, NavBarTextAlignment.Central.ordinal())];
        if (a.hasValue(4)) {
            setTint(a.getColor(4, 0));
        }
        if (!a.getBoolean(5, a.hasValue(0))) {
            hideLeftActionIcon();
        }
        if (a.getBoolean(6, false)) {
            showSupport();
        }
        a.recycle();
        binding.notificationDot.setVisibility(GONE);

        ValueAnimator height = ValueAnimator.ofInt(dp(LEFT_HEIGHT_DP), dp(CENTRAL_HEIGHT_DP));
        height.addUpdateListener(new NavBarHeightListener(this));
        ValueAnimator textSize = ValueAnimator.ofFloat(LEFT_TEXT_SP, CENTRAL_TEXT_SP);
        textSize.addUpdateListener(new NavBarTextListener(this));
        animatorSet.playTogether(height, textSize);
        binding.navbarText.setTextSize(alignment == NavBarTextAlignment.Left ? LEFT_TEXT_SP : CENTRAL_TEXT_SP);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    public void setLeftActionIcon(Icons icon, OnClickListener listener) {
        binding.leftActionIcon.setImageResource(icon.drawableId);
        binding.leftActionContainer.setOnClickListener(new NavBarLeftClickListener(this, listener));
        showLeftActionIcon();
    }

    public void setLeftActionIcon(Context context, Icons icon, OnClickListener listener) {
        binding.leftActionIcon.setImageDrawable(context.getDrawable(icon.drawableId));
        binding.leftActionContainer.setOnClickListener(new NavBarLeftClickListener(this, listener));
        showLeftActionIcon();
    }

    public void setRightActionIcon(Icons icon, OnClickListener listener) {
        binding.rightActionIcon.setImageResource(icon.drawableId);
        binding.rightActionContainer.setOnClickListener(new NavBarRightClickListener(this, listener));
        showRightActionIcon();
    }

    /**
     * The right action opens support: a tap posts ShowSupportFragment.
     */
    public void showSupport() {
        binding.rightActionIcon.setImageResource(Icons.support.drawableId);
        // NavBarClickListener's id 0 branch, done here so the bar does not depend on that class's
        // screen branches: re-enabled a second later.
        binding.rightActionContainer.setOnClickListener(v -> {
            binding.rightActionContainer.setEnabled(false);
            EventBus.getDefault().post(new ShowSupportFragment());
            new Handler().postDelayed(new NavBarRunnable(this, 0), 1000L);
        });
        showRightActionIcon();
    }

    public void showLeftActionIcon() {
        binding.leftActionContainer.setVisibility(VISIBLE);
        binding.leftActionContainer.setEnabled(true);
    }

    public void hideLeftActionIcon() {
        binding.leftActionContainer.setVisibility(INVISIBLE);
        binding.leftActionContainer.setEnabled(false);
    }

    public void showRightActionIcon() {
        binding.rightActionContainer.setVisibility(VISIBLE);
        binding.rightActionContainer.setEnabled(true);
    }

    public void hideRightActionIcon() {
        binding.rightActionContainer.setVisibility(INVISIBLE);
        binding.rightActionContainer.setEnabled(false);
    }

    public void setNavBarText(String text) {
        binding.navbarText.setText(text);
    }

    /**
     * Shows text as the screen's title.
     */
    public void setActivityTitleBody(String text) {
        setNavBarText(text);
        showText();
    }

    public void showText() {
        binding.navbarText.setVisibility(VISIBLE);
    }

    /**
     * Sets the title and fades it in.
     */
    public void showNavBarTextWithAnim(String text) {
        setNavBarText(text);
        showText();
        Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        fadeIn.setAnimationListener(new NavBarAnimationListener());
        binding.navbarText.startAnimation(fadeIn);
    }

    /**
     * Colours both action icons.
     */
    public void setTint(int color) {
        ImageViewCompat.setImageTintList(binding.leftActionIcon, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(binding.rightActionIcon, ColorStateList.valueOf(color));
    }

    public void setIconAlpha(float alpha) {
        binding.leftActionIcon.setAlpha(alpha);
        binding.rightActionIcon.setAlpha(alpha);
    }

    /**
     * A transparent bar lets the screen's content show through its top layout.
     */
    public void setTransparent(boolean transparent) {
        binding.navbarTopLayout.setBackgroundResource(transparent ? R.color.transparent : R.color.default_background_color);
    }
}
