package com.melvinix.securecore.device;

import com.melvinix.securecore.api.Device;
import com.melvinix.securecore.api.SecureDeviceImpl;

/**
 * Hands out the device. It is the same device until it is disconnected; the next call then gives
 * a new one, to be initialized again.
 */
public class DeviceManager {

    public static Device getDevice() {
        return SecureDeviceImpl.getInstance();
    }
}
