package ag.app.android.Control.Dialog;

import ag.app.android.R;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks where a photo comes from: the camera or the gallery, and runs the matching action.
 */
public final class PhotoChallengeDialog {

    private PhotoChallengeDialog() {
    }

    public static void showDialog(Runnable onCamera, Runnable onGallery, Context context) {
        String[] options = {
                context.getString(R.string.photoChallenge_takePhoto),
                context.getString(R.string.photoChallenge_chooseFromGallery)
        };
        new AlertDialog.Builder(context)
                .setItems(options, (dialog, which) -> (which == 0 ? onCamera : onGallery).run())
                .show();
    }
}
