/*
 * Full-screen image gallery for a property. It reads the stored PropertyImages record and shows
 * its URLs in a ViewPager with a horizontal thumbnail strip. As the pager scrolls, it keeps the
 * page counter, the highlighted thumbnail and the record's image number in step. On back it
 * returns the last viewed index to the caller. The enter transition is postponed in onCreate, and
 * the pager adapter lets it run again after an image load. The adapter also calls showImages and
 * startImageRecyclerAnimation on this activity through its public binding.
 */
package ag.app.android.view.BookAStay.BookAStay;

import ag.app.android.AeroGuestApplication;
import ag.app.android.R;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Hotel.PropertyImages;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.Utils.AnimUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.FullScreenNavBarBinding;
import ag.app.android.aeroguest.databinding.PropertyImagesActivityBinding;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Components.FullScreenNavbar;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class PropertyImagesActivity extends BaseActivity implements PropertyImageViewPagerAdapter.PropertyImageListener, PropertyImagesAdapter.IBookAStayPropertyImagesAdapter {
    
    public PropertyImages propertyImages;
    public PropertyImageViewPagerAdapter pagerAdapter;
    public PropertyImagesAdapter recyclerAdapter;
    public LinearLayoutManager linearLayoutManager;
    
    public PropertyImagesActivityBinding binding;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Postponed before any view exists, so the enter transition waits until the pager
        // adapter's load callback starts it.
        ActivityCompat.postponeEnterTransition(this);
        
        binding = PropertyImagesActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        setTheme(R.style.PropertyImage_base);
        
        // Dependencies come from the application's Dagger component and go into fields declared
        // outside this class.
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getApplication()).component;
        preferences = component.preferences();
        oneSignalManager = component.oneSignalManager();
        fontProvider = component.fontProvider.get();
        v2SecurityApi = component.providesSecurityApiProvider.get();
        v2UserApi = component.providesUserApiV2Provider.get();
        agLogger = component.providesLoggerProvider.get();
        userDb = component.userDbProvider.get();
        HotelDb hotelDb = component.hotelDbProvider.get();
        
        PropertyImages storedImages = null;
        try {
            // Read by class under the key PROPERTY_IMAGES; any failure, including a failed cast,
            // leaves storedImages null.
            storedImages = (PropertyImages) hotelDb.db.getData(PropertyImages.class, "PROPERTY_IMAGES");
        } catch (Exception e) {
            // stays null when no images are stored
        }
        // Without stored images the gallery opens empty.
        propertyImages = storedImages != null ? storedImages : new PropertyImages();
        
        List<String> urls = propertyImages.getImages();
        // With no URLs, neither the adapters nor the page listener are set up, and pagerAdapter,
        // recyclerAdapter and linearLayoutManager stay null.
        if (!Utils.isCollectionEmpty(urls)) {
            // The activity is passed both as the tap listener and as the activity whose enter
            // transition the adapter controls.
            pagerAdapter = new PropertyImageViewPagerAdapter(urls, getBaseContext(), this, this);
            recyclerAdapter = new PropertyImagesAdapter(urls, getBaseContext(), this);
            binding.innerMainImage.setAdapter(pagerAdapter);
            // Opens on the stored zero-based image index; for example, 3 shows the fourth URL.
            binding.innerMainImage.setCurrentItem(propertyImages.getImageNumber());
            
            linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            
            binding.imageList.setLayoutManager(linearLayoutManager);
            binding.imageList.setAdapter(recyclerAdapter);
            
            binding.innerViewPagerSizeIndicator.setText(" / " + pagerAdapter.getCount() + " ");
            binding.innerViewPagerCountIndicator.setText(" " + binding.innerMainImage.getCurrentItem());
            
            binding.innerMainImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                
                @Override
                public void onPageSelected(int position) { }
                
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                    // This fires many times during a drag with the leftmost visible page, and the
                    // counter is one-based, so index 2 reads 3.
                    binding.innerViewPagerCountIndicator.setText(" " + (position + 1));
                    
                    // The old and new rows are rebound only when the highlighted thumbnail
                    // changes, not on every scroll frame.
                    int prevPosition = recyclerAdapter.checkedPosition;
                    if (prevPosition != position) {
                        recyclerAdapter.checkedPosition = position;
                        recyclerAdapter.notifyItemChanged(prevPosition);
                        recyclerAdapter.notifyItemChanged(position);
                    }
                    
                    // Brings the matching thumbnail into view, 50 pixels from the strip's start
                    // edge.
                    linearLayoutManager.scrollToPositionWithOffset(position, position < 5 ? 50 : 50);
                    // Keeps the record's image number current, because onBackPressed returns it as
                    // the result.
                    propertyImages.setImageNumber(position);
                }
                
                @Override
                public void onPageScrollStateChanged(int state) { }
            });
        }
        
        // Runs even when there are no images, so the strip and the nav bar buttons always animate
        // in on open.
        showImages();
        
        getWindow().setStatusBarColor(Utils.getColor(this, R.color.default_background_color));
        
        // The close button takes the same path as the system back key, so the result is set either
        // way.
        binding.navBar.setOnCloseButtonClickedListener(__ -> onBackPressed());
        
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Utils.getColor(this, R.color.AG_Black));
        
        // Any rotation is allowed while viewing; onBackPressed locks portrait again before
        // leaving.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume, so the support context names this screen whenever it returns to the
        // foreground.
        supportFeatureContext = SupportEnums.SupportFeatures.Book.label;
        subSupportFeatureContext = SupportEnums.SubSupportFeatures.Images.name();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState,
                                    PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The current page is stored under "page" in this persistable-state overload.
        outState.putInt("page", binding.innerMainImage.getCurrentItem());
    }
    
    @Override
    public void onBackPressed() {
        // Locks portrait first, so the caller is not left in whatever rotation the gallery
        // allowed.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Intent intent = getIntent();
        // The caller receives the last viewed page index under "result"; it is set before back
        // finishes the activity.
        intent.putExtra("result", propertyImages.getImageNumber());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        ActivityCompat.finishAfterTransition(this);
    }
    
    public void showImages() {
        // Slides the strip up and shows it, the opposite of the slide_down and GONE used by the
        // adapter's tap handler.
        startImageRecyclerAnimation(AnimationUtils.loadAnimation(this, R.anim.sheet_slide_up), View.VISIBLE);
        FullScreenNavbar navBar = binding.navBar;
        FullScreenNavBarBinding navBarBinding = navBar.binding;
        AnimUtils.animateVisibility(View.VISIBLE, navBar.getContext(), navBarBinding.closeButtonView);
        AnimUtils.animateVisibility(View.VISIBLE, navBar.getContext(), navBarBinding.supportAction);
    }
    
    /**
     * Plays the given view animation on the thumbnail strip and applies the visibility, with a
     * delayed transition on the root view animating the layout change.
     */
    public void startImageRecyclerAnimation(Animation animation, int visibility) {
        Slide slide = new Slide(Gravity.BOTTOM);
        slide.setDuration(500);
        slide.addTarget(binding.imageList);
        TransitionManager.beginDelayedTransition(binding.rootView);
        binding.imageList.startAnimation(animation);
        binding.imageList.setVisibility(visibility);
    }

}
