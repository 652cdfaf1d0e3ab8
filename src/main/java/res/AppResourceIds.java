package res;

import com.devstudios.learnarabicfrombangla.R;

/**
 * Resource ids that {@link app.resource.ResourceUtils} reads.
 */
public final class AppResourceIds {

    /** One of the app's own resources, whose owning package is the app's resource package. */
    public static final int packageResourceId = R.string.listviewbannerid;
}
