/*
 * Each test registers one user with code-1 in setUp and builds every request from that msspID
 * through args, so signing runs against that user's keys. Signatures in replies are checked by
 * CordovaHost.verifies against the certificate in the same reply, over the exact text that was
 * signed. Some jobs leave state that later calls read: signDocu and signDocuInit store a document
 * for getDocuInfo, signDataBackPin hands out the pin that signDataWithPin needs, and the
 * handwriting actions set the image getSignImage returns.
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
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login, signing of data and documents, PIN, batch jobs and handwriting. */
@RunWith(RobolectricTestRunner.class)
public class SigningTest {

    private CordovaHost host;
    /**
     * Set fresh in setUp for every test; signingForAUserNotOnThisDeviceAnswersAnError clears it.
     */
    private String msspID;

    @Before
    public void setUp() throws Exception {
        host = new CordovaHost();
        msspID = ok(host.exec("userRegister", "code-1")).getString("msspID");
    }

    /**
     * Pairs alternate key and value and msspID is always included; args() alone is just the
     * msspID.
     */
    private JSONObject args(String... pairs) throws Exception {
        JSONObject args = new JSONObject().put("msspID", msspID);
        for (int i = 0; i < pairs.length; i += 2) {
            args.put(pairs[i], pairs[i + 1]);
        }
        return args;
    }

    @Test
    public void loginSignsTheNonceWithTheAuthKey() throws Exception {
        // The nonce is signed with the RSA login key, so the reply's certificate equals the stored
        // RSA_LOGIN_CERT.
        JSONObject reply = ok(host.exec("login", args("signJobId", "nonce-1")));
        assertEquals("nonce-1", reply.getString("signJobId"));
        String authCert = ok(host.exec("getUserCert", args("certType", "RSA_LOGIN_CERT")))
                .getJSONObject("userListMap").getString("RSA_LOGIN_CERT");
        assertEquals(authCert, reply.getString("cert"));
        assertTrue(verifies(reply.getString("cert"), "SHA256withRSA", "nonce-1", reply.getString("signData")));
    }

    @Test
    public void signDataSignsTheJobId() throws Exception {
        JSONObject reply = ok(host.exec("signData", args("signJobId", "job-1")));
        assertEquals("job-1", reply.getString("signJobId"));
        assertTrue(verifies(reply.getString("cert"), "SHA256withRSA", "job-1", reply.getString("signData")));
        // Without signJobId the request fails in JSON reading, giving Cordova's JSON_EXCEPTION
        // rather than a plugin errCode.
        assertEquals(PluginResult.Status.JSON_EXCEPTION.ordinal(), host.exec("signData", args()).getStatus());
    }

    @Test
    public void signDocuSignsAndKeepsTheDocument() throws Exception {
        // The request key is docuID, but the reply key is docuId.
        JSONObject reply = ok(host.exec("signDocu", args("docuID", "doc-1")));
        assertEquals("doc-1", reply.getString("docuId"));
        assertTrue(verifies(reply.getString("cert"), "SHA256withRSA", "doc-1", reply.getString("signData")));
        JSONObject docu = ok(host.exec("getDocuInfo", args("docuID", "doc-1")));
        // getDocuInfo keeps the signature, and a document signed without an image has no image
        // key.
        assertEquals(reply.getString("signData"), docu.getString("signature"));
        assertFalse(docu.has("image"));
    }

    @Test
    public void signDocuInitKeepsTheImage() throws Exception {
        JSONObject reply = ok(host.exec("signDocuInit", args("docuID", "doc-2", "image", "aW1hZ2U=")));
        assertEquals("doc-2", reply.getString("docuId"));
        assertTrue(verifies(reply.getString("cert"), "SHA256withRSA", "doc-2", reply.getString("signData")));
        JSONObject docu = ok(host.exec("getDocuInfo", args("docuID", "doc-2")));
        assertEquals("doc-2", docu.getString("docuID"));
        assertEquals("aW1hZ2U=", docu.getString("image"));
        // An unknown document answers 0x11000006.
        assertEquals("0x11000006", error(host.exec("getDocuInfo", args("docuID", "never"))).getString("errCode"));
    }

