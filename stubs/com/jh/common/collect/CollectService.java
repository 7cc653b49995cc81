package com.jh.common.collect;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Stand-in for the platform's collect service, its IP cache: the address saved within the given
 * time, else this device's own address read from its network interfaces (nothing leaves the
 * machine), which is then saved.
 */
public class CollectService {
    private static String ipAddress;
    private static long savedAt;

    public static synchronized void saveIPAddress(String ip) {
        ipAddress = ip;
        savedAt = System.currentTimeMillis();
    }

    public static synchronized String getIPAddress(long cacheTime) {
        if (ipAddress == null || System.currentTimeMillis() - savedAt > cacheTime) {
            saveIPAddress(deviceAddress());
        }
        return ipAddress;
    }

    private static String deviceAddress() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces to read
        }
        return "127.0.0.1";
    }
}
