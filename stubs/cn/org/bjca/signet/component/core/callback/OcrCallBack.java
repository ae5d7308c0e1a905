// Stand-in for the Signet SDK: the ID-card screen; registers the person read, or only reads.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetStore;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.enums.IdCardType;
import cn.org.bjca.signet.component.core.enums.OcrOperType;

import java.util.HashMap;
import java.util.Map;

public abstract class OcrCallBack extends CoreCallBack {

    private final OcrOperType operType;

    public OcrCallBack(Context context, OcrOperType operType) {
        super(context);
        this.operType = operType;
    }

    public abstract void onOcrResult(Map<String, String> ocrResult);

    @Override
    public void useCoreFunc() {
        boolean info = operType == OcrOperType.GET_INFO;
        String[] names = {"name", "ID card number", info ? "card period" : "mobile"};
        SignetStore.ask(context, names, values -> {
            Map<String, String> ocrResult = new HashMap<>();
            SignetBaseResult result = SignetStore.answer(new SignetBaseResult(), base -> {
                String[] typed = SignetStore.typed(values);
                if (!info) {
                    ocrResult.put("USER_MSSPID", SignetStore.register(context, false, null, typed[0],
                            "CARD", typed[0], IdCardType.SF.name(), typed[1]));
                }
                if (operType != OcrOperType.REGISTER) {
                    ocrResult.put("USER_NAME", typed[0]);
                    ocrResult.put("USER_ID_CARD_NUMBER", typed[1]);
                    ocrResult.put(info ? "USER_ID_CARD_PERIOD" : "USER_MOBILE", typed[2]);
                }
            });
            ocrResult.put("ERR_CODE", result.getErrCode());
            ocrResult.put("ERR_MSG", result.getErrMsg());
            onOcrResult(ocrResult);
        });
    }
}
