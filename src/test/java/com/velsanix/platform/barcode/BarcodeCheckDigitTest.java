package com.velsanix.platform.barcode;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BarcodeCheckDigitTest {
    private static BarcodeCheckDigit mod43(int numChars) {
        BarcodeCheckDigit check = new BarcodeCheckDigit() { };
        check.setCheckDigitMethod(BarcodeCheckDigit.CHECK_DIGIT_METHOD_MOD43);
        check.setNumCharsCalc(numChars);
        return check;
    }

    @Test
    void mod43CountsSymbolsByTheirPlaceInTheTable() {
        // A=10, '-'=36, 1=1: 47 % 43 = 4; '$'=39, '%'=42, B=11: 92 % 43 = 6.
        assertEquals('4', mod43(3).computeCheckDigit("A-1"));
        assertEquals('6', mod43(3).computeCheckDigit("$%B"));
    }
}
