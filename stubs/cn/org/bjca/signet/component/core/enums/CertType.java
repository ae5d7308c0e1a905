// Stand-in for the Signet SDK: an enum the plugin passes to the SDK.
package cn.org.bjca.signet.component.core.enums;

public enum CertType {
    RSA_AUTH_CERT, RSA_SIGN_CERT, SM2_AUTH_CERT, SM2_SIGN_CERT, ALL_CERT, RSA_OFFLINE_SIGN_CERT, SM2_OFFLINE_SIGN_CERT, ALL_OFFLINE_CERT
}
