/*
 * Stand-in for an ad service's banner size: no ad service can be had here. See README.md.
 */
package ads;

import android.content.Context;

/**
 * A banner's size in dp.
 */
public final class AdSize {

    /** The height of a plain banner, in dp. */
    private static final int BANNER_HEIGHT_DP = 50;

    private final int widthDp;
    private final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /**
     * A banner as wide as widthDp, with a banner's height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp, BANNER_HEIGHT_DP);
    }

    int getWidthDp() {
        return widthDp;
    }

    int getHeightDp() {
        return heightDp;
    }
}
