package com.velsanix.platform.builtin.common.Screens;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;

/**
 * Screen for selecting barcode reader settings
 */
public class BarcodeReaderPanel extends BasicScreen {
    // XWS Resource IDs
    private static final String XWS_BARCODE_READER = "$<barcode_reader_available:u>";
    /**
     * Each choice is "display text;code". readValue and both comparators test the radio button's
     * value against "SERIAL", so that code must stay as it is.
     */
    private static final String XWS_BARCODE_PORT_CHOICE = "$<attached_to_keyboard:u>;KEYBOARD" +
            "|$<attached_to_serial_port:u>;SERIAL";
    private static final String XWS_PORT = "$<port:u1>";
    private static final String XWS_SPEED = "$<speed:u1>";
    private static final String XWS_PARITY = "$<parity:u1>";
    private static final String XWS_FLOW_CONTROL = "$<flow_control:u1>";
    private static final String XWS_DATA_BITS = "$<data_bits:u1>";
    private static final String XWS_STOP_BITS = "$<stop_bits:u1>";
    private static final String XWS_PREAMBLE = "$<preamble:u1>";
    private static final String XWS_POSTAMBLE = "$<postamble:u1>";
    // XWS items for VerifyFields
    private static final String XWS_SERIAL_PORT = "+COM1||+COM2||+COM3||+COM4||";
    /**
     * Entries are separated by "||" and each starts with '+'. An optional ";CODE" can follow the
     * display text, but the port and speed entries have none.
     */
    private static final String XWS_SPEED_LIST = "+300||+1200||+2400||+4800||+9600||+19200||";
    private static final String XWS_PARITY_LIST = "+$<none:u>;NONE||+$<even:u>;EVEN||+$<odd:u>;ODD||+$<mark:u>" +
            ";MARK||+$<space:u>;SPACE||";
    private static final String XWS_FLOW_CONTROL_LIST = "+$<none:u>;NONE||+$<hardware:u>;HARDWARE||+$<xonxoff:u>" +
            ";XONXOFF||";
    private static final String XWS_DATA_BITS_LIST = "+5;DATA_5||+6;DATA_6||+7;DATA_7||+8;DATA_8||";
    /**
     * Here the display text and the code differ, for example "1.5" pairs with STOP_1_5.
     */
    private static final String XWS_STOP_BITS_LIST = "+1;STOP_1||+1.5;STOP_1_5||+2;STOP_2||";
    // Constants
    private static final String YES = "Y";
    private static final String NO = "N";
    // Fields
    private CheckBoxUnit barcodeReader = null; // Use Barcode reader or not
    private RadioButtonUnit barcodePort = null; // Barcode is attached to Keyboard or Serial port
    private VerifyFieldUnit serialPort = null; // What port number is Barcode attached
    private VerifyFieldUnit serialSpeed = null; // Baud rate for ^^
    private VerifyFieldUnit serialParity = null; // Parity for ^^
    private VerifyFieldUnit serialFlowControl = null;  // Flow control setting for ^^
    private VerifyFieldUnit serialDataBits = null; // DataBits for ^^
    private VerifyFieldUnit serialStopBits = null; // StopBits for ^^
    private WriteFieldUnit preambleStart = null; // preamble field
    private WriteFieldUnit preambleEnd = null; // preamble field
    private WriteFieldUnit postambleStart = null; // postamble field
    private WriteFieldUnit postambleEnd = null; // postamble field
    // Static text labels
    private LabelFieldUnit serialSpeedLabel = null;
    private LabelFieldUnit serialParityLabel = null;
    private LabelFieldUnit serialFlowControlLabel = null;
    private LabelFieldUnit serialDataBitsLabel = null;
    private LabelFieldUnit serialStopBitsLabel = null;
    private LabelFieldUnit preambleLabel = null;
    private LabelFieldUnit postambleLabel = null;
    //Disable Comparator
    private DisableComparator barcodeAvailableDisableIf = new BarcodeAvailableDisableIf();
    private DisableComparator barcodeSerialPortDisableIf = new BarcodeSerialPortDisableIf();

    /**
     * The order matters: the checkbox and radio button that the comparators read are built before
     * every field that attaches a comparator.
     */
    protected void drawScreen() {
        addBarcodeReader();
        addBarcodePortGroupBox();
        newline();
        addBarcodeFeatureGroupBox();
    }

