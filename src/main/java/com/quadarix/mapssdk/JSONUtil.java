package com.quadarix.mapssdk;

/**
 * JSON text helpers.
 */
public final class JSONUtil {

    private JSONUtil() {}

    /**
     * True for null, blank text and the empty JSON values {}, [] and null.
     */
    public static boolean isEmpty(String json) {
        if (json == null) {
            return true;
        }
        String text = json.trim();
        return text.isEmpty() || text.equals("{}") || text.equals("[]") || text.equals("null");
    }
}
