/*
 * Stand-in for an ad service's banner listener: no ad service can be had here. See README.md.
 */
package ads;

/**
 * Told by {@link AdView} how a banner load ended, on the main thread.
 */
public interface AdEventListener {

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);
}
