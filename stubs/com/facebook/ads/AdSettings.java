// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AdSettings (the real ad SDK is not served here).
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
    private static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