    /**
     * Checkbox that enables or disables the other barcode fields
     */
    private void addBarcodeReader() {
        if (StationPreference.getBarcodeReader())
            barcodeReader = createCheckBox(YES);
        else
            barcodeReader = createCheckBox(NO);

        setAnchorCheckBox(barcodeReader, LEFT);
        setLabelCheckBox(barcodeReader, XWS_BARCODE_READER);
        setTransparentCheckBox(barcodeReader);
        addCheckBox(barcodeReader);
        newline();
    }

    /**
     * Choice: Keyboard or Serial Port
     */
    private void addBarcodePortGroupBox() {
        //2a. Create Group Box
        GroupBoxUnit groupBox = createGroupBox("$<port_information:u>", GROUPBOX_STYLE_FLAT);
        // Both group boxes are made expandable and added to the screen before any widgets are
        // created inside them.
        setExpandableGroupBox(groupBox);
        addGroupBox(groupBox);

        //2b. Add widgets to Group Box
        addBarcodePort(groupBox);
    }

    /**
     * Port: Keyboard/Serial
     *
     * @param groupBox Port Group Box
     */
    private void addBarcodePort(GroupBoxUnit groupBox) {
        // Radio button: Keyboard/Serial
        barcodePort = createRadioButtonInGroupBox(groupBox, XWS_BARCODE_PORT_CHOICE,
                StationPreference.getBarcodeAttachedPort(), false);
        setGridSizeRadioButton(barcodePort, 1, 2);
        setAnchorRadioButton(barcodePort, TOP_RIGHT);
        setTransparentRadioButton(barcodePort);
        // The radio button gets only the availability comparator. It stays usable while the reader
        // is on, so SERIAL can still be picked.
        setDisableIfRadioButton(barcodePort, barcodeAvailableDisableIf);
        addRadioButton(barcodePort);

        // Add Serial Port
        addBarcodeSerialPort(groupBox);
        // Add Speed for the serial port
        addBarcodeSerialSpeed(groupBox);
        // Add Parity for the serial port
        addBarcodeSerialParity(groupBox);
        // Add FlowControl for the serial port
        addBarcodeSerialFlowControl(groupBox);
        // Add DataBits for the serial port
        addBarcodeSerialDataBits(groupBox);
        // Add StopBits for the serial port
        addBarcodeSerialStopBits(groupBox);
    }

    /**
     * Add port number for serial port
     *
     * @param groupBox for port information
     */
    private void addBarcodeSerialPort(GroupBoxUnit groupBox) {
        // VerifyFieldUnit
        serialPort = createVerifyFieldInGroupBox(groupBox, XWS_SERIAL_PORT, 10);
        setGridPositionVerifyField(serialPort, 1, 1);
        setAnchorVerifyField(serialPort, BOTTOM_LEFT);
        // Each verify field on this screen fills its list first and then sets the stored
        // preference value. New fields should keep that order.
        populateVerifyField(serialPort);
        setValueVerifyField(serialPort, StationPreference.getBarcodeSerialPort());
        // The port list gets both comparators, so it is disabled when the reader is off or when
        // the port choice is not SERIAL.
        setDisableIfVerifyField(serialPort, barcodeSerialPortDisableIf);
        setDisableIfVerifyField(serialPort, barcodeAvailableDisableIf);
        addVerifyField(serialPort);

        // Each row ends with newlineToGroupBox, so the next label starts on a new row of the group
        // box.
        newlineToGroupBox(groupBox);
    }

    /**
     * Add baud rate for serial port
     *
     * @param groupBox for port information
     */
    private void addBarcodeSerialSpeed(GroupBoxUnit groupBox) {
        // Speed label
        serialSpeedLabel = createLabelFieldInGroupBox(groupBox, XWS_SPEED);
        setAnchorLabelField(serialSpeedLabel, RIGHT);
        // Labels use the same two comparators as their fields, so a label never appears enabled
        // while its field is greyed out.
        setDisableIfLabelField(serialSpeedLabel, barcodeSerialPortDisableIf);
        setDisableIfLabelField(serialSpeedLabel, barcodeAvailableDisableIf);
        addLabelField(serialSpeedLabel);

        // Speed Verify Field Unit
        serialSpeed = createVerifyFieldInGroupBox(groupBox, XWS_SPEED_LIST, 10);
        setAnchorVerifyField(serialSpeed, LEFT);
        populateVerifyField(serialSpeed);
        setValueVerifyField(serialSpeed, StationPreference.getBarcodeSerialSpeed());
        setDisableIfVerifyField(serialSpeed, barcodeAvailableDisableIf);
        setDisableIfVerifyField(serialSpeed, barcodeSerialPortDisableIf);
        addVerifyField(serialSpeed);

        newlineToGroupBox(groupBox);
    }

