/*
 * Builds a Cordova web view whose sendPluginResult is overridden to store each reply in a map by
 * callback id, so replies never go to a page. The plugins come from plugin.xml. call wraps the
 * arguments in a JSONArray, runs them through the PluginManager and drains the main looper; reply
 * then reads the map. Actions that wait on a dialog need call, then answer, then reply, in that
 * order. The static helpers check a reply's status and parse it, or verify a signature over given
 * text.
 */
package cn.org.bjca.cordova;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Xml;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginResult;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.xmlpull.v1.XmlPullParser;

/**
 * Does Cordova's part under Robolectric: a web view whose plugins come from plugin.xml, and calls
 * made through its PluginManager as the JavaScript bridge makes them. Replies are kept by callback id.
 */
public class CordovaHost {

    /**
     * setup() creates, starts and resumes the activity; it is the engine's and plugin's context,
     * and tests read its SharedPreferences.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * put overwrites, so when one callback id gets several results, only the last is kept.
     */
    private final Map<String, PluginResult> replies = new HashMap<>();
    private final CordovaWebViewImpl webView;
    /**
     * Starts at 0 per host, so ids run SignetPlugin0, SignetPlugin1 and so on, unique within one
     * host.
     */
    private int callbackIds;

    public CordovaHost() throws Exception {
        CordovaPreferences preferences = new CordovaPreferences();
        webView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(activity, preferences)) {
            @Override
            public void sendPluginResult(PluginResult result, String callbackId) {
                replies.put(callbackId, result);
            }
        };
        XmlPullParser xml = Xml.newPullParser();
        // The path is relative to the working directory, so tests must run where plugin.xml lies.
        xml.setInput(new FileReader("plugin.xml"));
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(xml);
        // The plugin entries parsed above give the PluginManager its features, so exec can route
        // the SignetPlugin service.
        webView.init(new CordovaInterfaceImpl(activity), parser.getPluginEntries(), preferences);
    }

    /** Calls an action and gives its callback id; its reply may come later. */
    public String call(String action, Object... args) {
        String callbackId = "SignetPlugin" + callbackIds++;
        // Arguments become the JSON array text the bridge would send: call("userRegister",
        // "code-1") sends ["code-1"], and no arguments send [], which is why login with no
        // arguments gets JSON_EXCEPTION.
        webView.getPluginManager().exec("SignetPlugin", action, callbackId, new JSONArray(Arrays.asList(args)).toString());
        // Runs tasks posted to the main looper so replies posted there are stored before
        // returning; work on other threads is not waited for.
        shadowOf(Looper.getMainLooper()).idle();
        return callbackId;
    }

    public PluginResult reply(String callbackId) {
        // Null while the action has not replied yet.
        return replies.get(callbackId);
    }

    public PluginResult exec(String action, Object... args) {
        // Suits only actions that reply within call's looper drain; dialog actions need call and
        // answer first.
        return reply(call(action, args));
    }

    /** The reply's JSON, after checking its status. */
    public static JSONObject json(PluginResult result, PluginResult.Status status) throws Exception {
        // getStatus returns an int, hence the ordinal; the reply text is the failure message so a
        // wrong status shows what came back.
        assertEquals(result.getStrMessage(), status.ordinal(), result.getStatus());
        // Throws if the reply text is not a JSON object.
        return new JSONObject(result.getStrMessage());
    }

    public static JSONObject ok(PluginResult result) throws Exception {
        return json(result, PluginResult.Status.OK);
    }

    public static JSONObject error(PluginResult result) throws Exception {
        return json(result, PluginResult.Status.ERROR);
    }

    /** Whether the Base64 signature verifies over the UTF-8 text against the Base64 certificate. */
    public static boolean verifies(String cert, String algorithm, String text, String signature) throws Exception {
        // Bouncy Castle is passed straight to getInstance without global registration; it supplies
        // SM3withSM2 and SM2 certificate parsing, which the platform providers lack.
        BouncyCastleProvider provider = new BouncyCastleProvider();
        Signature verifier = Signature.getInstance(algorithm, provider);
        verifier.initVerify(CertificateFactory.getInstance("X.509", provider)
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(cert))));
        // The text is hashed as UTF-8 bytes, so the plugin must have signed the same string's
        // UTF-8 encoding.
        verifier.update(text.getBytes(StandardCharsets.UTF_8));
        return verifier.verify(Base64.getDecoder().decode(signature));
    }

    /** Answers the open dialog as a person would: types the values, or cancels when there are none. */
    public void answer(String... values) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Assumes the dialog's custom view holds the EditTexts as its first children in the order
        // of values.
        ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
        for (int i = 0; i < values.length; i++) {
            ((EditText) fields.getChildAt(i)).setText(values[i]);
        }
        // answer("code-1") fills the first field and clicks the positive button; answer() clicks
        // the negative one, which ScreenTest expects to answer 0x11000004.
        dialog.getButton(values.length == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the looper again so the reply posted by the button's handler is stored before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
