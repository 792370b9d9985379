/*
 * Stores and reads app state in an injected SharedPreferences. The session token and device id are
 * kept as plain strings, and everything else as JSON written and read by the shared gson instance.
 * Each getter reads one key and rebuilds its value, so a value must be written under the matching
 * key in a shape Gson can read back. Some keys get a hotel id, opera id or suffix appended, which
 * gives each one its own entry. The sharedPreferences field must be injected before any method is
 * called, because every method uses it.
 */
package ag.app.android.Control;

import ag.app.android.Model.BookAStay.BookAStayFilter;
import ag.app.android.Model.BookAStay.FuckingStupidHolderClass;
import ag.app.android.Model.BookAStay.Prediction;
import ag.app.android.Model.KeyChain.ActivationStatus;
import ag.app.android.Model.OneSignal.Player;
import ag.app.android.Model.User.CountryCode.CountryCode;
import ag.app.android.Model.User.Currency.Currency;
import ag.app.android.Model.User.User;
import ag.app.android.Model.WebSocket.SeosWebsocketMessage;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

/**
 * @Description : All the shareprefrence value of all the screen
 */
public final class Preferences
{
    @Inject
    public SharedPreferences sharedPreferences;

    /**
     * Registers LocalDateAdapter so that LocalDate values inside stored objects go through that
     * adapter instead of Gson reflection. Every JSON getter and setter here uses this instance, so
     * changing it changes the stored format.
     */
    public final Gson gson = new GsonBuilder()
        .registerTypeAdapter(LocalDate.class, new LocalDateAdapter())
        .create();

    /**
     * Preferences_Factory calls this constructor and then sets sharedPreferences itself.
     */
    @Inject
    public Preferences() {}

    /**
     * Returns the empty string, not null, when no token has been saved.
     */
    public String getToken() {
        return sharedPreferences.getString("sessionToken", "");
    }

    public void setToken(String token) {
        sharedPreferences.edit().putString("sessionToken", token).apply();
    }

    /**
     * Keeps an existing Dev_Id when it is non-empty and parses as a UUID, and ignores the passed
     * dev_id in that case. It writes dev_id only when the key is missing or empty, or holds text
     * that UUID.fromString rejects; for example, a stored "abc" throws, and the catch replaces it.
     */
    public void setDevId(String dev_id) {

        if (sharedPreferences.contains("Dev_Id") && !sharedPreferences.getString("Dev_Id", null).isEmpty())
        {
            try {UUID.fromString(sharedPreferences.getString("Dev_Id", null));}
            catch (Exception e) {sharedPreferences.edit().putString("Dev_Id", dev_id).apply();}
        }
        else sharedPreferences.edit().putString("Dev_Id", dev_id).apply();

    }

    /**
     * Returns null until setDevId has stored a value.
     */
    public String getDevId() {
        return sharedPreferences.getString("Dev_Id", null);
    }

