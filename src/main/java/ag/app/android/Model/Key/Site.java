/*
 * Serializable record of a hotel's lock site: hotel id, an integer lock id, a time-zone string,
 * the lock provider name and an attached key-info video. Provider names are given twice, as string
 * constants and as the nested Sites enum. The two sets differ, so code converting between them
 * must handle names that exist in only one.
 */
package ag.app.android.Model.Key;

import ag.app.android.Model.Key.KeyInfoVideo.KeyInfoVideo;

import java.io.Serializable;

public class Site implements Serializable  {
    /**
     * LockProvider is a free string. These constants are the known values to compare it against
     * using equals.
     */
    public static final String ONITY = "Onity";
    public static final String RUKO = "Ruko";
    public static final String VOSTIO = "Vostio";
    public static final String HOTEK = "Hotek";
    public static final String GODO = "Godo";
    public static final String SALTO = "Salto";
    public static final String DORMA_KABA = "DormaKaba";
    public static final String ASSA_ABLOY = "AssaAbloy";
    public static final String GUEST_KEY_CLOUD = "GuestKeyCloud";
    public static final String NONE = "None";

    /**
     * Enum constant names are case sensitive. The constant GODO differs from the Godo string
     * constant, so calling Sites.valueOf with that string throws IllegalArgumentException.
     */
    public enum Sites {
        None,
        Salto,
        DormaKaba,
        AssaAbloy,
        GuestKeyCloud,
        Hotek,
        GODO
    }

    private String HotelId;
    private int LockUUID;
    private String TimeZone;
    private String LockProvider;
    /**
     * The field has the same name as its type. In expressions, KeyInfoVideo therefore refers to
     * this field rather than to the class.
     */
    private KeyInfoVideo KeyInfoVideo;

    public Site() {
    }

    public String getHotelId() {
        return HotelId;
    }

    public KeyInfoVideo getKeyInfoVideo() {
        return KeyInfoVideo;
    }

    public String getLockProvider() {
        return LockProvider;
    }

    public int getLockUUID() {
        return LockUUID;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setKeyInfoVideo(ag.app.android.Model.Key.KeyInfoVideo.KeyInfoVideo keyInfoVideo) {
        KeyInfoVideo = keyInfoVideo;
    }

    public void setLockProvider(String lockProvider) {
        LockProvider = lockProvider;
    }

    public void setLockUUID(int lockUUID) {
        LockUUID = lockUUID;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    public Site(String hotelId, int lockUUID, String timeZone, String lockProvider, ag.app.android.Model.Key.KeyInfoVideo.KeyInfoVideo keyInfoVideo) {
        HotelId = hotelId;
        LockUUID = lockUUID;
        TimeZone = timeZone;
        LockProvider = lockProvider;
        KeyInfoVideo = keyInfoVideo;
    }
}
