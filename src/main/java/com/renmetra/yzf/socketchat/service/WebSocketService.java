/*
 * A repeating check on the main thread drives everything. checkTask calls startConnect and reposts
 * itself every 15 s while a user is signed in, and stops once none is. onStartCommand and the
 * start broadcast restart the check at once. The close broadcast and onDestroy cancel it before
 * disconnecting, so no queued check can reconnect afterwards. connectedUriPre records which priid
 * the live connection belongs to.
 */
package com.renmetra.yzf.socketchat.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.renmetra.yzf.socketchat.ChatSocketManager;
import com.renmetra.yzf.util.Logger;
import com.renmetra.yzf.util.PrefsUtil;

/**
 * 聊天长连接服务：已登录时通过 ChatSocketManager 连接聊天服务器，断开后定时重连；
 * 收到 "start_websocket_connect" 广播时连接，收到 "close_websocket_connect"（退出登录）时断开。
 * 连接失败只记日志。
 */
public class WebSocketService extends Service {

    private static final String TAG = "WebSocketService";

    public static final String ACTION_START_CONNECT = "start_websocket_connect";
    public static final String ACTION_CLOSE_CONNECT = "close_websocket_connect";

    /**
     * 检查连接的间隔，连接断开后最迟这么久重连
     */
    private static final long CHECK_INTERVAL = 15 * 1000;

    /**
     * Created in onCreate before the receiver is registered, so receiver callbacks always find it.
     */
    private Handler handler;
    /**
     * 当前连接所用的用户标识（priid），切换公司后不同则重连
     */
    private String connectedUriPre;

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            if (startConnect()) {
                // A false result (no signed-in user) ends the repeating check until the next start
                // command or start broadcast.
                handler.postDelayed(this, CHECK_INTERVAL);
            }
        }
    };

    private final BroadcastReceiver connectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_CLOSE_CONNECT.equals(action)) {
                Logger.info(TAG, "close websocket");
                handler.removeCallbacks(checkTask);
                closeConnect();
            } else if (ACTION_START_CONNECT.equals(action)) {
                scheduleCheck();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_START_CONNECT);
        filter.addAction(ACTION_CLOSE_CONNECT);
        // 只接收本应用发出的广播
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(connectReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(connectReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        scheduleCheck();
        // START_STICKY asks the system to restart a killed service. The intent is never read, so a
        // restart without one still starts the check.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkTask);
        unregisterReceiver(connectReceiver);
        closeConnect();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 立即检查一次，之后按间隔检查
     */
    private void scheduleCheck() {
        // Removing the pending post first keeps repeated starts from stacking several 15 s chains.
        handler.removeCallbacks(checkTask);
        checkTask.run();
    }

    /**
     * 已登录且未连接时建立连接。
     *
     * @return 是否已登录（未登录时不再定时检查）
     */
    private boolean startConnect() {
        String priid = PrefsUtil.getDzfString("priid", "");
        if (TextUtils.isEmpty(PrefsUtil.getAccountId()) || TextUtils.isEmpty(priid)) {
            Logger.info(TAG, "no signed-in user, websocket not connected");
            closeConnect();
            return false;
        }
        ChatSocketManager manager = ChatSocketManager.getInstance();
        if (manager.isConnectedOrConnecting()) {
            // If the live connection already belongs to this user, there is nothing to do. After a
            // switch from priid "A" to "B", the old connection is dropped and a new one is opened
            // for "B".
            if (priid.equals(connectedUriPre)) {
                return true;
            }
            manager.disconnect();
        }
        try {
            manager.connect(priid);
            manager.reconnect();
            // Set only when connect and reconnect did not throw.
            connectedUriPre = priid;
            Logger.info(TAG, "connecting websocket");
        } catch (Exception e) {
            Logger.e(TAG, "websocket connect failed: " + e);
        }
        // Returns true even after a failed attempt, so the next check 15 s later tries again.
        return true;
    }

    private void closeConnect() {
        // Cleared so that a later check never skips connecting on the strength of the previous
        // user.
        connectedUriPre = null;
        try {
            ChatSocketManager.getInstance().disconnect();
        } catch (Exception e) {
            Logger.e(TAG, "websocket close failed: " + e);
        }
    }
}
