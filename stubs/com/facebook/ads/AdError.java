/*
 * Stand-in for the ad SDK of the same package, which cannot be had here. It holds only the
 * members this app calls; a load fills no ad, so no ad callback ever arrives.
 */
package com.facebook.ads;

public class AdError {
}
