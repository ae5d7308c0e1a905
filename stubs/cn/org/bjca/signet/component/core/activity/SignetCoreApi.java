// Stand-in for the Signet SDK: the entry of the core calls, which the callbacks carry.
package cn.org.bjca.signet.component.core.activity;

import android.content.Context;

import cn.org.bjca.signet.component.core.callback.CoreCallBack;

public class SignetCoreApi {

    public static void useCoreFunc(CoreCallBack callBack) {
        callBack.useCoreFunc();
    }

    public static void setShowPrivacyMode(Context context, int mode) {
        SignetStore.setPrivacyMode(context, mode);
    }
}
