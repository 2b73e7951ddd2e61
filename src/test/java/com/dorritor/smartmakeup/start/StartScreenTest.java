/*
 * Robolectric tests of StartActivity: two run it against a local UpdateServer to check the update
 * dialog, and two drive its share, about, exit and option entries. startAgainst sets the
 * http.proxyPort system property to the server's port, builds the activity and waits until the
 * server has recorded the app's query. stopServer resets the property and stops that server after
 * each test. Intents the activity started are read through Robolectric's shadows in the order the
 * clicks produced them.
 */
package com.dorritor.smartmakeup.start;

import static com.dorritor.smartmakeup.TestSupport.await;
import static com.dorritor.smartmakeup.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.activity.PrivacyActivity;
import com.dorritor.smartmakeup.activity.StartActivity;
import com.dorritor.smartmakeup.dialog.AboutDialog;
import com.dorritor.smartmakeup.utils.MyHelperClass;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.constant.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private UpdateServer server;

    /**
     * Builds StartActivity against a new server that advertises latestVersion. The app reports
     * version 1, so latestVersion 2 counts as newer and 1 as the same.
     */
    private StartActivity startAgainst(int latestVersion) throws Exception {
        server = new UpdateServer(0, latestVersion, "Faster filters", "http://127.0.0.1/app.apk");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        await(() -> server.lastQuery != null);
        // A recorded query only shows that the request arrived. The pause lets the app handle the
        // reply, and idling the main looper then runs what it posted, such as the update dialog.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.dorritor.smartmakeup", server.lastQuery.get("packagename"));
        assertEquals("1", server.lastQuery.get("version"));
        assertEquals("huawei", server.lastQuery.get("channel"));
        return start;
    }

    @After
    public void stopServer() {
        System.setProperty("http.proxyPort", "9");
        // server is null in tests that never call startAgainst.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void newerVersionShowsUpdateDialogWhoseOkDownloadsIt() throws Exception {
        startAgainst(2);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Faster filters", ((TextView) dialog.findViewById(com.king.app.dialog.R.id.tvDialogContent)).getText().toString());
        // Confirming must start a download service whose UpdateConfig carries the URL the server
        // offered.
        dialog.findViewById(com.king.app.dialog.R.id.btnDialogConfirm).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        UpdateConfig config = download.getParcelableExtra(Constants.KEY_UPDATE_CONFIG);
        assertEquals("http://127.0.0.1/app.apk", config.getUrl());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        startAgainst(1);
        // Robolectric clears the latest dialog between tests, so null means this run showed none.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareAboutAndExit() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.shareapp).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(MyHelperClass.app_link));

        // The privacy button opens AboutDialog, whose WeChat and QQ entries each copy an id to the
        // clipboard and show a toast.
        start.findViewById(R.id.privacy).performClick();
        AboutDialog about = (AboutDialog) ShadowDialog.getLatestDialog();
        ClipboardManager clipboard = (ClipboardManager) start.getSystemService(Context.CLIPBOARD_SERVICE);
        about.findViewById(R.id.app_wechat).performClick();
        assertEquals("sample_wechat_id", clipboard.getText().toString());
        assertEquals(start.getString(R.string.text_wechat_copy), ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.app_qq).performClick();
        assertEquals("1234567890", clipboard.getText().toString());
        assertEquals(start.getString(R.string.text_qq_copy), ShadowToast.getTextOfLatestToast());

        // Each back press shows a new exit dialog, which is found as the latest one: cancel keeps
        // the activity running and exit finishes it.
        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(start.isFinishing());
        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void optionsRateShowPolicyAndMoreApps() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Each started intent is read right after its option, so 2 matches the market rating page,
        // 4 PrivacyActivity and 5 a market search.
        start.onOptionSelected(2);
        assertEquals("market://details?id=com.dorritor.smartmakeup", shadowOf(start).getNextStartedActivity().getDataString());
        start.onOptionSelected(4);
        next(start, PrivacyActivity.class);
        start.onOptionSelected(5);
        Intent more = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("market://search"));
    }
}
