/*
 * Reply for liveCheck, carrying the face image in the JSON reply.
 */
package cn.org.bjca.cordova.result;

public class FaceImageResult {
    private String faceImage;

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }
}
