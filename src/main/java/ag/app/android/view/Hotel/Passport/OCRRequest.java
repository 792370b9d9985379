/*
 * Serializable request body carrying a Base64 image string for the OCR check.
 */
package ag.app.android.view.Hotel.Passport;

import java.io.Serializable;

public class OCRRequest implements Serializable {
    private String ImageBase64;
    public OCRRequest(String imageBase64){
        ImageBase64 = imageBase64;
    }
}
