// Stand-in for the Signet SDK: a result bean.
package cn.org.bjca.signet.component.core.bean.results;

public class UserStateResult extends SignetBaseResult {
    private String userState;
    private String fingerState;

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public void setFingerState(String fingerState) {
        this.fingerState = fingerState;
    }
}
