// Stand-in for the Signet SDK: the device store, the sign-in/CA server, the signing and the screens.
package cn.org.bjca.signet.component.core.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.enums.AlgoPolicy;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.enums.DataType;

import com.google.gson.Gson;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class SignetStore {

    public static final String SUCCESS = "0x00000000";

    /** The stand-in's failures, one code per cause. */
    public enum Err {
        PARAM("0x11000001", "参数错误"),
        USER("0x11000002", "用户不存在"),
        CERT("0x11000003", "证书不存在"),
        CANCEL("0x11000004", "用户取消"),
        PIN("0x11000005", "PIN码错误"),
        RECORD("0x11000006", "记录不存在");

        final String code;
        final String message;

        Err(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public RuntimeException fail() {
            return new Failure(this);
        }
    }

    static class Failure extends RuntimeException {
        final Err err;

        Failure(Err err) {
            super(err.message);
            this.err = err;
        }
    }

    /** One user's record on this device. */
    public static class User {
        public String name;
        public String enterprise;
        public String signImage;
        public String pin;
        public boolean finger;
        public Map<String, String> certs = new HashMap<>();
        public Map<String, String> keys = new HashMap<>();
        public Map<String, String> seals = new LinkedHashMap<>();
        /** Signed documents and jobs by id: their signature and image. */
        public Map<String, String[]> docs = new HashMap<>();
    }

    public static final CertType[] ONLINE = {CertType.RSA_AUTH_CERT, CertType.RSA_SIGN_CERT,
            CertType.SM2_AUTH_CERT, CertType.SM2_SIGN_CERT};
    public static final CertType[] OFFLINE = {CertType.RSA_OFFLINE_SIGN_CERT, CertType.SM2_OFFLINE_SIGN_CERT};

    private static final BouncyCastleProvider BC = new BouncyCastleProvider();
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Runs the work on the result, then marks it success, or with the code of the failure. */
    public static <T extends SignetBaseResult> T answer(T result, Consumer<T> work) {
        try {
            work.accept(result);
            result.setErrCode(SUCCESS);
            result.setErrMsg("成功");
        } catch (Failure e) {
            result.setErrCode(e.err.code);
            result.setErrMsg(e.err.message);
        }
        return result;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("signet", Context.MODE_PRIVATE);
    }

    public static String need(String value) {
        if (value == null || value.isEmpty()) {
            throw Err.PARAM.fail();
        }
        return value;
    }

    /** The user's record, or null when this device does not hold it. */
    private static User find(Context context, String msspID) {
        String json = prefs(context).getString("user." + msspID, null);
        return json == null ? null : GSON.fromJson(json, User.class);
    }

    public static User user(Context context, String msspID) {
        User user = find(context, need(msspID));
        if (user == null) {
            throw Err.USER.fail();
        }
        return user;
    }

    /** Keeps the user, or removes a user left without any certificate. */
    public static void save(Context context, String msspID, User user) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (user.certs.isEmpty()) {
            editor.remove("user." + msspID);
        } else {
            editor.putString("user." + msspID, GSON.toJson(user));
        }
        editor.apply();
    }

    static Map<String, String> users(Context context) {
        Map<String, String> users = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            if (entry.getKey().startsWith("user.")) {
                users.put(entry.getKey().substring(5), GSON.fromJson((String) entry.getValue(), User.class).name);
            }
        }
        return users;
    }

    static String deviceId(Context context) {
        String id = prefs(context).getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs(context).edit().putString("deviceId", id).apply();
        }
        return id;
    }

    static void setPrivacyMode(Context context, int mode) {
        prefs(context).edit().putInt("privacyMode", mode).apply();
    }

    /** The kinds of certificate that a CertType asks for. */
    public static CertType[] kinds(CertType type) {
        return type == CertType.ALL_CERT ? ONLINE : type == CertType.ALL_OFFLINE_CERT ? OFFLINE : new CertType[]{type};
    }

    /**
     * The server's registration: the identity (a type tag and its values) gives the msspID; the
     * user's record gets fresh online or offline certificates for the common name.
     */
    public static String register(Context context, boolean offline, String enterprise, String commonName, String... identity) {
        for (String value : identity) {
            need(value);
        }
        String msspID = hex(digest(String.join("\n", identity).getBytes(StandardCharsets.UTF_8))).substring(0, 32);
        User user = find(context, msspID);
        if (user == null) {
            user = new User();
        }
        user.name = commonName;
        user.enterprise = enterprise;
        for (CertType type : offline ? OFFLINE : ONLINE) {
            issue(user, msspID, type);
        }
        save(context, msspID, user);
        return msspID;
    }

    private static void issue(User user, String msspID, CertType type) {
        boolean rsa = type.name().startsWith("RSA");
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(rsa ? "RSA" : "EC", BC);
            if (rsa) {
                generator.initialize(2048, RANDOM);
            } else {
                generator.initialize(new ECGenParameterSpec("sm2p256v1"), RANDOM);
            }
            KeyPair pair = generator.generateKeyPair();
            X500NameBuilder builder = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.C, "CN");
            if (user.enterprise != null) {
                builder.addRDN(BCStyle.O, user.enterprise);
            }
            X500Name subject = builder.addRDN(BCStyle.CN, user.name).addRDN(BCStyle.UID, msspID).build();
            Date now = new Date();
            // The certificate is self-signed, with the subject also as the issuer, and it is made
            // on the device with a private key kept in the same store; in the real SDK
            // certificates are issued by the CA's server rather than signed by the user's own key.
            byte[] cert = new JcaX509v3CertificateBuilder(subject, new BigInteger(64, RANDOM), now,
                    new Date(now.getTime() + 365L * 24 * 3600 * 1000), subject, pair.getPublic())
                    .build(new JcaContentSignerBuilder(rsa ? "SHA256withRSA" : "SM3withSM2").setProvider(BC).build(pair.getPrivate()))
                    .getEncoded();
            user.certs.put(type.name(), base64(cert));
            user.keys.put(type.name(), base64(pair.getPrivate().getEncoded()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs the data with the user's key of that kind: the UTF-8 bytes of clear data, the decoded
     * bytes of Base64 hash data. Without an AlgoPolicy the algorithm is SHA256withRSA.
     */
    public static String sign(User user, CertType type, AlgoPolicy algoPolicy, DataType dataType, String data) {
        byte[] bytes;
        try {
            bytes = dataType == DataType.HASH_DATA ? Base64.getDecoder().decode(need(data))
                    : need(data).getBytes(StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw Err.PARAM.fail();
        }
        String key = user.keys.get(type.name());
        if (key == null) {
            throw Err.CERT.fail();
        }
        try {
            boolean rsa = type.name().startsWith("RSA");
            Signature signature = Signature.getInstance(algoPolicy == null ? "SHA256withRSA" : algoPolicy.name(), BC);
            signature.initSign(KeyFactory.getInstance(rsa ? "RSA" : "EC", BC)
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key))));
            signature.update(bytes);
            return base64(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's key of that kind for an algorithm: kind is SIGN, AUTH or OFFLINE_SIGN. */
    public static CertType certType(AlgoPolicy algoPolicy, String kind) {
        return CertType.valueOf((algoPolicy == AlgoPolicy.SM3withSM2 ? "SM2_" : "RSA_") + kind + "_CERT");
    }

    public static SignDataInfos item(String signDataJobID, String signature) {
        SignDataInfos item = new SignDataInfos();
        item.setSignDataJobID(signDataJobID);
        item.setSignature(signature);
        return item;
    }

    /** Signs a job or document id with the user's RSA sign key and keeps it as a signed document. */
    public static List<SignDataInfos> signDocu(Context context, String msspID, User user, String docuID, String image) {
        String signature = sign(user, CertType.RSA_SIGN_CERT, null, DataType.CLEAR_DATA, docuID);
        user.docs.put(docuID, new String[]{signature, image});
        save(context, msspID, user);
        return Collections.singletonList(item(docuID, signature));
    }

    public static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static byte[] digest(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** A picture the device would take: a plain PNG of one colour, in Base64. */
    public static String picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return base64(png.toByteArray());
    }

    /** The typed values of a dialog, or the cancelled error when it was cancelled. */
    public static String[] typed(String[] values) {
        if (values == null) {
            throw Err.CANCEL.fail();
        }
        return values;
    }

    /**
     * Stands in for the SDK's own screen: one dialog with an EditText per value, hinted with its
     * name. OK hands on the typed values, Cancel hands on null.
     */
    public static void ask(Context context, String[] names, Consumer<String[]> done) {
        Activity activity = (Activity) context;
        activity.runOnUiThread(() -> {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            EditText[] fields = new EditText[names.length];
            for (int i = 0; i < names.length; i++) {
                fields[i] = new EditText(activity);
                fields[i].setHint(names[i]);
                layout.addView(fields[i]);
            }
            new AlertDialog.Builder(activity).setView(layout).setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String[] values = new String[names.length];
                        for (int i = 0; i < names.length; i++) {
                            values[i] = fields[i].getText().toString();
                        }
                        done.accept(values);
                    })
                    .setNegativeButton("Cancel", (dialog, which) -> done.accept(null))
                    .show();
        });
    }
}
