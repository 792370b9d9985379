/*
 * Bundles one passport scan result: the recognized text, a ParsedMRZ object and a mean confidence
 * score. All three are public, and the whole object serializes together with the nested ParsedMRZ.
 */
package ag.app.android.Model.RegistrationCard.verification;

import java.io.Serializable;

public class PassportResponse implements Serializable {
    /**
     * Recognized text
     */
    public String OCRText;

    /**
     * Local parsed MRZ
     */
    public ParsedMRZ ParsedMRZ;

    /**
     * Accuracy of the mrz parser
     */
    public float MeanConfidence;

    /**
     * Leaves OCRText and ParsedMRZ null and MeanConfidence at 0.0.
     */
    public PassportResponse() {

    }

    public float getMeanConfidence() {
        return MeanConfidence;
    }

    public String getOCRText() {
        return OCRText;
    }

    /**
     * The field has the same name as its type. In type positions, such as this return type, the
     * name still resolves to the class.
     */
    public ParsedMRZ getParsedMRZ() {
        return ParsedMRZ;
    }

    public void setMeanConfidence(float meanConfidence) {
        MeanConfidence = meanConfidence;
    }

    public void setOCRText(String OCRText) {
        this.OCRText = OCRText;
    }

    public void setParsedMRZ(ParsedMRZ parsedMRZ) {
        ParsedMRZ = parsedMRZ;
    }

    public PassportResponse(String OCRText, ParsedMRZ parsedMRZ, float meanConfidence) {
        this.OCRText = OCRText;
        ParsedMRZ = parsedMRZ;
        MeanConfidence = meanConfidence;
    }
}
