// Stand-in for the Signet SDK: the fingerprint reader; turns fingerprint signing on or off.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetStore;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.enums.SetFingerOperType;

public abstract class SetFingerCallBack extends CoreCallBack {

    private final String msspID;
    private final SetFingerOperType operType;

    public SetFingerCallBack(Context context, String msspID, SetFingerOperType operType) {
        super(context);
        this.msspID = msspID;
        this.operType = operType;
    }

    public abstract void onSetFingerResult(SignetBaseResult result);

    @Override
    public void useCoreFunc() {
        onSetFingerResult(SignetStore.answer(new SignetBaseResult(), result -> {
            SignetStore.User user = SignetStore.user(context, msspID);
            user.finger = operType == SetFingerOperType.ENABLE_FINGER;
            SignetStore.save(context, msspID, user);
        }));
    }
}
