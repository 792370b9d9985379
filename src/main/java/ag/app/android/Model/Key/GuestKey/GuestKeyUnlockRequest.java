/*
 * Serializable guest-key unlock request holding a guest id and a user id, with Lombok-generated
 * accessors and constructors.
 */
package ag.app.android.Model.Key.GuestKey;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class GuestKeyUnlockRequest implements Serializable {
    private String GuestId;
    private String UserId;
}
