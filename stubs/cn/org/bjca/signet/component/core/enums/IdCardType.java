// Stand-in for the Signet SDK: an enum the plugin passes to the SDK.
package cn.org.bjca.signet.component.core.enums;

public enum IdCardType {
    SF, SB, JG, GA, JI, JL, XJ, HK, HZ, WZ, SG
}
