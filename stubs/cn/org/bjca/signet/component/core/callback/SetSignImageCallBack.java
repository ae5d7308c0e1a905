// Stand-in for the Signet SDK: the handwriting screen; keeps a placeholder picture as the sign image.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.graphics.Color;

import cn.org.bjca.signet.component.core.activity.SignetStore;
import cn.org.bjca.signet.component.core.bean.results.SignImageResult;
import cn.org.bjca.signet.component.core.enums.SetSignImgType;

public abstract class SetSignImageCallBack extends CoreCallBack {

    private final String msspID;
    private final SetSignImgType setSignImgType;

    public SetSignImageCallBack(Context context, String msspID, SetSignImgType setSignImgType) {
        super(context);
        this.msspID = msspID;
        this.setSignImgType = setSignImgType;
    }

    public abstract void onSetSignImageResult(SignImageResult result);

    @Override
    public void useCoreFunc() {
        onSetSignImageResult(SignetStore.answer(new SignImageResult(), result -> {
            SignetStore.User user = SignetStore.user(context, msspID);
            user.signImage = SignetStore.picture(setSignImgType == SetSignImgType.SET_HANDWRITING ? Color.BLUE : Color.RED);
            SignetStore.save(context, msspID, user);
            result.setSignImageSrc(user.signImage);
        }));
    }
}
