package ag.app.android.view.Components;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.AgButtonBinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * The app's main button: a coloured fill with a label, an optional icon and bottom text, and a
 * Lottie loader that can stand in for the label. Taps go to this view's own click listener.
 */
public class AgButton extends ConstraintLayout {

    public final AgButtonBinding binding;

    public AgButton(Context context) {
        this(context, null);
    }

    public AgButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = AgButtonBinding.inflate(LayoutInflater.from(context), this, true);

        // Indices are positions in the AgButton styleable.
        TypedArray a = context.obtainStyledAttributes(attrs, ag.app.android.aeroguest.R.styleable.AgButton, 0, 0);
        setBottomText(a.getString(0));
        binding.buttonBottomText.setTextColor(a.getColor(1, ContextCompat.getColor(context, R.color.AG_PureWhite)));
        if (a.getBoolean(10, false)) {
            binding.buttonFillLayout.setBackgroundResource(R.drawable.button_transparent_grey_border);
        } else {
            setColor(a.getColor(2, ContextCompat.getColor(context, R.color.AG_Purple)));
        }
        setEnabled(a.getBoolean(4, true));
        if (a.getBoolean(3, false)) dimBackground(true);
        setIcon(a.getDrawable(5));
        setButtonText(a.getString(6));
        binding.buttonText.setAllCaps(a.getBoolean(7, false));
        setButtonTextColor(a.getColor(8, ContextCompat.getColor(context, R.color.AG_PureWhite)));
        if (a.hasValue(9)) {
            binding.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(9, 0));
        }
        if (a.hasValue(11)) {
            setLoaderColor(a.getColor(11, Color.WHITE));
        }
        if (a.hasValue(12)) {
            setLoaderSizePx(a.getDimensionPixelSize(12, 0));
        }
        a.recycle();

        binding.buttonText.setTypeface(FontProvider.getBundledFont(context, "Poppins-Bold"));
        binding.buttonBottomText.setTypeface(FontProvider.getBundledFont(context, "Poppins-Regular"));
        hideLoading();
    }

    public void setButtonText(String text) {
        binding.buttonText.setText(text);
    }

    public String getButtonText() {
        return binding.buttonText.getText().toString();
    }

    public void setButtonTextColor(int color) {
        binding.buttonText.setTextColor(color);
    }

    /**
     * A null colour keeps the current one.
     */
    public void setButtonTextColor(String color) {
        if (color != null) setButtonTextColor(Color.parseColor(color));
    }

    public void setColor(int color) {
        binding.buttonFillLayout.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * Takes a colour such as "#61566E". A null colour keeps the current one.
     */
    public void setColor(String color) {
        if (color != null) setColor(Color.parseColor(color));
    }

    /**
     * Empty or null text hides the bottom line.
     */
    public void setBottomText(String text) {
        binding.buttonBottomText.setText(text);
        setBottomTextVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Sets the bottom text and fades it in.
     */
    public void setBottomTextWithAnim(String text) {
        setBottomText(text);
        binding.buttonBottomText.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
    }

    public String getBottomText() {
        return binding.buttonBottomText.getText().toString();
    }

    public void setBottomTextVisibility(int visibility) {
        binding.buttonBottomText.setVisibility(visibility);
    }

    public void setIcon(Drawable icon) {
        binding.buttonIcon.setImageDrawable(icon);
        binding.buttonIcon.setVisibility(icon == null ? GONE : VISIBLE);
    }

    /**
     * A dimmed button looks inactive but still takes taps; callers check their own state.
     */
    public void dimBackground(boolean dim) {
        binding.buttonFillLayout.setAlpha(dim ? 0.5f : 1f);
    }

    /**
     * A disabled button is dimmed and takes no taps.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        dimBackground(!enabled);
    }

    /**
     * Enables or disables the button, and dims it or not, each on its own.
     */
    public void setEnabled(boolean enabled, boolean dim) {
        super.setEnabled(enabled);
        dimBackground(dim);
    }

    public void showLoading() {
        showLoading(false);
    }

    /**
     * Starts the loader. With keepText the label stays beside it, otherwise the loader replaces it.
     */
    public void showLoading(boolean keepText) {
        binding.buttonText.setVisibility(keepText ? VISIBLE : GONE);
        binding.loader.setVisibility(VISIBLE);
        binding.loader.playAnimation();
    }

    public void hideLoading() {
        binding.loader.cancelAnimation();
        binding.loader.setVisibility(GONE);
        binding.buttonText.setVisibility(VISIBLE);
    }

    public void hideLoadingAndDim() {
        hideLoading();
        dimBackground(true);
    }

    /**
     * The loader's width and height in dp.
     */
    public void setLoaderSize(float sizeDp) {
        setLoaderSizePx(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, getResources().getDisplayMetrics())));
    }

    private void setLoaderSizePx(int size) {
        ViewGroup.LayoutParams params = binding.loader.getLayoutParams();
        params.width = size;
        params.height = size;
        binding.loader.setLayoutParams(params);
    }

    public void setLoaderColor(int color) {
        binding.loader.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(new SimpleColorFilter(color)));
    }
}
