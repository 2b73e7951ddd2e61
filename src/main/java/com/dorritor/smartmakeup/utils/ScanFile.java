package com.dorritor.smartmakeup.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * Asks the media scanner to look at a path again, so the gallery picks up a new file or forgets a
 * deleted one.
 */
public class ScanFile {

    /**
     * The caller passes sdkInt, which picks the branch: KitKat and later use
     * MediaScannerConnection, older versions the scan broadcast.
     */
    public void refreshAlbum(Context context, String path, int sdkInt) {
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
    }
}
