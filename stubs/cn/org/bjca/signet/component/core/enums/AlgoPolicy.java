// Stand-in for the Signet SDK: an enum the plugin passes to the SDK.
package cn.org.bjca.signet.component.core.enums;

public enum AlgoPolicy {
    SHA1withRSA, SHA256withRSA, SM3withSM2
}