    @Test
    public void signDataWithPinNeedsTheTokenOfSignDataBackPin() throws Exception {
        JSONObject first = ok(host.exec("signDataBackPin", args("signJobId", "job-1")));
        JSONObject info = first.getJSONArray("signDataInfos").getJSONObject(0);
        assertTrue(verifies(first.getString("cert"), "SHA256withRSA", "job-1", info.getString("signature")));
        // The pin from the first job is what signDataWithPin checks; a wrong pin answers
        // 0x11000005, the right one signs the second job.
        String pin = first.getString("pin");
        assertEquals("0x11000005", error(host.exec("signDataWithPin", args("signJobId", "job-2", "pin", "wrong"))).getString("errCode"));
        JSONObject second = ok(host.exec("signDataWithPin", args("signJobId", "job-2", "pin", pin)));
        info = second.getJSONArray("signDataInfos").getJSONObject(0);
        assertEquals("job-2", info.getString("signDataJobID"));
        assertTrue(verifies(second.getString("cert"), "SHA256withRSA", "job-2", info.getString("signature")));
    }

    /**
     * Items alternate job id and data: job("CLEAR_DATA", "a", "text a") gives signDataInfos
     * [{"signDataJobID":"a","data":"text a"}], with fixed algoPolicy SM3withSM2, signType sign and
     * memo m.
     */
    private JSONObject job(String dataType, Object... items) throws Exception {
        JSONArray infos = new JSONArray();
        for (int i = 0; i < items.length; i += 2) {
            infos.put(new JSONObject(Map.of("signDataJobID", items[i], "data", items[i + 1])));
        }
        return args("algoPolicy", "SM3withSM2", "signType", "sign", "dataType", dataType, "memo", "m")
                .put("signDataInfos", infos);
    }

    @Test
    public void addsigndatajobSignsEachItem() throws Exception {
        // The reply only echoes the msspID; HASH_DATA needs Base64 data, and an empty item list
        // answers 0x11000001.
        assertEquals(msspID, ok(host.exec("addsigndatajob", job("CLEAR_DATA", "a", "text a", "b", "text b"))).getString("msspID"));
        assertEquals(msspID, ok(host.exec("addsigndatajob", job("HASH_DATA", "a", "aGFzaA=="))).getString("msspID"));
        assertEquals("0x11000001", error(host.exec("addsigndatajob", job("HASH_DATA", "a", "not base64!"))).getString("errCode"));
        assertEquals("0x11000001", error(host.exec("addsigndatajob", job("CLEAR_DATA"))).getString("errCode"));
    }

    @Test
    public void handWritingSetsTheSignImage() throws Exception {
        // Before any handwriting is set, getSignImage answers E0023; each later setting replaces
        // the image.
        assertEquals("E0023", error(host.exec("getSignImage", msspID)).getString("errCode"));
        ok(host.exec("setHandWriting", msspID));
        String handWriting = ok(host.exec("getSignImage", msspID)).getString("signImage");
        ok(host.exec("pictureHandWriting", msspID));
        String picture = ok(host.exec("getSignImage", msspID)).getString("signImage");
        assertFalse(handWriting.isEmpty());
        assertNotEquals(handWriting, picture);
    }

    @Test
    public void signingForAUserNotOnThisDeviceAnswersAnError() throws Exception {
        // With the user cleared, every signing and handwriting job answers 0x11000002.
        ok(host.exec("clearCert", msspID));
        assertEquals("0x11000002", error(host.exec("login", args("signJobId", "n"))).getString("errCode"));
        assertEquals("0x11000002", error(host.exec("signData", args("signJobId", "j"))).getString("errCode"));
        assertEquals("0x11000002", error(host.exec("signDataBackPin", args("signJobId", "j"))).getString("errCode"));
        assertEquals("0x11000002", error(host.exec("addsigndatajob", job("CLEAR_DATA", "a", "t"))).getString("errCode"));
        assertEquals("0x11000002", error(host.exec("setHandWriting", msspID)).getString("errCode"));
        assertEquals("0x11000002", error(host.exec("getSignImage", msspID)).getString("errCode"));
    }
}
