package com.velsanix.util.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class TestPropertiesTest {
    @Test
    void mainPrintsTheSystemPropertyOverTheFile() {
        System.setProperty("test.property", "from-system");
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            TestProperties.main(new String[0]);
        } finally {
            System.setOut(out);
            System.clearProperty("test.property");
        }
        assertTrue(buf.toString().endsWith("test.property = from-system" + System.lineSeparator()));
        assertEquals(7, TestProperties.getIntProperty("no.such.property", 7));
    }
}
