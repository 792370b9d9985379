/*
 * Serializable unlock request naming the hotel, guest, user and door. DoorType is a String here,
 * not the DoorType enum, and the accessors come from Lombok.
 */
package ag.app.android.Model.Key.Hotek;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class HotekKeyUnlockRequest  implements Serializable {
    private String HotelId;
    private String GuestId;
    private String UserId;
    private String DoorType;
    private String DoorId;
}
