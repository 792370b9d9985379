/*
 * Shows scanning progress as four round dots, each drawn green when its step is done and grey when
 * it is not. The constructor inflates the layout, looks up each required view in turn and builds
 * the binding. If any view is missing, construction ends with an exception that names it, so every
 * constructed instance has a binding. setLoadProgress then recolours the dots through
 * setImageState.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.NfcPassportScanningProgressBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.amulyakhare.textdrawable.TextDrawable;

public class ScanningProgress extends LinearLayout {

    public final NfcPassportScanningProgressBinding binding;

    public ScanningProgress(Context context) {
        this(context, null);
    }

    /**
     * Replaces the image's drawable with a new round TextDrawable that has empty text, filled
     * green when checked and medium grey otherwise. A new drawable is built on every call.
     */
    public final void setImageState(boolean isChecked, ImageView image){
        if (isChecked) {
            image.setImageDrawable(TextDrawable.builder().buildRound(Utils.getColor(getContext(), R.color.AG_Green), ""));
        } else {
            image.setImageDrawable(TextDrawable.builder().buildRound(Utils.getColor(getContext(), R.color.AG_MediumGrey), ""));
        }
    }

    /**
     * Colours the first state dots green and the rest grey; for example, state 2 gives dots 1 and
     * 2 green and dots 3 and 4 grey. Values outside 0 to 4 match no case, so every dot keeps its
     * current colour.
     */
    public void setLoadProgress(int state) {
        switch (state) {
            case 0:
                setImageState(false,binding.image1);
                setImageState(false,binding.image2);
                setImageState(false,binding.image3);
                setImageState(false,binding.image4);
                break;
            case 1:
                setImageState(true,binding.image1);
                setImageState(false, binding.image2);
                setImageState(false,binding.image3);
                setImageState(false,binding.image4);
                break;
            case 2:
                setImageState(true,binding.image1);
                setImageState(true,binding.image2);
                setImageState(false,binding.image3);
                setImageState(false,binding.image4);
                break;
            case 3:
                setImageState(true,binding.image1);
                setImageState(true,binding.image2);
                setImageState(true,binding.image3);
                setImageState(false,binding.image4);
                break;
            case 4:
                setImageState(true,binding.image1);
                setImageState(true,binding.image2);
                setImageState(true,binding.image3);
                setImageState(true,binding.image4);
                break;
        }
    }

    public ScanningProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated with attachToRoot false, so the inflated root is what gets
        // returned, and it is then added to this layout explicitly.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.nfc_passport_scanning_progress, this, false);
        addView(view);

        // i always holds the id of the lookup in progress, so when a lookup returns null the
        // exception below names that exact view. The four card views must be present, but only the
        // images go into the binding.
        int i = R.id.cardview_1;
        CardView cardview1 = ViewBindings.findChildViewById(view, R.id.cardview_1);
        if (cardview1 != null) {
            i = R.id.cardview_2;
            CardView cardview2 = ViewBindings.findChildViewById(view, R.id.cardview_2);
            if (cardview2 != null) {
                i = R.id.cardview_3;
                CardView cardview3 = ViewBindings.findChildViewById(view, R.id.cardview_3);
                if (cardview3 != null) {
                    i = R.id.cardview_4;
                    CardView cardview4 = ViewBindings.findChildViewById(view, R.id.cardview_4);
                    if (cardview4 != null) {
                        i = R.id.image_1;
                        ImageView image1 = ViewBindings.findChildViewById(view, R.id.image_1);
                        if (image1 != null) {
                            i = R.id.image_2;
                            ImageView image2 = ViewBindings.findChildViewById(view, R.id.image_2);
                            if (image2 != null) {
                                i = R.id.image_3;
                                ImageView image3 = ViewBindings.findChildViewById(view, R.id.image_3);
                                if (image3 != null) {
                                    i = R.id.image_4;
                                    ImageView image4 = ViewBindings.findChildViewById(view, R.id.image_4);
                                    if (image4 != null) {
                                        LinearLayout layout = (LinearLayout) view;
                                        // setLoadProgress reaches the dots only through these four
                                        // image views.
                                        binding = new NfcPassportScanningProgressBinding(
                                                image1, image2, image3, image4);

                                        // The cast throws ClassCastException unless the
                                        // application object is an AeroGuestApplication, and
                                        // calling getClass on component throws
                                        // NullPointerException when that field is null. Unlike the
                                        // other components, this one does not skip the step in
                                        // edit mode.
                                        AeroGuestApplication appComponent = (AeroGuestApplication) context.getApplicationContext();
                                        appComponent.component.getClass();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup fails. getResourceName turns the id left in i into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i)));
    }
}
