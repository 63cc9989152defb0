/* Stand-in for the ad SDK's constants (com.brilavan.ad.common): the result of opening an ad. */
package com.brilavan.ad.common;

public final class ADDefine {
    public enum ADResult {
        SUCCESS, FAIL
    }
}
