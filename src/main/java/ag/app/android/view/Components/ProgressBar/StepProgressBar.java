/*
 * A horizontal step indicator: a coloured bar whose width follows the current step, drawn with
 * ProgressStep markers placed in a FrameLayout by left margin. setupView builds the markers, with
 * pending ones packed at the right end. setCurrentStep then either moves forward, stacking
 * finished markers at the left and calling updateBackgroundProgress to animate the bar and slide
 * the new marker into its slot, or, on a step back, rebuilds every marker in place without
 * animation. currentStep, totalSteps and the two pixel offsets are shared by all of these, and
 * every position uses the laid-out width of the steps layout, which is 0 before the first layout
 * pass.
 */
package ag.app.android.view.Components.ProgressBar;

import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ProgressBarLayoutBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public class StepProgressBar extends LinearLayout {
    /**
     * Colour string given to setupView; it is parsed for the bar tint and passed to every
     * ProgressStep, including those rebuilt by setCurrentStep. Null or blank skips the tint.
     */
    public String hotelColor;
    // offsets in pixels; stepOffset is 18 dp
    public int stepOffset;
    /**
     * Spacing between stacked markers: two thirds of stepOffset, with the division done first, so
     * a stepOffset of 54 px gives 54 / 3 * 2 = 36 px.
     */
    public int halfStepOffset;
    /**
     * Built in the constructor from four looked-up children; it is final, so every constructor
     * path either assigns it or throws.
     */
    public final ProgressBarLayoutBinding binding;
    /**
     * Starts at 0 and is set at the end of setCurrentStep. A new step below it selects the rebuild
     * path; anything else takes the animated forward path.
     */
    public int currentStep;
    /**
     * Comes from the styleable attribute or from setupView, and is -1 when the attribute is
     * absent.
     */
    public int totalSteps;
    public StepperListener listener;

    public StepProgressBar(Context context) {
        this(context, null);
    }

    public StepProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View root = mInflater.inflate(R.layout.progress_bar_layout, this, false);
        addView(root);

        // binds the inflated layout's children, failing on the first missing one
        int missingId = R.id.progress_bar_background;
        LinearLayout progressBarBackground = ViewBindings.findChildViewById(root, R.id.progress_bar_background);
        if (progressBarBackground != null) {
            missingId = R.id.progress_bar_steps_layout;
            FrameLayout progressBarStepsLayout = ViewBindings.findChildViewById(root, R.id.progress_bar_steps_layout);
            if (progressBarStepsLayout != null) {
                missingId = R.id.progress_bar_view;
                View progressBarView = ViewBindings.findChildViewById(root, R.id.progress_bar_view);
                if (progressBarView != null) {
                    missingId = R.id.start_of_progress_bar;
                    View startOfProgressBar = ViewBindings.findChildViewById(root, R.id.start_of_progress_bar);
                    if (startOfProgressBar != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                        this.binding = new ProgressBarLayoutBinding(progressBarBackground, progressBarStepsLayout,
                                progressBarView, startOfProgressBar);

                        // In the layout editor the view stops after binding, so the attribute is
                        // not read and no markers are built.
                        if (isInEditMode()) return;

                        TypedArray a = context.obtainStyledAttributes(attrs,
                                ag.app.android.aeroguest.R.styleable.StepProgressBar, 0, 0);
                        // Reads the attribute at index 0 of the StepProgressBar styleable. With
                        // the default of -1, no markers exist until setupView is called.
                        totalSteps = a.getInt(0, -1);

                        stepOffset = Utils.convertDpToPixel(18, getContext());
                        halfStepOffset = stepOffset / 3 * 2;

                        // Called with a null colour, so no tint is applied. No listener can be set
                        // yet, so finishedInitializing is not sent from here.
                        if(totalSteps != -1) setupView(totalSteps, null);

                        a.recycle();
                        return;
                    }
                }
            }
        }
        // Reached when any lookup returned null; missingId then holds the ID that was being looked
        // up.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public StepperListener getListener() {
        return listener;
    }

    public void setCurrentStep(int step) {
        var binding  = this.binding;
        // rebuilds the steps when moving back to an earlier step
        if(step < currentStep){
            binding.progressBarStepsLayout.removeAllViews();
            for(int i = 0; i < totalSteps; ++i){
                var newStepNumber = i + 1;
                ProgressStep stepView = new ProgressStep(getContext(), newStepNumber, hotelColor);
                stepView.setElevation(stepView.getElevation() - i);

                if(step == newStepNumber){
                    // The target marker gets its full slot, (width - stepOffset) / (totalSteps -
                    // 1) per step. For example, width 600, stepOffset 54 and 4 steps give 546 / 3
                    // = 182, so step 3 sits at 364 and the bar is set to that width at once. With
                    // totalSteps of 1 this division by zero throws.
                    int progressBarSize = (binding.progressBarStepsLayout.getWidth() - stepOffset) / (totalSteps - 1) * (step - 1);
                    var progressBarLayoutParams = (LinearLayout.LayoutParams) binding.progressBarView.getLayoutParams();
                    progressBarLayoutParams.width = progressBarSize;
                    binding.progressBarView.setLayoutParams(progressBarLayoutParams);
                    stepView.setState(ProgressStep.ProgressStepState.Current);
                    var layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = (binding.progressBarStepsLayout.getWidth() - stepOffset) / (totalSteps - 1) * (step - 1);
                    stepView.setLayoutParams(layoutParams);
                    binding.progressBarStepsLayout.addView(stepView);
                }else if(newStepNumber < step) {
                    stepView.setState(ProgressStep.ProgressStepState.Completed);
                    var layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    // Completed markers stack from the left, halfStepOffset apart, and their
                    // elevation is raised by the target step so they draw above the pending
                    // markers.
                    layoutParams.leftMargin = i * halfStepOffset;
                    stepView.setLayoutParams(layoutParams);
                    stepView.setElevation(stepView.getElevation() + step);
                    binding.progressBarStepsLayout.addView(stepView);
                }else {
                    var layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Pending markers use the same right-end packing as setupView.
                    layoutParams.leftMargin = binding.progressBarStepsLayout.getWidth() - ((totalSteps - i) * halfStepOffset) - halfStepOffset;
                    binding.progressBarStepsLayout.addView(stepView, layoutParams);
                }
            }
        }else{
            // Forward path: children are cast to ProgressStep in step order, as setupView and the
            // rebuild add them. Stepping past totalSteps finds no child at that index, and the
            // null check skips it.
            for(int i = 0; i < step; ++i){
                ProgressStep currentStepView = (ProgressStep) binding.progressBarStepsLayout.getChildAt(i);
                if(currentStepView == null) continue;
                // From step 3 on, the marker before the new one is animated into the completed
                // stack. For step 2 the loop only places marker 1, and the new marker is left to
                // updateBackgroundProgress.
                if(i + 1 == step && step > 2){
                    ProgressStep previousStepView = (ProgressStep) binding.progressBarStepsLayout.getChildAt(i - 1);
                    ProgressStep beforePreviousStepView = (ProgressStep) binding.progressBarStepsLayout.getChildAt(i - 2);
                    // Raising its elevation above the marker before it keeps the sliding marker on
                    // top of the stack it joins.
                    previousStepView.setElevation(beforePreviousStepView.getElevation() + i);
                    // The translation runs between offsets derived from the current getX() of the
                    // two markers and the stack spacing. The fill is not kept, and the end
                    // listener sets the margin to (i - 1) * halfStepOffset so the marker stays in
                    // its stack slot.
                    float fromXDelta = previousStepView.getX() - (i * halfStepOffset) + halfStepOffset;
                    float toXDelta = beforePreviousStepView.getX() - ((i - 2) * halfStepOffset);
                    Animation animation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
                    animation.setDuration(1000);
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    animation.setFillAfter(false);
                    int finalI = i;
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            var layoutParams = (FrameLayout.LayoutParams) previousStepView.getLayoutParams();
                            layoutParams.leftMargin = (finalI - 1) * halfStepOffset;
                            previousStepView.setLayoutParams(layoutParams);
                            previousStepView.setState(ProgressStep.ProgressStepState.Completed);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    previousStepView.startAnimation(animation);
                }else if(i + 1 != step){
                    var layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = i * halfStepOffset;
                    currentStepView.setLayoutParams(layoutParams);
                    currentStepView.setState(ProgressStep.ProgressStepState.Completed);
                }
            }

            // Past the last step there is no current marker, so null tells
            // updateBackgroundProgress to grow the bar only.
            if(step > totalSteps){
                updateBackgroundProgress(null, step);
            }else{
                ProgressStep currentStepView = (ProgressStep) binding.progressBarStepsLayout.getChildAt(step - 1);
                updateBackgroundProgress(currentStepView, step);
            }
        }



        // Recorded after both paths so the next call can tell forward from backward.
        currentStep = step;
    }


    public void setFinished(){
        // totalSteps + 1 takes the forward path: every marker ends up completed and the bar grows
        // past the steps layout.
        setCurrentStep(totalSteps + 1);
    }

    public void setListener(StepperListener listener) {
        this.listener = listener;
    }

    /**
     * Resets the markers for totalSteps steps and, when given a colour, tints the bar. A colour
     * that Color.parseColor rejects is printed and ignored, which leaves the current tint in
     * place.
     */
    public void setupView(int totalSteps, String hotelColor){
        this.hotelColor = hotelColor;
        var binding = this.binding;

        binding.progressBarStepsLayout.removeAllViews();
        if(hotelColor != null && !hotelColor.isBlank()){
            try{
                binding.startOfProgressBar.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(hotelColor)));
                binding.progressBarView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(hotelColor)));
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
        this.totalSteps = totalSteps;
        for(int i = 0; i < totalSteps; ++i){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            ProgressStep stepView = new ProgressStep(getContext(), i + 1, hotelColor);
            // Marker 1 stays at margin 0, and later markers pack at the right end, halfStepOffset
            // apart. With width 600, 4 steps and 36 px spacing, markers 2, 3 and 4 get 456, 492
            // and 528.
            if(i + 1 != 1) layoutParams.leftMargin = binding.progressBarStepsLayout.getWidth() - (((totalSteps - i) * halfStepOffset)) - halfStepOffset;
            // Elevation drops with the index, so earlier markers draw over later ones where they
            // overlap.
            stepView.setElevation(stepView.getElevation() - i);
            binding.progressBarStepsLayout.addView(stepView, layoutParams);
        }
        // Only a listener set before this call hears it.
        if(listener != null) listener.finishedInitializing();
    }

    /**
     * Animates the bar in two 1000 ms phases. It first goes to expandedWidth; then, if a marker is
     * given and the step is not past the end, it goes to progressBarSize while the marker is set
     * Current and slides to its slot. Step 1 gets no animation.
     */
    public final void updateBackgroundProgress(ProgressStep step, int currentStep){
        var binding = this.binding;
        if (currentStep == 1) return;
        try{
            int currentWidth = binding.progressBarView.getWidth();
            int expandedWidth;
            int progressBarSize;
            if(currentStep > totalSteps){
                // For the finished case, the bar grows to stepOffset per step plus the background
                // width, and the second phase is skipped.
                expandedWidth = stepOffset * currentStep + binding.progressBarBackground.getWidth();
                progressBarSize = 0;
            }else{
                int stepsLayoutWidth = binding.progressBarStepsLayout.getWidth();
                // Example with width 600, stepOffset 54, spacing 36, 4 steps and step 2:
                // progressBarSize = 546 / 3 * 1 = 182. The bar first grows to 600 - 3 * 36 = 492,
                // then settles back to 182.
                progressBarSize = (stepsLayoutWidth - stepOffset) / (totalSteps - 1) * (currentStep - 1);
                // Phase one starts stepOffset wider than the bar's present width.
                currentWidth = binding.progressBarView.getWidth() + stepOffset;
                expandedWidth = currentStep == totalSteps ? stepsLayoutWidth - stepOffset
                        : stepsLayoutWidth - (totalSteps - currentStep + 1) * halfStepOffset;
            }
            ValueAnimator widthAnim = ValueAnimator.ofInt(currentWidth, expandedWidth);
            widthAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            widthAnim.addUpdateListener(animation -> {
                var binding1 = this.binding;
                var progressBarLayoutParams = (LinearLayout.LayoutParams) binding1.progressBarView.getLayoutParams();
                progressBarLayoutParams.width = (int) animation.getAnimatedValue();
                binding1.progressBarView.setLayoutParams(progressBarLayoutParams);
            });
            int finalNewWidth = progressBarSize;
            widthAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (step == null) return;
                    if (currentStep > totalSteps) return;
                    ValueAnimator widthAnim = ValueAnimator.ofInt(binding.progressBarView.getWidth(), finalNewWidth);
                    widthAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    widthAnim.addUpdateListener(animation1 -> {
                        var binding1 = StepProgressBar.this.binding;
                        var progressBarLayoutParams = (LinearLayout.LayoutParams) binding1.progressBarView.getLayoutParams();
                        progressBarLayoutParams.width = (int) animation1.getAnimatedValue();
                        binding1.progressBarView.setLayoutParams(progressBarLayoutParams);
                    });
                    widthAnim.setDuration(1000);
                    step.setState(ProgressStep.ProgressStepState.Current);
                    // The last marker is not slid; every other target marker moves left from its
                    // packed position.
                    if (currentStep != totalSteps) {
                        // The slide distance back to the slot: with the numbers above, 182 * 2 - 2
                        // * 36 - 18 = 274, which moves marker 2 from its packed margin of 456 to
                        // 182.
                        int newStepOffset =
                                ((binding.progressBarStepsLayout.getWidth() - stepOffset) / (StepProgressBar.this.totalSteps - 1)) *
                                        (StepProgressBar.this.totalSteps - currentStep) -
                                        (StepProgressBar.this.totalSteps - currentStep) * halfStepOffset - halfStepOffset / 2;

                        android.view.animation.Animation animation1 = new TranslateAnimation(0, -newStepOffset,
                                0,
                                0);
                        animation1.setInterpolator(new AccelerateDecelerateInterpolator());
                        animation1.setDuration(1000);
                        animation1.setFillEnabled(true);
                        animation1.setFillBefore(true);
                        animation1.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // When the slide ends, the margin is set to the slot itself, (2 -
                                // 1) * 182 = 182 in the example, so the marker stays put once the
                                // translation is dropped.
                                var layoutParams = (FrameLayout.LayoutParams) step.getLayoutParams();
                                int newStepOffset = (binding.progressBarStepsLayout.getWidth() - stepOffset) / (totalSteps - 1);
                                layoutParams.leftMargin = (currentStep - 1) * newStepOffset;
                                step.setLayoutParams(layoutParams);
                            }
                        });
                        step.startAnimation(animation1);
                    }
                    widthAnim.start();
                }
            });
            widthAnim.setDuration(1000);
            widthAnim.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public interface StepperListener{
        void finishedInitializing();
    }
}
