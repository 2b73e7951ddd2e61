/*
 * Holds static state that the screens pass to one another: the photo bitmaps, the crop path, and
 * the app folder names. It also offers a shared object for sharing the app, opening its store page
 * and the privacy screen, and checking the network. The tests set croshareuri before building the
 * makeup screen and read makeup_edit_bmap as the picture it shows and hands to the editor. So
 * these fields must be set before the next screen starts.
 */
package com.dorritor.smartmakeup.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.dorritor.smartmakeup.BuildConfig;
import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.activity.PrivacyActivity;

/**
 * App-wide helpers and the images and paths that the screens hand on to each other.
 */
public class MyHelperClass {

    public static Bitmap makeup_bmap;
    public static Bitmap makeup_edit_bmap;
    public static String imageUri;
    public static String croshareuri;
    // Folder under external storage where the saved photos go.
    public static String app_name = "SmartMakeup";
    /**
     * The store link for this build's application id, appended to the share text.
     */
    public static String app_link = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
    /**
     * Subfolder of the app folder, beside temp, where cropped photos are written.
     */
    public static String crop_folder_name = "Crop";
    // The camera writes here and the editors put their results here; BeautyActivity deletes it on back.
    public static String TEMP_FOLDER_NAME = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + app_name + "/temp";

    private static MyHelperClass instance;

    /**
     * The instance is created on the first call. Its methods read no instance fields, so one
     * object serves every screen.
     */
    public static MyHelperClass getInstance() {
        if (instance == null)
            instance = new MyHelperClass();
        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The shared text is the app name on one line and the store link on the next.
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\n" + app_link);
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.app_name)));
    }

    public void rateApp(Activity activity) {
        // Opens this package's page through a market: link, which a store app must handle.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public void showPolicy(Activity activity) {
        activity.startActivity(new Intent(activity, PrivacyActivity.class));
    }

    public void moreApps(Activity activity) {
        // Opens a store search for the publisher's other apps.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Dorritor")));
    }
}
