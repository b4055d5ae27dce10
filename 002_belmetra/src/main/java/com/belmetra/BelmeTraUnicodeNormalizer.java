/*
 * Wraps ICU4J normalization in static helpers that compose or decompose a string.
 */
package com.belmetra;

import com.ibm.icu.text.Normalizer;

public class BelmeTraUnicodeNormalizer {
    public static String compose(String source) {
        // Passing false selects canonical composition (NFC) rather than compatibility composition
        // (NFKC).
        return Normalizer.compose(source, false);
    }
    
    public static String decompose(String source) {
        // Passing false gives canonical decomposition (NFD).
        return Normalizer.decompose(source, false);
    }
}
