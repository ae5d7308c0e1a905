/*
 * Drives the identity jobs through CordovaHost and checks the msspID each returns: anonymous
 * registration, find-back by person, card type or enterprise, enterprise seals, offline
 * certificates and the live check. The msspID helper sends alternating key-value pairs as one JSON
 * object and demands an OK reply. The cert helper feeds that id to getUserCert, and analyzeCert
 * reads the user back from the certificate. Each step takes the previous step's id, so the order
 * within a test matters.
 */
package cn.org.bjca.cordova;

import static cn.org.bjca.cordova.CordovaHost.error;
import static cn.org.bjca.cordova.CordovaHost.ok;
import static cn.org.bjca.cordova.CordovaHost.verifies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Find back, anonymous and offline certificates, enterprise seals and the live check. */
@RunWith(RobolectricTestRunner.class)
public class FindBackTest {

    private CordovaHost host;

    @Before
    public void setUp() throws Exception {
        // Robolectric gives each test a new application, so users from one test are not seen in
        // the next.
        host = new CordovaHost();
    }

    /**
     * Pairs alternate key and value: ("userID", "user-7", "userAuthCode", "code-7") gives
     * {"userID":"user-7","userAuthCode":"code-7"}; an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private String msspID(String action, String... pairs) throws Exception {
        JSONObject args = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            args.put(pairs[i], pairs[i + 1]);
        }
        return ok(host.exec(action, args)).getString("msspID");
    }

    /**
     * Asks for one certificate type and reads it back from userListMap under that same type.
     */
    private String cert(String msspID, String certType) throws Exception {
        return ok(host.exec("getUserCert", new JSONObject(Map.of("msspID", msspID, "certType", certType))))
                .getJSONObject("userListMap").getString(certType);
    }

    @Test
    public void anonymousRegisterNamesTheUserId() throws Exception {
        String msspID = msspID("anonymousRegister", "userID", "user-7", "userAuthCode", "code-7");
        // The anonymous certificate carries the user id as userName; an empty auth code answers
        // 0x11000001.
        assertEquals("user-7", ok(host.exec("analyzeCert", cert(msspID, "RSA_SIGN_CERT"))).getString("userName"));
        assertEquals("0x11000001", error(host.exec("anonymousRegister",
                new JSONObject(Map.of("userID", "user-7", "userAuthCode", "")))).getString("errCode"));
    }

    @Test
    public void findBackUserGivesTheSamePersonTheSameMsspId() throws Exception {
        String msspID = msspID("findBackUser", "name", "张三", "idCardNumber", "110101");
        assertEquals("张三", ok(host.exec("analyzeCert", cert(msspID, "SM2_LOGIN_CERT"))).getString("userName"));
        // The same name and number give the same msspID on both calls, so the id is derived from
        // them rather than drawn anew.
        assertEquals(msspID, msspID("findBackUser", "name", "张三", "idCardNumber", "110101"));
    }

    @Test
    public void findbackUserWithCredentialTakesTheCardType() throws Exception {
        String sf = msspID("findBackUser", "name", "张三", "idCardNumber", "110101");
        String hk = msspID("findbackUserWithCredential", "userName", "张三", "cardUnique", "110101", "cardType", "HK");
        // HK gives another id than findBackUser, but lowercase hk gives the findBackUser id, so
        // only the exact HK spelling changes the id.
        assertNotEquals(sf, hk);
        assertEquals(sf, msspID("findbackUserWithCredential", "userName", "张三", "cardUnique", "110101", "cardType", "hk"));
    }

