/*
 * Shows one hotel experience as a card with image, date, location, name and details, and on tap
 * opens a bottom sheet for that experience. The constructor inflates and binds the layout and
 * takes the font provider and hotel database from the application component; setupView fills the
 * views and installs the click handler. The handler stores the experience in the hotel database
 * before creating the fragment, which receives only the experience id in its arguments.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Hotel.Experience;
import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.aeroguest.databinding.HotelExperienceBinding;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Hotel.HotelUniverse.ExperienceUniverseFragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import javax.inject.Inject;

public class HotelExperience extends LinearLayout {

    public final HotelExperienceBinding binding;
    @Inject
    public FontProvider fontProvider;
    /**
     * Used only by the click handler to store the tapped experience.
     */
    @Inject
    public HotelDb hotelDb;

    public HotelExperience(Context context) {
        this(context, null);
    }

    public HotelExperience(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.hotel_experience, this, false);
        addView(view);

        binding = HotelExperienceBinding.bind(view);
        // The component is read once and supplies both dependencies.
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) context.getApplicationContext()).component;
        fontProvider = component.fontProvider.get();
        hotelDb = component.hotelDbProvider.get();

        fontProvider.setFont(binding.experienceTime, "Poppins-Regular");
        fontProvider.setFont(binding.experienceTitle, "Poppins-Bold");
        fontProvider.setFont(binding.experienceLocation, "Poppins-Regular");
        fontProvider.setFont(binding.experienceDescription, "Poppins-Regular");
    }

    public void setupView(Experience experience, BaseActivity activity) {
        // The image request follows the lifecycle of the given activity; the progress indicator is
        // hidden on both outcomes, and returning false lets Glide still set the image or run its
        // failure handling.
        Glide.with(activity)
                .load(experience.getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        binding.imageProgress.setVisibility(GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.imageProgress.setVisibility(GONE);
                        return false;
                    }
                })
                .into(binding.experienceImage);
        // A null field leaves the previous text in place, so a reused card keeps, for example, its
        // old date when the new experience has none.
        if (experience.getDate() != null) {
            binding.experienceTime.setText(experience.getDate());
        }
        if (experience.getLocation() != null) {
            binding.experienceLocation.setText(experience.getLocation());
        }
        if (experience.getName() != null) {
            binding.experienceTitle.setText(experience.getName());
        }
        if (experience.getExperienceDetails() != null) {
            binding.experienceDescription.setText(experience.getExperienceDetails());
        }
        binding.experienceLayout.setOnClickListener((view) -> {
            // The layout is disabled while the handler stores data and shows the sheet, and
            // enabled again at the end of the same call.
            binding.experienceLayout.setEnabled(false);
            // The key joins a fixed prefix and the id, e.g. id "42" gives "EXPERIENCE42"; the same
            // id goes into the bundle under EXPERIENCE_ID.
            hotelDb.db.putData(experience, "EXPERIENCE" + experience.getId());
            Bundle bundle = new Bundle();
            bundle.putString("EXPERIENCE_ID", experience.getId());
            ExperienceUniverseFragment fragment = new ExperienceUniverseFragment();
            fragment.setArguments(bundle);
            // Shown through the support fragment manager of the activity passed to setupView, not
            // one looked up from this view.
            DateUtils.showBottomSheetFragment(fragment, activity.getSupportFragmentManager());
            binding.experienceLayout.setEnabled(true);
        });
    }
}
