/*
 * Called once per tool tap; the implementation decides whether an ad appears.
 */
package ads;

/**
 * Runs on each tool tap of a screen that shows interstitials between its tools.
 */
public interface AdController {
    void showAd();
}
