// Stand-in for the pen service's PenClientCtrl (com.wellatro.nasdk, a renamed smart-pen service that no registry serves;
// the pen is a Bluetooth device). It answers the app as the pen would, through the broadcasts PenActivity and
// PenOptionDialog listen to: "action_pen_message" with extras pen_address, message_type, content (1 connection try,
// 2 connected, 4 disconnected, 5 authorized, 17 pen status as JSON), "action_pen_dot" with pen_address and dot, and
// "write_page_changed" (sectionId, ownerId, bookcodeId, page_number) when the pen starts writing on another page.
// Dots are fed in with inputDot(Dot), as the pen would send them while connected.
package com.wellatro.nasdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import kr.dravevel.sdk.ink.structure.Dot;
import kr.dravevel.sdk.util.UuidUtil;

public class PenClientCtrl {
    public static final String PEN_NAME = "Math Whiz Pen";
    private static PenClientCtrl instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String connectDevice, connectingDevice;
    private boolean connected, allowOfflineData, leMode;
    private Dot lastDot;

    private PenClientCtrl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PenClientCtrl getInstance(Context context) {
        if (instance == null) instance = new PenClientCtrl(context);
        return instance;
    }

    private void sendMessage(String address, int type, String content) {
        context.sendBroadcast(new Intent("action_pen_message").setPackage(context.getPackageName())
                .putExtra("pen_address", address).putExtra("message_type", type).putExtra("content", content));
    }

    public void connect(String sppAddress, String leAddress) {
        connectingDevice = sppAddress;
        handler.post(() -> {
            sendMessage(sppAddress, 1, "");
            connected = true;
            connectDevice = sppAddress;
            connectingDevice = null;
            sendMessage(sppAddress, 2, "");
            sendMessage(sppAddress, 5, "");
            reqPenStatus(); // once authorized the pen reports its status (battery, memory), as PenActivity's 17 handler expects
        });
    }

    public void disconnect() {
        if (!connected) return;
        String address = connectDevice;
        connected = false;
        connectDevice = null;
        handler.post(() -> sendMessage(address, 4, ""));
    }

    public void reqPenStatus() {
        if (!connected) return;
        try {
            JSONObject status = new JSONObject().put("locked", false).put("timestamp", System.currentTimeMillis())
                    .put("battery", 100).put("used_memory", 0).put("auto_shutdown_time", 20).put("sensitivity", 0)
                    .put("auto_power_onoff", true).put("beep_onoff", true).put("hover_onoff", false)
                    .put("offline_onoff", allowOfflineData).put("pen_tip_color", 0xFF000000);
            String address = connectDevice;
            handler.post(() -> sendMessage(address, 17, status.toString()));
        } catch (JSONException ignored) {
        }
    }

    /** Sends a dot from the pen, as the pen does while it is connected. */
    public void inputDot(Dot dot) {
        if (!connected) return;
        dot.macAddress = connectDevice;
        if (lastDot == null || lastDot.sectionId != dot.sectionId || lastDot.ownerId != dot.ownerId
                || lastDot.noteId != dot.noteId || lastDot.pageId != dot.pageId) {
            context.sendBroadcast(new Intent("write_page_changed").setPackage(context.getPackageName())
                    .putExtra("sectionId", dot.sectionId).putExtra("ownerId", dot.ownerId)
                    .putExtra("bookcodeId", dot.noteId).putExtra("page_number", dot.pageId));
        }
        lastDot = dot;
        context.sendBroadcast(new Intent("action_pen_dot").setPackage(context.getPackageName())
                .putExtra("pen_address", connectDevice).putExtra("dot", dot));
    }

    public boolean isConnected() { return connected; }

    public boolean isAvailableDevice(byte[] scanRecord) {
        return UuidUtil.changeAddressFromLeToSpp(scanRecord).toUpperCase().startsWith("9C:7B:D2");
    }

    public boolean setLeMode(boolean leMode) {
        this.leMode = leMode;
        return true;
    }

    public boolean getAllowOfflineData() { return allowOfflineData; }

    public void setAllowOfflineData(boolean allow) { allowOfflineData = allow; }

    public String getConnectDevice() { return connectDevice; }

    public String getConnectingDevice() { return connectingDevice; }

    public String getDeviceName() { return connected ? PEN_NAME : null; }

    public String getPenFWVersion() { return connected ? "stand-in" : null; }

    public int getProtocolVersion() { return 2; }

    public String getSubName() { return connected ? "" : null; }

    public String getSdkVerions() { return "stand-in"; }
}
