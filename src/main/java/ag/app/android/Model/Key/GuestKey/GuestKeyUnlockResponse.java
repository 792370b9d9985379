/*
 * Serializable unlock result holding one flag. Lombok names its boolean getter isUnlockedDoor and
 * adds no-arg and all-args constructors.
 */
package ag.app.android.Model.Key.GuestKey;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class GuestKeyUnlockResponse implements Serializable {
    private boolean UnlockedDoor;
}
