/*
 * Reads the installed app's version code and version name from the package manager, and reports
 * the build flavor as the channel. Both version getters answer an empty string when the package
 * lookup fails, so callers always get text.
 */
package com.dorritor.smartmakeup.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dorritor.smartmakeup.BuildConfig;

/**
 * The installed version and the distribution channel, as the update check sends them.
 */
public class AppInfoUtils {

    private static PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static String getVersionCode(Context context) {
        try {
            // versionCode is an int, so it is turned into text to match the other getters.
            return String.valueOf(packageInfo(context).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            return packageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The channel is the build flavor fixed at compile time, so every call on every device of one
     * build gives the same value.
     */
    public static String getChannelName(Context context) {
        return BuildConfig.FLAVOR;
    }
}
