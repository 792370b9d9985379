package ag.app.android.Utils;

public final class StringsKt {

    private StringsKt() {
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
