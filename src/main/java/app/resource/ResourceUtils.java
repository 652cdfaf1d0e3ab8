/*
 * Finds the package that owns the app's resources, falling back to the context's own package when
 * that lookup fails, and reads string resources by name from a given package.
 */
package app.resource;

import android.content.Context;
import android.content.res.Resources;

import res.AppResourceIds;

public final class ResourceUtils {

	public static String resolvePackageName(Context context) {
		String packageName;
		try {
			packageName = context.getResources().getResourcePackageName(
					AppResourceIds.packageResourceId);

		} catch (Resources.NotFoundException e) {
			packageName = context.getPackageName();
		}
		return packageName;
	}

	/**
	 * Looks up a string resource by its name; returns null when it does not exist.
	 */
	public static final String getStringByName(String resourceName, Resources rs,
			String packageName) {
		// getIdentifier returns 0 when no string of that name exists, so 0 means null is returned.
		int id = rs.getIdentifier(resourceName, "string", packageName);
		if (id != 0) {
			try {
				return rs.getString(id);
			} catch (Resources.NotFoundException nfe) {
			}
		}
		return null;
	}

}
