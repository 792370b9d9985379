/*
 * Serializable door entry pairing a type string with a door id, with Lombok-generated accessors
 * and constructors.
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
public class Door implements Serializable {
    private String Type;
    private String DoorId;
}
