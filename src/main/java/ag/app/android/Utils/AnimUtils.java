/*
 * Switches a view's visibility with a fade: a fade-in resource for VISIBLE and a fade-out resource
 * for INVISIBLE or GONE, started just before the new visibility is set.
 */
package ag.app.android.Utils;

import ag.app.android.R;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class AnimUtils {

    public static void animateVisibility(final int visibility, final Context context,final View view) {
        // Does nothing when the view already has this visibility, so the fade does not replay.
        if (view.getVisibility() == visibility) {
            return;
        }
        Animation animation;
        if (visibility != View.INVISIBLE && visibility != View.GONE) {
            animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        }
        view.startAnimation(animation);
        view.setVisibility(visibility);
    }
}
