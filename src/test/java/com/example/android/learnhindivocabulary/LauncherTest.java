/*
 * Starts the app's screens the way the launcher would: it asks the package manager for the
 * activities in the app's package that answer a MAIN intent in the LAUNCHER category, then builds
 * each screen from its entry. The other tests start their screens through launch, so any screen
 * they use must be a launcher entry.
 */
package com.example.android.learnhindivocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import com.devstudios.learnarabicfrombangla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the screens as the launcher does: from the manifest's MAIN/LAUNCHER entries.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    static List<ResolveInfo> launcherEntries() {
        // Limiting the query to the app's own package keeps entries from other installed packages
        // out of the list.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
    }

    /** Starts the screen of the launcher entry named className, as the launcher would. */
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> launch(String className) throws ClassNotFoundException {
        for (ResolveInfo entry : launcherEntries()) {
            if (entry.activityInfo.name.equals(className)) {
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClassName(entry.activityInfo.packageName, className);
                // Class.forName returns Class<?>, hence the unchecked cast; setup then takes the
                // screen through create, start, resume and visible.
                Class<Activity> screen = (Class<Activity>) Class.forName(className);
                return Robolectric.buildActivity(screen, intent).setup();
            }
        }
        // A name without a launcher entry fails here instead of being started directly.
        throw new AssertionError("no launcher entry for " + className);
    }

    @Test
    public void everyLauncherEntryStartsAScreenThatListsWords() throws Exception {
        List<String> started = new ArrayList<>();
        for (ResolveInfo entry : launcherEntries()) {
            Activity screen = launch(entry.activityInfo.name).get();
            ListView list = screen.findViewById(R.id.Listview1);
            assertTrue(entry.activityInfo.name, list.getAdapter().getCount() > 0);
            started.add(screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        }
        // Expects exactly nine entries; the failure message lists each started screen with its
        // title.
        assertEquals(started.toString(), 9, started.size());
    }
}
