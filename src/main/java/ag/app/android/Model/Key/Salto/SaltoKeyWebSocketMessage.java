/*
 * Serializable envelope with ids and a type string wrapping one key payload; Lombok provides
 * accessors and both constructors.
 */
package ag.app.android.Model.Key.Salto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
@AllArgsConstructor
public class SaltoKeyWebSocketMessage  implements Serializable {
    private String Id;
    private String MessageId;
    private String Type;
    private SaltoKeyMessage Message;

}
