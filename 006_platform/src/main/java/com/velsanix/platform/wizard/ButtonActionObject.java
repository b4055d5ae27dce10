/*
 * Action object for a screen button: it wraps the ScreenButton and reports that button's id as the
 * action id.
 */
package com.velsanix.platform.wizard;

import com.velsanix.platform.graphics.ScreenButton;

/**
 * ActionObject to indicate button action.
 */
@SuppressWarnings("serial")
public class ButtonActionObject extends ActionObject {

    public ButtonActionObject(Object object) {
        super(ACTION_SCREEN_BUTTON, object);
    }

    /**
     * The id is 0 when no button was given.
     */
    public int getActionId() {
        ScreenButton screen_button = (ScreenButton)object;
        if (screen_button != null) {
            return screen_button.getButtonId();
        }
        return 0;
    }
}
