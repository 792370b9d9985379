// Stand-in for the 3-D Secure library's string table (atd.strings, absent from the served
// com.adyen.threeds:adyen-3ds2 2.2.8). The strings it holds stay hidden: decode gives an opaque
// name made from the id, the same for the same id, never the text.
package atd.strings;

public final class StringDecoder {
    public static String decode(final long id) {
        return "#" + id;
    }
}
