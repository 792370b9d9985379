// Stand-in for the 3-D Secure library's challenge data (atd.model, absent from the served
// com.adyen.threeds:adyen-3ds2 2.2.8): the ACS's HTML page and its alternate, Base64url-encoded.
package atd.model;

public class Challenge {
    private final String html;
    private final String alternateHtml;

    public Challenge(final String html, final String alternateHtml) {
        this.html = html;
        this.alternateHtml = alternateHtml;
    }

    public String getHtml() {
        return html;
    }

    public String getAlternateHtml() {
        return alternateHtml;
    }
}
