/*
 * Builds a login form from its login type: drawScreen adds a label and input row for each field
 * that type needs, and the getters read those inputs back. Login creates the panel with a type
 * and, after OK, calls only the getters that match that type, so a getter works only when
 * drawScreen has created its field. The user ID row is prefilled from WorkstationSettings, which
 * Login writes after a successful login.
 */
package com.velsanix.platform.screen;

import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.PasswordFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;

import java.awt.GridBagConstraints;

public class LoginPanel extends BasicScreen {

    /**
     * Login types. The int passed to the constructor is compared against these here in drawScreen
     * and in Login.
     */
    public static final int LOGIN_TYPE_USER_ALT = 1;
    public static final int LOGIN_TYPE_USER = 2;
    public static final int LOGIN_TYPE_ALT = 3;
    public static final int LOGIN_TYPE_KERBEROS = 4;
    public static final int LOGIN_TYPE_PASSWORD = 5;
    public static final int LOGIN_TYPE_LDAP = 6;
    /**
     * Message keys used as field labels.
     */
    private static final String USER_ID = "$<userID:u1>";
    private static final String ALT_ID = "$<altID:u1>";
    private static final String PIN = "$<PIN:u1>";
    private static final String PASSWORD = "$<PASSWORD:u1>";
    private int loginType;
    private String userID = null;
    private String altID = null;
    private String pin = null;
    private WriteFieldUnit userField;
    private WriteFieldUnit altField;
    private PasswordFieldUnit pinField;

    public LoginPanel (int loginType) {
        this.loginType = loginType;
    }

    protected void drawScreen() {
        // Rows appear top to bottom in call order, and each add method ends with newline() so the
        // next label starts a new row.
        switch (loginType) {
            case LOGIN_TYPE_USER_ALT:
                addUserIdField();
                addAltIdField();
                addPinField();
                break;
            case LOGIN_TYPE_USER:
                addUserIdField();
                addPinField();
                break;
            case LOGIN_TYPE_ALT:
                addAltIdField();
                addPinField();
                break;
            case LOGIN_TYPE_PASSWORD:
                addUserIdField();
                addPasswordField();
                break;
            case LOGIN_TYPE_LDAP:
                addLDAPUserIdField();
                addLDAPPasswordField();
                break;
        }
    }

    private void addUserIdField() {

        String userIDfromWorkspace = WorkstationSettings.getUserID();

        LabelFieldUnit fu = createLabelField(USER_ID);
        setAnchorLabelField(fu, GridBagConstraints.EAST);
        addLabelField(fu);
        // The reference is kept so getUserID can read it. addLDAPUserIdField assigns the same
        // field, and no type draws both rows.
        userField = createWriteField(20, 20);
        setAnchorWriteField(userField, GridBagConstraints.WEST);

        // Text typed here is upper-cased. The stored user ID is filled in only when it has text,
        // so an empty setting leaves the field blank.
        upperCaseWriteField(userField);
        if (Clib.strLength(userIDfromWorkspace) > 0) {
            setValueWriteField(userField, userIDfromWorkspace);
        }

        addWriteField(userField);
        newline();
    }

    private void addAltIdField() {
        LabelFieldUnit fu = createLabelField(ALT_ID);
        setAnchorLabelField(fu, GridBagConstraints.EAST);
        addLabelField(fu);
        altField = createWriteField(20, 20);
        setAnchorWriteField(altField, GridBagConstraints.WEST);
        addWriteField(altField);
        newline();
    }

    private void addPinField() {
        LabelFieldUnit fu = createLabelField(PIN);
        setAnchorLabelField(fu, GridBagConstraints.EAST);
        addLabelField(fu);
        // The PIN, password and LDAP password rows all store into pinField, so getPin reads
        // whichever one the type drew. Only this PIN row is upper-cased.
        pinField = createPasswordField(10, 10);
        setAnchorPasswordField(pinField, GridBagConstraints.WEST);
        upperCasePasswordField(pinField);
        addPasswordField(pinField);
        newline();
    }

    private void addPasswordField() {
        LabelFieldUnit fu = createLabelField(PASSWORD);
        setAnchorLabelField(fu, GridBagConstraints.EAST);
        addLabelField(fu);
        pinField = createPasswordField(20, 20);
        setAnchorPasswordField(pinField, GridBagConstraints.WEST);
        addPasswordField(pinField);
        newline();
    }

    public String getUserID() {
        return getValueWriteField(userField);
    }

    public String getAltID() {
        return getValueWriteField(altField);
    }

    public String getPin() {
        // Copies the password field's value into a new String for Login to save.
        return (new String(getValuePasswordField(pinField)));
    }

    private void addLDAPUserIdField() {
        LabelFieldUnit fu = createLabelField(USER_ID);
        setAnchorLabelField(fu, GridBagConstraints.EAST);
        addLabelField(fu);
        // Unlike the normal user ID row, this one takes larger size arguments, is not upper-cased
        // and is not prefilled from the stored user ID.
        userField = createWriteField(30, 60);
        setAnchorWriteField(userField, GridBagConstraints.WEST);
        addWriteField(userField);
        newline();
    }

    private void addLDAPPasswordField() {
        LabelFieldUnit fu = createLabelField(PASSWORD);
        setAnchorLabelField(fu, GridBagConstraints.EAST);
        addLabelField(fu);
        pinField = createPasswordField(30, 60);
        setAnchorPasswordField(pinField, GridBagConstraints.WEST);
        addPasswordField(pinField);
        newline();
    }
}
