// Stand-in for the Signet SDK: the picture of one of an enterprise user's seals.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetStore;
import cn.org.bjca.signet.component.core.bean.results.EnterpriseSealImg;

public abstract class EnterpriseSealImgCallBack extends CoreCallBack {

    private final String msspID;
    private final String imageID;

    public EnterpriseSealImgCallBack(Context context, String msspID, String imageID) {
        super(context);
        this.msspID = msspID;
        this.imageID = imageID;
    }

    public abstract void onGetEnterpriseSealImgResult(EnterpriseSealImg result);

    @Override
    public void useCoreFunc() {
        onGetEnterpriseSealImgResult(SignetStore.answer(new EnterpriseSealImg(), result -> {
            String image = SignetStore.user(context, msspID).seals.get(SignetStore.need(imageID));
            if (image == null) {
                throw SignetStore.Err.RECORD.fail();
            }
            result.setImage(image);
        }));
    }
}
