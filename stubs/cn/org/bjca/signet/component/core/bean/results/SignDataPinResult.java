// Stand-in for the Signet SDK: a result bean.
package cn.org.bjca.signet.component.core.bean.results;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import java.util.List;

public class SignDataPinResult extends SignetBaseResult {
    private String cert;
    private List<SignDataInfos> signDataInfos;
    private String pin;

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setSignDataInfos(List<SignDataInfos> signDataInfos) {
        this.signDataInfos = signDataInfos;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
