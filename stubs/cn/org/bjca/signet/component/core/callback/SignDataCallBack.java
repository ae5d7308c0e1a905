// Stand-in for the Signet SDK: signs a job or document id (given, or read from a QR code), a batch, or offline.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetStore;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.OfflineSignResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.enums.AlgoPolicy;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.enums.DataType;
import cn.org.bjca.signet.component.core.enums.SignType;

import java.util.List;

public abstract class SignDataCallBack extends CoreCallBack {

    private final String msspID;
    private String docuID;
    private String image;
    private boolean scan;
    private AlgoPolicy algoPolicy;
    private DataType dataType;
    private SignType signType;
    private List<SignDataInfos> signDataInfos;
    private String text;

    /** The job id is the text of a QR code, which the screen reads. */
    public SignDataCallBack(Context context, String msspID) {
        this(context, msspID, null, null);
        this.scan = true;
    }

    public SignDataCallBack(Context context, String msspID, String docuID) {
        this(context, msspID, docuID, null);
    }

    /** The signed document keeps the image. */
    public SignDataCallBack(Context context, String msspID, String docuID, String image) {
        super(context);
        this.msspID = msspID;
        this.docuID = docuID;
        this.image = image;
    }

    /** A batch: signs the data of each item and fills its signature. */
    public SignDataCallBack(Context context, String msspID, AlgoPolicy algoPolicy, DataType dataType, SignType signType,
                            String memo, List<SignDataInfos> signDataInfos) {
        this(context, msspID, algoPolicy, dataType, signType, null);
        this.signDataInfos = signDataInfos;
    }

    /** Offline: signs the text with the offline key of the algorithm. */
    public SignDataCallBack(Context context, String msspID, AlgoPolicy algoPolicy, DataType dataType, SignType signType,
                            String text) {
        this(context, msspID, null, null);
        this.algoPolicy = algoPolicy;
        this.dataType = dataType;
        this.signType = signType;
        this.text = text;
    }

    public abstract void onSignDataResult(SignDataResult result);

    @Override
    public void useCoreFunc() {
        if (scan) {
            SignetStore.ask(context, new String[]{"QR text"}, this::sign);
        } else {
            sign(new String[]{docuID});
        }
    }

    private void sign(String[] values) {
        onSignDataResult(SignetStore.answer(new SignDataResult(), result -> {
            String id = SignetStore.typed(values)[0];
            SignetStore.User user = SignetStore.user(context, msspID);
            if (signDataInfos != null) {
                CertType type = SignetStore.certType(algoPolicy, signType.name());
                if (signDataInfos.isEmpty()) {
                    throw SignetStore.Err.PARAM.fail();
                }
                for (SignDataInfos info : signDataInfos) {
                    info.setSignature(SignetStore.sign(user, type, algoPolicy, dataType, info.getData()));
                }
                result.setCert(user.certs.get(type.name()));
                result.setSignDataInfos(signDataInfos);
            } else if (algoPolicy != null) {
                CertType type = SignetStore.certType(algoPolicy, "OFFLINE_SIGN");
                OfflineSignResult offlineSignResult = new OfflineSignResult();
                offlineSignResult.setSignature(SignetStore.sign(user, type, algoPolicy, dataType, text));
                offlineSignResult.setCert(user.certs.get(type.name()));
                result.setOfflineSignResult(offlineSignResult);
            } else {
                result.setSignDataInfos(SignetStore.signDocu(context, msspID, user, id, image));
                result.setCert(user.certs.get(CertType.RSA_SIGN_CERT.name()));
            }
        }));
    }
}
