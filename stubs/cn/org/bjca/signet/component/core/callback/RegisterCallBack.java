// Stand-in for the Signet SDK: registers by auth code (typed, or read from a QR code) or anonymously.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetStore;
import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.enums.RegisterType;

public abstract class RegisterCallBack extends CoreCallBack {

    private String authCode;
    private RegisterType registerType;
    private String userID;

    /** The auth code is the text of a QR code, which the screen reads. */
    public RegisterCallBack(Context context) {
        super(context);
    }

    public RegisterCallBack(Context context, String authCode, RegisterType registerType) {
        super(context);
        this.authCode = authCode;
        this.registerType = registerType;
    }

    /** Anonymous: the user is known by its userID. */
    public RegisterCallBack(Context context, String userAuthCode, String userID) {
        this(context, userAuthCode, RegisterType.COORDINATE);
        this.userID = userID;
    }

    public abstract void onRegisterResult(RegisterResult result);

    @Override
    public void useCoreFunc() {
        if (registerType == null) {
            SignetStore.ask(context, new String[]{"QR text"}, this::register);
        } else {
            register(new String[]{authCode});
        }
    }

    private void register(String[] values) {
        onRegisterResult(SignetStore.answer(new RegisterResult(), result -> {
            String code = SignetStore.need(SignetStore.typed(values)[0]);
            result.setMsspID(userID == null
                    ? SignetStore.register(context, registerType == RegisterType.OFFLINE, null, code, "AUTH", code)
                    : SignetStore.register(context, false, null, userID, "USER", userID));
        }));
    }
}
