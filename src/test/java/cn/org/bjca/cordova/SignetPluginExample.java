/*
 * Runs the plugin's main path once and prints each reply rather than asserting. Each step feeds
 * the next: the registered msspID goes to getUserCert and checkState, and the RSA sign certificate
 * from userListMap goes to analyzeCert.
 */
package cn.org.bjca.cordova;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The example: registers a user, lists users, reads and parses a certificate and checks the state. */
@RunWith(RobolectricTestRunner.class)
public class SignetPluginExample {

    private CordovaHost host;

    private String print(String action, Object argument) {
        // A null argument sends an empty array; anything else is sent as the only element.
        PluginResult result = argument == null ? host.exec(action) : host.exec(action, argument);
        System.out.println(action + " -> " + result.getStrMessage());
        return result.getStrMessage();
    }

    @Test
    public void run() throws Exception {
        host = new CordovaHost();
        String msspID = new JSONObject(print("userRegister", "example-auth-code")).getString("msspID");
        print("getUserList", null);
        String certs = print("getUserCert", new JSONObject().put("msspID", msspID).put("certType", "ALL_CERT"));
        print("analyzeCert", new JSONObject(certs).getJSONObject("userListMap").getString("RSA_SIGN_CERT"));
        print("checkState", msspID);
    }
}
