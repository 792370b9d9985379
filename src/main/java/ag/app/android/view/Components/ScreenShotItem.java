/*
 * Displays one screenshot bitmap and can hand it back as a Base64 string. The constructor inflates
 * the layout, requires the screen_shot_image view and builds the binding, and throws if that view
 * is absent. setImage stores the bitmap and shows it. getImage encodes the stored bitmap on
 * request.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import ag.app.android.aeroguest.databinding.ScreenShotItemLayoutBinding;

public class ScreenShotItem extends LinearLayout {

    public final ScreenShotItemLayoutBinding binding;
    /**
     * Stays null until setImage is called. It is public, so a bitmap assigned here directly is
     * encoded by getImage but not shown.
     */
    public Bitmap image;

    public ScreenShotItem(Context context) {
        this(context, null);
    }

    /**
     * Returns null when no bitmap is stored. Otherwise the bitmap is encoded again through
     * Utils.base64EncodeBitmap on every call, because no result is cached.
     */
    public String getImage(){
        if(image != null){
            return Utils.base64EncodeBitmap(image);
        }
        return null;
    }

    /**
     * Keeps the bitmap so getImage can encode it later, and displays it through binding.screenShotImage.
     */
    public void setImage(Bitmap bitmap){
        image = bitmap;
        ((ImageView) binding.screenShotImage).setImageBitmap(image);
    }

    public ScreenShotItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.screen_shot_item_layout, this, false);
        addView(view);

        int i = R.id.screen_shot_image;
        // If this lookup returns null, the exception below names screen_shot_image through i.
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.screen_shot_image);
        if (imageView != null) {
            binding = new ScreenShotItemLayoutBinding((RelativeLayout) view, imageView);

            // In the layout editor, the constructor returns before casting the application
            // context, so a preview does not need the app's Application class.
            if (isInEditMode()) return;
            AeroGuestApplication appComponent = (AeroGuestApplication) context.getApplicationContext();
            appComponent.component.getClass();
            return;
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i)));
    }

}
