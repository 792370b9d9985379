/*
 * Video details for a user and hotel. Only an all-args constructor exists, so callers must pass
 * all five values in field order.
 */
package ag.app.android.Model.Key.KeyInfoVideo;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@AllArgsConstructor

@Getter
@Setter
public class KeyInfoVideoMessage {
    private String Url;
    private int Version;
    private String UserId;
    private String HotelId;
    private String HotelName;
}
