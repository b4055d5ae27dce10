package com.velsanix.platform.wizard;

/**
 * ActionObject to indicate a gadget action.
 */
@SuppressWarnings("serial")
public class GadgetActionObject extends ActionObject {

    public GadgetActionObject(Object object) {
        super(ACTION_GADGET, object);
    }

    /**
     * Always returns 0, whatever the gadget.
     */
    public int getActionId() {
        return 0;
    }
}