    /**
     * Add parity for serial port
     *
     * @param groupBox for port information
     */
    private void addBarcodeSerialParity(GroupBoxUnit groupBox) {
        // Parity label
        serialParityLabel = createLabelFieldInGroupBox(groupBox, XWS_PARITY);
        setAnchorLabelField(serialParityLabel, RIGHT);
        setDisableIfLabelField(serialParityLabel, barcodeAvailableDisableIf);
        setDisableIfLabelField(serialParityLabel, barcodeSerialPortDisableIf);
        addLabelField(serialParityLabel);

        // Parity Verify Field Unit
        serialParity = createVerifyFieldInGroupBox(groupBox, XWS_PARITY_LIST, 10);
        setAnchorVerifyField(serialParity, LEFT);
        populateVerifyField(serialParity);
        setValueVerifyField(serialParity, StationPreference.getBarcodeSerialParity());
        setDisableIfVerifyField(serialParity, barcodeAvailableDisableIf);
        setDisableIfVerifyField(serialParity, barcodeSerialPortDisableIf);
        addVerifyField(serialParity);

        newlineToGroupBox(groupBox);
    }

    /**
     * Add flow control for serial port
     *
     * @param groupBox for port information
     */
    private void addBarcodeSerialFlowControl(GroupBoxUnit groupBox) {
        // FlowControl label
        serialFlowControlLabel = createLabelFieldInGroupBox(groupBox, XWS_FLOW_CONTROL);
        setAnchorLabelField(serialFlowControlLabel, RIGHT);
        setDisableIfLabelField(serialFlowControlLabel, barcodeAvailableDisableIf);
        setDisableIfLabelField(serialFlowControlLabel, barcodeSerialPortDisableIf);
        addLabelField(serialFlowControlLabel);

        // FlowControl Verify Field Unit
        serialFlowControl = createVerifyFieldInGroupBox(groupBox, XWS_FLOW_CONTROL_LIST, 10);
        setAnchorVerifyField(serialFlowControl, LEFT);
        populateVerifyField(serialFlowControl);
        setValueVerifyField(serialFlowControl, StationPreference.getBarcodeSerialFlowControl());
        setDisableIfVerifyField(serialFlowControl, barcodeAvailableDisableIf);
        setDisableIfVerifyField(serialFlowControl, barcodeSerialPortDisableIf);
        addVerifyField(serialFlowControl);

        newlineToGroupBox(groupBox);
    }

    /**
     * Add dataBits for serial port
     *
     * @param groupBox for port information
     */
    private void addBarcodeSerialDataBits(GroupBoxUnit groupBox) {
        // DataBits label
        serialDataBitsLabel = createLabelFieldInGroupBox(groupBox, XWS_DATA_BITS);
        setAnchorLabelField(serialDataBitsLabel, RIGHT);
        setDisableIfLabelField(serialDataBitsLabel, barcodeAvailableDisableIf);
        setDisableIfLabelField(serialDataBitsLabel, barcodeSerialPortDisableIf);
        addLabelField(serialDataBitsLabel);

        // DataBits Verify Field Unit
        serialDataBits = createVerifyFieldInGroupBox(groupBox, XWS_DATA_BITS_LIST, 10);
        setAnchorVerifyField(serialDataBits, LEFT);
        populateVerifyField(serialDataBits);
        setValueVerifyField(serialDataBits, StationPreference.getBarcodeSerialDataBits());
        setDisableIfVerifyField(serialDataBits, barcodeAvailableDisableIf);
        setDisableIfVerifyField(serialDataBits, barcodeSerialPortDisableIf);
        addVerifyField(serialDataBits);

        newlineToGroupBox(groupBox);
    }

