/*
 * Builds the shared OkHttp client and starts requests on it. The constructor derives a Basic
 * header from the credentials. It sets up TLS, pinned to the supplied certificates or using the
 * default trust store, and limits connections to modern TLS with 10-second timeouts. sendRequest
 * gives the name and body to a RequestTask, which reads this client's fields, and routes the
 * result through handler.
 */
package com.telmerex.mobile.sdk.network;

import android.os.Handler;

import com.telmerex.mobile.sdk.errors.SyncException;
import com.telmerex.mobile.sdk.json.JsonCallback;

import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okio.ByteString;

import org.json.JSONObject;

public class HttpClient {
  public final OkHttpClient client;
  public final String baseUrl;
  public final Handler handler;
  public final String sdkVersion;
  /**
   * A copy of the argument; null becomes an empty array, so this field is never null.
   */
  public final Certificate[] certificates;
  public final boolean pinningEnabled;
  public boolean hasCredentials;
  /**
   * Stays null unless both username and password are non-empty.
   */
  public String authorizationHeader;

  public HttpClient(Handler handler, String baseUrl, String username, String password, boolean pinningEnabled, Certificate[] certificates, String sdkVersion) throws SyncException {
    this.hasCredentials = false;
    this.handler = handler;
    this.baseUrl = baseUrl;
    this.sdkVersion = sdkVersion;
    this.pinningEnabled = pinningEnabled;
    if (null != certificates) {
      this.certificates = (Certificate[])certificates.clone();
    } else {
      this.certificates = new Certificate[0];
    }
    // Basic auth header from the credentials
    if (!"".equals(username) && !"".equals(password)) {
      hasCredentials = true;
      Charset latin1 = Charset.forName("ISO-8859-1");
      byte[] credentials = (username + ":" + password).getBytes(latin1);
      ByteString authorizationBS = ByteString.of(credentials);
      this.authorizationHeader = "Basic " + authorizationBS.base64();
    }
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    try {
      TlsSocketFactory tlsSocketFactory;
      TrustManagerFactory trustManagerFactory;
      if (pinningEnabled) {
        // Trust only the given certificates
        KeyStore keyStore = KeyStore.getInstance("BKS");
        // load(null) creates an empty store, so only the entries added below are trusted.
        keyStore.load(null);
        if (null != this.certificates) {
          int count = this.certificates.length;
          for (int i = 0; i < count; ++i) {
            Certificate certificate = this.certificates[i];
            try {
              // The subject DN is the alias, so certificates with the same subject name keep only
              // the later one.
              keyStore.setCertificateEntry(((X509Certificate)certificate).getSubjectDN().getName(), certificate);
            } catch (Exception e) {
              // Certificates that cannot be added are skipped
            }
          }
        }
        trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        tlsSocketFactory = new TlsSocketFactory(0);
        tlsSocketFactory.sslContext = SSLContext.getInstance("TLS");
        tlsSocketFactory.sslContext.init(null, trustManagers, null);
      } else {
        tlsSocketFactory = new TlsSocketFactory();
        trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store makes the factory use the platform's default trusted roots.
        trustManagerFactory.init((KeyStore)null);
      }
      X509TrustManager trustManager = (X509TrustManager)trustManagerFactory.getTrustManagers()[0];
      if (trustManager == null) {
        throw new NullPointerException("trustManager == null");
      }
      builder.sslSocketFactory(tlsSocketFactory, trustManager);
    } catch (Exception e) {
      // Any setup failure, such as a missing BKS store type, is converted by ResponseErrors and
      // thrown.
      throw ResponseErrors.createBackendErrorFromException(e);
    }
    ArrayList specs = new ArrayList(1);
    // MODERN_TLS is the only spec, so plain http URLs are refused.
    specs.add(ConnectionSpec.MODERN_TLS);
    builder.connectionSpecs(specs);
    builder.connectTimeout(10, TimeUnit.SECONDS);
    builder.readTimeout(10, TimeUnit.SECONDS);
    builder.writeTimeout(10, TimeUnit.SECONDS);
    if (this.hasCredentials && this.hasCredentials) {
      builder.authenticator(new BasicAuthAuthenticator(this));
    }
    this.client = builder.build();
  }

  // The callback is invoked on the handler's thread
  public final void sendRequest(String name, JSONObject body, JsonCallback callback) {
    // A new task is created for each call, because an AsyncTask can run only once.
    RequestTask task = new RequestTask();
    // RequestTask calls this wrapper from onPostExecute; posting moves delivery to the handler's
    // looper.
    task.callback = new JsonCallback() {
      @Override
      public final void onResult(final RequestResult<JSONObject> result) {
        HttpClient.this.handler.post(new Runnable() {
          @Override
          public final void run() {
            callback.onResult(result);
          }
        });
      }
    };
    task.client = this;
    // The order is fixed: doInBackground reads the operation name first and the body second.
    task.execute(new Object[]{name, body});
  }
}
