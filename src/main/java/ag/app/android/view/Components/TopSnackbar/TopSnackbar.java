package ag.app.android.view.Components.TopSnackbar;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * A message bar that slides in at the top of the screen: an icon, a bold header and a message on
 * a coloured background. It goes away after mDuration (the Snackbar lengths: -1 short, 0 long,
 * -2 until dismissed) or through dispatchDismiss.
 */
public final class TopSnackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /**
     * The bar's view; snackbarMainLayout is the part that takes taps.
     */
    public static final class SnackbarLayout extends LinearLayout {
        public View snackbarMainLayout;
        public ImageView image;
        public TextView boldText;
        public TextView messageText;

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
            snackbarMainLayout = findViewById(R.id.snackbar_main_layout);
            image = findViewById(R.id.snackbar_image);
            boldText = findViewById(R.id.snackbar_bold_text);
            messageText = findViewById(R.id.snackbar_text);
        }
    }

    public final ViewGroup mParent;
    public final SnackbarLayout mView;
    public int mDuration;
    private final Runnable dismissOnTimeout = () -> dispatchDismiss(2);

    private TopSnackbar(ViewGroup parent) {
        mParent = parent;
        mView = (SnackbarLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.top_snackbar, parent, false);
    }

    /**
     * The colours and the image are resource ids. A null or empty header or message is left out.
     */
    public static TopSnackbar make(View view, CharSequence message, CharSequence bold, int duration, int image,
                                   int backgroundColor, int textColor, boolean dismissOnClick) {
        TopSnackbar snackbar = new TopSnackbar(findParent(view));
        Context context = view.getContext();
        SnackbarLayout layout = snackbar.mView;
        layout.snackbarMainLayout.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        layout.image.setImageResource(image);
        setText(layout.boldText, bold, ContextCompat.getColor(context, textColor));
        setText(layout.messageText, message, ContextCompat.getColor(context, textColor));
        layout.boldText.setTypeface(FontProvider.getBundledFont(context, "Poppins-Bold"));
        layout.messageText.setTypeface(FontProvider.getBundledFont(context, "Poppins-Regular"));
        snackbar.mDuration = duration;
        if (dismissOnClick) {
            layout.snackbarMainLayout.setOnClickListener(v -> snackbar.dispatchDismiss(3));
        }
        return snackbar;
    }

    public static TopSnackbar make(View view, CharSequence message, int image, int backgroundColor, int textColor,
                                   boolean dismissOnClick) {
        return make(view, message, null, LENGTH_LONG, image, backgroundColor, textColor, dismissOnClick);
    }

    private static void setText(TextView textView, CharSequence text, int color) {
        textView.setText(text);
        textView.setTextColor(color);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static ViewGroup findParent(View view) {
        View root = view.getRootView();
        return root instanceof ViewGroup ? (ViewGroup) root : (ViewGroup) view;
    }

    /**
     * Adds the bar below the status bar, in place of a bar already shown, and slides it down.
     */
    public void show() {
        for (int i = mParent.getChildCount() - 1; i >= 0; i--) {
            if (mParent.getChildAt(i) instanceof SnackbarLayout) mParent.removeViewAt(i);
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(mParent);
        int top = insets == null ? 0 : insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        mView.setPadding(mView.getPaddingLeft(), top, mView.getPaddingRight(), mView.getPaddingBottom());
        mParent.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mView.post(() -> {
            mView.setTranslationY(-mView.getHeight());
            mView.animate().translationY(0).setDuration(250).start();
        });
        if (mDuration != LENGTH_INDEFINITE) {
            mView.postDelayed(dismissOnTimeout, mDuration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    public boolean isShown() {
        return mView.getParent() != null;
    }

    /**
     * Slides the bar up and removes it. The event says why, as in Snackbar's callback: 2 timeout,
     * 3 manual.
     */
    public void dispatchDismiss(int event) {
        mView.removeCallbacks(dismissOnTimeout);
        if (!isShown()) return;
        mView.animate().translationY(-mView.getHeight()).setDuration(250)
                .withEndAction(() -> mParent.removeView(mView)).start();
    }
}
