/*
 * Appends an exception's message to a builder and returns the whole text. A null message is
 * appended as the word null.
 */
package ag.app.android.view.Components;

public final /* synthetic */ class AgRecyclerView$$ExternalSyntheticOutline0 {
    public static String appendExceptionMessage(Exception exc, StringBuilder sb) {
        sb.append(exc.getMessage());
        return sb.toString();
    }
}
