/*
 * Action object for a focus change: it keeps the AWT FocusEvent and uses the event's id as the
 * action id, with the focused object as its payload.
 */
package com.velsanix.platform.wizard;

import com.velsanix.platform.dataspace.SimpleData;

import java.awt.event.FocusEvent;

/**
 * ActionObject to indicate focus action.
 */
@SuppressWarnings("serial")
public class FocusActionObject extends ActionObject {
    private FocusEvent focusEvent;

    public FocusActionObject(Object object, FocusEvent e) {
        super(ACTION_FOCUS, object);
        focusEvent = e;
    }

    public FocusEvent getFocusEvent() {
        return focusEvent;
    }

    /**
     * This is the AWT event id, such as FocusEvent.FOCUS_GAINED or FOCUS_LOST. The event must not
     * be null.
     */
    public int getActionId() {
        return focusEvent.getID();
    }

    /**
     * Returns the SimpleData code of the payload, or null when the payload is not SimpleData.
     */
    public String getActionDatacode() {
        String dataCode = null;

        Object object = getActionObject();
        if (object instanceof SimpleData) {
            SimpleData simple = (SimpleData)object;
            dataCode = simple.getCode();
        }

        return dataCode;
    }
}
