/*
 * Reply for getSignImage, carrying the image left by setHandWriting or pictureHandWriting.
 */
package cn.org.bjca.cordova.result;

public class GetSignImageResult {
    private String signImage;

    public void setSignImage(String signImage) {
        this.signImage = signImage;
    }
}
