// Plain stand-in: the Audience Network ad type under its obfuscated name a_2, an Ad.
package com.facebook.ads;

public interface a_2 extends Ad {
}
