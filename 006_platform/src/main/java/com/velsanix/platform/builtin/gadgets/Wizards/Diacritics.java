/*
 * Runs the special character table as a gadget that also works offline. Its start state registers
 * three next-step buttons, draws a DisplayDiacritics screen and routes button presses. Insert
 * fetches the screen data and writes the font property file. Insert-and-close and the close button
 * also call Subroutine.bypassReturnFullSelect and close the gadget. Window size and position come
 * from station preferences, with a computed size centred on the desktop as the fallback.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayDiacritics;
import com.velsanix.platform.helpviewer.ContextHelpTopicFile;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Gadget showing the special character table.
 */

public class Diacritics extends BasicGadget {

    /**
     * Set when the start state draws the screen and read again by the close action, so it is null
     * until gadgetStartState has run.
     */
    private DisplayDiacritics screen;

    private static final String INSERT = "$<insert:u>";

    private static final String INSERT_AND_CLOSE = "$<insert_and_close:u>";

    /**
     * Id of the insert-and-close button: registered in startState and matched in
     * gadgetHandleUserAction, while the other two buttons use the literal ids 10003 and 10009.
     */
    public static final int NEXT_STEP_ACTION_INSERT_AND_CLOSE = 1;

    public Diacritics() {
        runOffLineMode(true);
    }

    protected GadgetStateObject gadgetStart() {
        return new StartState();
    }

    class StartState extends GadgetStateObject {
        public StartState() {
        }

        protected void startState() {
            // 10009 is registered here and also made the dismiss button below.
            addNextStep(10003, INSERT);
            addNextStep(NEXT_STEP_ACTION_INSERT_AND_CLOSE, INSERT_AND_CLOSE);
            addNextStep(10009, "$<nsbutton_close:u>");
            setDismissButton(10009);
            // Called only after the buttons are registered, so the screen is drawn with them in
            // place.
            gadgetStartState();
        }

        protected void gadgetStartState() {
            setScreenTitle("$<special_char_table:c>");

            Diacritics.this.screen = new DisplayDiacritics();

            drawScreen(Diacritics.this.screen, true);
        }

        protected void gadgetHandleUserAction(ActionObject action) {
            switch (getActionType(action)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON: // next-step button
                switch (getNextStepActionId(action)) {
                case 10009: // close
                    // Closing reads the font setting straight from the screen instead of calling
                    // fetchScreenData, then writes the font file so the setting is saved before
                    // close.
                    Diacritics.this.screen.readFontSetting();
                    FontPropertyFile.instance().writeFile();
                    Subroutine.bypassReturnFullSelect();
                    close();
                    break;

                case 10003: // insert
                    // Insert leaves the gadget open and waits for more input after saving.
                    fetchScreenData();
                    FontPropertyFile.instance().writeFile();

                    break;

                case NEXT_STEP_ACTION_INSERT_AND_CLOSE:
                    // The same steps as insert, followed by the close steps.
                    fetchScreenData();
                    FontPropertyFile.instance().writeFile();
                    Subroutine.bypassReturnFullSelect();
                    close();

                    break;

                }
                break;
            }
        }

        public void setWindowLocationProperty() {
            StationPreference.setWizardWindowLocation("com.velsanix.platform.builtin.gadgets.Wizards.Diacritics",
                    container.getLocation());
        }

        /**
         * Width is the wider of the wizard and next-step panel preferred widths plus 8, and height
         * is the wizard panel height plus 50. For example, widths 300 and 340 with height 200 give
         * a 348 by 250 window at ((desktopWidth-348)/2, (desktopHeight-250)/2). Nothing is set
         * unless there is a parent window or the wizard is a BasicGadget.
         */
        protected void setDisplayFrameSize() {
            Dimension screenSize = new Dimension();
            int width = 0;
            int height = 0;
            int screenX = 0;
            int screenY = 0;
            screenSize = Subroutine.getApplicationFrame().getDesktopPane().getSize();
            screenX = screenSize.width;
            screenY = screenSize.height;
            if ((parentWindow != null) || (wizard instanceof BasicGadget)) {
                // The size key is the runtime name of this nested state class. The location key
                // below is the outer class name written as a literal.
                Dimension dimension = StationPreference.getWizardWindowSize(this.getClass().getName());

                if ((dimension == null) || (dimension.width <= 0) || (dimension.height <= 0)) {
                    // no stored size: fit the layout and center it
                    Dimension dimension1 = this.wizardPanel.getLayout().preferredLayoutSize(container);
                    if (this.nextStepPanel != null) {
                        Dimension dimension2 = this.nextStepPanel.getLayout().preferredLayoutSize(container);
                        if (dimension1.width > dimension2.width)
                            width = dimension1.width + 8;
                        else
                            width = dimension2.width + 8;
                    } else {
                        width = dimension1.width + 8;
                    }
                    height = dimension1.height + 50;

                    container.setBounds((screenX - width) / 2, (screenY - height) / 2, width, height);
                } else {
                    width = dimension.width;
                    height = dimension.height;
                    Point location = StationPreference.getWizardWindowLocation("com.velsanix.platform.builtin.gadgets."
                            + "Wizards.Diacritics");
                    // The stored location is used only when both x and y are positive; otherwise
                    // (including the unset 0,0) the window is re-centred.
                    if ((location != null) && ((location.x > 0) && (location.y > 0))) {
                        container.setBounds(location.x, location.y, width, height);
                    } else {
                        container.setBounds((screenX - width) / 2, (screenY - height) / 2, width, height);
                    }
                }
            }
        }

        public String getContextHelpTopic() {
            return ContextHelpTopicFile.getContextHelpTopic("com.velsanix.platform.builtin.gadgets.Wizards.Diacritics");
        }
    }
}
