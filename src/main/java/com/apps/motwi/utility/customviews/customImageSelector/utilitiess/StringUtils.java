package com.apps.motwi.utility.customviews.customImageSelector.utilitiess;

/**
 * CLASS : StringUtils
 * <p>
 * Common string utilities used through out the application
 */
public class StringUtils {

    /**
     * HELPER : getLastPathSegment
     * <p>
     * Returns the last path component of a given path
     *
     * @param path The path string
     * @return Last path component as a string
     */
    public static String getLastPathSegment(final String path) {

        // Null or empty input returns an empty string, never null.
        String modifiedPath = "";

        if (path != null && path.length() != 0) {

            // Get all the path segments
            String[] segments = path.split("/");

            // If there is one or more segments then extract last protion of the path
            if (segments.length > 0) {
                // split drops trailing empty strings, so "a/b/" yields "b", and "/" yields no
                // segments, leaving the result empty.
                modifiedPath = segments[segments.length - 1];
            }
        }

        return modifiedPath;
    }
}
