// Stand-in for the Signet SDK: whether the user's online keys are on this device, and the fingerprint flag.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetStore;
import cn.org.bjca.signet.component.core.bean.results.UserStateResult;
import cn.org.bjca.signet.component.core.enums.CertType;

public abstract class CheckStateCallBack extends CoreCallBack {

    private final String msspID;

    public CheckStateCallBack(Context context, String msspID) {
        super(context);
        this.msspID = msspID;
    }

    public abstract void onCheckKeyStateResult(UserStateResult result);

    @Override
    public void useCoreFunc() {
        onCheckKeyStateResult(SignetStore.answer(new UserStateResult(), result -> {
            SignetStore.User user = SignetStore.user(context, msspID);
            String state = "NORMAL";
            for (CertType type : SignetStore.ONLINE) {
                if (!user.keys.containsKey(type.name())) {
                    state = "NO_KEY";
                }
            }
            result.setUserState(state);
            result.setFingerState(user.finger ? "ENABLED" : "DISABLED");
        }));
    }
}
