// Stand-in for the Signet SDK: the common base of the callbacks, whose useCoreFunc runs the call's work.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

public abstract class CoreCallBack {

    protected final Context context;

    protected CoreCallBack(Context context) {
        this.context = context;
    }

    public abstract void useCoreFunc();
}
