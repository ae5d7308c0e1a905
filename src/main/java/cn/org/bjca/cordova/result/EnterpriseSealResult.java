/*
 * Reply for enterpriseSeal that adds the enterprise name and a seal info value to
 * SignetBaseResult's fields; FindBackTest uses the seal info as the image id for
 * getEnterpriseSealImage.
 */
package cn.org.bjca.cordova.result;

import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;

public class EnterpriseSealResult extends SignetBaseResult {
    private String enterpriseName;
    private String enterpriseSealInfo;

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setEnterpriseSealInfo(String enterpriseSealInfo) {
        this.enterpriseSealInfo = enterpriseSealInfo;
    }
}
