// Stand-in for the Signet SDK: a result bean.
package cn.org.bjca.signet.component.core.bean.results;

import java.util.Map;

public class GetUserListResult extends SignetBaseResult {
    private Map<String, String> userListMap;

    public Map<String, String> getUserListMap() {
        return userListMap;
    }

    public void setUserListMap(Map<String, String> userListMap) {
        this.userListMap = userListMap;
    }
}
