package ag.app.android.Model.Key.DormaKaba;

/**
 * The error code of a DormaKaba lock's answer (the result byte of tag 0 in the LC message; 0 means
 * access granted) with a readable description for the logs.
 */
public final class DormaKabaError {

    public final int code;

    private DormaKabaError(int code) {
        this.code = code;
    }

    public static DormaKabaError fromCode(int code) {
        return new DormaKabaError(code);
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        if (code == 0) {
            return "No error";
        }
        return String.format("Lock refused access (code 0x%02X)", code);
    }
}
