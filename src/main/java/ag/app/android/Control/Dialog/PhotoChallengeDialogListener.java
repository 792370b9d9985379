/*
 * Callback interface that receives a list of selected files through imageSelectedCallback.
 */
package ag.app.android.Control.Dialog;

import java.io.File;
import java.util.List;

public interface PhotoChallengeDialogListener {
    void imageSelectedCallback(List<File> list);
}
