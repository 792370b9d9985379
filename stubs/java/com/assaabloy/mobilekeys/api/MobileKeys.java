// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): the endpoint (this
// device's key store) and its credentials. Set-up and update talk to the credential service (TSM)
// at the JVM property "seos.server": POST Endpoint {InvitationCode} gives the EndpointId, GET
// Endpoint/{id}/Credentials the credentials issued to it. State is kept in the app's preferences.
// To a reader the active key answers as a Seos applet: select by AID, then get data gives its
// card number.
package com.assaabloy.mobilekeys.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.StatusWord;
import com.assaabloy.seos.access.domain.SeosObject;
import com.assaabloy.seos.access.domain.SeosTag;
import com.assaabloy.seos.access.util.SeosConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

public final class MobileKeys {
    /** The tag under which get data returns the card number. */
    public static final int CARD_NUMBER_TAG = 0x53;

    private final SharedPreferences prefs;
    private final ApiConfiguration configuration;
    private boolean started;

    MobileKeys(Context context, ApiConfiguration configuration) {
        this.prefs = context.getSharedPreferences("mobilekeys", Context.MODE_PRIVATE);
        this.configuration = configuration;
    }

    public void applicationStartup(MobileKeysCallback callback) {
        started = true;
        callback.handleMobileKeysTransactionCompleted();
    }

    public void endpointSetup(MobileKeysCallback callback, String invitationCode, EndpointSetupConfiguration setup) {
        try {
            JSONObject endpoint = new JSONObject(tsm("POST", "Endpoint", new JSONObject()
                    .put("InvitationCode", invitationCode).put("ApplicationId", configuration.applicationId).toString(),
                    MobileKeysException.ErrorCode.INVALID_INVITATION_CODE));
            prefs.edit().putString("endpointId", endpoint.getString("EndpointId")).putString("keys", "[]").commit();
            callback.handleMobileKeysTransactionCompleted();
        } catch (MobileKeysException e) {
            callback.handleMobileKeysTransactionFailed(e);
        } catch (JSONException e) {
            callback.handleMobileKeysTransactionFailed(new MobileKeysException(MobileKeysException.ErrorCode.DEVICE_SETUP_FAILED, 0, e.getMessage()));
        }
    }

    /** Replaces the credentials by those the TSM holds for this endpoint; a key still there keeps its activation. */
    public void endpointUpdate(MobileKeysCallback callback) {
        try {
            JSONArray issued = new JSONArray(tsm("GET", "Endpoint/" + endpointId() + "/Credentials", null,
                    MobileKeysException.ErrorCode.ENDPOINT_NOT_SETUP));
            List<MobileKey> old = listMobileKeys();
            List<MobileKey> keys = new ArrayList<>();
            for (int i = 0; i < issued.length(); i++) {
                JSONObject c = issued.getJSONObject(i);
                String cardNumber = c.getString("CardNumber");
                keys.add(new MobileKey(c.getString("Label"), cardNumber, old.stream().anyMatch(k -> k.activated && k.getCardNumber().equals(cardNumber))));
            }
            store(keys);
            callback.handleMobileKeysTransactionCompleted();
        } catch (MobileKeysException e) {
            callback.handleMobileKeysTransactionFailed(e);
        } catch (JSONException e) {
            callback.handleMobileKeysTransactionFailed(new MobileKeysException(MobileKeysException.ErrorCode.INTERNAL_ERROR, 0, e.getMessage()));
        }
    }

    public boolean isEndpointSetupComplete() throws MobileKeysException {
        return prefs.getString("endpointId", null) != null;
    }

    public List<MobileKey> listMobileKeys() throws MobileKeysException {
        endpointId();
        try {
            JSONArray stored = new JSONArray(prefs.getString("keys", "[]"));
            List<MobileKey> keys = new ArrayList<>();
            for (int i = 0; i < stored.length(); i++) {
                JSONObject k = stored.getJSONObject(i);
                keys.add(new MobileKey(k.getString("Label"), k.getString("CardNumber"), k.getBoolean("Active")));
            }
            return keys;
        } catch (JSONException e) {
            throw new MobileKeysException(MobileKeysException.ErrorCode.INTERNAL_ERROR, 0, e.getMessage());
        }
    }

