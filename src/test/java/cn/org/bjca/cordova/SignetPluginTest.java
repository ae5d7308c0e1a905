/*
 * Covers the actions needing no dialog or signing: settings, device id, registration by auth code,
 * user and certificate lists, certificate parsing, removal, state and finger switch, and how
 * Cordova answers bad JSON or unknown actions. Each test registers its own users through the
 * register helper, which demands an OK reply, and checks the errCode of failures by value.
 */
package cn.org.bjca.cordova;

import static cn.org.bjca.cordova.CordovaHost.error;
import static cn.org.bjca.cordova.CordovaHost.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import java.util.Map;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device's own jobs: registration by auth code, users, certificates, state and settings. */
@RunWith(RobolectricTestRunner.class)
public class SignetPluginTest {

    private CordovaHost host;

    @Before
    public void setUp() throws Exception {
        host = new CordovaHost();
    }

    /**
     * Asserts an OK reply, so a failed registration stops the test here.
     */
    private String register(String authCode) throws Exception {
        return ok(host.exec("userRegister", authCode)).getString("msspID");
    }

    /**
     * The single argument of getUserCert.
     */
    private JSONObject certs(String msspID, String certType) {
        return new JSONObject(Map.of("msspID", msspID, "certType", certType));
    }

    @Test
    public void setAppIdAnswersSuccess() throws Exception {
        // No arguments are needed; the reply is OK with errCode 0x00000000.
        JSONObject reply = ok(host.exec("setAppId"));
        assertEquals("0x00000000", reply.getString("errCode"));
        assertEquals("成功", reply.getString("errMsg"));
    }

    @Test
    public void setShowPrivacyModeKeepsTheMode() throws Exception {
        ok(host.exec("setShowPrivacyMode", 1));
        // The mode lands in the SharedPreferences file signet under privacyMode; the read defaults
        // to 0, so reading 1 proves the write.
        assertEquals(1, host.activity.getSharedPreferences("signet", Context.MODE_PRIVATE).getInt("privacyMode", 0));
    }

    @Test
    public void getDeviceIdIsStable() throws Exception {
        String deviceId = ok(host.exec("getDeviceId")).getString("deviceId");
        assertFalse(deviceId.isEmpty());
        // Two calls in one test give the same non-empty id.
        assertEquals(deviceId, ok(host.exec("getDeviceId")).getString("deviceId"));
    }

    @Test
    public void userRegisterDerivesTheMsspIdFromTheAuthCode() throws Exception {
        String msspID = register("code-1");
        // The id follows from the auth code: the same code repeats it, another changes it, and an
        // empty code answers 0x11000001.
        assertEquals(msspID, register("code-1"));
        assertNotEquals(msspID, register("code-2"));
        assertEquals("0x11000001", error(host.exec("userRegister", "")).getString("errCode"));
    }

    @Test
    public void getUserListListsEveryUserOrAnswersE0027() throws Exception {
        // With no users the list is an E0027 error, not an empty map.
        assertEquals("E0027", error(host.exec("getUserList")).getString("errCode"));
        String first = register("code-1");
        String second = register("code-2");
        JSONObject users = ok(host.exec("getUserList")).getJSONObject("userListMap");
        assertEquals(2, users.length());
        // Keyed by msspID, with each user's auth code as the value.
        assertEquals("code-1", users.getString(first));
        assertEquals("code-2", users.getString(second));
    }

    @Test
    public void getUserCertGivesTheFourOnlineCertificates() throws Exception {
        String msspID = register("code-1");
        JSONObject certs = ok(host.exec("getUserCert", certs(msspID, "ALL_CERT"))).getJSONObject("userListMap");
        // ALL_CERT gives exactly four online certificates; RSA_CERT answers 0001, and with no
        // offline certificates ALL_OFFLINE_CERT answers E0027.
        assertEquals(4, certs.length());
        for (String key : new String[]{"RSA_LOGIN_CERT", "RSA_SIGN_CERT", "SM2_LOGIN_CERT", "SM2_SIGN_CERT"}) {
            assertFalse(certs.getString(key).isEmpty());
        }
        assertEquals("0001", error(host.exec("getUserCert", certs(msspID, "RSA_CERT"))).getString("errCode"));
        assertEquals("E0027", error(host.exec("getUserCert", certs(msspID, "ALL_OFFLINE_CERT"))).getString("errCode"));
    }

    @Test
    public void analyzeCertReadsTheIssuedCertificate() throws Exception {
        String msspID = register("code-1");
        String cert = ok(host.exec("getUserCert", certs(msspID, "SM2_SIGN_CERT"))).getJSONObject("userListMap")
                .getString("SM2_SIGN_CERT");
        JSONObject info = ok(host.exec("analyzeCert", cert));
        assertEquals("CN", info.getString("country"));
        // The certificate names CN as country, the auth code as user and the msspID; a value that
        // does not parse as a certificate answers 0x11000001.
        assertEquals("code-1", info.getString("userName"));
        assertEquals(msspID, info.getString("msspID"));
        assertEquals("0x11000001", error(host.exec("analyzeCert", "bm8gY2VydA==")).getString("errCode"));
    }

    @Test
    public void clearCertRemovesTheUser() throws Exception {
        String msspID = register("code-1");
        // After clearCert the user is gone: the list answers E0027 and further calls answer
        // 0x11000002, including a second clearCert.
        ok(host.exec("clearCert", msspID));
        assertEquals("E0027", error(host.exec("getUserList")).getString("errCode"));
        assertEquals("0x11000002", error(host.exec("getUserCert", certs(msspID, "ALL_CERT"))).getString("errCode"));
        assertEquals("0x11000002", error(host.exec("clearCert", msspID)).getString("errCode"));
    }

    @Test
    public void checkStateAndFingerSwitch() throws Exception {
        String msspID = register("code-1");
        JSONObject state = ok(host.exec("checkState", msspID));
        // A new user is NORMAL with finger signing DISABLED; each switch shows in the next
        // checkState.
        assertEquals("NORMAL", state.getString("userState"));
        assertEquals("DISABLED", state.getString("fingerState"));
        ok(host.exec("enableFingerSign", msspID));
        assertEquals("ENABLED", ok(host.exec("checkState", msspID)).getString("fingerState"));
        ok(host.exec("disableFingerSign", msspID));
        assertEquals("DISABLED", ok(host.exec("checkState", msspID)).getString("fingerState"));
    }

    @Test
    public void unknownUserAnswersAnError() throws Exception {
        for (String action : new String[]{"checkState", "enableFingerSign", "disableFingerSign"}) {
            // Each of these answers 0x11000002 for an unregistered id.
            assertEquals("0x11000002", error(host.exec(action, "no-such-user")).getString("errCode"));
        }
    }

    @Test
    public void emptyJsonArgumentAnswersCordovasJsonError() {
        // An empty string is not a JSON object, and login with no arguments has no element to
        // read; Cordova's PluginManager turns the resulting JSONException into JSON_EXCEPTION.
        PluginResult result = host.exec("getUserCert", "");
        assertEquals(PluginResult.Status.JSON_EXCEPTION.ordinal(), result.getStatus());
        assertEquals(PluginResult.Status.JSON_EXCEPTION.ordinal(), host.exec("login").getStatus());
    }

    @Test
    public void unknownActionAnswersInvalidAction() {
        // Action names are case-sensitive: getUserlist is unknown, so the status is
        // INVALID_ACTION.
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), host.exec("getUserlist").getStatus());
    }
}
