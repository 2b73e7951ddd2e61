/*
 * Runs the app's home screen. The start and album buttons share one permission flow, and the
 * isStartClicked flag decides whether that flow ends at the camera-or-gallery picker or at the
 * saved-photos screen. A captured or picked image's location is written to the shared static
 * MyHelperClass.imageUri before the crop screen starts. The camera path relies on createImageFile
 * setting fileUri before capture, and on that value surviving recreation through the saved-state
 * bundle. An update check starts in onCreate, runs on an IO thread, delivers on the main thread
 * and is unsubscribed in onDestroy.
 */
package com.dorritor.smartmakeup.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.king.app.dialog.AppDialog;
import com.king.app.dialog.AppDialogConfig;
import com.king.app.updater.AppUpdater;
import com.umeng.analytics.MobclickAgent;
import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.adscalss.admob.AdmobAdsListener;
import com.dorritor.smartmakeup.adscalss.admob.AdmobNativeAdvanced;
import com.dorritor.smartmakeup.databinding.ActivityStartBinding;
import com.dorritor.smartmakeup.databinding.LayoutDialogExitAppBinding;
import com.dorritor.smartmakeup.databinding.LayoutDialogGalleryCameraBinding;
import com.dorritor.smartmakeup.databinding.LayoutDialogPermissionBinding;
import com.dorritor.smartmakeup.dialog.AboutDialog;
import com.dorritor.smartmakeup.model.VersionInfo;
import com.dorritor.smartmakeup.network.ApiWrapper;
import com.dorritor.smartmakeup.utils.AppInfoUtils;
import com.dorritor.smartmakeup.utils.MyHelperClass;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StartActivity extends AppCompatActivity {

    /**
     * Tells askPermission where to go once every permission is granted: true opens the
     * camera-or-gallery picker and false opens saved photos. Each entry point sets it just before
     * requesting, so the last tap decides the route.
     */
    public boolean isStartClicked;
    AppCompatButton myalbum;
    AppCompatImageView startapp, shareapp, privacy, rateapp;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result, so
     * the two values must differ.
     */
    private final int CAMERA_CODE = 123;
    private final int GALLERY_CODE = 456;
    public ActivityStartBinding binding;
    /**
     * Plain file URI of the pending camera photo. createImageFile sets it, the camera writes
     * through a content URI, and onActivityResult reads this one back.
     */
    private Uri fileUri;
    /**
     * Kept so onDestroy can stop the update result from arriving after the activity is gone.
     */
    private Subscription updateSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        binding = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Restores the pending photo location if the activity was recreated while the camera app
        // was in front, so the CAMERA_CODE result still points at the right file.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("fileUri");
        }

        // Hides the ad card at once when there is no network connection.
        if (!MyHelperClass.getInstance().isNetworkAvailable(this)) {
            binding.cardNativeAds.setVisibility(View.GONE);
        }

        startapp = findViewById(R.id.start);
        startapp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isStartClicked = true;
                // Runtime permissions exist only from API 23 onward. Older versions grant them at
                // install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    askPermission();
                } else {
                    goToNextActivity();
                }
            }
        });

        myalbum = findViewById(R.id.myalbum);
        myalbum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // False sends a successful permission check to goToMyPhotos instead of the picker.
                isStartClicked = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    askPermission();
                } else {
                    goToMyPhotos();
                }
            }
        });

        shareapp = findViewById(R.id.shareapp);
        shareapp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                MyHelperClass.getInstance().shareApp(StartActivity.this);
            }
        });

        privacy = findViewById(R.id.privacy);
        privacy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new AboutDialog(StartActivity.this).show();
            }
        });

        checkUpdate();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending photo URI so the restore step in onCreate can read it back under the
        // same key.
        outState.putParcelable("fileUri", fileUri);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent is told about every resume and pause so that it can time the
        // screen's visible sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initViews() {

    }

    /**
     * Loads a native ad into nativeAdContainerAdmob. If loading fails, it logs the error code and
     * calls loadFBNative instead.
     */
    private void loadAdmobNative() {

        AdmobNativeAdvanced nativeAdvanced = new AdmobNativeAdvanced(StartActivity.this);
        nativeAdvanced.setAdId(getResources().getString(R.string.admob_native_advanced_id))
                .setNativeAdContainerAdmob(binding.nativeAdContainerAdmob)
                .setListener(new AdmobAdsListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("ADTAG", "Admob Native ad loaded successfully.");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Log.e("ADTAG", "Admob Native ad failed to load errorCode: " + errorCode);
                        loadFBNative();
                    }
                }).load();
    }

    public void loadFBNative() {
    }

    /**
     * Menu-style dispatcher that mirrors the buttons. Options 1 and 6 set isStartClicked and reuse
     * the permission flow, options 2 to 5 hand off to helper actions, and any other number does
     * nothing.
     */
    public void onOptionSelected(int optionNumber) {
        switch (optionNumber) {
            case 1:
                isStartClicked = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    askPermission();
                } else {
                    goToNextActivity();
                }
                break;
            case 2:
                MyHelperClass.getInstance().rateApp(StartActivity.this);
                break;
            case 3:
                MyHelperClass.getInstance().shareApp(StartActivity.this);
                break;
            case 4:
                MyHelperClass.getInstance().showPolicy(StartActivity.this);
                break;
            case 5:
                MyHelperClass.getInstance().moreApps(StartActivity.this);
                break;
            case 6:
                isStartClicked = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    askPermission();
                } else {
                    goToMyPhotos();
                }
                break;
        }

    }


    /**
     * Shown when any requested permission is denied. The dialog cannot be cancelled, so its ask
     * button, which re-runs askPermission, is the only way out, and another denial brings the
     * dialog back.
     */
    public void openPermissionDialog() {
        LayoutDialogPermissionBinding dialogBinding = LayoutDialogPermissionBinding.inflate(LayoutInflater.from(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogBinding.getRoot());
        final AlertDialog create = builder.create();
        create.setCancelable(false);
        Window window = create.getWindow();
        if (window != null) {
            // A transparent window background lets only the custom layout's own shape show.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialogBinding.tvAsk.setOnClickListener(v -> {
            create.dismiss();
            askPermission();
        });
        create.show();
    }

    /**
     * Requests storage and camera access together, and the listener fires once all three are
     * answered. The route is read from isStartClicked at that moment, not when the request began.
     */
    private void askPermission() {
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (!multiplePermissionsReport.areAllPermissionsGranted()) {
                            openPermissionDialog();
                        } else {
                            if (isStartClicked)
                                goToNextActivity();
                            else
                                goToMyPhotos();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Goes straight on to the system prompt without showing a custom rationale
                        // first.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Picker dialog. Both options close it and clear the shared makeup_bmap before starting the
     * chosen source, so no earlier bitmap stays set.
     */
    private void openDialog() {


        LayoutDialogGalleryCameraBinding dialogBinding = LayoutDialogGalleryCameraBinding.inflate(LayoutInflater.from(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogBinding.getRoot());
        final AlertDialog create = builder.create();
        Window window = create.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialogBinding.tvCamera.setOnClickListener(v -> {
            create.dismiss();
            MyHelperClass.makeup_bmap = null;
            openCamera();
        });
        dialogBinding.tvGallery.setOnClickListener(v -> {
            create.dismiss();
            MyHelperClass.makeup_bmap = null;
            // Picks from external media images. The result returns under GALLERY_CODE, with a
            // content URI in data.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, GALLERY_CODE);
        });
        create.show();


    }

    /**
     * Deletes every file directly inside the temp folder. Any exception, including one caused by a
     * missing folder, is caught and printed so that capture still goes ahead.
     */
    private void clearTempImages() {
        try {
            File tempFolder = new File(MyHelperClass.TEMP_FOLDER_NAME);
            for (File f : tempFolder.listFiles())
                f.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the temp folder first, so files made by earlier calls are gone, then names the new
     * file by a timestamp with one-second resolution. For example, a capture at 14:05:09 gives
     * IMG_<yyyyMMdd>_140509.jpg. Only the path is made here; the camera writes the file. As a side
     * effect it stores fileUri.
     */
    private File createImageFile() {
        clearTempImages();
        File folder = new File(MyHelperClass.TEMP_FOLDER_NAME);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File f = new File(MyHelperClass.TEMP_FOLDER_NAME, "IMG_" + timeStamp
                + ".jpg");
        fileUri = Uri.fromFile(f);
        return f;
    }

    public void openCamera() {
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        File file = createImageFile();
        Uri tempuri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile
                        (
                                getApplicationContext(),
                                getPackageName() + ".provider", file
                        ) : Uri.fromFile(file);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempuri);
        startActivityForResult(cameraIntent, CAMERA_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the user stays on this screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_CODE) {
                try {
                    // Passes on the plain file URI text, not the content URI the camera received.
                    MyHelperClass.imageUri = String.valueOf(fileUri);
                    Intent intent = new Intent(getApplicationContext(), CropActivity.class);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == GALLERY_CODE) {
                try {
                    // Turns the picked content URI into a filesystem path through the media
                    // store's DATA column. Gallery picks therefore hand on a path, while camera
                    // shots hand on a file URI string. Any failure is caught and printed, and then
                    // the crop screen is not opened.
                    Uri uri = data.getData();
                    String[] projection = new String[]{MediaStore.Images.Media.DATA};
                    String path;
                    // Try-with-resources closes the cursor even if reading the column throws.
                    try (Cursor cursor = getContentResolver().query(uri, projection, null,
                            null, null)) {
                        cursor.moveToFirst();
                        int column = cursor.getColumnIndex(projection[0]);
                        path = cursor.getString(column);
                    }
                    MyHelperClass.imageUri = path;
                    Intent intent = new Intent(getApplicationContext(), CropActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Opens the camera-or-gallery picker; it starts no other screen itself.
     */
    public void goToNextActivity() {
        openDialog();
    }

    public void goToMyPhotos() {
        Intent g = new Intent(getApplicationContext(), MyPhotosActivity.class);
        startActivity(g);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the update request so its callback cannot show a dialog over a destroyed activity.
        if (updateSubscription != null) {
            updateSubscription.unsubscribe();
        }
    }


    /**
     * Replaces the default back behaviour with an exit confirmation. Exit finishes this activity
     * and all the activities below it in the task; cancel only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        LayoutDialogExitAppBinding exitAppBinding = LayoutDialogExitAppBinding.inflate(LayoutInflater.from(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(exitAppBinding.getRoot());
        final AlertDialog create = builder.create();
        Window window = create.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        exitAppBinding.btnExit.setOnClickListener(v -> {
            create.dismiss();
            finish();
            finishAffinity();
        });
        exitAppBinding.btnCancel.setOnClickListener(v -> {
            create.dismiss();
        });

        create.show();
    }


    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Sends the installed version code and channel name to the update service, and the
        // server's reply decides whether an update exists.
        String versionCode = AppInfoUtils.getVersionCode(this);
        AppInfoUtils.getVersionName(this);
        String channelName = AppInfoUtils.getChannelName(this);


        updateSubscription = ApiWrapper.getInstance().update("com.dorritor.smartmakeup", versionCode, channelName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VersionInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped, so a failed check shows nothing to the user.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(VersionInfo versionInfo) {
                        // Only a non-null result that is flagged as having an update opens the
                        // dialog.
                        if (versionInfo != null && versionInfo.isHasUpdate()) {
                            // 显示更新的对话框
                            checkUpdateAlert(versionInfo);

                        }
                    }
                });
    }


    /**
     * Builds the update dialog from the server's content text. Accepting starts a download from
     * the result's URL through AppUpdater and then dismisses the shared dialog instance.
     */
    private void checkUpdateAlert(VersionInfo versionInfo) {
        AppDialogConfig config = new AppDialogConfig(this);
        config.setTitle(getResources().getString(R.string.update_title))
                .setOk(getResources().getString(R.string.yes))
                .setCancel(getResources().getString(R.string.no))
                .setContent(versionInfo.getUpdateContent())
                .setOnClickOk(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AppUpdater.Builder()
                                .setUrl(versionInfo.getUrl())
                                .build(StartActivity.this)
                                .start();
                        AppDialog.INSTANCE.dismissDialog();
                    }
                });
        AppDialog.INSTANCE.showDialog(this, config);
    }
}
