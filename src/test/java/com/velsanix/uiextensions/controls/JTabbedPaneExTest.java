package com.velsanix.uiextensions.controls;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

class JTabbedPaneExTest {
    @Test
    void tabSwitchKeyLeavesTheTabWhileTheVerifierRefuses() {
        // The focused field's verifier refuses to yield, as in the label designer's number fields.
        JTabbedPaneEx pane = new JTabbedPaneEx(JTabbedPaneEx.USE_INPUT_VERIFIER_TEST) {
            public boolean canGrabFocus() { return false; }
        };
        pane.add("label", new JPanel());
        pane.add("page", new JPanel());
        KeyEvent release = new KeyEvent(pane, KeyEvent.KEY_RELEASED, 0L, InputEvent.SHIFT_DOWN_MASK,
                KeyEvent.VK_PAGE_DOWN, KeyEvent.CHAR_UNDEFINED);
        pane.processKeyBinding(KeyStroke.getKeyStrokeForEvent(release), release,
                JComponent.WHEN_IN_FOCUSED_WINDOW, false);
        assertEquals(0, pane.getSelectedIndex());
    }
}
