// Stand-in for the Signet SDK: the info of a document this user signed.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetStore;
import cn.org.bjca.signet.component.core.bean.results.DocuInfoResult;

public abstract class DocuInfoCallBack extends CoreCallBack {

    private final String msspID;
    private final String docuID;

    public DocuInfoCallBack(Context context, String msspID, String docuID) {
        super(context);
        this.msspID = msspID;
        this.docuID = docuID;
    }

    public abstract void onGetDocuInfo(DocuInfoResult result);

    @Override
    public void useCoreFunc() {
        onGetDocuInfo(SignetStore.answer(new DocuInfoResult(), result -> {
            String[] docu = SignetStore.user(context, msspID).docs.get(SignetStore.need(docuID));
            if (docu == null) {
                throw SignetStore.Err.RECORD.fail();
            }
            result.setDocuID(docuID);
            result.setSignature(docu[0]);
            result.setImage(docu[1]);
        }));
    }
}
