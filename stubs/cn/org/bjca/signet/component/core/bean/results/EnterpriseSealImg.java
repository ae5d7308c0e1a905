// Stand-in for the Signet SDK: a result bean.
package cn.org.bjca.signet.component.core.bean.results;

public class EnterpriseSealImg extends SignetBaseResult {
    private String image;

    public void setImage(String image) {
        this.image = image;
    }
}
