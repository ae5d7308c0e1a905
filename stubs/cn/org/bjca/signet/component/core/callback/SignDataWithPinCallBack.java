// Stand-in for the Signet SDK: signs a job id when the PIN token is the one the device kept.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetStore;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.enums.CertType;

public abstract class SignDataWithPinCallBack extends CoreCallBack {

    private final String msspID;
    private final String signJobId;
    private final String pin;

    public SignDataWithPinCallBack(Context context, String msspID, String signJobId, String pin) {
        super(context);
        this.msspID = msspID;
        this.signJobId = signJobId;
        this.pin = pin;
    }

    public abstract void onSignDataPinResult(SignDataPinResult result);

    @Override
    public void useCoreFunc() {
        onSignDataPinResult(SignetStore.answer(new SignDataPinResult(), result -> {
            SignetStore.User user = SignetStore.user(context, msspID);
            if (user.pin == null || !user.pin.equals(pin)) {
                throw SignetStore.Err.PIN.fail();
            }
            result.setSignDataInfos(SignetStore.signDocu(context, msspID, user, signJobId, null));
            result.setCert(user.certs.get(CertType.RSA_SIGN_CERT.name()));
        }));
    }
}
