package com.melvinix.securecore.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.melvinix.securecore.bean.DeviceInfo2;
import com.melvinix.securecore.bean.RequestBody;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.bean.ServerResponse;

import org.bouncycastle.crypto.digests.SM3Digest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Properties;

/**
 * What an application keeps beside its containers, and its talk with the key server.
 *
 * A user PIN is kept as SM3(PIN) in hex split in two halves: the first half stays in the
 * application's store (file {@value #STORE} in its directory) with the application id and the
 * PIN retry counts; the second half is the key server's.
 */
public class ContainerStore {
    static final String STORE = "AppStore";
    private static final int MAX_RETRY = 6;

    /**
     * A name for an application or container directory: 1 to 64 characters, no path separator,
     * not "." or "..".
     */
    public boolean isValidName(String name) {
        return name != null && name.length() > 0 && name.length() <= 64
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && !name.equals(".") && !name.equals("..");
    }

    /**
     * SM3 of the PIN's UTF-8 bytes, in hex (64 digits).
     */
    public String hashPin(String pin) {
        byte[] data = pin.getBytes(java.nio.charset.Charset.forName("UTF-8"));
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        return HexUtils.toHexString(hash);
    }

    /**
     * The half of the PIN hash that the key server holds.
     */
    public String encodePin(String pin) {
        String hash = hashPin(pin);
        return hash.substring(hash.length() / 2);
    }

    /**
     * A PIN of 6 to 16 characters.
     */
    public boolean checkPin(String pin) {
        return pin != null && pin.length() >= 6 && pin.length() <= 16;
    }

    /**
     * Keeps the new application's id (as the key server issued it), the local half of its user
     * PIN hash and the retry counts. Gives "0" when stored.
     */
    public String downloadContainer(String appId, String appDir, String pinHalf, int errors, int remaining) {
        if (appId == null || appId.length() == 0)
            return "-1";
        Properties store = load(appDir);
        store.setProperty("appId", appId);
        store.setProperty("pin", pinHalf);
        store.setProperty("errors", String.valueOf(errors));
        store.setProperty("remaining", String.valueOf(remaining));
        return save(appDir, store) ? "0" : "-1";
    }

    public String getApplicationId(String appDir) {
        return load(appDir).getProperty("appId");
    }

    public String getStoredPinHash(String appDir) {
        return load(appDir).getProperty("pin");
    }

    /**
     * Stores a new local PIN half with the retry counts.
     */
    public void savePin(String appDir, String pinHalf, int errors, int remaining) {
        Properties store = load(appDir);
        store.setProperty("pin", pinHalf);
        store.setProperty("errors", String.valueOf(errors));
        store.setProperty("remaining", String.valueOf(remaining));
        save(appDir, store);
    }

    /**
     * [0] failed tries so far, [1] tries left; an application without counts has all tries left.
     */
    public int[] getPinRetryInfo(String appDir) {
        Properties store = load(appDir);
        return new int[]{
                Integer.parseInt(store.getProperty("errors", "0")),
                Integer.parseInt(store.getProperty("remaining", String.valueOf(MAX_RETRY)))
        };
    }

    public void setPinRetryInfo(String appDir, int errors, int remaining) {
        Properties store = load(appDir);
        store.setProperty("errors", String.valueOf(errors));
        store.setProperty("remaining", String.valueOf(Math.max(remaining, 0)));
        save(appDir, store);
    }

    /**
     * SM3 over the names and contents of the application's files (sub-directories included, in
     * name order), in hex; null when the directory is missing.
     */
    public String computeFileHash(String appDir) {
        File dir = new File(appDir);
        if (!dir.isDirectory())
            return null;
        SM3Digest digest = new SM3Digest();
        try {
            hashTree(dir, digest);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        return HexUtils.toHexString(hash);
    }

    private void hashTree(File dir, SM3Digest digest) throws IOException {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        Arrays.sort(files);
        for (File file : files) {
            byte[] name = file.getName().getBytes("UTF-8");
            digest.update(name, 0, name.length);
            if (file.isDirectory()) {
                hashTree(file, digest);
            } else {
                byte[] data = readAll(new FileInputStream(file));
                digest.update(data, 0, data.length);
            }
        }
    }

    /**
     * The device's identifier for the key server: SM3 of ANDROID_ID in hex, or null when the
     * device has none.
     */
    public String getHardwareCode(Context context) {
        if (context == null)
            return null;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.length() == 0)
            return null;
        return hashPin(androidId);
    }

    /**
     * Maker, model and Android version of the device, and the app's package.
     */
    public String buildDeviceInfo(Context context) {
        String info = Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
        if (context != null)
            info += ", " + context.getPackageName();
        return info;
    }

    /**
     * Checks a user PIN: its first hash half against the local store, then its second half with
     * the key server (type "11"). Retry counts are the caller's.
     */
    public boolean verifyPin(ServerInfo server, String appId, String pin, String appDir) {
        if (pin == null || appId == null)
            return false;
        String hash = hashPin(pin);
        if (!hash.substring(0, hash.length() / 2).equals(getStoredPinHash(appDir)))
            return false;
        RequestBody request = new RequestBody();
        request.getHeader().setTransCode("11");
        request.getContent().setAppId(appId);
        request.getContent().setPinTail(encodePin(pin));
        try {
            ServerResponse response = new Gson().fromJson(sendRequest(server, request), ServerResponse.class);
            return ResultCodeMapper.fromResponse(response).value() == 0
                    && "0".equals(response.getHeader().getErrorCode());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Posts the request as JSON to the key server (DeviceInfo2's base URL, then host:port) and
     * gives the reply's body, or "" when there is no reply.
     */
    public String sendRequest(ServerInfo server, RequestBody request) {
        if (server == null)
            return "";
        HttpURLConnection connection = null;
        try {
            URL url = new URL(DeviceInfo2.getBaseUrl() + server.getHost() + ":" + server.getPort());
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(new Gson().toJson(request).getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "";
            return new String(readAll(connection.getInputStream()), "UTF-8");
        } catch (IOException e) {
            Logger.log("ContainerStore", "sendRequest: " + e);
            return "";
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static Properties load(String appDir) {
        Properties store = new Properties();
        File file = new File(appDir, STORE);
        if (file.isFile()) {
            try {
                InputStream in = new FileInputStream(file);
                try {
                    store.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return store;
    }

    private static boolean save(String appDir, Properties store) {
        try {
            OutputStream out = new FileOutputStream(new File(appDir, STORE));
            try {
                store.store(out, null);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