    /**
     * Add stopBits for serial port
     *
     * @param groupBox for port information
     */
    private void addBarcodeSerialStopBits(GroupBoxUnit groupBox) {
        // StopBits label
        serialStopBitsLabel = createLabelFieldInGroupBox(groupBox, XWS_STOP_BITS);
        setAnchorLabelField(serialStopBitsLabel, RIGHT);
        setDisableIfLabelField(serialStopBitsLabel, barcodeAvailableDisableIf);
        setDisableIfLabelField(serialStopBitsLabel, barcodeSerialPortDisableIf);
        addLabelField(serialStopBitsLabel);

        // StopBits Verify Field Unit
        serialStopBits = createVerifyFieldInGroupBox(groupBox, XWS_STOP_BITS_LIST, 10);
        setAnchorVerifyField(serialStopBits, LEFT);
        populateVerifyField(serialStopBits);
        setValueVerifyField(serialStopBits, StationPreference.getBarcodeSerialStopBits());
        setDisableIfVerifyField(serialStopBits, barcodeAvailableDisableIf);
        setDisableIfVerifyField(serialStopBits, barcodeSerialPortDisableIf);
        addVerifyField(serialStopBits);

        newlineToGroupBox(groupBox);
    }

    /**
     * Preamble and Postamble fields
     */
    private void addBarcodeFeatureGroupBox() {
        //2a. Create Group Box
        GroupBoxUnit groupBox = createGroupBox("$<barcode_settings:u>", GROUPBOX_STYLE_FLAT);
        setExpandableGroupBox(groupBox);
        addGroupBox(groupBox);

        //2b. Add widgets to Group Box
        // preamble label
        preambleLabel = createLabelFieldInGroupBox(groupBox, XWS_PREAMBLE);
        setAnchorLabelField(preambleLabel, RIGHT);
        // The preamble and postamble widgets use only the availability comparator. They apply
        // whether the reader is on the keyboard or on a serial port.
        setDisableIfLabelField(preambleLabel, barcodeAvailableDisableIf);
        addLabelField(preambleLabel);

        // preamble start,end fields
        String[] preambleValues = StationPreference.getBarcodePreamble();
        preambleStart = createWriteFieldInGroupBox(groupBox,3, 3);
        setDisableIfWriteField(preambleStart, barcodeAvailableDisableIf);
        setValueWriteField(preambleStart, preambleValues[0]);
        addWriteField(preambleStart);
        preambleEnd = createWriteFieldInGroupBox(groupBox, 3, 3);
        setDisableIfWriteField(preambleEnd, barcodeAvailableDisableIf);
        setValueWriteField(preambleEnd, preambleValues[1]);
        addWriteField(preambleEnd);

        // The start and end fields share one row after the label. This newline puts the postamble
        // on its own row.
        newlineToGroupBox(groupBox);

        // postamble label
        postambleLabel = createLabelFieldInGroupBox(groupBox, XWS_POSTAMBLE);
        setAnchorLabelField(postambleLabel, RIGHT);
        setDisableIfLabelField(postambleLabel, barcodeAvailableDisableIf);
        addLabelField(postambleLabel);

        // postamble start,end fields
        String[] postambleValues = StationPreference.getBarcodePostamble();
        postambleStart = createWriteFieldInGroupBox(groupBox,3, 3);
        setDisableIfWriteField(postambleStart, barcodeAvailableDisableIf);
        setValueWriteField(postambleStart, postambleValues[0]);
        addWriteField(postambleStart);
        postambleEnd = createWriteFieldInGroupBox(groupBox,3, 3);
        setDisableIfWriteField(postambleEnd, barcodeAvailableDisableIf);
        setValueWriteField(postambleEnd, postambleValues[1]);
        addWriteField(postambleEnd);

        newlineToGroupBox(groupBox);
    }

