/*
 * Stand-in for an ad service's banner request: no ad service can be had here. See README.md.
 */
package ads;

/**
 * A request for one banner ad; it carries nothing.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class AdRequestBuilder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
