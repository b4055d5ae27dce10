package com.velsanix.platform.api;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.graphics.RadioButtonGroup;
import com.velsanix.workflows.OfflineProgram;

import java.util.List;

import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

class RadioButtonUnitTest
{
    @Test
    void singleRadioComparatorDisablesOnlyTheNamedButton() throws Exception
    {
        OfflineProgram.start();
        RadioButtonUnit unit = new RadioButtonUnit("Yes;Y|No;N", "Y", true);
        unit.setDisableIfSingleRadio(() -> true, "N");
        RadioButtonGroup group = (RadioButtonGroup) unit.getComponent();
        group.disableIf();
        List<JRadioButton> buttons = OfflineProgram.find(group, JRadioButton.class);
        assertTrue(buttons.get(0).isEnabled());
        assertFalse(buttons.get(1).isEnabled());
    }
}
