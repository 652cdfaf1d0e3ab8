/*
 * Stand-in for an ad service's banner view: no ad service can be had here, so it fetches nothing
 * and shows a plain placeholder banner. See README.md.
 */
package ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner view. A load with an ad unit id and a size shows a solid placeholder of that size and
 * reports {@link AdEventListener#onAdLoaded()}; without them it reports
 * {@link AdEventListener#onAdFailedToLoad(int)}. Results come later on the main thread.
 */
public class AdView extends View {

    /** The error code for a request that cannot be served: no ad unit id or no size. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private static final int PLACEHOLDER_COLOR = Color.rgb(0xFF, 0xC1, 0x07);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdEventListener adListener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean servable = adUnitId != null && !adUnitId.isEmpty() && adSize != null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = servable;
                requestLayout();
                invalidate();
                if (adListener == null) {
                    return;
                }
                if (servable) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!loaded) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.getWidthDp() * density),
                Math.round(adSize.getHeightDp() * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (loaded) {
            canvas.drawColor(PLACEHOLDER_COLOR);
        }
    }
}

