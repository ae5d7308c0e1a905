// Stand-in for the Signet SDK: a signed document as the device keeps it.
package cn.org.bjca.signet.component.core.bean.results;

public class DocuInfoResult extends SignetBaseResult {
    private String docuID;
    private String signature;
    private String image;

    public void setDocuID(String docuID) {
        this.docuID = docuID;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
