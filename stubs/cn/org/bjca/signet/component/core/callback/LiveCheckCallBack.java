// Stand-in for the Signet SDK: the camera's live check; the best face is a placeholder picture.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.graphics.Color;

import cn.org.bjca.signet.component.core.activity.SignetStore;
import cn.org.bjca.signet.component.core.bean.results.LiveCheckResult;

public abstract class LiveCheckCallBack extends CoreCallBack {

    public LiveCheckCallBack(Context context, int type) {
        super(context);
    }

    public abstract void onLiveCheckResult(LiveCheckResult result);

    @Override
    public void useCoreFunc() {
        onLiveCheckResult(SignetStore.answer(new LiveCheckResult(), result -> result.setBestFace(SignetStore.picture(Color.YELLOW))));
    }
}