    @Test
    public void enterpriseSealsOfAnEnterpriseUser() throws Exception {
        String user = msspID("findBackUser", "name", "张三", "idCardNumber", "110101");
        // A personal user has no enterprise, so enterpriseSeal answers 0x11000006.
        assertEquals("0x11000006", error(host.exec("enterpriseSeal", user)).getString("errCode"));
        String msspID = msspID("findbackEnterprise", "name", "张三", "idCardNumber", "110101", "enterpriseorg", "Acme");
        assertNotEquals(user, msspID);
        // The enterprise user has no seals until enterpriseSeal makes one, so the list request
        // errs first.
        assertEquals("0x11000006", error(host.exec("getEnterpriseSeal", msspID)).getString("errCode"));

        JSONObject seal = ok(host.exec("enterpriseSeal", msspID));
        assertEquals("0x00000000", seal.getString("errCode"));
        assertEquals("成功", seal.getString("errMsg"));
        assertEquals("Acme", seal.getString("enterpriseName"));
        // The seal info is the image id that getEnterpriseSeal lists first and
        // getEnterpriseSealImage accepts.
        String imageID = seal.getString("enterpriseSealInfo");
        JSONObject seals = ok(host.exec("getEnterpriseSeal", msspID));
        assertEquals("Acme", seals.getString("enterpriseName"));
        assertEquals(imageID, seals.getJSONArray("enterpriseSeal").getString(0));

        JSONObject image = new JSONObject(Map.of("msspID", msspID, "imageID", imageID));
        assertFalse(ok(host.exec("getEnterpriseSealImage", image)).getString("image").isEmpty());
        // An id with no seal answers 0x11000006.
        image.put("imageID", "unknown");
        assertEquals("0x11000006", error(host.exec("getEnterpriseSealImage", image)).getString("errCode"));
    }

    /**
     * One request shape for both algorithms; only algoPolicy picks the SM2 or RSA offline key.
     */
    private JSONObject offlineSign(String msspID, String algoPolicy) {
        return new JSONObject(Map.of("msspID", msspID, "algoPolicy", algoPolicy, "dataType", "CLEAR_DATA", "text", "text 1"));
    }

    @Test
    public void offlineCertificatesSignUntilCleared() throws Exception {
        String msspID = ok(host.exec("userRegister", "code-1")).getString("msspID");
        // Before reqOfflineCert the user has no offline certificates, so signing answers
        // 0x11000003.
        assertEquals("0x11000003", error(host.exec("offlineSign", offlineSign(msspID, "SM2"))).getString("errCode"));
        // reqOfflineCert takes the same auth code and answers the msspID registered with it.
        JSONObject registered = ok(host.exec("reqOfflineCert", "code-1"));
        assertEquals("0x00000000", registered.getString("errCode"));
        assertEquals(msspID, registered.getString("msspID"));

        JSONObject sm2 = ok(host.exec("offlineSign", offlineSign(msspID, "SM2")));
        // The signing certificate is the stored offline one of that algorithm: SM2 verifies with
        // SM3withSM2, RSA with SHA256withRSA.
        assertEquals(cert(msspID, "SM2_OFFLINE_SIGN_CERT"), sm2.getString("cert"));
        assertTrue(verifies(sm2.getString("cert"), "SM3withSM2", "text 1", sm2.getString("signature")));
        JSONObject rsa = ok(host.exec("offlineSign", offlineSign(msspID, "RSA")));
        assertEquals(cert(msspID, "RSA_OFFLINE_SIGN_CERT"), rsa.getString("cert"));
        assertTrue(verifies(rsa.getString("cert"), "SHA256withRSA", "text 1", rsa.getString("signature")));

        // After clearing, signing answers 0x11000003 again and the ALL_OFFLINE_CERT lookup answers
        // E0027.
        ok(host.exec("clearOfflineCert", msspID));
        assertEquals("0x11000003", error(host.exec("offlineSign", offlineSign(msspID, "RSA"))).getString("errCode"));
        assertEquals("E0027", error(host.exec("getUserCert",
                new JSONObject(Map.of("msspID", msspID, "certType", "ALL_OFFLINE_CERT")))).getString("errCode"));
    }

    @Test
    public void liveCheckGivesAFace() throws Exception {
        assertFalse(ok(host.exec("liveCheck", "1")).getString("faceImage").isEmpty());
        // Only the status is checked for a non-numeric argument, so the error text need not be
        // JSON.
        PluginResult result = host.exec("liveCheck", "abc");
        assertEquals(PluginResult.Status.ERROR.ordinal(), result.getStatus());
    }
}
