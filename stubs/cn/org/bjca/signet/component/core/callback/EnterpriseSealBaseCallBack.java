// Stand-in for the Signet SDK: an enterprise user's enterprise and the imageIDs of its seals.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetStore;
import cn.org.bjca.signet.component.core.bean.results.EnterpriseSealBaseInfo;

import java.util.ArrayList;

public abstract class EnterpriseSealBaseCallBack extends CoreCallBack {

    private final String msspID;

    public EnterpriseSealBaseCallBack(Context context, String msspID) {
        super(context);
        this.msspID = msspID;
    }

    public abstract void onGetEnterpriseSealBase(EnterpriseSealBaseInfo result);

    @Override
    public void useCoreFunc() {
        onGetEnterpriseSealBase(SignetStore.answer(new EnterpriseSealBaseInfo(), result -> {
            SignetStore.User user = SignetStore.user(context, msspID);
            if (user.seals.isEmpty()) {
                throw SignetStore.Err.RECORD.fail();
            }
            result.setEnterpriseName(user.enterprise);
            result.setList(new ArrayList<>(user.seals.keySet()));
        }));
    }
}
