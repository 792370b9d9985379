/*
 * Pairs a text value with a language code, so the same content can be stored once per language.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class Content implements Serializable {

    private String languageCode;
    /**
     * The text itself; languageCode names the language it is written in.
     */
    private String content;

    public Content() {
    }

    public Content(String languageCode, String content) {
        this.languageCode = languageCode;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

}
