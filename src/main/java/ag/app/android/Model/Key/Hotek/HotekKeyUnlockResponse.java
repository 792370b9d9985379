/*
 * Serializable unlock result holding one success flag, read through the Lombok getter isSuccess.
 */
package ag.app.android.Model.Key.Hotek;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class HotekKeyUnlockResponse implements Serializable {
    private boolean Success;
}
