/*
 * Stateless static helpers shared across screens: base64 conversions between bitmaps, files and
 * text; dp-to-pixel conversions; resource lookups that return 0, null or an empty string when the
 * context is null; keyboard hiding and showing with short Handler delays; device country, location
 * and version lookups; camera and picker flows that copy an image into the cache folder and hand
 * it to a PhotoChallengeDialogListener; and a screenshot that prefers an open modal sheet and
 * paints red boxes over chosen views. The class has no fields, so calls share nothing but the
 * cache folder, where screenshot.png is rewritten on each call.
 */
package ag.app.android.Utils;

import ag.app.android.Control.Dialog.PhotoChallengeDialogListener;
import ag.app.android.Model.Layout.CustomSnackbarMessage;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Components.AgMenuSheet;
import ag.app.android.view.Support.SupportRequestSheetFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public final class Utils {

    /**
     * Base64.decode throws IllegalArgumentException on malformed text, while bytes that are not an
     * image make decodeByteArray return null.
     */
    public static Bitmap base64DecodeBitmap(final String base64EncodedImage) {
        final byte[] decodedString = Base64.decode(base64EncodedImage, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    public static String base64EncodeBitmap(final Bitmap bitmap) {
        final ByteArrayOutputStream baos = new  ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        final byte[] imageAsBytes = baos.toByteArray();

        // NO_WRAP gives one unbroken line, unlike imageFileToBase64, whose DEFAULT flag breaks
        // lines every 76 characters.
        return Base64.encodeToString(imageAsBytes, Base64.NO_WRAP);
    }

    /**
     * The cast truncates: 10 dp at density 2.625 gives 26.25 and returns 26. A null context
     * returns 0.
     */
    public static int convertDpToPixel(final float dp, final Context context){
        if(context == null) {
            return 0;
        }
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        final float px =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return (int)px;
    }

    public static boolean countryHasStatesAccordingToApexx(final String countryCode) {
        if(countryCode == null) {
            return false;
        }

        // The match is exact and case sensitive, so "us" or " US" returns false.
        if(countryCode.equals("US") || countryCode.equals("CA")) {
            return true;
        }

        return false;
    }

    public static String imageFileToBase64(final File imagePath) {
        // Only a file that cannot be opened returns null; a read error later is printed, and the
        // bytes read up to then are still encoded.
        try {
            final InputStream inputStream = new FileInputStream(imagePath);//You can get an inputStream using any IO API
            final byte[] buffer = new byte[8192];
            int bytesRead;
            final ByteArrayOutputStream output = new ByteArrayOutputStream();

            try (InputStream in = inputStream) {
                while ((bytesRead = in.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            final byte[] bytes = output.toByteArray();
            final String encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);

            Log.i("imagetest", encodedString);
            return encodedString;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Unlike convertDpToPixel this keeps the fraction: 10 dp at density 2.625 returns 26.25. A
     * null context returns 0.
     */
    public static Float dpToPx(final float dp, final Context context){
        if(context == null) {
            return 0f;
        }
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * metrics.density;
    }

    //Recursive search for the y-positon (in pixels) of "view" within "origin".
    //The yPosition value grows recursively.
    //Returns -1 if "view" is not a descendant of "origin", indicating a failed search.
    public static int findYPositionInView(final View origin, final View view, final int yPosition) {
        try {
            if(origin == view) {
                return yPosition;
            }
            if (origin instanceof ViewGroup) {
                final ViewGroup group = (ViewGroup) origin;
                for (int i = 0; i < group.getChildCount(); ++i) {
                    final View child = group.getChildAt(i);
                    // Each level adds the child's getY, its top relative to its parent with
                    // translation included: called with yPosition 0, a child at y 100 holding the
                    // target at y 20 gives 120.
                    final int newsum = findYPositionInView(child, view, ((int)(child.getY()) + yPosition));
                    if(newsum != -1) { //-1 marks the failed search. Everything else is how close the view is to the origin-parent.
                        return newsum; //Bubble up the first valid result.
                    }
                }
            }
        } catch (final Exception e){
            e.printStackTrace();
        }

        return -1;
    }

    public static String getAppVersion(final Context context) {
        String version = "UNKNOWN";
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // "UNKNOWN" is kept only when the package lookup throws NameNotFoundException.
            version = packageInfo.versionName;

        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static @ColorInt int getColor(final Context context, final @ColorRes int resId) {
        // A null context gives 0, which as a color int is fully transparent.
        if(context != null) {
            return ContextCompat.getColor(context, resId);
        } else {
            return 0;
        }
    }

    public static String getDefaultCountryCode(final Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Network country codes come back lowercase, such as "dk", while the locale fallback
            // is uppercase, such as "DK", and may be empty.
            final String simCountry = tm.getNetworkCountryIso();
            if (!simCountry.equals("")) { // Network country code is available
                return simCountry;
            } else { // Network country code is not available, get country code from device locale instead.
                return  Locale.getDefault().getCountry();
            }
        } catch (final Exception e) {
            // Any exception, including one from a null context or a missing telephony service,
            // falls back to "DK".
            return "DK";
        }
    }

    @SuppressLint("MissingPermission")
    public static Location getCurrentUserLocation(final Context context) {
        if(context == null){
            return null;
        }
        final LocationManager locationManager =  (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // GPS is tried first; the network provider is asked only when GPS is disabled or has no
        // cached fix. Both give last known fixes, which may be old, and null comes back when
        // neither has one.
        if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    public static Drawable getDrawable(final Context context, final int resId) {
        if(context != null) {
            return ContextCompat.getDrawable(context, resId);
        }else{
            return null;
        }
    }

    public static Typeface getFont(final Context context, final int resId){
        if(context != null) {
            try {
                // A missing font resource is printed and null is returned, the same as for a null
                // context.
                return ResourcesCompat.getFont(context, resId);
            } catch (final Resources.NotFoundException exception) {
                exception.printStackTrace();
            }
        }

        return null;
    }

    public static String getQuantityString(final Context context, final int resId, final int quantity) {
        if(context != null) {
            // quantity serves both as the plural selector and as the single format argument, so 3
            // with a "%d items" plural gives "3 items".
            return context.getResources().getQuantityString(resId, quantity, quantity);
        }else{
            return "";
        }
    }

    public static String getString(final Context context, final int resId) {
        // A null context gives an empty string instead of a lookup; the overload with format
        // arguments below does the same.
        if(context != null) {
            return context.getString(resId);
        }else{
            return "";
        }
    }

    public static String getString(final Context context, final int resId, final Object... formatArgs) {
        if(context != null) {
            return context.getString(resId, formatArgs);
        }else{
            return "";
        }
    }

    public static void hideKeyboard(final Activity activity) {
        if(activity == null) {
            return;
        }

        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusedView = activity.getCurrentFocus();
        //Find the currently focused view, so we can grab the correct window token from it.
        //If no view currently has focus, use the window's decor view, just so we can grab a window token from it
        if (focusedView == null) {
            // The decor view is attached to the activity's window. Only its token is used: clearing
            // its focus would pass focus through the first focusable view.
            focusedView = activity.getWindow().getDecorView();
        } else {
            // Focus is cleared at once, while the keyboard is hidden only after the delay below.
            focusedView.clearFocus();
        }
        final View viewToHide = focusedView;
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, normally the main thread; the window token is read when the 150
        // ms delay ends.
        new Handler().postDelayed(() -> imm.hideSoftInputFromWindow(viewToHide.getWindowToken(), 0), 150);
    }

    public static void hideKeyboard(final Context context, final View view) {
        if(context == null || view == null) {
            return;
        }

        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusedView = view;
        // Unlike the Activity overload, the keyboard is hidden at once, with the token of the view
        // passed in.
        focusedView.clearFocus();
        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    public static <T> boolean isCollectionEmpty(final List<T> collection) {
        // Null and empty lists both count as empty.
        return collection == null ||
                collection.isEmpty();
    }

    public static String logWithPhoneNumber(final User user, final String message) {
        // A null user throws NullPointerException; a null phone number is written as "null".
        return message + " for user with phone number: " + user.getPhoneNumber();
    }
    public static Bitmap scaleDown(final Bitmap bitmap, final boolean filter) {
        final float maxImageSize = 750;
        // The ratio fits the longer side to 750 pixels and can also enlarge: 3000 by 2000 gives
        // 0.25 and 750 by 500, while 500 by 250 gives 1.5 and 750 by 375.
        final float ratio = Math.min(
                (maxImageSize / bitmap.getWidth()),
                (maxImageSize / bitmap.getHeight()));
        final int width = Math.round(ratio * bitmap.getWidth());
        final int height = Math.round(ratio * bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    /**
     * A passport photo is scaled as the passport scan does, filtered so that its text stays readable.
     */
    public static Bitmap scaleDownPassport(final Bitmap bitmap) {
        return scaleDown(bitmap, true);
    }

    public static boolean isConnected(final Context context) {
        return ConnectivityUtils.isConnected(context);
    }

    /**
     * The image a base64 text holds, as a file in the cache folder (the same file each call).
     */
    public static File base64ToScreenshotFile(final String base64EncodedImage, final Context context) {
        // Each call overwrites this same file, so a File returned earlier shows the latest image.
        final File file = new File(context.getCacheDir(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Malformed base64 throws IllegalArgumentException, which this catch does not handle;
            // only write failures return null.
            out.write(Base64.decode(base64EncodedImage, Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Takes a picture with the camera into a file of the cache folder and hands that file to the
     * listener; nothing is handed on when the camera is left without a picture.
     */
    public static void openCamera(final Activity activity, final PhotoChallengeDialogListener listener) {
        // The millisecond timestamp gives each capture its own file name in the cache folder.
        final File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        // The one-element array lets the callback reach its own launcher, which exists only after
        // register returns.
        final ActivityResultLauncher<Uri>[] launcher = new ActivityResultLauncher[1];
        // The activity must be a ComponentActivity, or the cast throws ClassCastException. A
        // registry entry made with a fixed key and no lifecycle owner stays until unregistered, so
        // the callback unregisters first and the same key can be registered on the next call.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("Utils.openCamera",
                new ActivityResultContracts.TakePicture(), (Boolean taken) -> {
                    launcher[0].unregister();
                    // Boolean.TRUE.equals treats a null result the same as false.
                    if (Boolean.TRUE.equals(taken)) {
                        listener.imageSelectedCallback(new ArrayList<>(Collections.singletonList(file)));
                    }
                });
        // getUriForFile throws IllegalArgumentException unless a FileProvider with the authority
        // packageName.fileprovider covers the cache folder.
        launcher[0].launch(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
    }

    /**
     * Lets the user pick an image, copies it into a file of the cache folder and hands that file to
     * the listener; nothing is handed on when no image is picked.
     */
    public static void openPicker(final Activity activity, final PhotoChallengeDialogListener listener) {
        final ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("Utils.openPicker",
                new ActivityResultContracts.GetContent(), (Uri uri) -> {
                    launcher[0].unregister();
                    if (uri == null) {
                        return;
                    }
                    // The target file is created only after an image is picked, named by the time
                    // of the pick.
                    final File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                    try (InputStream in = activity.getContentResolver().openInputStream(uri);
                         FileOutputStream out = new FileOutputStream(file)) {
                        final byte[] buffer = new byte[8192];
                        // The copy stops when read returns -1 at end of stream; the listener is
                        // called only after the whole copy, and an IOException leaves it uncalled.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        listener.imageSelectedCallback(new ArrayList<>(Collections.singletonList(file)));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
        launcher[0].launch("image/*");
    }

    public static Bitmap screenShot(final BaseActivity activity, final ArrayList <View> highLightViews) {
        //Find content of the modal
        View viewContent = null;
        // Fragments are searched in order and the first match wins: a child tagged "SheetTag",
        // then a "SheetTag" child of one of its own children, then the fragment itself when it is
        // a BottomSheetDialogFragment other than SupportRequestSheetFragment or AgMenuSheet.
        if(!activity.getSupportFragmentManager().getFragments().isEmpty()) {
            outer:
            for (final Fragment frag : activity.getSupportFragmentManager().getFragments()) {
                //Check if fragment has a modal on top
                Fragment foundFragment = frag.getChildFragmentManager().findFragmentByTag("SheetTag"); //Check if the fragment has a child that has "SheetTag", which will be a modal-sheet
                if(foundFragment != null) {
                    viewContent = foundFragment.getView();
                    break;
                }

                for (final Fragment fragInFrag : frag.getChildFragmentManager().getFragments()) {
                    foundFragment = fragInFrag.getChildFragmentManager().findFragmentByTag("SheetTag");
                    if(foundFragment != null) {
                        viewContent = foundFragment.getView();
                        break outer;
                    }
                }

                if((frag instanceof BottomSheetDialogFragment) && !(frag instanceof SupportRequestSheetFragment) && !(frag instanceof AgMenuSheet)) {
                    viewContent = frag.getView();
                    break;
                }


            }
        }

        if(viewContent == null) {
            viewContent = activity.getWindow().getDecorView().getRootView(); //Didn't find any modals, take a current screen shot
        }

        if(viewContent == null) {
            return null;
        }

        // Both bitmaps take the measured size from before the re-measure below.
        final Bitmap returnedBitmap = Bitmap.createBitmap(viewContent.getMeasuredWidth(), viewContent.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        final Bitmap bitmap = Bitmap.createBitmap(returnedBitmap.getWidth(), returnedBitmap.getHeight(), returnedBitmap.getConfig());

        // The view is re-measured at exactly its current width and height and laid out again at
        // its own x and y, so drawing uses its present bounds.
        viewContent.measure(View.MeasureSpec.makeMeasureSpec(viewContent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(viewContent.getHeight(), View.MeasureSpec.EXACTLY));
        viewContent.layout((int) viewContent.getX(), (int) viewContent.getY(), ((int) viewContent.getX() + viewContent.getMeasuredWidth()),
                ((int) viewContent.getY() + viewContent.getMeasuredHeight()));

        // Drawing order is background, then the blank returnedBitmap, then the view, then the
        // highlights, so the red boxes land on top.
        final Canvas canvas = new Canvas(bitmap);
        final Drawable bgDrawable = viewContent.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        }

        // Paint's default style is fill, so each highlight is covered by a solid red rectangle.
        final Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawBitmap(returnedBitmap, new Matrix(), null);
        viewContent.draw(canvas);

        for (final View view: highLightViews) {
            final int[] coordinates = new int[2];
            // Window coordinates match the canvas only when viewContent starts at the window's top
            // left, as the decor view does.
            view.getLocationInWindow(coordinates);
            canvas.drawRect(new Rect(coordinates[0], coordinates[1], (coordinates[0] + view.getWidth()), (coordinates[1] + view.getHeight())), paint);
        }

        return bitmap;
    }

    public static void showErrorSnackbar(final Context context, String errorString) {
        final CustomSnackbarMessage customSnackbarMessage = new CustomSnackbarMessage();
        customSnackbarMessage.setSnackbarType("ErrorSnackBar");
        // Without a %s the support text is added after ". ": "Upload failed" becomes "Upload
        // failed. %s", length 17.
        if(!errorString.contains("%s")) {
            errorString += ". %s";
        }

        final String contactSupportString = getString(context, R.string.common_generalErrorContactSupport) + ".";
        final SpannableString spanErrorString = new SpannableString(String.format(errorString, contactSupportString));
        // The underline starts at length minus 2, where %s stood, and runs to the end; for "Upload
        // failed. %s" that is index 15, the first character of the support text. It lands on the
        // support text only when %s ends the string.
        spanErrorString.setSpan(new UnderlineSpan(), errorString.length()-2, spanErrorString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        customSnackbarMessage.setSpannableMessage(spanErrorString);
        // The message goes to the default EventBus, to be shown by whichever subscriber handles
        // CustomSnackbarMessage.
        EventBus.getDefault().post(customSnackbarMessage);
    }

    public static void showKeyboard(final EditText editText, final Context context) {
        if(context == null) {
            return;
        }

        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        editText.requestFocus();
        editText.setFocusableInTouchMode(true);

        // The same Looper rule as hideKeyboard applies; the keyboard is requested 350 ms later
        // through ShowSoftInputRunnable, and a null editText has already thrown at requestFocus.
        new Handler().postDelayed(new ShowSoftInputRunnable(imm, editText),350);
    }

}
