/*
 * Checks, under Robolectric, that ResourceUtils resolves the app's resource package to the package
 * of the generated R class and looks up strings by resource name inside that package.
 */
package app.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.devstudios.learnarabicfrombangla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceUtilsTest {

    @Test
    public void resolvesThePackageAndLooksUpStringsByName() {
        Context context = RuntimeEnvironment.getApplication();
        String packageName = ResourceUtils.resolvePackageName(context);
        assertEquals(R.class.getPackage().getName(), packageName);
        assertEquals(context.getString(R.string.listviewbannerid),
                ResourceUtils.getStringByName("listviewbannerid", context.getResources(), packageName));
        // A name with no string resource is expected to give null rather than throw.
        assertNull(ResourceUtils.getStringByName("no_such_string", context.getResources(), packageName));
    }
}
