/*
 * Bridges JavaScript calls from a Cordova web view to the Signet SDK. It covers registration,
 * account recovery, login, data and document signing, certificate queries, live face checks,
 * enterprise seals and offline certificates. execute picks a handler by action name, and each
 * handler reads its first argument either as a plain string or as a JSON object string, then hands
 * it to SignetCoreApi or SignetToolApi. Handlers built on SignetCoreApi.useCoreFunc pass an
 * anonymous callback subclass and reply later from inside it, while SignetToolApi handlers reply
 * before they return. No state is kept between calls; each call uses only the Cordova activity and
 * its own CallbackContext.
 */
package cn.org.bjca.cordova;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.cordova.params.AddSignDataJobParams;
import cn.org.bjca.cordova.result.EnterpriseSealResult;
import cn.org.bjca.cordova.result.FaceImageResult;
import cn.org.bjca.cordova.result.GetEnterpriseSealResult;
import cn.org.bjca.cordova.result.GetSignImageResult;
import cn.org.bjca.cordova.result.GetUserCertResult;
import cn.org.bjca.cordova.result.SelfRegGetOcrResult;
import cn.org.bjca.cordova.result.SignResult;
import cn.org.bjca.cordova.util.Utils;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.activity.SignetToolApi;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.AnalyzeCertResult;
import cn.org.bjca.signet.component.core.bean.results.DocuInfoResult;
import cn.org.bjca.signet.component.core.bean.results.EnterpriseSealBaseInfo;
import cn.org.bjca.signet.component.core.bean.results.EnterpriseSealImg;
import cn.org.bjca.signet.component.core.bean.results.EnterpriseSealTotalInfo;
import cn.org.bjca.signet.component.core.bean.results.FindBackUserResult;
import cn.org.bjca.signet.component.core.bean.results.GetCertResult;
import cn.org.bjca.signet.component.core.bean.results.GetDeviceIdResult;
import cn.org.bjca.signet.component.core.bean.results.GetUserListResult;
import cn.org.bjca.signet.component.core.bean.results.LiveCheckResult;
import cn.org.bjca.signet.component.core.bean.results.LoginResult;
import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.bean.results.SignImageResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.bean.results.UserStateResult;
import cn.org.bjca.signet.component.core.callback.CheckStateCallBack;
import cn.org.bjca.signet.component.core.callback.DocuInfoCallBack;
import cn.org.bjca.signet.component.core.callback.EnterpriseSealBaseCallBack;
import cn.org.bjca.signet.component.core.callback.EnterpriseSealImgCallBack;
import cn.org.bjca.signet.component.core.callback.EnterpriseSealTotalCallBack;
import cn.org.bjca.signet.component.core.callback.FindBackUserCallBack;
import cn.org.bjca.signet.component.core.callback.LiveCheckCallBack;
import cn.org.bjca.signet.component.core.callback.LoginCallBack;
import cn.org.bjca.signet.component.core.callback.OcrCallBack;
import cn.org.bjca.signet.component.core.callback.RegisterCallBack;
import cn.org.bjca.signet.component.core.callback.SetFingerCallBack;
import cn.org.bjca.signet.component.core.callback.SetSignImageCallBack;
import cn.org.bjca.signet.component.core.callback.SignDataBackPinCallBack;
import cn.org.bjca.signet.component.core.callback.SignDataCallBack;
import cn.org.bjca.signet.component.core.callback.SignDataWithPinCallBack;
import cn.org.bjca.signet.component.core.enums.AlgoPolicy;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.enums.DataType;
import cn.org.bjca.signet.component.core.enums.FindBackType;
import cn.org.bjca.signet.component.core.enums.IdCardType;
import cn.org.bjca.signet.component.core.enums.OcrOperType;
import cn.org.bjca.signet.component.core.enums.RegisterType;
import cn.org.bjca.signet.component.core.enums.SetFingerOperType;
import cn.org.bjca.signet.component.core.enums.SetSignImgType;
import cn.org.bjca.signet.component.core.enums.SignType;
import cn.org.bjca.signet.sdk.ResultEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Cordova plugin that maps action names to Signet SDK calls. Every reply goes through
 * Utils.object2Json. A result counts as success only when its errCode equals "0x00000000" exactly.
 */
public class SignetPlugin extends CordovaPlugin {

