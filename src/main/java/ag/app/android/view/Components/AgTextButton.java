/*
 * A composite button view that inflates a layout holding a text label, a Lottie loader and a
 * clickable box, and reads its label text, text colour and font weight from XML attributes.
 * Callers can swap the label for a playing loader with showLoading and restore it with
 * hideLoading. Clicks are routed through the inner box. Each click disables the box, forwards the
 * click to the caller's listener, and 2000 ms later calls hideLoading, which restores the label,
 * stops the loader and re-enables the box.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.AgTextButtonBinding;

import android.app.Service;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import javax.inject.Inject;

public class AgTextButton extends ConstraintLayout
{
    /**
     * Injected only by the attribute constructor outside the layout editor, so it stays null after
     * the one-argument constructor or in edit mode.
     */
    @Inject
    public FontProvider fontProvider;

    /**
     * Set only by inflate(), which both constructors call.
     */
    public AgTextButtonBinding binding;

    public AgTextButton(Context context)
    {
        super(context);
        inflate(context);
    }

    public AgTextButton(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        inflate(context);

        // The attributes are read by index within the styleable array: 0 is the regular-font flag,
        // 1 the label text, 2 the text colour.
        TypedArray attributes = context.obtainStyledAttributes(attrs, ag.app.android.aeroguest.R.styleable.AgTextButton, 0, 0);

        String text = attributes.getString(1);
        // Falls back to the AG_Purple colour resource when the attribute is unset.
        int textColor = attributes.getColor(2, Utils.getColor(getContext(), R.color.AG_Purple));
        // The default of false selects the bold font.
        boolean typeRegular = attributes.getBoolean(0, false);

        setText(text);
        setTextColor(textColor);

        // Recycled before the edit-mode return, so the array is released in every case.
        attributes.recycle();

        // In the layout editor the text and colour are still applied, but injection and font
        // loading are skipped.
        if(isInEditMode()) return;

        AeroGuestApplication aeroGuestApplication = (AeroGuestApplication) context.getApplicationContext();
        aeroGuestApplication.getComponent().inject(this);

        // Must run after inject, because setFontTypeRegular dereferences fontProvider.
        setFontTypeRegular(typeRegular);
    }

    // LifeCycle
    protected void inflate(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without attaching and then added explicitly, so the root becomes
        // this view's only added child and can be bound.
        View root = inflater.inflate(R.layout.ag_text_button, this, false);
        addView(root);
        binding = AgTextButtonBinding.bind(root);
    }

    // UI
    private void setText(String text)
    {
        binding.agTextButtonText.setText(text);
    }

    private void setTextColor(int color)
    {
        binding.agTextButtonText.setTextColor(color);
    }

    private void setFontTypeRegular(boolean typeRegular)
    {
        // true selects "Poppins-Regular" and false selects "Poppins-Bold".
        String font = typeRegular ? "Poppins-Regular" : "Poppins-Bold";
        fontProvider.setFont(binding.agTextButtonText, font);
    }

    public final void showLoading()
    {
        binding.agTextButtonText.setVisibility(GONE);

        binding.agTextButtonLoader.setVisibility(VISIBLE);
        ((LottieAnimationView) binding.agTextButtonLoader).playAnimation();
    }

    public final void hideLoading()
    {
        binding.agTextButtonText.setVisibility(VISIBLE);

        binding.agTextButtonLoader.setVisibility(GONE);
        ((LottieAnimationView) binding.agTextButtonLoader).cancelAnimation();
        // Undoes the disable done by the click wrapper, so the button accepts clicks again.
        binding.agTextButtonBox.setEnabled(true);
    }

    // Methods
    @Override
    public void setOnClickListener(@Nullable OnClickListener clickListener)
    {
        // The listener goes on the inner box rather than on this view, wrapped so that every click
        // runs the disable-and-restore cycle.
        binding.agTextButtonBox.setOnClickListener(
                new OnClickListener()
                {
                    public void onClick(View view)
                    {
                        // The box is disabled before the listener runs, so repeated taps are
                        // ignored until hideLoading re-enables it.
                        binding.agTextButtonBox.setEnabled(false);

                        // A null listener still disables the box and schedules the restore.
                        if(clickListener != null)
                        {
                            clickListener.onClick(view);
                        }

                        // The Handler uses the looper of the thread delivering the click. After
                        // 2000 ms hideLoading runs whether or not showLoading was called.
                        new Handler().postDelayed(AgTextButton.this::hideLoading, 2000);
                    }
                }
        );
    }


    /**
     * KeyPath "**" matches every layer, so the colour filter tints the whole loader animation.
     */
    public void setLoaderTint(int color)
    {
        ((LottieAnimationView) binding.agTextButtonLoader).addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(new SimpleColorFilter(color)));
    }
}
