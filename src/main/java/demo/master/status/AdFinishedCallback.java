/*
 * Hook that code runs once an interstitial ad step is over.
 */
package demo.master.status;

public interface AdFinishedCallback {
    void onFinished();
}
