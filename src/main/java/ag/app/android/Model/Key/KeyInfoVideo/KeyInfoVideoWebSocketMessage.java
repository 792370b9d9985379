/*
 * Envelope with ids and a type string wrapped around one video message payload; Lombok gives
 * accessors and both constructors.
 */
package ag.app.android.Model.Key.KeyInfoVideo;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
@AllArgsConstructor
public class KeyInfoVideoWebSocketMessage{
    private String Id;
    private String MessageId;
    private String Type;
    private KeyInfoVideoMessage Message;

}
