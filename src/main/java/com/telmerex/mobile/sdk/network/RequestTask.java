/*
 * Performs one JSON POST and turns its outcome into a RequestResult. doInBackground builds the URL
 * from client.baseUrl and the capitalized operation, and wraps the body under
 * "<operation>Request". It adds Authorization and User-Agent headers, runs the call synchronously
 * and unwraps "<operation>Response" from the reply. Any exception becomes the result's error, and
 * onPostExecute passes the result to callback.
 */
package com.telmerex.mobile.sdk.network;

import android.os.AsyncTask;

import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.StatusInfo;
import com.telmerex.mobile.sdk.errors.SyncException;
import com.telmerex.mobile.sdk.json.JsonCallback;
import com.telmerex.mobile.sdk.model.ErrorCode;

import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.util.Locale;
import java.util.Scanner;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one POST in the background and passes its RequestResult to callback; set client and callback
 * before execute.
 */
public class RequestTask extends AsyncTask<Object, Integer, RequestResult<JSONObject>> {
  /**
   * application/json with UTF-8, set in the static block; buildRequest encodes bodies with its
   * charset.
   */
  public static final MediaType JSON_MEDIA_TYPE;

  public JsonCallback callback;

  public HttpClient client;

  /**
   * Wraps json under name + "Request"; for example, name getFiles and {"a":1} give the POST body
   * {"getFilesRequest":{"a":1}}.
   */
  public static Request buildRequest(JSONObject json, String url, String name) throws JSONException {
    String tag = name + "Request";
    if (tag != null && tag.length() != 0) {
      JSONObject root = new JSONObject();
      root.put(tag, json);

      String body = root.toString();
      Charset charset = StandardCharsets.UTF_8;
      MediaType mediaType = JSON_MEDIA_TYPE;
      if (null != mediaType) {
        // Encoding follows the media type's charset. A type without one falls back to UTF-8 and
        // gets charset=utf-8 appended, so the body and the header agree.
        String parameter = mediaType.charset() == null ? null : mediaType.charset().name();
        Charset resolved = null;
        if (parameter != null) {
          resolved = Charset.forName(parameter);
        }
        charset = resolved;
        if (null == resolved) {
          charset = StandardCharsets.UTF_8;
          mediaType = MediaType.parse(mediaType + "; charset=utf-8");
        }
      }

      RequestBody requestBody = RequestBody.create(mediaType, body.getBytes(charset));
      Request.Builder builder = new Request.Builder();
      builder.url(url);
      builder.method("POST", requestBody);
      return builder.build();
    } else {
      throw new JSONException("Name must not be empty or null");
    }
  }

  static {
    JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
  }

  public final String buildUrl(String operation) {
    String baseUrl = this.client.baseUrl;
    // The base always ends in a slash before the operation is appended.
    if (!baseUrl.endsWith("/")) {
      baseUrl = baseUrl + '/';
    }
    StringBuilder builder = new StringBuilder();
    builder.append(baseUrl);
    if (null == operation || operation.length() == 0) {
      builder.append(operation);
    } else {
      // The first letter is uppercased with the English locale, so it does not depend on the
      // device locale; base "api" and getFiles give "api/GetFiles".
      builder.append(operation.substring(0, 1).toUpperCase(Locale.ENGLISH));
      builder.append(operation.substring(1));
    }
    return builder.toString();
  }

