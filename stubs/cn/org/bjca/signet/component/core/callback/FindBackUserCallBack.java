// Stand-in for the Signet SDK: finds a user or an enterprise user back by registering its identity again.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetStore;
import cn.org.bjca.signet.component.core.bean.results.FindBackUserResult;
import cn.org.bjca.signet.component.core.enums.FindBackType;
import cn.org.bjca.signet.component.core.enums.IdCardType;

public abstract class FindBackUserCallBack extends CoreCallBack {

    private String[] identity;
    private IdCardType cardType = IdCardType.SF;
    private FindBackType findBackType;

    public FindBackUserCallBack(Context context, String name, String idCardNumber, IdCardType cardType) {
        super(context);
        this.identity = new String[]{name, idCardNumber};
        this.cardType = cardType;
    }

    public FindBackUserCallBack(Context context, String name, String idCardNumber, String enterprise) {
        super(context);
        this.identity = new String[]{name, idCardNumber, enterprise};
    }

    /** The screen reads the name and number, and the enterprise for FINDBACK_ENTERPRISE. */
    public FindBackUserCallBack(Context context, FindBackType findBackType) {
        super(context);
        this.findBackType = findBackType;
    }

    public abstract void onFindBackResult(FindBackUserResult result);

    @Override
    public void useCoreFunc() {
        if (findBackType == FindBackType.FINDBACK_ENTERPRISE) {
            SignetStore.ask(context, new String[]{"name", "ID card number", "enterprise"}, this::findBack);
        } else if (findBackType == FindBackType.FINDBACK_USER) {
            SignetStore.ask(context, new String[]{"name", "ID card number"}, this::findBack);
        } else {
            findBack(identity);
        }
    }

    private void findBack(String[] values) {
        onFindBackResult(SignetStore.answer(new FindBackUserResult(), result -> {
            String[] typed = SignetStore.typed(values);
            result.setMsspID(typed.length > 2
                    ? SignetStore.register(context, false, typed[2], typed[0], "ENT", typed[0], typed[1], typed[2])
                    : SignetStore.register(context, false, null, typed[0], "CARD", typed[0], cardType.name(), typed[1]));
        }));
    }
}
