/*
 * Serializable wrapper holding a list of Door entries; the setter stores the list reference as
 * given, which may be null.
 */
package ag.app.android.Model.Key.Hotek;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class DoorResponse implements Serializable {
    private List<Door> Doors;
}
