// Stand-in for Spotlight 1.x (com.takusemba.spotlight), which the registry does not serve.
package com.takusemba.spotlight;

public interface OnSpotlightEndedListener {
    void onEnded();
}