    /**
     * Enable/disable the serial fields depending on flag
     *
     * @param flag true to enable the serial fields
     */
    private void serialStateChange(boolean flag) {
        // serialPort has no label on this screen, so five labels and six verify fields switch
        // together.
        if (flag) {     // enable serial fields
            enableLabelField(serialSpeedLabel);
            enableLabelField(serialParityLabel);
            enableLabelField(serialFlowControlLabel);
            enableLabelField(serialDataBitsLabel);
            enableLabelField(serialStopBitsLabel);
            enableVerifyField(serialPort);
            enableVerifyField(serialSpeed);
            enableVerifyField(serialParity);
            enableVerifyField(serialFlowControl);
            enableVerifyField(serialDataBits);
            enableVerifyField(serialStopBits);
        } else { // disable serial fields
            disableLabelField(serialSpeedLabel);
            disableLabelField(serialParityLabel);
            disableLabelField(serialFlowControlLabel);
            disableLabelField(serialDataBitsLabel);
            disableLabelField(serialStopBitsLabel);
            disableVerifyField(serialPort);
            disableVerifyField(serialSpeed);
            disableVerifyField(serialParity);
            disableVerifyField(serialFlowControl);
            disableVerifyField(serialDataBits);
            disableVerifyField(serialStopBits);
        }
    }

    /**
     * Store the changes (created in the interactive process by this panel into StationPreferences
     */
    public void readValue() {
        // Index 0 holds the start value and index 1 the end value, the same layout
        // getBarcodePreamble and getBarcodePostamble return.
        String[] pre = new String[2];
        String[] post = new String[2];
        // The reader flag is always stored. Everything below is stored only while the checkbox is
        // selected, so clearing it leaves the earlier port, serial, preamble and postamble values
        // in StationPreference.
        StationPreference.setBarcodeReader(isSelectedCheckBox(barcodeReader));

        if (isSelectedCheckBox(barcodeReader)) {
            String port = getValueRadioButton(barcodePort);
            StationPreference.setBarcodeAttachedPort(port);
            // The serial settings are written only when SERIAL is chosen. Choosing KEYBOARD keeps
            // whatever serial values were stored before.
            if (Clib.strEqual(port, "SERIAL")) {
                StationPreference.setBarcodeSerialPort(getValueVerifyField(serialPort));
                StationPreference.setBarcodeSerialSpeed(getValueVerifyField(serialSpeed));
                StationPreference.setBarcodeSerialParity(getValueVerifyField(serialParity));
                StationPreference.setBarcodeSerialFlowControl(getValueVerifyField(serialFlowControl));
                StationPreference.setBarcodeSerialDataBits(getValueVerifyField(serialDataBits));
                StationPreference.setBarcodeSerialStopBits(getValueVerifyField(serialStopBits));
            }
            // Set the Preamble in StationPreferences
            pre[0] = getValueWriteField(preambleStart);
            pre[1] = getValueWriteField(preambleEnd);
            post[0] = getValueWriteField(postambleStart);
            post[1] = getValueWriteField(postambleEnd);
            StationPreference.setBarcodePreamble(pre);
            // Set the Postamble in StationPreferences
            StationPreference.setBarcodePostamble(post);
        }
    }

    /**
     * Disable fields unless the SERIAL choice is selected in the port radio button
     */
    private class BarcodeSerialPortDisableIf implements DisableComparator {
        public BarcodeSerialPortDisableIf() {
        }

        public boolean disable() {
            // Any value other than "SERIAL", including KEYBOARD, disables the serial fields.
            return !Clib.strEqual(getValueRadioButton(barcodePort),
                    "SERIAL");
        }
    }

    /**
     * Disable (Automatically) based on yes/no answer to preferences that are included in the panel
     * isSelectedCheckBox is called and serialStateChange is called to enable or disable the serial fields
     */
    private class BarcodeAvailableDisableIf implements DisableComparator {
        public BarcodeAvailableDisableIf() {
        }

        /**
         * Calling this comparator also enables or disables every serial widget as a side effect.
         * When it returns, they are enabled only if the checkbox is selected and the port value
         * equals "SERIAL". Otherwise they end disabled.
         */
        public boolean disable() {
            boolean flag = isSelectedCheckBox(barcodeReader);
            serialStateChange(flag);
            if (flag)  {  // Barcode reader is available
                if (getValueRadioButton(barcodePort).equals("SERIAL"))
                    serialStateChange(true);
                else
                    serialStateChange(false);
            }    
            else // Barcode reader is not available
                serialStateChange(false);
            // Returns true, meaning disable, exactly when the barcode reader checkbox is cleared.
            return !flag;
        }
    }
}
