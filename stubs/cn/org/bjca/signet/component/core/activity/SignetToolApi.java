// Stand-in for the Signet SDK: the synchronous tool calls, answered from the device store.
package cn.org.bjca.signet.component.core.activity;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.results.AnalyzeCertResult;
import cn.org.bjca.signet.component.core.bean.results.GetCertResult;
import cn.org.bjca.signet.component.core.bean.results.GetDeviceIdResult;
import cn.org.bjca.signet.component.core.bean.results.GetUserListResult;
import cn.org.bjca.signet.component.core.bean.results.SignImageResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.enums.CertType;

import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.cert.X509CertificateHolder;

import java.util.Base64;
import java.util.HashMap;

public class SignetToolApi {

    public static GetDeviceIdResult getDeviceId(Context context) {
        return SignetStore.answer(new GetDeviceIdResult(), result -> result.setDeviceId(SignetStore.deviceId(context)));
    }

    public static GetUserListResult getUserList(Context context) {
        return SignetStore.answer(new GetUserListResult(), result -> result.setUserListMap(SignetStore.users(context)));
    }

    /** Every subject attribute of the certificate, by its short name. */
    public static AnalyzeCertResult analyzeCert(String cert) {
        return SignetStore.answer(new AnalyzeCertResult(), result -> {
            HashMap<String, String> infoMap = new HashMap<>();
            try {
                for (RDN rdn : new X509CertificateHolder(Base64.getDecoder().decode(SignetStore.need(cert))).getSubject().getRDNs()) {
                    infoMap.put(BCStyle.INSTANCE.oidToDisplayName(rdn.getFirst().getType()),
                            IETFUtils.valueToString(rdn.getFirst().getValue()));
                }
            } catch (Exception e) {
                throw SignetStore.Err.PARAM.fail();
            }
            result.setInfoMap(infoMap);
        });
    }

    public static GetCertResult getUserCert(Context context, String msspID, CertType certType) {
        return SignetStore.answer(new GetCertResult(), result -> {
            SignetStore.User user = SignetStore.user(context, msspID);
            HashMap<CertType, String> certs = new HashMap<>();
            for (CertType type : SignetStore.kinds(certType)) {
                if (user.certs.containsKey(type.name())) {
                    certs.put(type, user.certs.get(type.name()));
                }
            }
            result.setUserCertMap(certs);
        });
    }

    public static SignImageResult getSignImage(Context context, String msspID) {
        return SignetStore.answer(new SignImageResult(), result -> {
            String image = SignetStore.user(context, msspID).signImage;
            result.setSignImageSrc(image == null ? "" : image);
        });
    }

    /** Removes those certificates and their keys; a user left with none is removed. */
    public static SignetBaseResult clearCert(Context context, String msspID, CertType certType) {
        return SignetStore.answer(new SignetBaseResult(), result -> {
            SignetStore.User user = SignetStore.user(context, msspID);
            for (CertType type : SignetStore.kinds(certType)) {
                user.certs.remove(type.name());
                user.keys.remove(type.name());
            }
            SignetStore.save(context, msspID, user);
        });
    }
}
