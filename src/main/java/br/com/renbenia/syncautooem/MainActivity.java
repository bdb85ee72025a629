/*
 * Registers two high-importance notification channels, "avisos" and "urgentes", every time the
 * Capacitor bridge activity is created. onCreate runs the parent setup first and then criarCanais.
 * Both channels share one audio attributes object and the default notification sound, and differ
 * only in text and vibration pattern.
 */
package br.com.renbenia.syncautooem;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        criarCanais();
    }

    // Cria os dois canais de notificação na abertura do app.
    // Criar de novo um canal existente não o duplica, então criamos toda vez.
    private void criarCanais() {
        // Notification channels exist only from API 26 (Android O). On older versions nothing is
        // registered, and none of the settings below apply.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationManager nm = getSystemService(NotificationManager.class);
        // Without a manager no channel can be registered, so the method stops here.
        if (nm == null) return;

        AudioAttributes attrs = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build();

        NotificationChannel avisos = new NotificationChannel(
            "avisos",
            "Avisos",
            NotificationManager.IMPORTANCE_HIGH
        );
        avisos.setDescription("Tarefas, peças, orçamentos e datas de entrega");
        avisos.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attrs);
        avisos.enableVibration(true);
        // Milliseconds alternating off and on: start at once, vibrate 200, pause 100, vibrate 200,
        // for 500 in total.
        avisos.setVibrationPattern(new long[]{0, 200, 100, 200});
        avisos.enableLights(true);
        nm.createNotificationChannel(avisos);

        NotificationChannel urgentes = new NotificationChannel(
            "urgentes",
            "Avisos urgentes",
            NotificationManager.IMPORTANCE_HIGH
        );
        urgentes.setDescription("Atrasos, pausas e o que precisa de ação já");
        urgentes.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attrs);
        urgentes.enableVibration(true);
        // Pulso mais forte e mais longo
        urgentes.setVibrationPattern(new long[]{0, 300, 120, 300, 120, 600});
        urgentes.enableLights(true);
        urgentes.setBypassDnd(false); // respeita o modo Não perturbe
        nm.createNotificationChannel(urgentes);
    }
}
