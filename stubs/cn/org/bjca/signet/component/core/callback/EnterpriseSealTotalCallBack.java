// Stand-in for the Signet SDK: makes an enterprise user's seal, with a new imageID and a placeholder picture.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.graphics.Color;

import cn.org.bjca.signet.component.core.activity.SignetStore;
import cn.org.bjca.signet.component.core.bean.results.EnterPriseResultInfo;
import cn.org.bjca.signet.component.core.bean.results.EnterpriseSealTotalInfo;

public abstract class EnterpriseSealTotalCallBack extends CoreCallBack {

    private final String msspID;

    public EnterpriseSealTotalCallBack(Context context, String msspID) {
        super(context);
        this.msspID = msspID;
    }

    public abstract void onEnterpriseSealTotal(EnterpriseSealTotalInfo result);

    @Override
    public void useCoreFunc() {
        onEnterpriseSealTotal(SignetStore.answer(new EnterpriseSealTotalInfo(), result -> {
            SignetStore.User user = SignetStore.user(context, msspID);
            if (user.enterprise == null) {
                throw SignetStore.Err.RECORD.fail();
            }
            String imageID = SignetStore.newId();
            user.seals.put(imageID, SignetStore.picture(Color.MAGENTA));
            SignetStore.save(context, msspID, user);
            EnterPriseResultInfo info = new EnterPriseResultInfo();
            info.setGongsiname(user.enterprise);
            info.setValue(imageID);
            result.setEnterPriseResultInfo(info);
        }));
    }
}
