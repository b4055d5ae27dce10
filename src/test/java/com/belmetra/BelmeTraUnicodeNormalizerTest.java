package com.belmetra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BelmeTraUnicodeNormalizerTest {
    @Test
    void composesAndDecomposesCanonically() {
        String decomposed = "e\u0301";
        assertEquals("\u00e9", BelmeTraUnicodeNormalizer.compose(decomposed));
        assertEquals(decomposed, BelmeTraUnicodeNormalizer.decompose("\u00e9"));
        // canonical only: the compatibility ligature stays as it is
        assertEquals("\ufb01", BelmeTraUnicodeNormalizer.compose("\ufb01"));
    }
}
