// Stand-in for the Signet SDK: signs a job id and gives back a PIN token for the next signature.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetStore;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.enums.CertType;

public abstract class SignDataBackPinCallBack extends CoreCallBack {

    private final String msspID;
    private final String signJobId;

    public SignDataBackPinCallBack(Context context, String msspID, String signJobId) {
        super(context);
        this.msspID = msspID;
        this.signJobId = signJobId;
    }

    public abstract void onSignDataPinResult(SignDataPinResult result);

    @Override
    public void useCoreFunc() {
        onSignDataPinResult(SignetStore.answer(new SignDataPinResult(), result -> {
            SignetStore.User user = SignetStore.user(context, msspID);
            user.pin = SignetStore.newId();
            result.setSignDataInfos(SignetStore.signDocu(context, msspID, user, signJobId, null));
            result.setCert(user.certs.get(CertType.RSA_SIGN_CERT.name()));
            result.setPin(user.pin);
        }));
    }
}