    /**
     * Dispatches one JavaScript action to its handler. A JSONException thrown while a handler
     * parses its argument leaves this method before that handler makes any SDK call, so no reply
     * comes from the plugin in that case.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Fetched once per call and passed down as the Context. Every SDK callback constructor and
        // SignetToolApi call in this class receives this activity.
        Activity activity = this.cordova.getActivity();

        // The string switch matches action names exactly and is case-sensitive, so "userregister"
        // falls to default. Several names share one handler and differ only in the enum or type
        // string passed: signData and signDocu, setHandWriting and pictureHandWriting, the two
        // finger actions, and the two BySignet recovery actions.
        switch (action) {
            //注册接口
            case "userRegister":
                userRegister(args, callbackContext, activity);
                break;
            case "qrRegister":
                qrRegister(callbackContext, activity);
                break;
            case "selfRegister":
                selfRegister(callbackContext, activity);
                break;
            case "selfRegisterandBackUserInfo":
                selfRegisterandBackUserInfo(callbackContext, activity);
                break;
            case "findbackUserBySignet":
                // The user and enterprise BySignet actions share findbackBySignet; only the
                // FindBackType passed here differs.
                findbackBySignet(callbackContext, activity, FindBackType.FINDBACK_USER);
                break;
            case "findBackUser":
                findBackUser(args, callbackContext, activity);
                break;
            case "findbackUserWithCredential":
                findbackUserWithCredential(args, callbackContext, activity);
                break;
            case "login":
                login(args, callbackContext, activity);
                break;
            case "qrLogin":
                qrLogin(args, callbackContext, activity);
                break;
            case "signData":
                // The "data" and "docu" strings decide which JSON key holds the job id in
                // signDataAndDocu and which reply field echoes it back.
                signDataAndDocu(args, callbackContext, activity, "data");
                break;
            case "signDocu":
                signDataAndDocu(args, callbackContext, activity, "docu");
                break;
            case "qrSignData":
                qrSignData(args, callbackContext, activity);
                break;
            case "signDataBackPin":
                signDataBackPin(args, callbackContext, activity);
                break;
            case "signDataWithPin":
                signDataWithPin(args, callbackContext, activity);
                break;
            case "addsigndatajob":
                addsigndatajob(args, callbackContext, activity);
                break;
            case "signDocuInit":
                signDocuInit(args, callbackContext, activity);
                break;
            case "setHandWriting":
                setHandWriting(args, callbackContext, activity, SetSignImgType.SET_HANDWRITING);
                break;
            case "pictureHandWriting":
                setHandWriting(args, callbackContext, activity, SetSignImgType.PICTURE_HANDWRITING);
                break;
            case "enableFingerSign":
                fingerSwitch(args, callbackContext, activity, SetFingerOperType.ENABLE_FINGER);
                break;
            case "disableFingerSign":
                fingerSwitch(args, callbackContext, activity, SetFingerOperType.DISABLE_FINGER);
                break;
            case "getUserList":
                getUserList(callbackContext, activity);
                break;
            case "analyzeCert":
                analyzeCert(args, callbackContext);
                break;
            case "getUserCert":
                getUserCert(args, callbackContext, activity);
                break;
            case "getDeviceId":
                getDeviceId(callbackContext, activity);
                break;
            case "getSignImage":
                getSignImage(args, callbackContext, activity);
                break;
            case "getDocuInfo":
                getDocuInfo(args, callbackContext, activity);
                break;

            case "clearCert":
                clearCert(args, callbackContext, activity);
                break;
            case "liveCheck":
                liveCheck(args, callbackContext, activity);
                break;
            case "selfRegGetOCR":
                selfRegGetOCR(callbackContext, activity);
                break;
            case "checkState":
                checkState(args, callbackContext, activity);
                break;
            case "findbackEnterpriseBySignet":
                findbackBySignet(callbackContext, activity, FindBackType.FINDBACK_ENTERPRISE);
                break;
            case "findbackEnterprise":
                findbackEnterprise(args, callbackContext, activity);
                break;
            case "enterpriseSeal":
                enterpriseSeal(args, callbackContext, activity);
                break;
            case "getEnterpriseSeal":
                getEnterpriseSeal(args, callbackContext, activity);
                break;
            case "getEnterpriseSealImage":
                getEnterpriseSealImage(args, callbackContext, activity);
                break;
            case "reqOfflineCert":
                reqOfflineCert(args, callbackContext, activity);
                break;
            case "offlineSign":
                offlineSign(args, callbackContext, activity);
                break;
            case "clearOfflineCert":
                clearOfflineCert(args, callbackContext, activity);
                break;
            case "anonymousRegister":
                anonymousRegister(args, callbackContext, activity);
                break;
            case "setAppId":
                // setAppId builds a success reply directly, without reading args or calling the
                // SDK, so JavaScript always gets errCode 0x00000000 for this action.
                SignetBaseResult baseResult = new SignetBaseResult();
                baseResult.setErrCode("0x00000000");
                baseResult.setErrMsg("成功");
                callbackContext.success(Utils.object2Json(baseResult));
                break;
            case "setShowPrivacyMode":
                setShowPrivacyMode(args, callbackContext, activity);
                break;
            default:
                return false;
        }
        // A name that matches no case returns false above, so Cordova answers INVALID_ACTION.
        return true;
    }

    private void setShowPrivacyMode(JSONArray args, CallbackContext callbackContext, Context context) {
        // optInt(0) yields 0 when the first argument is missing or not numeric, so that case sets
        // mode 0 instead of failing. The success reply below is sent without checking any SDK
        // result.
        int mode = args.optInt(0);
        SignetCoreApi.setShowPrivacyMode(context, mode);
        SignetBaseResult baseResult = new SignetBaseResult();
        baseResult.setErrCode("0x00000000");
        baseResult.setErrMsg("成功");
        callbackContext.success(Utils.object2Json(baseResult));
    }

    //用户注册
    private void userRegister(JSONArray args, CallbackContext callbackContext, Context context) {
        // The first argument goes to the SDK as a plain string with RegisterType.COORDINATE. On
        // success only the msspID is copied into a fresh RegisterResult, so no other field of the
        // SDK result reaches JavaScript.
        SignetCoreApi.useCoreFunc(new RegisterCallBack(context, args.optString(0), RegisterType.COORDINATE) {
            @Override
            public void onRegisterResult(RegisterResult result) {
                // The constant is on the left of equals, so a null errCode goes to the error
                // branch instead of throwing. The same pattern is used by every success check in
                // this class.
                if ("0x00000000".equals(result.getErrCode())) {
                    RegisterResult registerResult = new RegisterResult();
                    registerResult.setMsspID(result.getMsspID());
                    callbackContext.success(Utils.object2Json(registerResult));
                } else {
                    errorCallBack(result, callbackContext);
                }
            }
        });
    }

    //二维码注册
    private void qrRegister(CallbackContext callbackContext, Context context) {
        // The no-argument RegisterCallBack constructor is used, so no JavaScript input reaches the
        // SDK. As in userRegister, the reply carries only the msspID.
        SignetCoreApi.useCoreFunc(new RegisterCallBack(context) {
            @Override
            public void onRegisterResult(RegisterResult result) {
                if ("0x00000000".equals(result.getErrCode())) {
                    RegisterResult registerResult = new RegisterResult();
                    registerResult.setMsspID(result.getMsspID());
                    callbackContext.success(Utils.object2Json(registerResult));
                } else {
                    errorCallBack(result, callbackContext);
                }
            }
        });
    }

    //自助注册
    private void selfRegister(CallbackContext callbackContext, Context context) {
        // OCR results arrive as a string map rather than a result object, so success is tested on
        // the "ERR_CODE" entry. If that entry is absent, the check fails and the error reply
        // carries a null code and message.
        SignetCoreApi.useCoreFunc(new OcrCallBack(context, OcrOperType.REGISTER) {
            @Override
            public void onOcrResult(Map<String, String> ocrResult) {
                if ("0x00000000".equals(ocrResult.get("ERR_CODE"))) {
                    RegisterResult registerResult = new RegisterResult();
                    registerResult.setMsspID(ocrResult.get("USER_MSSPID"));
                    callbackContext.success(Utils.object2Json(registerResult));
                } else {
                    // callbackContext.error is called directly here because errorCallBack and
                    // backBaseResult both need a SignetBaseResult, not a map.
                    SignetBaseResult baseResult = new SignetBaseResult();
                    baseResult.setErrCode(ocrResult.get("ERR_CODE"));
                    baseResult.setErrMsg(ocrResult.get("ERR_MSG"));
                    callbackContext.error(Utils.object2Json(baseResult));
                }
            }
        });
    }
    //自助注册并回传用户信息
    private void selfRegisterandBackUserInfo(CallbackContext callbackContext, Context context) {
        // Follows the same OCR flow as selfRegister but uses OcrOperType.REGISTER_BACKINFO. On
        // success four map entries are copied into a ResultEntity, and any entry the map lacks is
        // set to null.
        SignetCoreApi.useCoreFunc(new OcrCallBack(context, OcrOperType.REGISTER_BACKINFO) {
            @Override
            public void onOcrResult(Map<String, String> ocrResult) {
                if ("0x00000000".equals(ocrResult.get("ERR_CODE"))) {
                    ResultEntity resultEntity = new ResultEntity();
                    resultEntity.setMsspID(ocrResult.get("USER_MSSPID"));
                    resultEntity.setUserName(ocrResult.get("USER_NAME"));
                    resultEntity.setUserIdCardNumber(ocrResult.get("USER_ID_CARD_NUMBER"));
                    resultEntity.setUserPhoneNumber(ocrResult.get("USER_MOBILE"));
                    callbackContext.success(Utils.object2Json(resultEntity));
                } else {
                    SignetBaseResult baseResult = new SignetBaseResult();
                    baseResult.setErrCode(ocrResult.get("ERR_CODE"));
                    baseResult.setErrMsg(ocrResult.get("ERR_MSG"));
                    callbackContext.error(Utils.object2Json(baseResult));
                }
            }
        });
    }

    //找回用户/终端
    private void findbackBySignet(CallbackContext callbackContext, Context context, FindBackType findBackType) {
        // Recovery without user input: the FindBackType chosen in execute selects user or
        // enterprise recovery, and success returns only the recovered msspID.
        SignetCoreApi.useCoreFunc(new FindBackUserCallBack(context, findBackType) {
            @Override
            public void onFindBackResult(FindBackUserResult result) {
                if ("0x00000000".equals(result.getErrCode())) {
                    RegisterResult registerResult = new RegisterResult();
                    registerResult.setMsspID(result.getMsspID());
                    callbackContext.success(Utils.object2Json(registerResult));
                } else {
                    errorCallBack(result, callbackContext);
                }
            }
        });
    }

    //找回用户/终端
    private void findBackUser(JSONArray args, CallbackContext callbackContext, Context context) throws JSONException {
        // The first argument must be a JSON object string. "name" and "idCardNumber" default to
        // empty strings when missing, and the card type is always IdCardType.SF.
        JSONObject json = new JSONObject(args.optString(0));

        String name = json.optString("name");
        String idCardNumber = json.optString("idCardNumber");

        SignetCoreApi.useCoreFunc(new FindBackUserCallBack(context, name, idCardNumber, IdCardType.SF) {
            @Override
            public void onFindBackResult(FindBackUserResult result) {
                if ("0x00000000".equals(result.getErrCode())) {
                    RegisterResult registerResult = new RegisterResult();
                    registerResult.setMsspID(result.getMsspID());
                    callbackContext.success(Utils.object2Json(registerResult));
                } else {
                    errorCallBack(result, callbackContext);
                }
            }
        });
    }
    //找回用户/终端
    private void findbackUserWithCredential(JSONArray args, CallbackContext callbackContext, Context context) throws JSONException {
        // Works like findBackUser, but the card type comes from the "cardType" key through
        // getIdCardType. A missing key gives "", which maps to IdCardType.SF. "cardUnique" is
        // passed in the position where findBackUser passes idCardNumber.
        JSONObject json = new JSONObject(args.optString(0));

        String cardUnique = json.optString("cardUnique");
        String userName = json.optString("userName");
        String cardTypeName = json.optString("cardType");
        IdCardType cardType = getIdCardType(cardTypeName);
        SignetCoreApi.useCoreFunc(new FindBackUserCallBack(context, userName, cardUnique, cardType) {
            @Override
            public void onFindBackResult(FindBackUserResult result) {
                if ("0x00000000".equals(result.getErrCode())) {
                    RegisterResult registerResult = new RegisterResult();
                    registerResult.setMsspID(result.getMsspID());
                    callbackContext.success(Utils.object2Json(registerResult));
                } else {
                    errorCallBack(result, callbackContext);
                }
            }
        });
    }

    //登陆验证（用户ID、挑战信息）
    private void login(JSONArray args, CallbackContext callbackContext, Context context) throws JSONException {
        // "msspID" and "signJobId" default to "" when absent. The signJobId value is passed to the
        // SDK as the login nonce.
        JSONObject jsonObject = new JSONObject(args.optString(0));
        String msspID = jsonObject.optString("msspID");
        String nonce = jsonObject.optString("signJobId");
        SignetCoreApi.useCoreFunc(new LoginCallBack(context, msspID, nonce) {
            @Override
            public void onLoginResult(LoginResult result) {
                if ("0x00000000".equals(result.getErrCode())) {
                    // The reply holds the certificate plus the signature and job id from the first
                    // entry of getSignDataInfos; any later entries are not reported.
                    SignResult signResult = new SignResult();
                    signResult.setCert(result.getCert());
                    signResult.setSignData(result.getSignDataInfos().get(0).getSignature());
                    signResult.setSignJobId(result.getSignDataInfos().get(0).getSignDataJobID());
                    callbackContext.success(Utils.object2Json(signResult));
                } else {
                    errorCallBack(result, callbackContext);
                }
            }
        });
    }

    //二维码登陆
    private void qrLogin(JSONArray args, CallbackContext callbackContext, Context context) {
        // The whole first argument is passed as one string. Unlike login, the reply carries no
        // signJobId.
        SignetCoreApi.useCoreFunc(new LoginCallBack(context, args.optString(0)) {
            @Override
            public void onLoginResult(LoginResult result) {
                if ("0x00000000".equals(result.getErrCode())) {
                    SignResult signResult = new SignResult();
                    signResult.setCert(result.getCert());
                    signResult.setSignData(result.getSignDataInfos().get(0).getSignature());
                    callbackContext.success(Utils.object2Json(signResult));
                } else {
                    errorCallBack(result, callbackContext);
                }
            }
        });
    }

    //数据签名
    private void signDataAndDocu(JSONArray args, CallbackContext callbackContext, Context context, String type) throws JSONException {
        JSONObject jsonObject = new JSONObject(args.optString(0));
        // getString throws JSONException when "msspID" is missing, and so does "signJobId" for the
        // "data" type. The "docu" type uses optString, so a missing "docuID" becomes "" and
        // signing still goes ahead.
        String msspID = jsonObject.getString("msspID");
        // Stays null only when type is neither "data" nor "docu"; execute passes only those two
        // values.
        String signJobId = null;
        if ("data".equals(type)) {
            signJobId = jsonObject.getString("signJobId");
        }else if ("docu".equals(type)){
              signJobId =  jsonObject.optString("docuID");
        }
        // A final copy is needed because the anonymous callback captures it, and signJobId is
        // reassigned above, so it is not effectively final.
        final String finalSignJobId = signJobId;
        SignetCoreApi.useCoreFunc(new SignDataCallBack(context, msspID, signJobId) {
            @Override
            public void onSignDataResult(SignDataResult result) {
                if ("0x00000000".equals(result.getErrCode())) {
                    SignResult signResult = new SignResult();
                    signResult.setCert(result.getCert());
                    signResult.setSignData(result.getSignDataInfos().get(0).getSignature());
                    // The same id is echoed back as signJobId for data signing or as docuId for
                    // documents, so JavaScript can match the reply to its request. Only the first
                    // signature entry is returned.
                    if ("data".equals(type)) {
                        signResult.setSignJobId(finalSignJobId);
                    }else if ("docu".equals(type)){
                        signResult.setDocuId(finalSignJobId);
                    }
                    callbackContext.success(Utils.object2Json(signResult));
                } else {
                    errorCallBack(result, callbackContext);
                }
            }
        });
    }

    //二维码签名
    private void qrSignData(JSONArray args, CallbackContext callbackContext, Context context) {
        // The first argument goes to the SDK as one string. The job id in the reply is read from
        // the SDK's first signature entry, not from the input.
        SignetCoreApi.useCoreFunc(new SignDataCallBack(context, args.optString(0)) {
            @Override
            public void onSignDataResult(SignDataResult result) {
                if ("0x00000000".equals(result.getErrCode())) {
                    SignResult signResult = new SignResult();
                    signResult.setCert(result.getCert());
                    signResult.setSignData(result.getSignDataInfos().get(0).getSignature());
                    signResult.setSignJobId(result.getSignDataInfos().get(0).getSignDataJobID());
                    callbackContext.success(Utils.object2Json(signResult));
                } else {
                    errorCallBack(result, callbackContext);
                }
            }
        });
    }

    //签名后留PIN
    private void signDataBackPin(JSONArray args, CallbackContext callbackContext, Context context) throws JSONException {
        // Missing keys default to "". On success the SignDataPinResult is serialized whole, so
        // every field it carries reaches JavaScript rather than a trimmed subset.
        JSONObject jsonObject = new JSONObject(args.optString(0));
        String msspID = jsonObject.optString("msspID");
        String signJobId = jsonObject.optString("signJobId");
        SignetCoreApi.useCoreFunc(new SignDataBackPinCallBack(context, msspID, signJobId) {
            @Override
            public void onSignDataPinResult(SignDataPinResult signDataPinResult) {
                if ("0x00000000".equals(signDataPinResult.getErrCode())) {
                    callbackContext.success(Utils.object2Json(signDataPinResult));
                } else {
                    errorCallBack(signDataPinResult, callbackContext);
                }
            }
        });
    }

    //带PIN码签名
    private void signDataWithPin(JSONArray args, CallbackContext callbackContext, Context context) throws JSONException {
        // Signs with a PIN supplied by JavaScript. All three keys default to "" when absent, and
        // the full SignDataPinResult is returned on success.
        JSONObject jsonObject = new JSONObject(args.optString(0));
        String msspID = jsonObject.optString("msspID");
        String signJobId = jsonObject.optString("signJobId");
        String pin = jsonObject.optString("pin");
        SignetCoreApi.useCoreFunc(new SignDataWithPinCallBack(context, msspID, signJobId, pin) {
            @Override
            public void onSignDataPinResult(SignDataPinResult signDataPinResult) {
                if ("0x00000000".equals(signDataPinResult.getErrCode())) {
                    callbackContext.success(Utils.object2Json(signDataPinResult));
                } else {
                    errorCallBack(signDataPinResult, callbackContext);
                }
            }
        });
    }

    //批量签名
    private void addsigndatajob(JSONArray args, CallbackContext callbackContext, Context context) {
        // The first argument is parsed into AddSignDataJobParams by Utils.json2Object. The three
        // type names are upper-cased so the substring matching below ignores case.
        AddSignDataJobParams addSignDataJobParams = Utils.json2Object(args.optString(0), AddSignDataJobParams.class);
        final String msspID = addSignDataJobParams.getMsspID();
        String algoPolicyName = addSignDataJobParams.getAlgoPolicy().toUpperCase();
        String signTypeName = addSignDataJobParams.getSignType().toUpperCase();
        String dataTypeName = addSignDataJobParams.getDataType().toUpperCase();
        String memo = addSignDataJobParams.getMemo();
        SignDataInfos[] signDataInfos = addSignDataJobParams.getSignDataInfos();
        // The SDK constructor takes a List, so the array is copied element by element in its
        // original order. An empty array yields an empty list.
        List<SignDataInfos> signDataInfosList = new ArrayList<SignDataInfos>();
        for (int i = 0; i < signDataInfos.length; i++) {
            signDataInfosList.add(signDataInfos[i]);
        }
        // Matching is by substring, with SM2 checked first. "sm3withsm2" becomes SM3withSM2,
        // "sha1withrsa" becomes SHA1withRSA, and anything else, including "" or "sha256withrsa",
        // falls back to SHA256withRSA.
        AlgoPolicy algoPolicy = algoPolicyName.contains("SM2") ? AlgoPolicy.SM3withSM2 :
                (algoPolicyName.contains("SHA1") ? AlgoPolicy.SHA1withRSA : AlgoPolicy.SHA256withRSA);
        // Only a name containing "CLEAR_DATA" selects clear data. "hash", "" or any other text
        // selects HASH_DATA.
        DataType dataType = dataTypeName.contains("CLEAR_DATA") ? DataType.CLEAR_DATA : DataType.HASH_DATA;
        // Any name containing "SIGN" selects SignType.SIGN, for example "sign". Names such as
        // "auth" or "" select SignType.AUTH.
        SignType signType = signTypeName.contains("SIGN") ? SignType.SIGN : SignType.AUTH;
        SignetCoreApi.useCoreFunc(new SignDataCallBack(context, msspID, algoPolicy, dataType, signType, memo, signDataInfosList) {
            @Override
            public void onSignDataResult(SignDataResult result) {
                // Success returns only the msspID captured before the call, not the signatures
                // produced by the batch.
                if ("0x00000000".equals(result.getErrCode())) {
                    SignResult signResult = new SignResult();
                    signResult.setMsspID(msspID);
                    callbackContext.success(Utils.object2Json(signResult));
                } else {
                    errorCallBack(result, callbackContext);
                }
            }
        });
    }

    //在线签名初始化
    private void signDocuInit(JSONArray args, CallbackContext callbackContext, Context context) throws JSONException {
        // "image", "msspID" and "docuID" each default to "". docuID is final so the callback can
        // echo it back as docuId next to the certificate and first signature.
        JSONObject jsonObject = new JSONObject(args.optString(0));
        String image = jsonObject.optString("image");
        String msspID = jsonObject.optString("msspID");
        final String docuID = jsonObject.optString("docuID");
        SignetCoreApi.useCoreFunc(new SignDataCallBack(context, msspID, docuID, image) {
            @Override
            public void onSignDataResult(SignDataResult result) {
                if ("0x00000000".equals(result.getErrCode())) {
                    SignResult signResult = new SignResult();
                    signResult.setCert(result.getCert());
                    signResult.setSignData(result.getSignDataInfos().get(0).getSignature());
                    signResult.setDocuId(docuID);
                    callbackContext.success(Utils.object2Json(signResult));
                } else {
                    errorCallBack(result, callbackContext);
                }
            }
        });
    }

    //设置手写签名
    private void setHandWriting(JSONArray args, CallbackContext callbackContext, Context context, SetSignImgType setSignImgType) {
        // Passes the first argument and the SetSignImgType from execute to the SDK. backBaseResult
        // reduces the reply to code and message and picks success or error.
        SignetCoreApi.useCoreFunc(new SetSignImageCallBack(context, args.optString(0), setSignImgType) {
            @Override
            public void onSetSignImageResult(SignImageResult baseResult) {
                backBaseResult(baseResult, callbackContext);
            }
        });
    }

    //开/关指纹
    private void fingerSwitch(JSONArray args, CallbackContext callbackContext, Context context, SetFingerOperType type) {
        // Follows the same path as setHandWriting; the SetFingerOperType from execute selects
        // enable or disable.
        SignetCoreApi.useCoreFunc(new SetFingerCallBack(context, args.optString(0), type) {
            @Override
            public void onSetFingerResult(SignetBaseResult baseResult) {
                backBaseResult(baseResult, callbackContext);
            }
        });
    }

    //获取用户列表
    private void getUserList(CallbackContext callbackContext, Context context) {
        // SignetToolApi calls return synchronously, so the reply is sent before this method
        // returns. A success code with an empty user map becomes an E0027 error instead of an
        // empty success.
        GetUserListResult getUserListResult = SignetToolApi.getUserList(context);
        if ("0x00000000".equals(getUserListResult.getErrCode())) {
            if (getUserListResult.getUserListMap().size() > 0) {
                callbackContext.success(Utils.object2Json(getUserListResult));
            } else {
                SignetBaseResult baseResult = new SignetBaseResult();
                baseResult.setErrCode("E0027");
                baseResult.setErrMsg("本地无证书");
                errorCallBack(baseResult, callbackContext);
            }
        } else {
            errorCallBack(getUserListResult, callbackContext);
        }
    }

    //解析证书
    private void analyzeCert(JSONArray args, CallbackContext callbackContext) {
        // Parses the certificate string given as the first argument. The infoMap entries "C", "CN"
        // and "UID" become country, userName and msspID, and a missing entry becomes null in the
        // reply.
        AnalyzeCertResult analyzeCertResult = SignetToolApi.analyzeCert(args.optString(0));
        if ("0x00000000".equals(analyzeCertResult.getErrCode())) {
            HashMap<String, String> certMap = analyzeCertResult.getInfoMap();
            // The fully qualified name is needed because the SDK's AnalyzeCertResult is imported
            // under the same simple name.
            cn.org.bjca.cordova.result.AnalyzeCertResult certResult = new cn.org.bjca.cordova.result.AnalyzeCertResult();
            certResult.setCountry(certMap.get("C"));
            certResult.setUserName(certMap.get("CN"));
            certResult.setMsspID(certMap.get("UID"));
            callbackContext.success(Utils.object2Json(certResult));
        } else {
            errorCallBack(analyzeCertResult, callbackContext);
        }
    }

    //获取用户证书
    private void getUserCert(JSONArray args, CallbackContext callbackContext, Context context) throws JSONException {
        JSONObject jsonObject = new JSONObject(args.optString(0));
        String msspID = jsonObject.optString("msspID");
        String certTypeName = jsonObject.optString("certType");
        CertType certType;
        // Maps JavaScript names to SDK types; LOGIN in an input name corresponds to the SDK's AUTH
        // type. An unknown name, including "" from a missing key, replies with error "0001" and
        // returns before the SDK is asked.
        switch (certTypeName) {
            case "RSA_LOGIN_CERT":
                certType = CertType.RSA_AUTH_CERT;
                break;
            case "RSA_SIGN_CERT":
                certType = CertType.RSA_SIGN_CERT;
                break;
            case "SM2_LOGIN_CERT":
                certType = CertType.SM2_AUTH_CERT;
                break;
            case "SM2_SIGN_CERT":
                certType = CertType.SM2_SIGN_CERT;
                break;
            case "ALL_CERT":
                certType = CertType.ALL_CERT;
                break;
            case "RSA_OFFLINE_SIGN_CERT":
                certType = CertType.RSA_OFFLINE_SIGN_CERT;
                break;
            case "SM2_OFFLINE_SIGN_CERT":
                certType = CertType.SM2_OFFLINE_SIGN_CERT;
                break;
            case "ALL_OFFLINE_CERT":
                certType = CertType.ALL_OFFLINE_CERT;
                break;
            default:
                SignetBaseResult baseResult = new SignetBaseResult();
                baseResult.setErrCode("0001");
                baseResult.setErrMsg("参数错误");
                errorCallBack(baseResult, callbackContext);
                return;
        }
        // Collects certificates under their JavaScript-facing names. The second switch reverses
        // the mapping, so AUTH results are keyed as LOGIN again.
        Map<String, String> userCertMap = new HashMap<>();
        GetCertResult getCertResult = SignetToolApi.getUserCert(context, msspID, certType);
        if ("0x00000000".equals(getCertResult.getErrCode())) {
            HashMap<CertType, String> getUserCertsMap = getCertResult.getUserCertMap();
            // Entries that are null or empty are skipped by TextUtils.isEmpty. For example,
            // "ALL_CERT" when the SDK map holds only RSA_SIGN_CERT and SM2_AUTH_CERT yields keys
            // RSA_SIGN_CERT and SM2_LOGIN_CERT.
            switch (certTypeName) {
                case "RSA_LOGIN_CERT":
                    if (!TextUtils.isEmpty(getUserCertsMap.get(CertType.RSA_AUTH_CERT)))
                        userCertMap.put("RSA_LOGIN_CERT", getUserCertsMap.get(CertType.RSA_AUTH_CERT));
                    break;
                case "RSA_SIGN_CERT":
                    if (!TextUtils.isEmpty(getUserCertsMap.get(CertType.RSA_SIGN_CERT)))
                        userCertMap.put("RSA_SIGN_CERT", getUserCertsMap.get(CertType.RSA_SIGN_CERT));
                    break;
                case "SM2_LOGIN_CERT":
                    if (!TextUtils.isEmpty(getUserCertsMap.get(CertType.SM2_AUTH_CERT)))
                        userCertMap.put("SM2_LOGIN_CERT", getUserCertsMap.get(CertType.SM2_AUTH_CERT));
                    break;
                case "SM2_SIGN_CERT":
                    if (!TextUtils.isEmpty(getUserCertsMap.get(CertType.SM2_SIGN_CERT)))
                        userCertMap.put("SM2_SIGN_CERT", getUserCertsMap.get(CertType.SM2_SIGN_CERT));
                    break;
                case "ALL_CERT":
                    // The ALL cases check each type one by one, so a partial set is still returned
                    // as long as at least one certificate is present.
                    if (!TextUtils.isEmpty(getUserCertsMap.get(CertType.RSA_AUTH_CERT)))
                        userCertMap.put("RSA_LOGIN_CERT", getUserCertsMap.get(CertType.RSA_AUTH_CERT));
                    if (!TextUtils.isEmpty(getUserCertsMap.get(CertType.RSA_SIGN_CERT)))
                        userCertMap.put("RSA_SIGN_CERT", getUserCertsMap.get(CertType.RSA_SIGN_CERT));
                    if (!TextUtils.isEmpty(getUserCertsMap.get(CertType.SM2_AUTH_CERT)))
                        userCertMap.put("SM2_LOGIN_CERT", getUserCertsMap.get(CertType.SM2_AUTH_CERT));
                    if (!TextUtils.isEmpty(getUserCertsMap.get(CertType.SM2_SIGN_CERT)))
                        userCertMap.put("SM2_SIGN_CERT", getUserCertsMap.get(CertType.SM2_SIGN_CERT));
                    break;
                case "RSA_OFFLINE_SIGN_CERT":
                    if (!TextUtils.isEmpty(getUserCertsMap.get(CertType.RSA_OFFLINE_SIGN_CERT)))
                        userCertMap.put("RSA_OFFLINE_SIGN_CERT", getUserCertsMap.get(CertType.RSA_OFFLINE_SIGN_CERT));
                    break;
                case "SM2_OFFLINE_SIGN_CERT":
                    if (!TextUtils.isEmpty(getUserCertsMap.get(CertType.SM2_OFFLINE_SIGN_CERT)))
                        userCertMap.put("SM2_OFFLINE_SIGN_CERT", getUserCertsMap.get(CertType.SM2_OFFLINE_SIGN_CERT));
                    break;
                case "ALL_OFFLINE_CERT":
                    if (!TextUtils.isEmpty(getUserCertsMap.get(CertType.RSA_OFFLINE_SIGN_CERT)))
                        userCertMap.put("RSA_OFFLINE_SIGN_CERT", getUserCertsMap.get(CertType.RSA_OFFLINE_SIGN_CERT));
                    if (!TextUtils.isEmpty(getUserCertsMap.get(CertType.SM2_OFFLINE_SIGN_CERT)))
                        userCertMap.put("SM2_OFFLINE_SIGN_CERT", getUserCertsMap.get(CertType.SM2_OFFLINE_SIGN_CERT));
                    break;
                default:
                    break;
            }
            // An SDK success with no non-empty certificate for the requested type is reported as
            // error E0027, as getUserList does for an empty list.
            if (userCertMap.size() > 0) {
                GetUserCertResult getUserCertResult = new GetUserCertResult();
                getUserCertResult.setUserListMap(userCertMap);
                callbackContext.success(Utils.object2Json(getUserCertResult));
            } else {
                SignetBaseResult baseResult = new SignetBaseResult();
                baseResult.setErrCode("E0027");
                baseResult.setErrMsg("本地无证书");
                errorCallBack(baseResult, callbackContext);
            }
        } else {
            errorCallBack(getCertResult, callbackContext);
        }

    }

    //获取设备唯一ID
    private void getDeviceId(CallbackContext callbackContext, Context context) {
        // Synchronous call; on success the whole GetDeviceIdResult, including its code and
        // message, is serialized.
        GetDeviceIdResult getDeviceIdResult = SignetToolApi.getDeviceId(context);
        if ("0x00000000".equals(getDeviceIdResult.getErrCode())) {
            callbackContext.success(Utils.object2Json(getDeviceIdResult));
        } else {
            errorCallBack(getDeviceIdResult, callbackContext);
        }
    }

    //获取签名图片
    private void getSignImage(JSONArray args, CallbackContext callbackContext, Context context) {
        // The first argument is passed straight to the SDK. A success code with an empty or null
        // image source becomes error E0023.
        SignImageResult signImageResult = SignetToolApi.getSignImage(context, args.optString(0));
        if ("0x00000000".equals(signImageResult.getErrCode())) {
            if (!TextUtils.isEmpty(signImageResult.getSignImageSrc())) {
                GetSignImageResult getSignImageResult = new GetSignImageResult();
                getSignImageResult.setSignImage(signImageResult.getSignImageSrc());
                callbackContext.success(Utils.object2Json(getSignImageResult));
            } else {
                SignetBaseResult baseResult = new SignetBaseResult();
                baseResult.setErrCode("E0023");
                baseResult.setErrMsg("签名图片为空");
                errorCallBack(baseResult, callbackContext);
            }
        } else {
            errorCallBack(signImageResult, callbackContext);
        }
    }

    //获取签名文档信息
    private void getDocuInfo(JSONArray args, CallbackContext callbackContext, Context context) throws JSONException {
        // Both keys default to "". On success the full DocuInfoResult is returned.
        JSONObject jsonObject = new JSONObject(args.optString(0));
        String msspID = jsonObject.optString("msspID");
        String docuID = jsonObject.optString("docuID");
        SignetCoreApi.useCoreFunc(new DocuInfoCallBack(context, msspID, docuID) {
            @Override
            public void onGetDocuInfo(DocuInfoResult docuInfoResult) {
                if ("0x00000000".equals(docuInfoResult.getErrCode())) {
                    callbackContext.success(Utils.object2Json(docuInfoResult));
                } else {
                    errorCallBack(docuInfoResult, callbackContext);
                }
            }
        });
    }

    //删除证书
    private void clearCert(JSONArray args, CallbackContext callbackContext, Context context) {
        // Passes the first argument with CertType.ALL_CERT, whereas clearOfflineCert passes
        // CertType.ALL_OFFLINE_CERT. Both success and failure send only the code and message.
        SignetBaseResult baseResult = SignetToolApi.clearCert(context, args.optString(0), CertType.ALL_CERT);
        if ("0x00000000".equals(baseResult.getErrCode())) {
            backBaseResult(baseResult,callbackContext);
        }else {
            errorCallBack(baseResult,callbackContext);
        }
    }

    //活体检测;
    private void liveCheck(JSONArray args, CallbackContext callbackContext, Context context) {
        // The first argument is a numeric string converted with Integer.valueOf before the
        // callback is built. On success only the best face image is returned; on failure
        // backBaseResult sends the code and message as an error.
        SignetCoreApi.useCoreFunc(new LiveCheckCallBack(context, Integer.valueOf(args.optString(0))) {
            @Override
            public void onLiveCheckResult(LiveCheckResult liveCheckResult) {
                if ("0x00000000".equals(liveCheckResult.getErrCode())) {
                    FaceImageResult faceImageResult = new FaceImageResult();
                    faceImageResult.setFaceImage(liveCheckResult.getBestFace());
                    callbackContext.success(Utils.object2Json(faceImageResult));
                } else {
                    backBaseResult(liveCheckResult, callbackContext);
                }
            }
        });
    }

    //自助注册获取ocr结果
    private void selfRegGetOCR(CallbackContext callbackContext, Context context) {
        // Uses OcrOperType.GET_INFO and copies name, card number and period from the OCR map.
        // Missing entries become null, and error handling matches selfRegister.
        SignetCoreApi.useCoreFunc(new OcrCallBack(context, OcrOperType.GET_INFO) {
            @Override
            public void onOcrResult(Map<String, String> ocrResult) {
                if ("0x00000000".equals(ocrResult.get("ERR_CODE"))) {
                    SelfRegGetOcrResult selfRegGetOcrResult = new SelfRegGetOcrResult();
                    selfRegGetOcrResult.setOcrName(ocrResult.get("USER_NAME"));
                    selfRegGetOcrResult.setOcrCardNumber(ocrResult.get("USER_ID_CARD_NUMBER"));
                    selfRegGetOcrResult.setOcrPeriod(ocrResult.get("USER_ID_CARD_PERIOD"));
                    callbackContext.success(Utils.object2Json(selfRegGetOcrResult));
                } else {
                    SignetBaseResult baseResult = new SignetBaseResult();
                    baseResult.setErrCode(ocrResult.get("ERR_CODE"));
                    baseResult.setErrMsg(ocrResult.get("ERR_MSG"));
                    callbackContext.error(Utils.object2Json(baseResult));
                }
            }
        });
    }

    //判断用户key状态
    private void checkState(JSONArray args, CallbackContext callbackContext, Context context) {
        // The first argument goes to the SDK as a string. On success the UserStateResult is
        // serialized whole.
        SignetCoreApi.useCoreFunc(new CheckStateCallBack(context, args.optString(0)) {
            @Override
            public void onCheckKeyStateResult(UserStateResult result) {
                if ("0x00000000".equals(result.getErrCode())) {
                    callbackContext.success(Utils.object2Json(result));
                } else {
                    errorCallBack(result, callbackContext);
                }
            }
        });
    }

    //找回企业用户
    private void findbackEnterprise(JSONArray args, CallbackContext callbackContext, Context context) throws JSONException {
        // Enterprise recovery adds the "enterpriseorg" key. All three keys default to "" and go to
        // a FindBackUserCallBack constructor that takes this string where the user variants take
        // an IdCardType.
        JSONObject jsonObject = new JSONObject(args.optString(0));
        String name = jsonObject.optString("name");
        String idCardNumber = jsonObject.optString("idCardNumber");
        String enterpriseorg = jsonObject.optString("enterpriseorg");
        SignetCoreApi.useCoreFunc(new FindBackUserCallBack(context, name, idCardNumber, enterpriseorg) {
            @Override
            public void onFindBackResult(FindBackUserResult result) {
                if ("0x00000000".equals(result.getErrCode())) {
                    RegisterResult registerResult = new RegisterResult();
                    registerResult.setMsspID(result.getMsspID());
                    callbackContext.success(Utils.object2Json(registerResult));
                } else {
                    errorCallBack(result, callbackContext);
                }
            }
        });
    }

    //企业印章办理--统一入口
    private void enterpriseSeal(JSONArray args, CallbackContext callbackContext, Context context) {
        // On success the reply keeps the SDK code and message and adds the enterprise name and
        // seal value read from getEnterPriseResultInfo.
        SignetCoreApi.useCoreFunc(new EnterpriseSealTotalCallBack(context, args.optString(0)) {
            @Override
            public void onEnterpriseSealTotal(EnterpriseSealTotalInfo result) {
                if ("0x00000000".equals(result.getErrCode())) {
                    EnterpriseSealResult enterpriseSealResult = new EnterpriseSealResult();
                    enterpriseSealResult.setErrCode(result.getErrCode());
                    enterpriseSealResult.setErrMsg(result.getErrMsg());
                    enterpriseSealResult.setEnterpriseName(result.getEnterPriseResultInfo().getGongsiname());
                    enterpriseSealResult.setEnterpriseSealInfo(result.getEnterPriseResultInfo().getValue());
                    callbackContext.success(Utils.object2Json(enterpriseSealResult));
                } else {
                    errorCallBack(result, callbackContext);
                }
            }
        });
    }

    //获取企业印章
    private void getEnterpriseSeal(JSONArray args, CallbackContext callbackContext, Context context) {
        SignetCoreApi.useCoreFunc(new EnterpriseSealBaseCallBack(context, args.optString(0)) {
            @Override
            public void onGetEnterpriseSealBase(EnterpriseSealBaseInfo result) {
                if ("0x00000000".equals(result.getErrCode())) {
                    // Copies the code, message, enterprise name and seal list from the SDK result
                    // into GetEnterpriseSealResult; the list is passed as returned.
                    GetEnterpriseSealResult getEnterpriseSealResult = new GetEnterpriseSealResult();
                    getEnterpriseSealResult.setErrCode(result.getErrCode());
                    getEnterpriseSealResult.setErrMsg(result.getErrMsg());
                    getEnterpriseSealResult.setEnterpriseName(result.getEnterpriseName());
                    getEnterpriseSealResult.setEnterpriseSeal(result.getList());
                    callbackContext.success(Utils.object2Json(getEnterpriseSealResult));
                } else {
                    errorCallBack(result, callbackContext);
                }
            }
        });
    }

    //获取企业印章Img
    private void getEnterpriseSealImage(JSONArray args, CallbackContext callbackContext, Context context) throws JSONException {
        // "msspID" and "imageID" default to "". On success the EnterpriseSealImg result is
        // serialized whole.
        JSONObject jsonObject = new JSONObject(args.optString(0));
        String msspID = jsonObject.optString("msspID");
        String imageID = jsonObject.optString("imageID");
        SignetCoreApi.useCoreFunc(new EnterpriseSealImgCallBack(context, msspID, imageID) {
            @Override
            public void onGetEnterpriseSealImgResult(EnterpriseSealImg result) {
                if ("0x00000000".equals(result.getErrCode())){
                    callbackContext.success(Utils.object2Json(result));
                } else {
                    errorCallBack(result,callbackContext);
                }
            }
        });
    }

    // 申请离线证书;
    private void reqOfflineCert(JSONArray args, CallbackContext callbackContext, Context context) {
        // Uses RegisterType.OFFLINE with the first argument as a string. Unlike userRegister, the
        // full RegisterResult reaches JavaScript, not only the msspID.
        SignetCoreApi.useCoreFunc(new RegisterCallBack(context, args.optString(0), RegisterType.OFFLINE) {
            @Override
            public void onRegisterResult(RegisterResult registerResult) {
                if ("0x00000000".equals(registerResult.getErrCode())){
                    callbackContext.success(Utils.object2Json(registerResult));
                } else {
                    errorCallBack(registerResult,callbackContext);
                }
            }
        });
    }

    // 离线签名
    private void offlineSign(JSONArray args, CallbackContext callbackContext, Context context) throws JSONException {
        JSONObject jsonObject = new JSONObject(args.optString(0));

        String msspID = jsonObject.optString("msspID");
        // Uses the same substring matching as addsigndatajob for algorithm and data type. A
        // missing "algoPolicy" gives "", which selects SHA256withRSA, and a missing "dataType"
        // selects HASH_DATA.
        String algoPolicyName = jsonObject.optString("algoPolicy").toUpperCase();
        String dataTypeName = jsonObject.optString("dataType").toUpperCase();
        String text = jsonObject.optString("text");

        AlgoPolicy algoPolicy = algoPolicyName.contains("SM2") ? AlgoPolicy.SM3withSM2 :
                (algoPolicyName.contains("SHA1") ? AlgoPolicy.SHA1withRSA : AlgoPolicy.SHA256withRSA);
        DataType dataType = dataTypeName.contains("CLEAR_DATA") ? DataType.CLEAR_DATA : DataType.HASH_DATA;
        // The sign type is always SignType.SIGN here, and "text" is the data handed to the SDK.
        SignetCoreApi.useCoreFunc(new SignDataCallBack(context, msspID, algoPolicy, dataType, SignType.SIGN,text) {
            @Override
            public void onSignDataResult(SignDataResult result) {
                if ("0x00000000".equals(result.getErrCode())) {
                    // Only the nested result from getOfflineSignResult is serialized, not the
                    // outer SignDataResult.
                    callbackContext.success(Utils.object2Json(result.getOfflineSignResult()));
                } else {
                    errorCallBack(result, callbackContext);
                }
            }
        });
    }

    //删除离线证书
    private void clearOfflineCert(JSONArray args, CallbackContext callbackContext, Context context) {
        // Replies through backBaseResult directly, which chooses success or error by the code, so
        // no separate check is needed.
        SignetBaseResult baseResult = SignetToolApi.clearCert(context, args.optString(0), CertType.ALL_OFFLINE_CERT);
        backBaseResult(baseResult, callbackContext);
    }

    //匿名认证申请证书
    private void anonymousRegister(JSONArray args, CallbackContext callbackContext, Context context) throws JSONException {
        // "userID" and "userAuthCode" default to "". The constructor receives userAuthCode before
        // userID, and success returns only the msspID.
        JSONObject jsonObject = new JSONObject(args.optString(0));
        String userID = jsonObject.optString("userID");
        String userAuthCode = jsonObject.optString("userAuthCode");
        SignetCoreApi.useCoreFunc(new RegisterCallBack(context,userAuthCode,userID) {
            @Override
            public void onRegisterResult(RegisterResult registerResult) {
                if ("0x00000000".equals(registerResult.getErrCode())){
                    RegisterResult result = new RegisterResult();
                    result.setMsspID(registerResult.getMsspID());
                    callbackContext.success(Utils.object2Json(result));
                } else {
                    errorCallBack(registerResult,callbackContext);
                }
            }
        });
    }

    /**
     * 错误状态码回调
     */
    private <T extends SignetBaseResult> void errorCallBack(T t, CallbackContext callbackContext) {
        // Copies only the code and message into a fresh SignetBaseResult, so subclass fields such
        // as certificates or maps are never serialized into an error reply. It always sends error,
        // even when the code passed in is the success code.
        SignetBaseResult baseResult = new SignetBaseResult();
        baseResult.setErrCode(t.getErrCode());
        baseResult.setErrMsg(t.getErrMsg());
        callbackContext.error(Utils.object2Json(baseResult));
    }

