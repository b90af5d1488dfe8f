// Stand-in for Firebase Cloud Messaging's service (com.google.firebase.messaging.FirebaseMessagingService),
// which no registry serves. The app's subclass overrides the two callbacks; a run or test delivers a
// push by calling onMessageReceived(new RemoteMessage(data)) on the service, as the real SDK does when
// a message arrives, and onNewToken when a token is issued.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
