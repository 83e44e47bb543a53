// Stand-in for the ad SDK (Audience Network): an ad unit known by its placement id.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
