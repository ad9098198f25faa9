/*
 * Passes each encode call straight to the wrapped DefaultHashAlgorithm, so the result is 32
 * lower-case hex characters.
 */
package com.talvavia.sdk.witgame.common.crypto;

/** Signs request fields with the given hash algorithm. */
public class HashEncoder {
    private final DefaultHashAlgorithm algorithm;

    public HashEncoder(DefaultHashAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public String encode(String text) {
        return algorithm.hash(text);
    }
}
