/*
 * Holds the state of one authenticated exchange with a server and handles its three steps.
 * buildRequestParams yields the ID, Auth and apiVersion request fields, and Auth carries a JSON
 * object that includes the random challenge made in the constructor. validateAuthHeader passes the
 * decoded Auth response header to CryptoUtils, requires the server to echo that challenge back,
 * and records the sync code and API version. parseResponseBody then decrypts the body, passing the
 * decoded challenge where validateAuthHeader passes encryptionKey. The constructor does not set
 * sessionKey, yet every step hands it to CryptoUtils.
 */
package com.brivono.fs.trframework;

import android.util.Base64;
import android.util.JsonReader;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SessionAuth {
    public int apiVersion = 0;
    public String authorizationId;
    public String clientChallenge;
    public String defaultSyncCode;
    public final byte[] encryptionKey;
    public final String expectedChallenge;
    public final String hardwareInfo;
    public byte[] sessionKey;
    public String serverSyncCode;

    /**
     * Returns null on success and a TRError otherwise. The checks run in order: missing header,
     * failed decryption, missing ClientChallenge, missing SyncCode, then challenge mismatch, and
     * the first failure is returned.
     */
    public final TRError validateAuthHeader(HttpResponse response) {
        try {
            String authHeader = response.getFirstHeader("Auth");
            ServerErrorCode errorCode = ServerErrorCode.TRServerErrorCodeMissingHeaderField;
            if (authHeader == null) {
                HashMap<String, Object> errorDetail = new HashMap<>();
                errorDetail.put("MissingHeaderField", "Auth");
                return TRError.serverError(errorCode, response, errorDetail);
            }
            byte[] decryptionKey = this.encryptionKey;
            String decrypted = CryptoUtils.decryptGunzipToString(this.sessionKey, decryptionKey, Base64.decode(authHeader, 2));
            if (decrypted == null) {
                return TRError.serverError(ServerErrorCode.TRServerErrorCodeDecryptFailed, response, null);
            }
            try {
                JSONObject jsonObject = new JSONObject(decrypted);
                // serverSyncCode and clientChallenge are stored before they are checked, so they
                // are overwritten even when validation then fails.
                this.serverSyncCode = JsonUtils.optString(jsonObject, "SyncCode", (String) null);
                this.clientChallenge = JsonUtils.optString(jsonObject, "ClientChallenge", (String) null);
                JsonUtils.optBoolean("ServerSupportsVersionInfo", jsonObject, false);
                String receivedChallenge = this.clientChallenge;
                if (receivedChallenge == null) {
                    HashMap<String, Object> errorDetail2 = new HashMap<>();
                    errorDetail2.put("MissingHeaderField", "Auth.ClientChallenge");
                    return TRError.serverError(errorCode, response, errorDetail2);
                }
                String syncCode = this.serverSyncCode;
                if (syncCode == null) {
                    HashMap<String, Object> errorDetail3 = new HashMap<>();
                    errorDetail3.put("MissingHeaderField", "Auth.SyncCode");
                    return TRError.serverError(errorCode, response, errorDetail3);
                }
                String expected = this.expectedChallenge;
                if (expected == null || !expected.equals(receivedChallenge)) {
                    return TRError.serverError(ServerErrorCode.TRServerErrorCodeClientChallengeMismatch, response, null);
                }
                String apiVersionHeader = response.getFirstHeader("ApiVersion");
                int parsedApiVersion = 0;
                // A missing or non-numeric ApiVersion header makes parseInt throw, which leaves
                // apiVersion at 0; a header of "9", for example, sets it to 9.
                try {
                    parsedApiVersion = Integer.parseInt(apiVersionHeader);
                } catch (Exception ignored) {
                }
                this.apiVersion = parsedApiVersion;
                return null;
            } catch (Exception e) {
                return new TRError(TRFrameworkError.TRFrameworkErrorUndefined, e, null, 0);
            }
        } catch (Exception e2) {
            return new TRError(TRFrameworkError.TRFrameworkErrorUndefined, e2, null, 0);
        }
    }

    /**
     * The ID entry is plain JSON holding the authorization id and the encryption version. Auth is
     * the JSON of the authorization id, sync code, hardware info and challenge, run through
     * CryptoUtils.compressEncryptToBase64.
     */
    public final HashMap buildRequestParams() {
        String id;
        // When authorizationBytes is set, its Base64 text replaces authorizationId; otherwise the
        // current authorizationId is sent unchanged.
        if (this.authorizationBytes != null) {
            this.authorizationId = Base64.encodeToString(this.authorizationBytes, 2);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("AuthorizationID", this.authorizationId);
        map.put("EncryptionVersion", 3);
        JSONObject jsonId = null;
        try {
            jsonId = new JSONObject(map);
        } catch (Exception ignored) {
        }
        if (jsonId != null) {
            try {
                id = jsonId.toString();
            } catch (Exception ignored) {
                id = null;
            }
        } else {
            id = null;
        }
        HashMap<String, Object> authData = new HashMap<>();
        authData.put("AuthorizationID", this.authorizationId);
        authData.put("SyncCode", this.defaultSyncCode);
        authData.put("HardwareInfo", this.hardwareInfo);
        authData.put("ClientChallenge", this.expectedChallenge);
        JSONObject jsonAuth = null;
        try {
            jsonAuth = new JSONObject(authData);
        } catch (Exception ignored) {
        }
        String auth = null;
        if (jsonAuth != null) {
            try {
                auth = jsonAuth.toString();
            } catch (Exception ignored) {
            }
        }
        String encryptedAuth = CryptoUtils.compressEncryptToBase64(this.sessionKey, this.encryptionKey, auth);
        HashMap<String, String> result = new HashMap<>();
        result.put("ID", id);
        result.put("Auth", encryptedAuth);
        // The apiVersion request field is always the string "9", independent of the apiVersion
        // value parsed from responses.
        result.put("apiVersion", String.valueOf(9));
        return result;
    }

    /**
     * Returns null both on success and when the body is not a non-empty byte array; in the latter
     * case parsedBody keeps its earlier value. Any exception becomes a TRError.
     */
    public final TRError parseResponseBody(HttpResponse response, boolean parseInMemory) {
        try {
            byte[] keyBytes = Base64.decode(this.expectedChallenge, 0);
            if (!(response.body instanceof byte[]) || ((byte[]) response.body).length <= 0) {
                return null;
            }
            byte[] bodyData = Base64.decode((byte[]) response.body, 0);
            // In memory, the decrypted text becomes a JSONObject, otherwise a JSONArray, otherwise
            // the raw string. Streaming instead stores a JsonReader over a GZIP stream, so the
            // rest of the decompression and parsing happens only as the caller reads it.
            if (parseInMemory) {
                String payload = CryptoUtils.decryptGunzipToString(this.sessionKey, keyBytes, bodyData);
                Object parsed = JsonUtils.parseJsonObject(payload);
                if (parsed == null) {
                    try {
                        parsed = new JSONArray(payload);
                    } catch (Exception ignored) {
                        parsed = null;
                    }
                }
                this.parsedBody = parsed;
                // Fall back to the raw text when it is neither a JSON object nor an array
                if (parsed == null) {
                    this.parsedBody = payload;
                }
            } else {
                byte[] decrypted = CryptoUtils.decryptAes(this.sessionKey, keyBytes, bodyData, false);
                ByteArrayInputStream byteIn = new ByteArrayInputStream(decrypted);
                GZIPInputStream gzipIn = new GZIPInputStream(new BufferedInputStream(byteIn));
                InputStreamReader reader = new InputStreamReader(gzipIn);
                this.parsedBody = new JsonReader(reader);
            }
            return null;
        } catch (Exception e) {
            return new TRError(TRFrameworkError.TRFrameworkErrorUndefined, e, null, 0);
        }
    }

    public byte[] authorizationBytes;

    public SessionAuth(byte[] encryptionKey, String hardwareInfo) {
        this.encryptionKey = encryptionKey;
        this.hardwareInfo = hardwareInfo;
        // A fresh 16-byte random challenge is made for each instance and Base64 encoded. It is
        // sent to the server, expected back in the Auth header, and decoded again as bytes in
        // parseResponseBody.
        this.expectedChallenge = Base64.encodeToString(CryptoUtils.randomBytes(16), 2);
        this.defaultSyncCode = "0000";
    }

    public Object parsedBody;
}
