// Stand-in for the Signet SDK: an enterprise's name and the imageID of its new seal.
package cn.org.bjca.signet.component.core.bean.results;

public class EnterPriseResultInfo {
    private String gongsiname;
    private String value;

    public String getGongsiname() {
        return gongsiname;
    }

    public void setGongsiname(String gongsiname) {
        this.gongsiname = gongsiname;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
