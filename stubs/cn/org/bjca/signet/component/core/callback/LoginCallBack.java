// Stand-in for the Signet SDK: logs in by signing the nonce (given, or read from a QR code) with the RSA auth key.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetStore;
import cn.org.bjca.signet.component.core.bean.results.LoginResult;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.enums.DataType;

import java.util.Collections;

public abstract class LoginCallBack extends CoreCallBack {

    private final String msspID;
    private String nonce;
    private boolean scan;

    public LoginCallBack(Context context, String msspID, String nonce) {
        super(context);
        this.msspID = msspID;
        this.nonce = nonce;
    }

    /** The nonce is the text of a QR code, which the screen reads. */
    public LoginCallBack(Context context, String msspID) {
        this(context, msspID, null);
        this.scan = true;
    }

    public abstract void onLoginResult(LoginResult result);

    @Override
    public void useCoreFunc() {
        if (scan) {
            SignetStore.ask(context, new String[]{"QR text"}, this::login);
        } else {
            login(new String[]{nonce});
        }
    }

    private void login(String[] values) {
        onLoginResult(SignetStore.answer(new LoginResult(), result -> {
            String nonce = SignetStore.typed(values)[0];
            SignetStore.User user = SignetStore.user(context, msspID);
            String signature = SignetStore.sign(user, CertType.RSA_AUTH_CERT, null, DataType.CLEAR_DATA, nonce);
            result.setCert(user.certs.get(CertType.RSA_AUTH_CERT.name()));
            result.setSignDataInfos(Collections.singletonList(SignetStore.item(nonce, signature)));
        }));
    }
}
