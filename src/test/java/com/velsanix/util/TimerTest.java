package com.velsanix.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TimerTest {
    @Test
    void logReportsSecondsSinceStart() throws Exception {
        Timer t = new Timer();
        Thread.sleep(120);
        String log = t.log("LOG");
        assertTrue(log.matches("LOG completed \\d+\\.\\d+ seconds\\."), log);
        assertTrue(Float.parseFloat(log.split(" ")[2]) >= 0.1f, log);
    }
}
