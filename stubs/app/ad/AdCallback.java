// Stand-in for the ad service's callback (no ad service here): the hooks a banner's buttons call.
package app.ad;

public class AdCallback {
    public void onClickAdClose() {
    }

    public void onClickRemoveAd() {
    }
}
