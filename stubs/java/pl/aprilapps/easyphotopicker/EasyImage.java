// Stand-in for the EasyImage photo picker library (pl.aprilapps:easyimage, not served): only the
// camera and gallery paths the app calls. It asks the device camera (ACTION_IMAGE_CAPTURE) to write a
// picture into a file of its own, or the gallery (ACTION_PICK) for a picture that it copies into
// such a file, and hands that file back on the activity result.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class EasyImage {
    public static final int REQ_TAKE_PICTURE = 7458;
    public static final int REQ_PICK_PICTURE_FROM_GALLERY = 7459;
    private static final String KEY_LAST_PHOTO = "pl.aprilapps.easyphotopicker.last_photo";

    public enum ImageSource { GALLERY, DOCUMENTS, CAMERA_IMAGE, CAMERA_VIDEO }

    public interface Callbacks {
        void onImagesPicked(@NonNull ArrayList<File> imageFiles);

        void onCanceled(@NonNull ImageSource source);
    }

    private EasyImage() {
    }

    private static File newPhotoFile(Context context) {
        File file = new File(new File(context.getCacheDir(), "EasyImage"), "photo_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        return file;
    }

    public static void openGallery(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, REQ_PICK_PICTURE_FROM_GALLERY);
    }

    public static void openCameraForImage(Fragment fragment) {
        Context context = fragment.requireContext();
        File file = newPhotoFile(context);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_LAST_PHOTO, file.getAbsolutePath()).commit();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        fragment.startActivityForResult(intent, REQ_TAKE_PICTURE);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode == REQ_PICK_PICTURE_FROM_GALLERY) {
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                callbacks.onCanceled(ImageSource.GALLERY);
                return;
            }
            File file = newPhotoFile(activity);
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                callbacks.onCanceled(ImageSource.GALLERY);
                return;
            }
            ArrayList<File> files = new ArrayList<>();
            files.add(file);
            callbacks.onImagesPicked(files);
            return;
        }
        if (requestCode != REQ_TAKE_PICTURE) {
            return;
        }
        String path = PreferenceManager.getDefaultSharedPreferences(activity).getString(KEY_LAST_PHOTO, null);
        File file = path == null ? null : new File(path);
        if (resultCode == Activity.RESULT_OK && file != null && file.length() > 0) {
            ArrayList<File> files = new ArrayList<>();
            files.add(file);
            callbacks.onImagesPicked(files);
        } else {
            callbacks.onCanceled(ImageSource.CAMERA_IMAGE);
        }
    }
}
