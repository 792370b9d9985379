/*
 * Serializable key-health record for a guest at a hotel, holding a status string and a progress
 * percentage, with Lombok accessors and constructors.
 */
package ag.app.android.Model.Key.Salto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class SaltoKeyHealth  implements Serializable {
    /**
     * String constants naming possible health statuses. The status field is a plain String, so
     * nothing in this class restricts it to these values.
     */
    public static final String NoKeys = "NoKeys";
    public static final String TimedOutEndpoint = "TimedOutEndpoint";
    public static final String MissingSaltoKeys = "MissingSaltoKeys";
    public static final String UnableToFindCheckedInGuest = "UnableToFindCheckedInGuest";
    public static final String IssuingSaltoKeys = "IssuingSaltoKeys";
    public static final String SaltoKeysCreated = "SaltoKeysCreated";
    public static final String SaltoKeysRevoked = "SaltoKeysRevoked";
    private String KeyId;
    private String HotelId;
    private String HotelName;
    private String UserId;
    private String GuestId;
    private String SaltoKeyHealthStatus;
    private int SaltoKeyHealthStatusPercentage;
}
