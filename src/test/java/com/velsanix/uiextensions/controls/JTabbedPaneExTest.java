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

    /** Shift+Page Down goes to the next folder and Shift+Page Up back, as the JDK's Ctrl+Page Down/Up do. */
    @Test
    void pageDownSelectsTheNextTabAndPageUpThePrevious() {
        JTabbedPaneEx pane = new JTabbedPaneEx(0);
        pane.add("label", new JPanel());
        pane.add("page", new JPanel());
        pane.add("sheet", new JPanel());
        pane.setSelectedIndex(1);
        release(pane, KeyEvent.VK_PAGE_DOWN);
        assertEquals(2, pane.getSelectedIndex());
        release(pane, KeyEvent.VK_PAGE_UP);
        release(pane, KeyEvent.VK_PAGE_UP);
        assertEquals(0, pane.getSelectedIndex());
    }

    private static void release(JTabbedPaneEx pane, int key) {
        KeyEvent release = new KeyEvent(pane, KeyEvent.KEY_RELEASED, 0L, InputEvent.SHIFT_DOWN_MASK,
                key, KeyEvent.CHAR_UNDEFINED);
        pane.processKeyBinding(KeyStroke.getKeyStrokeForEvent(release), release,
                JComponent.WHEN_IN_FOCUSED_WINDOW, false);
    }
}
