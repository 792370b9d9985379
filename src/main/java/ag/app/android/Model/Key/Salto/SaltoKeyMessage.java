/*
 * Serializable key-issue payload carrying site connection details, hotel and guest contact data,
 * and room lists. Only an all-args constructor exists, so all seventeen fields must be passed in
 * declared order.
 */
package ag.app.android.Model.Key.Salto;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
public class SaltoKeyMessage implements Serializable {
    private String SiteLockProviderId;
    private String Enddate;
    private String SitePort;
    private String SiteIpAddress;
    private String SiteCode;
    private String ChainCode;
    private String HotelName;
    private String HotelId;
    private String GuestFirstName;
    private String GuestLastName;
    private String GuestEmail;
    private String GuestPhoneNumber;
    private String GuestId;
    private String UserId;
    private String KeyId;
    /**
     * These are two separate room lists; nothing here keeps them the same length.
     */
    private List<String> InternalRoomNumbers;
    private List<String> RoomNumbers;
}
