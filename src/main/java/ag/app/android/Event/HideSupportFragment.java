/*
 * Serializable type with no fields; only its type carries meaning.
 */
package ag.app.android.Event;

import java.io.Serializable;

public class HideSupportFragment implements Serializable{

}
