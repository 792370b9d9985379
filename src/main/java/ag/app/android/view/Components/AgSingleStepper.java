/*
 * A plus and minus stepper that holds an int value between minValue and maxValue and shows it in a
 * number text with a fade-in animation. When the value sits at either end, that end's button is
 * greyed out and disabled. The limits and the label text size come from layout attributes, and the
 * value starts at the minimum. Presses update the value; the AgStepperListener is told about
 * changes, and the TopValueListener about every handled press. setValue, setMinimumThreshold and
 * setMaxValue change the state from code.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.AgSingleStepperBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

public class AgSingleStepper extends ConstraintLayout{

    /**
     * setValue does not clamp this; only the button handlers keep it between minValue and
     * maxValue.
     */
    public int value;
    public int minValue;
    public int maxValue;
    public String stepperTag;

    public AgStepperListener listener;
    public TopValueListener mTopValueListener;
    public final AgSingleStepperBinding binding;
    public Animation textAnimation;

    /**
     * Assigned in the constructor from the application component's context provider and used by
     * the highlight methods for colour lookups. It stays null in the layout editor preview.
     */
    @Inject public Context context;

    public AgSingleStepper(Context context) { this(context, null); }
    public AgSingleStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.ag_single_stepper, this, false);
        addView(view);

        // i tracks the ID being looked up, so the exception names the first missing view.
        // stepper_container is checked but not kept in the binding.
        int i = R.id.ag_single_stepper_minus_sign;
        ImageView minusSign = ViewBindings.findChildViewById(view, i);
        if (minusSign != null) {
            i = R.id.ag_single_stepper_minus_sign_container;
            LinearLayout minusSignContainer = ViewBindings.findChildViewById(view, i);
            if (minusSignContainer != null) {
                i = R.id.ag_single_stepper_number;
                TextView number = ViewBindings.findChildViewById(view, i);
                if (number != null) {
                    i = R.id.ag_single_stepper_plus_sign;
                    ImageView plusSign = ViewBindings.findChildViewById(view, i);
                    if (plusSign != null) {
                        i = R.id.ag_single_stepper_plus_sign_container;
                        LinearLayout plusSignContainer = ViewBindings.findChildViewById(view, i);
                        if (plusSignContainer != null) {
                            i = R.id.ag_single_stepper_text_view;
                            TextView mainText = ViewBindings.findChildViewById(view, i);
                            if (mainText != null) {
                                ConstraintLayout rootView = (ConstraintLayout) view;
                                i = R.id.stepper_container;
                                CardView stepperContainer = ViewBindings.findChildViewById(view, i);
                                if (stepperContainer != null) {
                                    binding = new AgSingleStepperBinding(minusSign, minusSignContainer, number, plusSign, plusSignContainer, mainText);

                                    // In the layout editor preview, setup stops after the binding,
                                    // leaving context, textAnimation and both limits at their
                                    // defaults.
                                    if (this.isInEditMode())
                                        return;

                                    AeroGuestApplication application = (AeroGuestApplication) context.getApplicationContext();
                                    DaggerIApplicationsComponent.IApplicationsComponentImpl component = application.component;
                                    FontProvider fontProvider = component.fontProvider.get();
                                    this.context = component.providesContextProvider.get();

                                    textAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);

                                    // Attributes are read by index into the AgSingleStepper
                                    // styleable. Index 4 is the label size in pixels with default
                                    // 12, index 2 the minimum with default 1, and index 0 the
                                    // maximum with default 40.
                                    TypedArray a = context.obtainStyledAttributes(attrs, ag.app.android.aeroguest.R.styleable.AgSingleStepper, 0, 0);
                                    // Read the text size, min and max value from the layout attributes
                                    final float textSize = a.getDimension(4, 12);
                                    minValue = a.getInt(2, 1);
                                    maxValue = a.getInt(0, 40);
                                    value = minValue;

                                    setTextSize(textSize);
                                    // Because the value starts at the minimum, the minus sign
                                    // always starts disabled. The plus sign starts disabled only
                                    // when both limits are equal.
                                    highlightMinusSign( (value != minValue) );

                                    if (value == maxValue) highlightPlusSign(false);
                                    else highlightPlusSign(true);

                                    // The handler acts only while the container reports the
                                    // pressed state, so a click performed from code on an
                                    // unpressed container changes nothing. Example with limits 1
                                    // and 3: a press at 2 gives 1, re-enables plus, disables minus
                                    // and calls the listener.
                                    minusSignContainer.setOnClickListener(v -> {
                                        if(minusSignContainer.isPressed()) {
                                            if(value > minValue) {
                                                value --;
                                                binding.agSingleStepperNumber.startAnimation(textAnimation);
                                                binding.agSingleStepperNumber.setText(String.valueOf(value));
                                                this.highlightPlusSign(true);
                                                if(value == minValue) {
                                                    this.highlightMinusSign(false);
                                                }
                                                if(listener != null)
                                                    listener.onValueChanged(this);
                                            }
                                            if(mTopValueListener != null) {
                                                mTopValueListener.onTotalValueChanged();
                                            }
                                        }
                                    });
                                    // Mirrors the minus handler. With limits 1 and 3, a press at 2
                                    // gives 3, enables minus, disables plus and calls the
                                    // listener.
                                    plusSignContainer.setOnClickListener(v -> {
                                        if(plusSignContainer.isPressed()) {
                                            if(value < maxValue) {
                                                value ++;
                                                binding.agSingleStepperNumber.startAnimation(textAnimation);
                                                binding.agSingleStepperNumber.setText(String.valueOf(value));
                                                this.highlightMinusSign(true);
                                                if(value == maxValue) {
                                                    this.highlightPlusSign(false);
                                                }
                                                if(listener != null)
                                                    listener.onValueChanged(this);
                                            }
                                            if(mTopValueListener != null) {
                                                mTopValueListener.onTotalValueChanged();
                                            }
                                        }
                                    });

                                    minusSignContainer.setHapticFeedbackEnabled(true);
                                    plusSignContainer.setHapticFeedbackEnabled(true);
                                    // The typed array is recycled once it has been read, after the
                                    // handlers are in place, on the path that completes setup.
                                    a.recycle();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

	/**
	 * getDimension returns pixels, so the size is applied in pixel units without further scaling.
	 */
	private void setTextSize(float typedValue) {
        binding.agSingleStepperTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedValue);
	}

    public void setMainTextText(String text) {
        binding.agSingleStepperTextView.setText(text);
    }

    public void setNumberColor(@ColorInt int color) {
        binding.agSingleStepperTextView.setTextColor(color);
        binding.agSingleStepperNumber.setTextColor(color);
    }

    /**
     * Changes only the displayed text; value and the button states stay as they are.
     */
    public void setNumber(int number) {
        binding.agSingleStepperNumber.setText(Integer.toString(number));
    }

    /**
     * The value is stored as given, without clamping. Plus stays enabled while the value is below
     * the maximum, and minus while it differs from the minimum. For example, limits 1 and 5 with
     * newValue 5 disable plus and enable minus. The fade-in replays on every call.
     */
    public void setValue(int newValue) {
        value = newValue;
        binding.agSingleStepperNumber.startAnimation(textAnimation);
        binding.agSingleStepperNumber.setText(String.valueOf(newValue));
        this.highlightPlusSign(value < maxValue);
        this.highlightMinusSign(value != minValue);
    }

    /**
     * Shows a text in place of the number; value stays as it is.
     */
    public void setTopValue(String text) {
        binding.agSingleStepperNumber.setText(text);
    }

    public TextView getMainText() {
        return binding.agSingleStepperTextView;
    }

    public int getValue() {
        return value;
    }

    public String getStepperTag() {
        return stepperTag;
    }

    public void setStepperTag(String stepperTag) {
        this.stepperTag = stepperTag;
    }

    /**
     * Moves the minimum without touching value. If value now equals the new minimum, minus is
     * disabled; otherwise it is enabled. The plus sign is left as it was.
     */
    public void setMinimumThreshold(int newValue) {
        setMinValue(newValue);
        highlightMinusSign( (value != minValue) );
    }

    public void setOnClickListener(View.OnTouchListener onTouchListener) {
    }

    public void setTopValueListener(TopValueListener topValueListener) {
        this.mTopValueListener = topValueListener;
    }

    public void setListener(AgStepperListener listener) {
        this.listener = listener;
    }

    /**
     * mutate gives this image its own drawable state, so the tint does not spread to other views
     * that share the drawable. The container is enabled or disabled together with the colour,
     * which stops clicks at the limit.
     */
    public final void highlightMinusSign(Boolean shouldHightlight) {
        if (shouldHightlight)
            binding.agSingleStepperMinusSign.getDrawable().mutate().setTint(Utils.getColor(context, R.color.AG_Black));
        else
            binding.agSingleStepperMinusSign.getDrawable().mutate().setTint(Utils.getColor(context, R.color.AG_Disabled_Grey));
        binding.agSingleStepperMinusSignContainer.setEnabled(shouldHightlight);
    }
    public final void highlightPlusSign(Boolean shouldHightlight) {
        if (shouldHightlight)
            binding.agSingleStepperPlusSign.getDrawable().mutate().setTint(Utils.getColor(context, R.color.AG_Black));
        else {
            binding.agSingleStepperPlusSign.getDrawable().mutate().setTint(Utils.getColor(context, R.color.AG_Disabled_Grey));
        }
        binding.agSingleStepperPlusSignContainer.setEnabled(shouldHightlight);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    private void setMinValue(int minVal) { this.minValue = minVal; }
    /**
     * Only stores the new maximum. The plus sign's state is updated on the next setValue.
     */
    public void setMaxValue(int maxVal) { this.maxValue = maxVal; }



    // CONNECTOR WITH  OTHER CLASSES
    public interface AgStepperListener{
        /**
         * Called only when a press changed the value. It receives the stepper itself, whose
         * getValue and getStepperTag give the new value and say which stepper it was.
         */
        void onValueChanged(AgSingleStepper stepperView);
    }
    public interface TopValueListener {
        /**
         * Called after every press that passes the pressed check, whether or not the value
         * changed.
         */
        void onTotalValueChanged();
    }
}
