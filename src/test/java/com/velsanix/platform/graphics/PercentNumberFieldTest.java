package com.velsanix.platform.graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PercentNumberFieldTest {
    @Test
    void negativeValueKeepsItsSign() {
        // A loss of five percent.
        assertEquals(-0.05, new PercentNumberField(-0.05).getValue(), 1e-9);
    }
}
