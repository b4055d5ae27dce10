/*
 * A placeholder wizard whose only state shows the Test screen under a fixed title and closes on
 * the first user action.
 */
package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.builtin.common.Screens.Test;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Testing for development
 * 
 */
public class TestWizard extends BasicWizard {

    protected StateObject wizardStart() {
      return new StartState();
    }

    class StartState extends StateObject {

        protected void startState() {
            this.setScreenTitle("Wizard To Be Implemented");
            drawScreen(new Test(), true);
        }

        /**
         * Any action, of any type, closes this state.
         */
        protected void handleUserAction(ActionObject action) {
            this.close();
        }

    }

}
