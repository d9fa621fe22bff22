// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.Ad (the real ad SDK is not served here).
package com.facebook.ads;

public interface Ad {
}
