// Stand-in for the server's Collectible: the device an archive came from.
package com.tektools.utils;

public class Collectible {

    private final int m_DeviceId;
    private final String m_OsType;

    public Collectible(int deviceId, String osType) {
        m_DeviceId = deviceId;
        m_OsType = osType;
    }

    public int getDeviceId() {
        return m_DeviceId;
    }

    public String getOsType() {
        return m_OsType;
    }
}
