/*
 * Reply for selfRegGetOCR: the name, card number and validity period read from the card, filled
 * through setters and read back only as JSON.
 */
package cn.org.bjca.cordova.result;

public class SelfRegGetOcrResult {
    private String ocrName;
    private String ocrCardNumber;
    private String ocrPeriod;

    public void setOcrName(String ocrName) {
        this.ocrName = ocrName;
    }

    public void setOcrCardNumber(String ocrCardNumber) {
        this.ocrCardNumber = ocrCardNumber;
    }

    public void setOcrPeriod(String ocrPeriod) {
        this.ocrPeriod = ocrPeriod;
    }
}
