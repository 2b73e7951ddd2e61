/*
 * Covers the launch path: the splash screen with its first-run consent dialog, the choice between
 * stored and device language, the agreement and privacy web pages, and the hw splash when no ad
 * loads. launch builds SplashScreenActivity from the package's launcher intent. wait drains the
 * main looper and then moves its clock forward so delayed starts fire. Consent and language are
 * read and written through SharedPreference.
 */
package com.dorritor.smartmakeup.start;

import static com.dorritor.smartmakeup.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.activity.AgreementActivity;
import com.dorritor.smartmakeup.activity.HwSplashActivity;
import com.dorritor.smartmakeup.activity.PrivacyActivity;
import com.dorritor.smartmakeup.activity.SplashScreenActivity;
import com.dorritor.smartmakeup.activity.StartActivity;
import com.dorritor.smartmakeup.dialog.ProtocolDialog;
import com.dorritor.smartmakeup.utils.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SplashScreenActivity launch() {
        // The launcher intent gives the splash the same intent a home-screen start would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
    }

    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idle();
        // idle runs what is pending now, then idleFor moves the clock forward and runs each
        // delayed task that falls due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeOpensStartAfterDelay() {
        SplashScreenActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtocolDialog);
        dialog.findViewById(R.id.tv_agree).performClick();
        wait(2);
        assertTrue(SharedPreference.getProtocol(app));
        // Two seconds after agreeing, consent is stored but nothing has started; one more second
        // must open StartActivity and finish the splash.
        assertNull(shadowOf(splash).getNextStartedActivity());
        wait(1);
        next(splash, StartActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeClosesTheApp() {
        SplashScreenActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        wait(3);
        assertTrue(splash.isFinishing());
        // Disagreeing must finish the splash, leave consent false and start nothing.
        assertEquals(false, SharedPreference.getProtocol(app));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchAppliesStoredLanguageAndSkipsDialog() {
        // Preferences are set so that this launch counts as a returning one: no consent dialog and
        // French applied.
        SharedPreference.getFirstRun(app);
        SharedPreference.saveProtocol(app, true);
        SharedPreference.saveLanguage(app, "fr");
        SplashScreenActivity splash = launch();
        assertEquals("fr", splash.getResources().getConfiguration().locale.getLanguage());
        assertNull(ShadowDialog.getLatestDialog());
        wait(3);
        next(splash, StartActivity.class);
    }

    @Test
    public void firstLaunchUsesDeviceLanguageAndStoresOnlyChinese() {
        Locale device = Locale.getDefault();
        try {
            Locale.setDefault(Locale.FRANCE);
            assertEquals("fr", launch().getResources().getConfiguration().locale.getLanguage());
            // On a first launch a French device gets French resources but "en" is stored; only a
            // Chinese device stores its own language.
            assertEquals("en", SharedPreference.getLanguage(app));
            // Clearing the smart_makeup preferences makes the next launch a first launch again.
            app.getSharedPreferences("smart_makeup", 0).edit().clear().commit();
            Locale.setDefault(Locale.CHINA);
            launch();
            assertEquals("zh", SharedPreference.getLanguage(app));
        } finally {
            // The default locale is restored so later tests in the same JVM keep the device
            // language.
            Locale.setDefault(device);
        }
    }

    @Test
    public void agreementAndPrivacyLinksLoadPagesInStoredLanguage() {
        SharedPreference.saveLanguage(app, "zh");
        SplashScreenActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement).performClick();
        AgreementActivity agreement = next(splash, AgreementActivity.class);
        // The agreement page address carries the package name and the stored language zh as query
        // parameters.
        assertEquals("https://www.agreement-server.example/appserver/api/agreement?packagename=com.dorritor.smartmakeup&language=zh",
                shadowOf((WebView) agreement.findViewById(R.id.wv_agreement)).getLastLoadedUrl());
        agreement.findViewById(R.id.backimg).performClick();
        assertTrue(agreement.isFinishing());

        // The privacy page is reached from the start screen's privacy dialog rather than from the
        // splash.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.privacy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.app_privacy).performClick();
        PrivacyActivity privacy = next(start, PrivacyActivity.class);
        assertEquals("https://www.app-server.example/appserver/api/privacy?packagename=com.dorritor.smartmakeup&language=zh",
                shadowOf((WebView) privacy.findViewById(R.id.wv_privacy)).getLastLoadedUrl());
        privacy.findViewById(R.id.backimg).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void hwSplashWithoutAdOpensStartOnce() {
        HwSplashActivity splash = Robolectric.buildActivity(HwSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no ad the hw splash shows a toast, and its text must equal this escaped string.
        assertEquals("\u52a0\u8f7d\u5931\u8d25", ShadowToast.getTextOfLatestToast());
        next(splash, StartActivity.class);
        wait(11);
        // Eleven more seconds must start nothing further, so StartActivity is opened only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
