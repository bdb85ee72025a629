package br.com.renbenia.syncautooem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.pm.PackageInfo;
import android.media.AudioAttributes;
import android.media.RingtoneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void openingStartsTheBridgeAndRegistersBothChannels() {
        // The WebView package is set before the activity is built, so it is in place when the
        // bridge creates its WebView.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0";
        ShadowWebView.setCurrentWebViewPackage(webView);

        var app = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("https://localhost", shadowOf(app.get().getBridge().getWebView()).getLastLoadedUrl());
        NotificationManager nm = app.get().getSystemService(NotificationManager.class);
        // Android vibration patterns alternate off and on times in milliseconds: a 0 ms wait, 200
        // ms on, 100 ms off, 200 ms on.
        assertChannel(nm, "avisos", "Avisos", "Tarefas, peças, orçamentos e datas de entrega", 0, 200, 100, 200);
        // The urgent pattern gives three pulses, the last one lasting 600 ms.
        assertChannel(nm, "urgentes", "Avisos urgentes", "Atrasos, pausas e o que precisa de ação já",
            0, 300, 120, 300, 120, 600);
        assertFalse(nm.getNotificationChannel("urgentes").canBypassDnd());

        // Recreating runs channel registration again, so a count of two shows that the same ids do
        // not add channels.
        app.recreate();
        assertEquals("https://localhost", shadowOf(app.get().getBridge().getWebView()).getLastLoadedUrl());
        assertEquals(2, nm.getNotificationChannels().size());
    }

    private static void assertChannel(NotificationManager nm, String id, String name, String description, long... pattern) {
        var channel = nm.getNotificationChannel(id);
        assertEquals(name, channel.getName());
        assertEquals(description, channel.getDescription());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), channel.getSound());
        assertEquals(AudioAttributes.USAGE_NOTIFICATION, channel.getAudioAttributes().getUsage());
        assertEquals(AudioAttributes.CONTENT_TYPE_SONIFICATION, channel.getAudioAttributes().getContentType());
        // Both flags must be true for this assertion to pass.
        assertTrue(channel.shouldVibrate() && channel.shouldShowLights());
        assertArrayEquals(pattern, channel.getVibrationPattern());
    }
}
