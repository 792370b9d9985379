/*
 * Plain, non-Serializable video reference with a URL, an integer version and Lombok accessors.
 */
package ag.app.android.Model.Key.KeyInfoVideo;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class KeyInfoVideo {
    private String Url;
    private int Version;
}
