package com.solravex.tesalocklibrary;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the default Firebase messaging service, refreshing cards and sites locally
 * Override this service if there is the need to process tokens or messages
 */
public abstract class FireBaseMessagingService extends FirebaseMessagingService {
    /**
     * Called when the card list is updated in the server and
     * new cards have been added to the list
     * @param cards Added cards
     */
    public abstract void onCardsAdded(ArrayList<SiteCard> cards);
    /**
     * Called when the card list is updated in the server and
     * cards have been removed from the list
     * @param cards Removed cards
     */
    public abstract void onCardsDeleted(ArrayList<SiteCard> cards);
    /**
     * Called when the card list is updated in the server and
     * cards have changed any of their fields in the list
     * @param cards Cards that have changed
     */
    public abstract void onCardsChanged(ArrayList<SiteCard> cards);

    /**
     * Called when the message received is not from the TESA server
     * Override this method if it is needed to process the incoming message
     * @param remoteMessage message received
     */
    public void onNonTESAMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * Returns the cards in list whose id matches no card in notInList. A card with a null id never
     * matches, so it is always returned. For example, with ids [1,2,null] and [2], the result is
     * [1,null].
     */
    private ArrayList<SiteCard> cardsNotIn(ArrayList<SiteCard> list, ArrayList<SiteCard> notInList) {
        ArrayList<SiteCard> result = new ArrayList<>();
        boolean found;
        for (SiteCard card : list) {
            found = false;
            for (SiteCard cardToRemove : notInList) {
                if (card.id != null && cardToRemove.id != null && card.id.intValue() == cardToRemove.id.intValue())
                    found = true;
            }
            if (!found) {
                result.add(card);
            }
        }
        return result;
    }

    /**
     * Wether this device has been assigned a device ID token or not
     * @param context Application context
     * @return true if it has, false otherwise
     */
    public static boolean hasToken(Context context) {
        return LockPreferences.getStoredDeviceKey(context) != null;
    }

    /**
     * Returns the SHA1 hash of this device's Client ID
     * @param context Application context
     * @throws LockException if there is no client ID stored
     * @return SHA1 encoded hash from the client ID
     */
    public static byte[] getClientIdHash(final Context context) throws LockException {
        // Hashes the stored lock key as UTF-8 bytes.
        String keyIn = LockPreferences.getStoredLockKey(context);
        if (keyIn == null) {
            throw new LockException("Client ID is not found. This library requires internet connection");
        }

        byte[] conv = keyIn.getBytes(Charset.forName("UTF-8"));
        byte[] result;
        try {
            result = sha1(conv);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            // An empty array signals that hashing failed, so callers need to check the length.
            result = new byte[0];
        }
        return result;
    }

    /**
     * Computes the SHA1 hash of the given bytes
     * @param input bytes to hash
     * @return SHA1 hash
     * @throws NoSuchAlgorithmException if device does not support SHA1 encryption
     */
    public static byte[] sha1(byte[] input) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // SHA-1 always yields 20 bytes.
        MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
        mDigest.update(input, 0, input.length);
        return mDigest.digest();
    }

    /**
     * The overrides below only call super. Because they are final, subclasses cannot change the
     * lifecycle handling.
     */
    @Override
    public final void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(fd, writer, args);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onDeletedMessages() {
        super.onDeletedMessages();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        JSONObject message;
        boolean messageProcessed = false;

        SimpleDateFormat formatter = DatabaseSite.dateFormat;

        try {
            message = new JSONObject(remoteMessage.getData());

            // A message carrying both site_id and site_name is treated as a site notification.
            if (message.has("site_id") && message.has("site_name")) {
                // The card list is taken before and after the update so that added and removed
                // cards can be told apart by id.
                ArrayList<SiteCard> cardsBefore = TESALockLib.getAvailableCards(getBaseContext());
                ArrayList<SiteCard> cardsToUpdate = DataBaseHelper.updateFromNotification(getBaseContext(), message);
                if (cardsToUpdate.size() > 0)
                    onCardsChanged(cardsToUpdate);
                ArrayList<SiteCard> cardsAfter = TESALockLib.getAvailableCards(getBaseContext());

                onCardsDeleted(cardsNotIn(cardsBefore, cardsAfter));
                onCardsAdded(cardsNotIn(cardsAfter, cardsBefore));

                messageProcessed = true;
                TESALockLib.refreshCardsRemotely(getBaseContext(), null);
            } else {
                try {
                    // Only a true clean_db counts as handled. Anything else falls through to
                    // onNonTESAMessageReceived.
                    if (message.has("clean_db")) {
                        if (message.getBoolean("clean_db")) {
                            TESALockLib.refreshCardsRemotely(getBaseContext(), null);
                            messageProcessed = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Every message that parsed is logged, whether it was handled or not.
            NotificationLog.appendLog(this, message.toString());
            if (messageProcessed) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        onNonTESAMessageReceived(remoteMessage);
    }

    @Override
    public final void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        TESALockLib.saveToken(this, s);
    }

    @Override
    public final void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public final void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

}
