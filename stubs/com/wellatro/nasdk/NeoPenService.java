// Stand-in for the pen service's NeoPenService (com.wellatro.nasdk, a renamed smart-pen service that no registry
// serves): the Service PenActivity starts and binds; it takes the app's messages (what 20000, obj = a pen message
// type) through a Messenger and logs them. The pen itself is PenClientCtrl.
package com.wellatro.nasdk;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.util.Log;

public class NeoPenService extends Service {
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
        Log.i("NeoPenService", "message " + msg.what + " : " + msg.obj);
        return true;
    }));

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
