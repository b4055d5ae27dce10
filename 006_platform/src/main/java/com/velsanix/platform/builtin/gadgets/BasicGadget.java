/*
 * Wizard base for gadgets: small dialogs that take an input string (gadgetData) and produce a
 * result string (gadgetReturnData). Subclasses provide the first state through gadgetStart.
 * propagate sends the result either into the current text field, when the gadget runs as a tool,
 * or to a PropagateData field set beforehand.
 */
package com.velsanix.platform.builtin.gadgets;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.PropagateData;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import java.awt.Container;

public abstract class BasicGadget extends BasicWizard
{
    private boolean usedAsTool = false;
    
    protected String gadgetData = null;
    protected String gadgetReturnData = null;

	private PropagateData field = null;

	public BasicGadget()
	{
		super();
		
		// gadget wizard type
		setWizardType(1);
	}

    /**
     * This is the only place tool mode is set, so gadgets started through the inherited init stay
     * in field mode.
     */
    public void init(Container c, StackSpace mainStack, boolean isTool)
    {
        super.init(c, mainStack);
        
        usedAsTool = isTool; 
    }

	protected StateObject wizardStart()
	{
		setWizardTitle("$<gadget:u>");
		return gadgetStart();
	}

	abstract protected GadgetStateObject gadgetStart();

	protected boolean isGadgetDataPresent()
	{
		// An empty string counts as no data.
		return(gadgetData != null && gadgetData.length() > 0);
	}

	public String getGadgetData()
	{
		return(gadgetData);
	}

	public void setGadgetData(String s)
	{
		gadgetData = s;
	}
    
    public String getGadgetReturnData()
    {
        return(gadgetReturnData);
    }
    
    public void setGadgetReturnData(String s)
    {
        gadgetReturnData = s;
    }
    
	public void setGadgetField(PropagateData f)
	{
		field = f;
	}

    public boolean isUsedAsTool()
    {
        return(usedAsTool);
    }
    
	public void propagate()
	{
    	// Tool mode wins, and any field that was set is ignored.
    	if(usedAsTool)
        {
            Subroutine.enterTextField(gadgetReturnData);
        }
		else if(field != null)
		{
			field.propagate(gadgetReturnData);
			// The field is cleared after one delivery, so a second propagate does nothing until
			// setGadgetField is called again.
			field = null;
		}
	}
}
