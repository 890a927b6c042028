package demo.master.status;

/**
 * Counts the user's list taps and pager copies and shares; every CLICKS_PER_AD counted clicks the
 * Facebook interstitial is shown.
 */
public class ClickCounter {

    static final int CLICKS_PER_AD = 3;

    private static ClickCounter instance;
    int clicks;

    public static ClickCounter getInstance() {
        if (instance == null) {
            instance = new ClickCounter();
        }
        return instance;
    }

    public void registerClick() {
        clicks++;
        if (clicks % CLICKS_PER_AD == 0) {
            InterstitialAdManager.getInstance().showAd();
        }
    }
}
