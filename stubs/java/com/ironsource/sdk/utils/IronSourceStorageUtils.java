// Stand-in for the ironSource SDK's cache-folder helpers; does the file work for real.
package com.ironsource.sdk.utils;

import java.io.File;

public final class IronSourceStorageUtils {
    public static boolean deleteFolder(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** Makes the folder if missing; its path, or null when there is none afterwards. */
    public static String makeDir(String path) {
        if (path == null) {
            return null;
        }
        File dir = new File(path);
        dir.mkdirs();
        return dir.isDirectory() ? dir.getPath() : null;
    }

    public static String buildAbsolutePathToDirInCache(String cacheRoot, String dirName) {
        return new File(cacheRoot, dirName).getAbsolutePath();
    }
}
