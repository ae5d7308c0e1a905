// Stand-in for the Signet SDK: a result bean.
package cn.org.bjca.signet.component.core.bean.results;

public class EnterpriseSealTotalInfo extends SignetBaseResult {
    private EnterPriseResultInfo enterPriseResultInfo;

    public EnterPriseResultInfo getEnterPriseResultInfo() {
        return enterPriseResultInfo;
    }

    public void setEnterPriseResultInfo(EnterPriseResultInfo enterPriseResultInfo) {
        this.enterPriseResultInfo = enterPriseResultInfo;
    }
}