    public void activateKey(MobileKey key) throws MobileKeysException {
        setActivated(key, true);
    }

    public void deactivateKey(MobileKey key) throws MobileKeysException {
        setActivated(key, false);
    }

    /** One reader session: the phone's answers to the reader's command APDUs. */
    Function<byte[], byte[]> session() {
        boolean[] selected = {false};
        return apdu -> {
            ApduCommand command = ApduCommand.parse(apdu);
            MobileKey active = activeKey();
            int ins = command.getHeader()[1] & 0xFF;
            if (ins == 0xA4) {
                selected[0] = active != null && Arrays.equals(command.getData(), SeosConstants.getSeosAppletAid());
                return selected[0] ? concat(new SeosObject(new SeosTag(0x6F), new SeosObject(new SeosTag(0x84), command.getData()).tlvEncode()).tlvEncode(),
                        StatusWord.SUCCESS.toBytes()) : StatusWord.NOT_FOUND.toBytes();
            }
            if (ins == 0xCB) {
                return selected[0] && active != null ? concat(new SeosObject(new SeosTag(CARD_NUMBER_TAG),
                        active.getCardNumber().getBytes(StandardCharsets.UTF_8)).tlvEncode(), StatusWord.SUCCESS.toBytes())
                        : StatusWord.CONDITIONS_NOT_SATISFIED.toBytes();
            }
            return new byte[]{0x6D, 0x00};
        };
    }

    private MobileKey activeKey() {
        try {
            for (MobileKey key : listMobileKeys()) if (key.activated) return key;
        } catch (MobileKeysException e) {
            // no endpoint, so no key to present
        }
        return null;
    }

    private void setActivated(MobileKey key, boolean activated) throws MobileKeysException {
        List<MobileKey> keys = listMobileKeys();
        MobileKey stored = keys.stream().filter(k -> k.getCardNumber().equals(key.getCardNumber())).findFirst()
                .orElseThrow(() -> new MobileKeysException(MobileKeysException.ErrorCode.INTERNAL_ERROR, 0, "No key " + key.getCardNumber()));
        stored.activated = activated;
        key.activated = activated;
        store(keys);
    }

    private void store(List<MobileKey> keys) throws MobileKeysException {
        try {
            JSONArray out = new JSONArray();
            for (MobileKey k : keys) out.put(new JSONObject().put("Label", k.getLabel()).put("CardNumber", k.getCardNumber()).put("Active", k.activated));
            prefs.edit().putString("keys", out.toString()).commit();
        } catch (JSONException e) {
            throw new MobileKeysException(MobileKeysException.ErrorCode.INTERNAL_ERROR, 0, e.getMessage());
        }
    }

    private String endpointId() throws MobileKeysException {
        String id = prefs.getString("endpointId", null);
        if (id == null) throw new MobileKeysException(MobileKeysException.ErrorCode.ENDPOINT_NOT_SETUP, 0, "Endpoint not set up");
        return id;
    }

    /** A 404 fails with the given code, any other refusal with INTERNAL_ERROR, no answer with SERVER_UNREACHABLE. */
    private String tsm(String method, String path, String body, MobileKeysException.ErrorCode notFound) throws MobileKeysException {
        if (!started) throw new MobileKeysException(MobileKeysException.ErrorCode.INTERNAL_ERROR, 0, "Application not started");
        String server = System.getProperty("seos.server");
        if (server == null) throw new MobileKeysException(MobileKeysException.ErrorCode.SERVER_UNREACHABLE, 0, "No credential service");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "/" + path).openConnection();
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new MobileKeysException(status == 404 ? notFound : MobileKeysException.ErrorCode.INTERNAL_ERROR, status, "TSM answered " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new MobileKeysException(MobileKeysException.ErrorCode.SERVER_UNREACHABLE, 0, e.getMessage());
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(a);
        out.writeBytes(b);
        return out.toByteArray();
    }
}
