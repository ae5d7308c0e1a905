// Stand-in for the Signet SDK: a result bean.
package cn.org.bjca.signet.component.core.bean.results;

import java.util.List;

public class EnterpriseSealBaseInfo extends SignetBaseResult {
    private String enterpriseName;
    private List<String> list;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