  public static JSONObject parseResponse(Response response, String messageName) throws SyncException {
    int code = response.code();
    // Any status outside 200–299 fails with BACKEND_HTTP_ERROR, carrying the code and reason,
    // before the body is read.
    if (code < 200 || code >= 300) {
      StatusInfo status = new StatusInfo(response.code(), "HTTP status code " + code + " (" + response.message() + ") received");
      ErrorInfo error = new ErrorInfo(ErrorInfo.ErrorType.BACKEND_HTTP_ERROR, status);
      throw new SyncException(error);
    } else {
      ResponseBody body = response.body();
      // A declared length of 0 is rejected; an unknown length (-1) still goes on to parsing.
      if (body.contentLength() == 0L) {
        StatusInfo status = new StatusInfo(ErrorCode.INVALID_RESPONSE.getCode(), "Empty response received");
        ErrorInfo error = new ErrorInfo(ErrorInfo.ErrorType.BACKEND_ERROR, status);
        throw new SyncException(error);
      } else {
        JSONObject result = null;
        try {
          Reader reader = body.charStream();
          // The \A delimiter matches only at the start of the input, so next() returns the whole
          // body as one token; an empty stream leaves "".
          Scanner s = (new Scanner(reader)).useDelimiter("\\A");
          String orgString = "";
          if(s.hasNext()){
            orgString = s.next();
          }

          try {
            result = new JSONObject(orgString);
          } catch (JSONException e) {
            // Unparsable text becomes an empty object, which then fails the unwrap and reports
            // INVALID_RESPONSE.
            result = new JSONObject();
          }

          String tag = messageName + "Response";
          if (tag != null && tag.length() != 0) {
            // Keeps only the inner object; for messageName getFiles, {"getFilesResponse":{"x":1}}
            // yields {"x":1}.
            result = result.getJSONObject(tag);
          } else {
            throw new JSONException("Name must not be empty or null");
          }
        } catch (JSONException e) {
          StatusInfo status = new StatusInfo(ErrorCode.INVALID_RESPONSE.getCode(), "Problem parsing/unwrapping response");
          ErrorInfo error = new ErrorInfo(ErrorInfo.ErrorType.BACKEND_ERROR, status);
          throw new SyncException(error);
        }
        return result;
      }
    }
  }

  @Override
  public final RequestResult<JSONObject> doInBackground(Object... parameters) {
    RequestResult<JSONObject> result;
    try {
      if (parameters.length != 2) {
        // Exactly an operation name and a body are expected, as HttpClient.sendRequest passes
        // them.
        throw new RuntimeException("Invalid parameters");
      }
      String operation = (String)parameters[0];
      String url = this.buildUrl(operation);
      Request request = buildRequest((JSONObject)parameters[1], url, operation);
      // Sent up front so the server need not challenge first; BasicAuthAuthenticator then declines
      // to resend the same header.
      if (this.client.hasCredentials) {
        Request.Builder builder = request.newBuilder();
        builder.header("Authorization", this.client.authorizationHeader);
        request = builder.build();
      }
      Request.Builder builder = request.newBuilder();
      builder.header("User-Agent", "TelmerexMobileSdk/V" + this.client.sdkVersion);
      request = builder.build();
      // The call blocks, which is allowed because doInBackground runs off the main thread.
      Response response = this.client.client.newCall(request).execute();
      JSONObject json;
      try {
        json = parseResponse(response, operation);
      } finally {
        // Closed in finally so the connection is released even when parsing throws.
        response.close();
      }
      result = new RequestResult<>(0);
      result.value = json;
    } catch (Exception e) {
      result = new RequestResult<>(e);
      // Only a CertificateException that is the direct cause counts. With pinning on, it is
      // replaced by a SyncException carrying HTTP_SSL_PINNING (33) and the original message.
      if (this.client.pinningEnabled && result.error.getCause() instanceof CertificateException) {
        StatusInfo status = new StatusInfo(ErrorCode.HTTP_SSL_PINNING.getCode(), result.error.getLocalizedMessage());
        ErrorInfo error = new ErrorInfo(ErrorInfo.ErrorType.BACKEND_ERROR, status);
        result.error = new SyncException(error);
      }
    }
    return result;
  }

  @Override
  public final void onPostExecute(RequestResult<JSONObject> result) {
    // Runs on the main thread after doInBackground, so callback must be set before execute.
    this.callback.onResult(result);
  }
}
