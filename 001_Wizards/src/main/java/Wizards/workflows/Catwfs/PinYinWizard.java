/*
 * Gadget that stores the tag data string it was built with and starts a PinYinState on it; that
 * state does the screen work and returns the edited data.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;

public class PinYinWizard extends BasicGadget
{
    private String tagData;

    public PinYinWizard(String tagData)
    {
        this.tagData = tagData;
    }

    protected GadgetStateObject gadgetStart()
    {
        return new PinYinState(tagData);
    }
}