    /**
     * @return 证件类型，未知代码时为身份证
     */
    private IdCardType getIdCardType(String type) {
        // Exact, case-sensitive match on the code. "sb", "" or any unlisted code falls to default
        // and yields IdCardType.SF.
        IdCardType cardType;
        switch (type) {
            case "SB":
                cardType = IdCardType.SB;
                break;
            case "JG":
                cardType = IdCardType.JG;
                break;
            case "GA":
                cardType = IdCardType.GA;
                break;
            case "JI":
                cardType = IdCardType.JI;
                break;
            case "JL":
                cardType = IdCardType.JL;
                break;
            case "XJ":
                cardType = IdCardType.XJ;
                break;
            case "HK":
                cardType = IdCardType.HK;
                break;
            case "HZ":
                cardType = IdCardType.HZ;
                break;
            case "WZ":
                cardType = IdCardType.WZ;
                break;
            case "SG":
                cardType = IdCardType.SG;
                break;
            default:
                cardType = IdCardType.SF;
                break;
        }
        return cardType;
    }

    /**
     * Like errorCallBack, it forwards only the code and message, but it sends success when the
     * code equals 0x00000000 and error otherwise, so callers can pass results without checking
     * them first.
     */
    private void backBaseResult(SignetBaseResult obj, CallbackContext callbackContext) {
        SignetBaseResult baseResult = new SignetBaseResult();
        baseResult.setErrCode(obj.getErrCode());
        baseResult.setErrMsg(obj.getErrMsg());
        if ("0x00000000".equals(obj.getErrCode())) {
            callbackContext.success(Utils.object2Json(baseResult));
        } else {
            callbackContext.error(Utils.object2Json(baseResult));
        }
    }
}
