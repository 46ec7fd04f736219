// Plain stand-in for the Audience Network Ad type (ads are not rebuilt).
package com.facebook.ads;

public interface Ad {
}
