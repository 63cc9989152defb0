/* Stand-in for the ad SDK's error (com.brilavan.ad.common): why a load or a show failed. */
package com.brilavan.ad.common;

public class ADError extends Exception {
    public ADError(String message) {
        super(message);
    }
}