    /**
     * Reads the same EndpointId key as getEndpointId, so both return the same value. The value is
     * stored JSON-encoded, which is why it is decoded as a String.
     */
    public String getDormaKabaEndpointId() {

        String json = sharedPreferences.getString("EndpointId", null);
        Type type = new TypeToken<String>(){}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Writes the same EndpointId key as setEndpointId, so each overwrites the other.
     */
    public void setDormaKabaEndpointId(String id) {
        sharedPreferences.edit().putString("EndpointId", gson.toJson(id)).apply();;

    }

    public String getEndpointId() {

        String json = sharedPreferences.getString("EndpointId", null);
        Type type = new TypeToken<String>(){}.getType();
        return gson.fromJson(json, type);
    }

    public void setEndpointId(String id) {
        sharedPreferences.edit().putString("EndpointId", gson.toJson(id)).apply();;

    }

    /**
     * Expects a JSON string literal, as gson.toJson(String) writes it, and returns null when the
     * key is absent.
     */
    public String getInternetStatus() {

        String json = sharedPreferences.getString("Internet_Status", null);
        Type type = new TypeToken<String>(){}.getType();
        return gson.fromJson(json, type);
    }


    /**
     * Each hotel has its own RoomConfig plus hotelId entry. Malformed JSON is logged and returns
     * null, the same as a missing entry.
     */
    public FuckingStupidHolderClass getSelectedRoomConfig(String hotelId) {
        try {
            String json = sharedPreferences.getString("RoomConfig" + hotelId, null);
            Type type = new TypeToken<FuckingStupidHolderClass>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setRoomConfig(String hotelId, FuckingStupidHolderClass fuckingStupidHolderClass){
        sharedPreferences.edit().putString("RoomConfig" + hotelId, gson.toJson(fuckingStupidHolderClass)).apply();
    }


    /**
     * Getters without a try block, like this one, let a JsonSyntaxException from malformed stored
     * JSON reach the caller. A missing key gives null.
     */
    public User getCurrentUser() {
        String json = sharedPreferences.getString("CurrentUser", null);
        Type type = new TypeToken<User>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public void setCurrentUser(User user) {
        sharedPreferences.edit().putString("CurrentUser", gson.toJson(user)).apply();
    }

    public CountryCode getCurrentCountryCode() {
        String json = sharedPreferences.getString("CurrentCountryCode", null);
        Type type = new TypeToken<CountryCode>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public ArrayList<CountryCode> getAllCountryCode() {
        String json = sharedPreferences.getString("AllCountryCode", null);
        Type type = new TypeToken<ArrayList<CountryCode>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public CountryCode getCurrentShareCountryCode() {
        String json = sharedPreferences.getString("CurrentCountryCodeShare", null);
        Type type = new TypeToken<CountryCode>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public ArrayList<Currency> getAllCurrencies() {
        String json = sharedPreferences.getString("AllCurrencyCode", null);
        Type type = new TypeToken<ArrayList<Currency>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Returns null when nothing is stored. Otherwise it drops entries whose id and description are
     * both null, so a stored list of three with one such entry comes back with two.
     */
    public ArrayList<Prediction> getRecentGrabSearchedLocations(String operaID) {
        String json = sharedPreferences.getString("GrabSearchedResult" + operaID, null);
        Type type = new TypeToken<ArrayList<Prediction>>() {
        }.getType();
        ArrayList<Prediction> arrayList = gson.fromJson(json, type);
        if (json == null){
            return arrayList;
        }
        ArrayList<Prediction> updatedArray = new ArrayList<>();
        for (Prediction prediction : arrayList) {
            if (prediction.getId() != null || prediction.getDescription() != null){
                updatedArray.add(prediction);
            }
        }
        return updatedArray;

    }

    /**
     * Keeps a newest-first list of at most six predictions for each opera id. When six are stored,
     * the sixth is removed before the duplicate check, and the new prediction then goes to index 0
     * unless an entry with its id already exists. For example, six stored plus a new id gives six,
     * while six stored plus a repeated id leaves five. The first call stores a list of one.
     */
    public void setRecentGrabSearchedLocations(Prediction prediction, String operaId) {
        ArrayList<Prediction> updateArray = new ArrayList<>();
        String json = sharedPreferences.getString("GrabSearchedResult" + operaId, null);

        if (json != null) {
            Type type = new TypeToken<ArrayList<Prediction>>() {
            }.getType();
            updateArray = gson.fromJson(json, type);
            if (updateArray.size() >= 6) {
                updateArray.remove(5);
            }
            if (!Prediction.listContainsPlaceId(updateArray, prediction.getId())) {
                updateArray.add(0, prediction);
            }
        } else {
            updateArray.add(0, prediction);
        }
        sharedPreferences.edit().putString("GrabSearchedResult" + operaId, gson.toJson(updateArray)).apply();
    }

    /**
     * The time is stored as a JSON-encoded numeric string. The method returns 0 when nothing is
     * stored, and Long.parseLong throws NumberFormatException if the text is not a whole number.
     */
    public long getSeosConnectionErrorTime(){
        Type type = new TypeToken<String>() {
        }.getType();

        String errorTime = sharedPreferences.getString("SeosConnectionErrorTime",null);
        String ErrorTime = gson.fromJson(errorTime, type);
        if (ErrorTime != null) {
            return Long.parseLong(ErrorTime);
        }
        return 0;
    }


    // For Book a Stay Booking Page
    public ArrayList<Prediction> getRecentAutoCompleteSearchedLocations(String operaID) {
        // Follows the same null-return and filtering rules as getRecentGrabSearchedLocations, but
        // reads the RecentSearchedACBookAStayResults plus operaID key.
        Type type = new TypeToken<ArrayList<Prediction>>() {
        }.getType();
        String json = sharedPreferences.getString("RecentSearchedACBookAStayResults" + operaID, null);

        ArrayList<Prediction> arrayList = gson.fromJson(json, type);
        if (json == null){
            return arrayList;
        }

        ArrayList<Prediction> updatedArray = new ArrayList<>();
        for (Prediction prediction : arrayList) {
            if (prediction.getId() != null || prediction.getDescription() != null){
                updatedArray.add(prediction);
            }
        }
        return updatedArray;

    }


    /**
     * Applies the same six-entry, newest-first, de-duplicated update as
     * setRecentGrabSearchedLocations under the Book a Stay key, so the two recent lists stay
     * separate.
     */
    public void setRecentAutoCompleteSearchedLocations(Prediction prediction, String operaId) {
        ArrayList<Prediction> updateArray = new ArrayList<>();
        String json = sharedPreferences.getString("RecentSearchedACBookAStayResults" + operaId, null);

        if (json != null) {
            Type type = new TypeToken<ArrayList<Prediction>>() {
            }.getType();
            updateArray = gson.fromJson(json, type);
            if (updateArray.size() >= 6) {
                updateArray.remove(5);
            }
            if (!Prediction.listContainsPlaceId(updateArray, prediction.getId())) {
                updateArray.add(0, prediction);
            }
        } else {
            updateArray.add(0, prediction);
        }
        sharedPreferences.edit().putString("RecentSearchedACBookAStayResults" + operaId, gson.toJson(updateArray)).apply();
    }

    /**
     * The suffix keeps filters saved for different callers apart. Bad JSON is logged and gives
     * null.
     */
    public BookAStayFilter getSelectedBookAStayFilter(String suffix) {
        try {
            String json = sharedPreferences.getString("CurrentBookAStayFilter" + suffix, null);
            Type type = new TypeToken<BookAStayFilter>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }


    public SeosWebsocketMessage getWebSocketResponse() {
        String json = sharedPreferences.getString("WebSocketResponse", null);
        Type type = new TypeToken<SeosWebsocketMessage>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public Player getCurrentPlayer() {
        String jsonPlayer = sharedPreferences.getString("Player", null);
        Type type = new TypeToken<Player>() {
        }.getType();
        return gson.fromJson(jsonPlayer, type);
    }

    public void setCurrentPlayer(Player player) {
        sharedPreferences.edit().putString("Player", gson.toJson(player)).apply();
    }


    public ActivationStatus getActivated() {
        String json = sharedPreferences.getString("ActivationStatus", null);
        Type type = new TypeToken<ActivationStatus>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Returns a stable case id: the stored one if it is non-empty, otherwise a new random UUID
     * that is saved before it is returned. Later calls get the same id until the key is cleared.
     */
    public String getDoorUnlockCaseId() {

        if (sharedPreferences.contains("DoorUnlockCaseId") && !sharedPreferences.getString("DoorUnlockCaseId", null).isEmpty())
        {
            String caseId =  sharedPreferences.getString("DoorUnlockCaseId", null);
            if (caseId != null) return caseId;
        }

        String id = UUID.randomUUID().toString();
        sharedPreferences.edit().putString("DoorUnlockCaseId",id).apply();;
        return id;
    }

}
