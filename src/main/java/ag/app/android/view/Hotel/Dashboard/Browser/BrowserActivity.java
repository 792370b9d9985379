/*
 * Shows a URL from the launching intent in a web view, sent as a POST when form data is supplied,
 * and shows downloaded PDFs as an image. Loading starts on the first window focus gain, and
 * hasRendered keeps it to one run. For URLs ending in .pdf the activity registers as download
 * listener: onDownloadStart fetches the file on a background thread, then OpenPdfRunnable opens it
 * on the UI thread and showPage draws the first page. onDestroy closes the page, renderer and
 * descriptor in that order before tearing down the web view.
 */
package ag.app.android.view.Hotel.Dashboard.Browser;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.BrowserActivityBinding;
import ag.app.android.view.Base.BaseActivity;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ag.app.android.Utils.StringUtils;

public class BrowserActivity extends BaseActivity implements AdvancedWebView.Listener, DownloadListener {
    public BrowserActivityBinding binding;
    /**
     * Opened by OpenPdfRunnable and kept open while the page is on screen; onDestroy closes them.
     */
    public ParcelFileDescriptor parcelFileDescriptor;
    public PdfRenderer mPdfRenderer;
    public PdfRenderer.Page currentPage;
    public File pdfFile;
    /**
     * Set after the first focus gain even when the URL is blank, so later focus changes never load
     * again.
     */
    public boolean hasRendered = false;

    @Override
    public final void finish() {
        super.finish();
        // Replaces the default exit transition with a slide to the right; 0 means no enter
        // animation for the screen underneath.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BrowserActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // BaseActivity's fields are filled by hand from the application's component.
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getApplication()).component;
        preferences = component.preferences();
        oneSignalManager = component.oneSignalManager();
        fontProvider = component.fontProvider.get();
        v2SecurityApi = component.providesSecurityApiProvider.get();
        v2UserApi = component.providesUserApiV2Provider.get();
        agLogger = component.providesLoggerProvider.get();
        userDb = component.userDbProvider.get();
        AGLogger logger = component.providesLoggerProvider.get();

        // The back arrow goes through finish so the slide-out animation plays.
        binding.appBar.setLeftActionIcon(Icons.backArrow, v -> {
            finish();
        });
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Emptied after the superclass writes to it, so a recreated activity starts without saved
        // view state.
        outState.clear();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.clear();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Read on every focus change because the closing branch below needs it too.
        String targetUrl = getIntent().getStringExtra("WEB_URL_EXTRA_KEY ");
        if (hasFocus && !hasRendered) {
            if (!StringUtils.isBlank(targetUrl)) {
                String postData = getIntent().getStringExtra("POST_DATA_EXTRA_KEY ");
                if (!StringUtils.isBlank(postData)) {
                    // The form data is sent as the UTF-8 bytes of the string.
                    binding.webview.postUrl(targetUrl, postData.getBytes(StandardCharsets.UTF_8));
                    // The progress bar is hidden after a fixed 2000 ms, not when the page finishes
                    // loading.
                    new Handler().postDelayed(() -> {
                        binding.progressBar.setVisibility(View.GONE);
                    }, 2000);
                } else {
                    // Only the exact endings .pdf or .PDF register the listener; a URL ending in
                    // .Pdf loads without it.
                    if (targetUrl.endsWith(".pdf") || targetUrl.endsWith(".PDF")) {
                        binding.webview.setDownloadListener(this);
                    }
                    binding.webview.loadUrl(targetUrl);
                    new Handler().postDelayed(() -> {
                        binding.progressBar.setVisibility(View.GONE);
                    }, 2000);
                }
            }
            hasRendered = true;
        } else if (hasRendered && targetUrl != null && (targetUrl.contains(".pdf") || targetUrl.contains(".PDF"))) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // PdfRenderer needs its open page closed before the renderer closes, and the renderer
        // before its descriptor, so this order matters.
        if (currentPage != null) {
            currentPage.close();
            currentPage = null;
        }
        if (mPdfRenderer != null) {
            mPdfRenderer.close();
            mPdfRenderer = null;
        }
        if (parcelFileDescriptor != null) {
            try {
                // A failed close is ignored and the field is cleared either way.
                parcelFileDescriptor.close();
            } catch (IOException e) {
            }
            parcelFileDescriptor = null;
        }
        AdvancedWebView webview = binding.webview;
        // Detaching may fail if the view has no parent; destruction goes on regardless
        try {
            ((ViewGroup) webview.getParent()).removeView(webview);
        } catch (Exception e) {
        }
        // A failure here is ignored so that destroy below still runs.
        try {
            webview.removeAllViews();
        } catch (Exception e) {
        }
        // The web view is destroyed before the superclass's onDestroy.
        webview.destroy();
        super.onDestroy();
    }

    /**
     * The AdvancedWebView.Listener callbacks below do nothing on this screen.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The download runs off the UI thread; any failure is swallowed, so the PDF image never
        // appears.
        new Thread(() -> {
            try {
                pdfFile = downloadPdf(url);
                // pdfFile is set before the runnable is posted, and the runnable reads it on the
                // UI thread.
                runOnUiThread(new OpenPdfRunnable(this));
            } catch (Exception e) {
            }
        }).start();
    }

    public final void showPage() {
        // A PDF with no pages leaves the image hidden.
        if (mPdfRenderer.getPageCount() <= 0) {
            return;
        }
        // PdfRenderer allows one open page at a time, so any previous page is closed first.
        if (currentPage != null) {
            currentPage.close();
        }

        currentPage = mPdfRenderer.openPage(0);
        // The bitmap matches the page size in points, e.g. an A4 page of 595 by 842 gives 500,990
        // pixels at 4 bytes each, about 2 MB.
        Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
        // With no clip and no transform, the whole page is scaled to fill the bitmap.
        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        binding.pdfImage.setVisibility(View.VISIBLE);
        binding.pdfImage.setImageBitmap(bitmap);
    }

    public final File downloadPdf(String fileURL) throws IOException {
        URL url = new URL(fileURL);
        // Wrapped by Firebase Performance so that the request is measured.
        HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        try {
            urlConnection.connect();
            // Any status other than 200, redirects included, raises an IOException carrying the
            // status code and message.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Server returned HTTP " + urlConnection.getResponseCode()
                        + " " + urlConnection.getResponseMessage());
            }
            // A fixed name in app-specific external storage, so each download overwrites the
            // previous one.
            File file = new File(getExternalFilesDir(null), "downloaded.pdf");
            try (InputStream inputStream = urlConnection.getInputStream();
                 FileOutputStream outputStream = new FileOutputStream(file)) {
                int read;
                // Copies in 2048-byte chunks until read returns -1, writing only the bytes each
                // read returned.
                byte[] buffer = new byte[2048];
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            }
            return file;
        } finally {
            // Runs on success and on failure alike.
            urlConnection.disconnect();
        }
    }
}
