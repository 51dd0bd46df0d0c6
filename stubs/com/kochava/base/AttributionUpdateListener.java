// Stand-in for the Kochava SDK's attribution listener (not served).
package com.kochava.base;

public interface AttributionUpdateListener {
    void onAttributionUpdated(String attribution);
}
