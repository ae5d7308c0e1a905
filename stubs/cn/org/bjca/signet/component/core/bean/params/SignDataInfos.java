// Stand-in for the Signet SDK: one item to sign and, once signed, its signature.
package cn.org.bjca.signet.component.core.bean.params;

public class SignDataInfos {
    private String signDataJobID;
    private String data;
    private String signature;

    public String getSignDataJobID() {
        return signDataJobID;
    }

    public void setSignDataJobID(String signDataJobID) {
        this.signDataJobID = signDataJobID;
    }

    public String getData() {
        return data;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
