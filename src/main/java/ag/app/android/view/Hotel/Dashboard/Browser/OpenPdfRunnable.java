/*
 * Opens the downloaded PDF on the UI thread for BrowserActivity, stores the descriptor and
 * renderer in the activity's fields, then draws the first page.
 */
package ag.app.android.view.Hotel.Dashboard.Browser;

import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final /* synthetic */ class OpenPdfRunnable implements Runnable {
    public final /* synthetic */ BrowserActivity activity;

    public /* synthetic */ OpenPdfRunnable(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BrowserActivity activity = this.activity;
        try {
            // Opens pdfFile, which onDownloadStart set, for reading only.
            activity.parcelFileDescriptor = ParcelFileDescriptor.open(activity.pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            if (activity.parcelFileDescriptor != null) {
                activity.mPdfRenderer = new PdfRenderer(activity.parcelFileDescriptor);
            }
            activity.showPage();
        } catch (IOException e) {
            // An IOException while opening shows a generic error; fields set before the failure
            // are left for onDestroy to close.
            activity.showError(Utils.getString(activity, R.string.bookings_somethingWentWrong));
        }
    }
}
