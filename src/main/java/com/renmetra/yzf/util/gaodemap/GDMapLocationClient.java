package com.renmetra.yzf.util.gaodemap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.renmetra.yzf.DZFApp;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * One-shot position of the phone, with its address: the last known fix of the network or GPS
 * provider, or else the next one. The caller asks for the location permissions first.
 */
public class GDMapLocationClient {

    /**
     * No provider is enabled.
     */
    public static final int ERROR_NO_PROVIDER = 12;
    /**
     * The location permission was not granted.
     */
    public static final int ERROR_NO_PERMISSION = 13;

    public interface LocationListener {
        void onLocationSuccess(double latitude, double longitude, String address);

        void onLocationFailed(int errCode, String errInfo);
    }

    private final Context context = DZFApp.appContext;
    private final LocationManager locationManager =
            (LocationManager) DZFApp.appContext.getSystemService(Context.LOCATION_SERVICE);

    @SuppressLint("MissingPermission")
    public void startLocation(final LocationListener listener) {
        String provider = null;
        for (String candidate : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (locationManager != null && locationManager.isProviderEnabled(candidate)) {
                provider = candidate;
                break;
            }
        }
        if (provider == null) {
            listener.onLocationFailed(ERROR_NO_PROVIDER, "定位服务未开启");
            return;
        }
        try {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                deliver(last, listener);
                return;
            }
            locationManager.requestSingleUpdate(provider, new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    deliver(location, listener);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                    locationManager.removeUpdates(this);
                    listener.onLocationFailed(ERROR_NO_PROVIDER, "定位服务未开启");
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            listener.onLocationFailed(ERROR_NO_PERMISSION, "没有定位权限");
        }
    }

    private void deliver(Location location, LocationListener listener) {
        listener.onLocationSuccess(location.getLatitude(), location.getLongitude(),
                addressOf(location.getLatitude(), location.getLongitude()));
    }

    /**
     * The street address of the position, or the coordinates when none is known.
     */
    private String addressOf(double latitude, double longitude) {
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
                    if (!TextUtils.isEmpty(line)) {
                        return line;
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                // falls back to the coordinates
            }
        }
        return String.format(Locale.CHINA, "%.6f,%.6f", latitude, longitude);
    }
}
