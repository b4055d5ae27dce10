/*
 * Runs a one-state wizard that shows a LoginPanel for the chosen login type, reads the entered IDs
 * and PIN on OK, and stores them in WorkstationSettings. The constructor keeps the type, and
 * wizardStart returns Start. Start's startState adds OK and Cancel buttons and draws the panel.
 * handleUserAction sends the OK id to okAction, which validates, saves and closes, and sends the
 * Cancel id to cancelAction. The panel and the captured values are fields of the outer class,
 * shared by these steps.
 */
package com.velsanix.platform.screen;

import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import java.awt.Container;

import javax.swing.JFrame;

public class Login extends BasicWizard {
    /**
     * One of the LoginPanel.LOGIN_TYPE_* constants. It decides which fields the panel draws, which
     * values okAction reads and which settings it writes.
     */
    private int loginType;
    /**
     * Values copied from the panel on OK; a field the current type does not read stays null.
     */
    private String userID = null;
    private String altID = null;
    private String pin = null;
    /**
     * Created in startState, so okAction can read it only after the state has been started.
     */
    private LoginPanel screen = null;

    public Login (String wizTitle, int loginType) {
        this.loginType = loginType;
        setWizardTitle(wizTitle);
    }

    protected StateObject wizardStart() {
        return new Start();
    }

    class Start extends StateObject {

        public Start() {
        }

        protected void startState() {
            setScreenTitle("$<login:u>");
            // These numeric ids are the ones handleUserAction switches on, so both places must
            // change together.
            addNextStep(10003, "$<nsbutton_ok:u>");
            addNextStep(10008, "$<nsbutton_cancel:u>");
            setDefaultButton(10003);
            screen = new LoginPanel(loginType);
            drawScreen(screen, true);
        }

        public void handleUserAction(ActionObject aObj) {
            switch (getActionType(aObj)) {
                // Only next-step button actions are handled; every other action type is ignored.
                case ActionObject.ACTION_NEXT_STEP_BUTTON:
                    switch (getNextStepActionId(aObj)) {
                        case 10003:
                            okAction();
                            break;
                        case 10008:
                            cancelAction();
                            break;
                    }
                    break;
            }
        }

        private void okAction() {
            // Each case calls only the getters whose fields LoginPanel.drawScreen creates for that
            // type; PASSWORD and LDAP read the same pair as USER.
            switch (loginType) {
                case LoginPanel.LOGIN_TYPE_USER_ALT:
                    userID = screen.getUserID();
                    altID = screen.getAltID();
                    pin = screen.getPin();
                    break;
                case LoginPanel.LOGIN_TYPE_USER:
                    userID = screen.getUserID();
                    pin = screen.getPin();
                    break;
                case LoginPanel.LOGIN_TYPE_ALT:
                    altID = screen.getAltID();
                    pin = screen.getPin();
                    break;
                case LoginPanel.LOGIN_TYPE_PASSWORD:
                    userID = screen.getUserID();
                    pin = screen.getPin();
                    break;
                case LoginPanel.LOGIN_TYPE_LDAP:
                    userID = screen.getUserID();
                    pin = screen.getPin();
                    break;
            }

            // Validate
            if ((Clib.strLength(userID) <= 0) && (Clib.strLength(altID) <= 0)) {
                switch (loginType) {
                    case LoginPanel.LOGIN_TYPE_USER_ALT:
                        displayErrorMessage("$<enter_userid_or_altid>");
                        break;
                    case LoginPanel.LOGIN_TYPE_USER:
                    case LoginPanel.LOGIN_TYPE_PASSWORD:
                    case LoginPanel.LOGIN_TYPE_LDAP:
                        displayErrorMessage("$<enter_userid>");
                        break;
                    case LoginPanel.LOGIN_TYPE_ALT:
                        displayErrorMessage("$<enter_altid>");
                        break;
                }
            } else {
                // ALT saves only the alt ID and PIN, and LDAP saves the user ID under its own LDAP
                // setting. USER_ALT, USER and PASSWORD save all three, with altID still null for
                // USER and PASSWORD.
                if (loginType == LoginPanel.LOGIN_TYPE_ALT) {
                    WorkstationSettings.setAltID(altID);
                    WorkstationSettings.setPin(pin);
                } else if (loginType == LoginPanel.LOGIN_TYPE_LDAP) {
                    WorkstationSettings.setLDAPUserID(userID);
                    WorkstationSettings.setPin(pin);
                } else {
                    WorkstationSettings.setUserID(userID);
                    WorkstationSettings.setAltID(altID);
                    WorkstationSettings.setPin(pin);
                }
                // The type is stored along with the IDs. The window closes only on this branch, so
                // after a validation error the screen stays open with its entries.
                WorkstationSettings.setLoginType(loginType);

                close();
            }
        }

        private void cancelAction() {
            // If the login screen is hosted in a JFrame, exit the whole application;
            // otherwise just close the window.
            Container container = getParent();
            close();
            while (container != null) {
                if (container instanceof JFrame) {
                    java.lang.System.exit(0);
                    break;
                } else
                    container = container.getParent();
            }
        }
    }
}
