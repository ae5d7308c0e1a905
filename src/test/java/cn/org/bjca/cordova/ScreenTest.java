/*
 * Each action shows a dialog; the test answers it through CordovaHost.answer and only then reads
 * the reply by callback id. The answered helper keeps that order and first asserts there is no
 * reply yet, proving the job waits on the dialog. Registrations made through a dialog are compared
 * with the msspID of the matching direct action, such as userRegister or findBackUser, to show the
 * typed values reach the same path. An empty answer clicks cancel.
 */
package cn.org.bjca.cordova;

import static cn.org.bjca.cordova.CordovaHost.error;
import static cn.org.bjca.cordova.CordovaHost.ok;
import static cn.org.bjca.cordova.CordovaHost.verifies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs behind the SDK's own screens, answered in the stand-in's dialog as a person would. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

    private CordovaHost host;

    @Before
    public void setUp() throws Exception {
        host = new CordovaHost();
    }

    /**
     * If an action replied before its dialog was answered, the assertNull would fail; the caller
     * reads the reply with the returned id.
     */
    private String answered(String action, String[] values, Object... args) {
        String callbackId = host.call(action, args);
        assertNull(host.reply(callbackId));
        host.answer(values);
        return callbackId;
    }

    /**
     * The direct find-back, used as the expected id for dialog registrations.
     */
    private String findBack(String name, String number) throws Exception {
        return ok(host.exec("findBackUser", new JSONObject(Map.of("name", name, "idCardNumber", number)))).getString("msspID");
    }

    @Test
    public void qrRegisterReadsTheAuthCode() throws Exception {
        // The typed value serves as the auth code: the msspID equals userRegister's for the same
        // code.
        String msspID = ok(host.reply(answered("qrRegister", new String[]{"code-1"}))).getString("msspID");
        assertEquals(ok(host.exec("userRegister", "code-1")).getString("msspID"), msspID);
    }

    @Test
    public void selfRegisterRegistersThePersonRead() throws Exception {
        // The fields are name, id number and phone; the id equals findBackUser's for name and
        // number alone, so the phone does not change it.
        String msspID = ok(host.reply(answered("selfRegister", new String[]{"张三", "110101", "13800000000"}))).getString("msspID");
        assertEquals(findBack("张三", "110101"), msspID);
    }

    @Test
    public void selfRegisterandBackUserInfoGivesTheUserBack() throws Exception {
        // Besides the id, the reply echoes the three typed values.
        JSONObject reply = ok(host.reply(answered("selfRegisterandBackUserInfo", new String[]{"张三", "110101", "13800000000"})));
        assertEquals(findBack("张三", "110101"), reply.getString("msspID"));
        assertEquals("张三", reply.getString("userName"));
        assertEquals("110101", reply.getString("userIdCardNumber"));
        assertEquals("13800000000", reply.getString("userPhoneNumber"));
    }

    @Test
    public void selfRegGetOcrReadsOnly() throws Exception {
        JSONObject reply = ok(host.reply(answered("selfRegGetOCR", new String[]{"张三", "110101", "2030-01-01"})));
        assertEquals("张三", reply.getString("ocrName"));
        assertEquals("110101", reply.getString("ocrCardNumber"));
        assertEquals("2030-01-01", reply.getString("ocrPeriod"));
        // Reading a card registers no one, so the user list still answers E0027.
        assertEquals("E0027", error(host.exec("getUserList")).getString("errCode"));
    }

    @Test
    public void findbackBySignetReadsTheIdentity() throws Exception {
        String user = ok(host.reply(answered("findbackUserBySignet", new String[]{"张三", "110101"}))).getString("msspID");
        assertEquals(findBack("张三", "110101"), user);
        // The third field is the enterprise; the id equals findbackEnterprise's for the same three
        // values.
        String enterprise = ok(host.reply(answered("findbackEnterpriseBySignet", new String[]{"张三", "110101", "Acme"})))
                .getString("msspID");
        assertEquals(ok(host.exec("findbackEnterprise", new JSONObject(Map.of("name", "张三", "idCardNumber", "110101",
                "enterpriseorg", "Acme")))).getString("msspID"), enterprise);
    }

    @Test
    public void qrLoginAndQrSignDataSignTheQrText() throws Exception {
        String msspID = ok(host.exec("userRegister", "code-1")).getString("msspID");
        // The msspID is the action's argument, and the typed value is the text signed with the RSA
        // key.
        JSONObject login = ok(host.reply(answered("qrLogin", new String[]{"nonce-1"}, msspID)));
        assertTrue(verifies(login.getString("cert"), "SHA256withRSA", "nonce-1", login.getString("signData")));
        JSONObject signed = ok(host.reply(answered("qrSignData", new String[]{"job-1"}, msspID)));
        assertEquals("job-1", signed.getString("signJobId"));
        assertTrue(verifies(signed.getString("cert"), "SHA256withRSA", "job-1", signed.getString("signData")));
        // An unknown user still gets a dialog and its 0x11000002 reply comes only after answering,
        // so answered's null check holds for errors too.
        assertEquals("0x11000002", error(host.reply(answered("qrLogin", new String[]{"nonce-1"}, "unknown"))).getString("errCode"));
        assertEquals("0x11000002", error(host.reply(answered("qrSignData", new String[]{"job-1"}, "unknown"))).getString("errCode"));
    }

    @Test
    public void cancelAnswersTheCancelledError() throws Exception {
        // No values means cancel; each of these actions then answers 0x11000004.
        for (String action : new String[]{"qrRegister", "selfRegister", "selfRegGetOCR", "findbackUserBySignet"}) {
            assertEquals("0x11000004", error(host.reply(answered(action, new String[0]))).getString("errCode"));
        }
    }
}
