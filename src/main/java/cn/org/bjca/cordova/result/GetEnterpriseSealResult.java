/*
 * Reply for getEnterpriseSeal: the enterprise name and a list of seal ids on top of
 * SignetBaseResult's fields. The list is stored as given, without a copy, and serializes as a JSON
 * array.
 */
package cn.org.bjca.cordova.result;

import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import java.util.List;

public class GetEnterpriseSealResult extends SignetBaseResult {
    private String enterpriseName;
    private List<String> enterpriseSeal;

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setEnterpriseSeal(List<String> enterpriseSeal) {
        this.enterpriseSeal = enterpriseSeal;
    }
}
