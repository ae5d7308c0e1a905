// Stand-in for the Signet SDK: an enum the plugin passes to the SDK.
package cn.org.bjca.signet.component.core.enums;

public enum RegisterType {
    COORDINATE, OFFLINE
}
