/** Stand-in for Facebook Audience Network's obfuscated ad interface a_2 (stubs/, not the real SDK). */
package com.facebook.ads;

/**
 * An ad.
 */
public interface a_2 {
}
