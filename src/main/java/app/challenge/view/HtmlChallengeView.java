/*
 * Shows an HTML challenge in a WebView with JavaScript turned off. loadChallenge or
 * loadAlternateChallenge takes the matching encoded HTML from the Challenge, decodes it with
 * Base64Codec and loads it with a base URL and MIME type produced by StringDecoder. Every resource
 * request the page makes passes through ChallengeWebViewClient. Requests with one scheme load
 * normally. A request to one fixed scheme, host and path hands its query string to the challenge
 * listener. Every other request gets a small text response built in place, so nothing else is
 * fetched.
 */
package app.challenge.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.xor.Base64Codec;
import atd.listener.ChallengeListener;
import atd.model.Challenge;
import atd.strings.StringDecoder;

import com.adyen.threeds2.R;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

public final class HtmlChallengeView extends BaseChallengeView<Challenge, ChallengeListener> {

	// Decoded string constants
	static final String FIRST_TEXT = StringDecoder.decode(-898096191241316L);
	static final String SECOND_TEXT = StringDecoder.decode(-898117666077796L);
	static final String THIRD_TEXT = StringDecoder.decode(-898143435881572L);
	static final String FOURTH_TEXT = StringDecoder.decode(-898173500652644L);
	static final String FIFTH_TEXT = StringDecoder.decode(-898220745292900L);
	static final Charset CHARSET = com.adyen.threeds2.internal.b.a;

	private final WebView webView;

	public HtmlChallengeView(Context context) {
		this(context, null);
	}

	public HtmlChallengeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HtmlChallengeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		webView = findViewById(R.id.webView_htmlChallengeContainer);
		// With scripts off, the page can only send data back by making URL requests, and the
		// client set on the next line catches those.
		webView.getSettings().setJavaScriptEnabled(false);
		webView.setWebViewClient(new ChallengeWebViewClient());
	}

	public void loadChallenge(Challenge challenge) {
		loadHtml(challenge.getHtml());
	}

	public void loadAlternateChallenge(Challenge challenge) {
		loadHtml(challenge.getAlternateHtml());
	}

	private void loadHtml(String htmlEncoded) {
		// TextUtils.isEmpty is true for both null and "", so a missing HTML value loads nothing
		// and the current page stays on screen.
		if (!TextUtils.isEmpty(htmlEncoded)) {
			String html = Base64Codec.getInstance().decodeToString(htmlEncoded);
			webView.loadDataWithBaseURL(StringDecoder.decode(-897984522091620L), html,
				StringDecoder.decode(-897988817058916L), CHARSET.toString(), null);
		}
	}

	@Override
	public int getChallengeContainerLayoutId() {
		return R.layout.a3ds2_view_challenge_html_container;
	}

	public final class ChallengeWebViewClient extends WebViewClient {

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String urlString) {
			try {
				Uri uri = Uri.parse(urlString);
				return resolveUri(uri);
			} catch (Exception e) {
				return buildTextResponse(StringDecoder.decode(-897460536081508L) + urlString);
			}
		}

		@Override
		@SuppressLint("NewApi")
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			Uri uri = request.getUrl();
			return resolveUri(uri);
		}

		private WebResourceResponse resolveUri(Uri uri) {
			// The first scheme is compared case-sensitively, while the next three checks ignore
			// case. Returning null tells the WebView to load the resource itself.
			if (StringDecoder.decode(-897555025362020L).equals(uri.getScheme())) {
				return null;
			} else if (StringDecoder.decode(-897576500198500L).equalsIgnoreCase(uri.getScheme())
				&& StringDecoder.decode(-897602270002276L).equalsIgnoreCase(uri.getHost())
				&& StringDecoder.decode(-897632334773348L).equalsIgnoreCase(uri.getPath())) {
				// The response on the next lines is built whether or not a listener is set. If the
				// URL has no query, getQuery gives null and that null is forwarded.
				if (getChallengeListener() != null) {
					getChallengeListener().onQueryReceived(uri.getQuery());
				}
				return buildTextResponse(StringDecoder.decode(-897679579413604L));
			} else {
				return buildTextResponse(StringDecoder.decode(-897683874380900L) + uri.toString());
			}
		}

		private WebResourceResponse buildTextResponse(String body) {
			// The body is encoded with CHARSET and that same charset is declared, so the bytes and
			// the declared encoding match.
			return new WebResourceResponse(
				StringDecoder.decode(-897877147909220L),
				CHARSET.toString(),
				new ByteArrayInputStream(body.getBytes(CHARSET)));
		}
	}
}
