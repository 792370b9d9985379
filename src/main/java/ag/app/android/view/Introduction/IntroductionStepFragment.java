/*
 * Shows one introduction page: an image, a title and a description passed in as fragment
 * arguments. newInstance packs the three values into a Bundle, and onCreateView binds the layout
 * by hand, applies fonts and reads the values back under the same keys.
 */
package ag.app.android.view.Introduction;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.IntroductionStepFragmentBinding;
import ag.app.android.view.Base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

public class IntroductionStepFragment extends BaseFragment {
    public IntroductionStepFragmentBinding binding;
    @Inject
    public FontProvider fontProvider;

    /**
     * The keys written here must match the ones read in onCreateView; arguments survive fragment
     * recreation, which constructor parameters would not.
     */
    public static IntroductionStepFragment newInstance(int imageId, String title, String description) {
        IntroductionStepFragment introductionStepFragment = new IntroductionStepFragment();
        Bundle args = new Bundle();
        args.putString("TitleKey", title);
        args.putString("DescriptionKey", description);
        args.putInt("ImageIdKey", imageId);
        introductionStepFragment.setArguments(args);
        return introductionStepFragment;
    }

    @Override
    public final View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container without attaching; the framework attaches the returned view.
        View view = inflater.inflate(R.layout.introduction_step_fragment, container, false);
        // Bind the required child views; the id of the first missing one is reported
        int missingId = R.id.image_cardview;
        // The card view is only checked for presence; it is not passed into the binding.
        CardView imageCardView = (CardView) ViewBindings.findChildViewById(view, R.id.image_cardview);
        if (imageCardView != null) {
            missingId = R.id.introduction_image;
            ImageView introductionImage = (ImageView) ViewBindings.findChildViewById(view, R.id.introduction_image);
            if (introductionImage != null) {
                missingId = R.id.introduction_text;
                TextView introductionText = (TextView) ViewBindings.findChildViewById(view, R.id.introduction_text);
                if (introductionText != null) {
                    missingId = R.id.introduction_title;
                    TextView introductionTitle = (TextView) ViewBindings.findChildViewById(view, R.id.introduction_title);
                    if (introductionTitle != null) {
                        binding = new IntroductionStepFragmentBinding(introductionImage, introductionText, introductionTitle, (ConstraintLayout) view);

                        // The fragment must be attached, since getActivity supplies the
                        // application whose component provides the font provider.
                        AeroGuestApplication app = (AeroGuestApplication) getActivity().getApplication();
                        fontProvider = app.component.fontProvider.get();

                        fontProvider.setFont(binding.introductionTitle, "Poppins-Bold");
                        fontProvider.setFont(binding.introductionText, "Poppins-Regular");

                        // Without arguments the texts fall back to empty strings and the image id
                        // to 0.
                        binding.introductionTitle.setText(getArguments() != null ? getArguments().getString("TitleKey") : "");
                        binding.introductionText.setText(getArguments() != null ? getArguments().getString("DescriptionKey") : "");
                        binding.introductionImage.setImageDrawable(Utils.getDrawable(getContext(), getArguments() != null ? getArguments().getInt("ImageIdKey") : 0));

                        // getRoot returns the inflated view, the same object as view.
                        return binding.getRoot();
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message names the first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
