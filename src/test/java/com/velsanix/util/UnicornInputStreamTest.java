package com.velsanix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UnicornInputStreamTest {
    @Test
    void stringEndingInBackslashReadsBackAsWritten() throws Exception {
        UnicornOutputStream out = new UnicornOutputStream();
        out.write("C:\\labels\\");
        out.write("a\\|b");
        out.write(7);
        UnicornInputStream in = new UnicornInputStream(out.toString());
        assertEquals("C:\\labels\\", in.readString());
        assertEquals("a\\|b", in.readString());
        assertEquals(7, in.readInt());
    }
}
