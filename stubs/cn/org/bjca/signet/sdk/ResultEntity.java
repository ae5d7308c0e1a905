// Stand-in for the Signet SDK: a registered user's identity as the OCR register gives it back.
package cn.org.bjca.signet.sdk;

public class ResultEntity {
    private String msspID;
    private String userName;
    private String userIdCardNumber;
    private String userPhoneNumber;

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserIdCardNumber(String userIdCardNumber) {
        this.userIdCardNumber = userIdCardNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }
}
