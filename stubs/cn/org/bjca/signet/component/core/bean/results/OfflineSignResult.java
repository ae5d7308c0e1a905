// Stand-in for the Signet SDK: an offline signature and the certificate that verifies it.
package cn.org.bjca.signet.component.core.bean.results;

public class OfflineSignResult {
    private String cert;
    private String signature;

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
