/*
 * Holds the userListMap object of a getUserCert reply, keyed by certificate type.
 */
package cn.org.bjca.cordova.result;

import java.util.Map;

public class GetUserCertResult {
    private Map<String, String> userListMap;

    public void setUserListMap(Map<String, String> userListMap) {
        this.userListMap = userListMap;
    }
}
