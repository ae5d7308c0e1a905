/*
 * Shared signing reply: its keys msspID, cert, signData, signJobId and docuId match those of the
 * login, signData, qrLogin, qrSignData and signDocu replies. Fields a job leaves unset stay null,
 * and Gson's default settings leave null fields out of the JSON.
 */
package cn.org.bjca.cordova.result;

public class SignResult {
    private String msspID;
    private String cert;
    private String signData;
    private String signJobId;
    private String docuId;

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public void setSignJobId(String signJobId) {
        this.signJobId = signJobId;
    }

    public void setDocuId(String docuId) {
        this.docuId = docuId;
    }
}
