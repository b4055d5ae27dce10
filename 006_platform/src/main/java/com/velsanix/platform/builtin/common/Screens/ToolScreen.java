/*
 * Builds an edit form for one ToolInfo and writes the edits back into it. The constructor only
 * stores the toolbar file, tool and mode and creates the image pulldown; drawScreen creates every
 * other field, so readValue, copyDefaultValue and the focus methods depend on it having run first.
 * The tool's type picks the layout: type 0 gets the wizard chooser, wizard details and a
 * key-sequence section, while type 1 gets a wizard-group form that also lists its wizards in mode
 * 2. In mode 2 the alias and wizard name appear as plain labels. Closing the wizard dropdown
 * copies that wizard's defaults into the text fields, and readValue later copies the fields back
 * onto the same ToolInfo object that getTool returns.
 */
package com.velsanix.platform.builtin.common.Screens;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadVarlenFieldUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.component.ImagePulldown;
import com.velsanix.platform.builtin.component.WizardList;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.property.WizardInfo;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FunctionKeyMapping;

import java.io.File;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class ToolScreen extends BasicScreen implements PopupMenuListener {
    private ToolBarFile toolbarFile;
    private ToolInfo tool;
    /**
     * Mode 2 replaces the editable alias field and the wizard dropdown with read-only labels, and
     * adds the wizard list for type 1 tools. The fields that are not built in that mode stay null.
     */
    private int mode;

    /**
     * Choices for the key-sequence field, one per '||'-separated entry. The first entry carries
     * the value NONE, which DisableIfNoFunctionKey treats like an empty value when it disables the
     * Alt and Shift boxes.
     */
    private final static String FUNCTION_KEY_STRING = "+$<no_key_mapping:u>;NONE||" +
            "+F1;F1||+F2;F2||+F3;F3||+F4;F4||+F5;F5||+F6;F6||+F7;F7||+F8;F8||+F9;F9||+F10;F10||+F11;F11||+F12;F12";
    private WriteFieldUnit aliasedWizard;
    private WriteFieldUnit displayName;
    private WriteFieldUnit balloonHelp;
    private WriteFieldUnit flybyHelp;
    private VerifyFieldUnit functionKey;
    private VerifyFieldUnit controlKey;

    private WizardList wizardPanel;
    private ImagePulldown imagePanel;

    private CheckBoxUnit alt;
    private CheckBoxUnit shift;

    public ToolScreen(ToolBarFile toolbarFile, ToolInfo tool, int mode) {
        super();
        this.toolbarFile = toolbarFile;
        this.tool = tool;
        this.mode = mode;

        // Created here rather than in drawScreen, so this is the only field that exists before the
        // screen is drawn. copyDefaultValue still checks it for null.
        imagePanel = new ImagePulldown("Images/Tools");
    }

    protected void drawScreen() {
        drawWizard();
        // The key-sequence section is drawn only for type 0 tools, so functionKey, alt and shift
        // stay null for every other type.
        if (tool.getType() == 0) {
            drawLine(false);
            drawFunctionKey();
        }
    }

    private void drawWizard() {
        LabelFieldUnit lu;
        // A type other than 0 or 1 gets no heading row, and the rest of the form then uses the
        // group wording chosen by the non-zero branches below.
        switch (tool.getType()) {
        case 0 :
            addLabelField(createLabelField("$<type:u1>"));
            lu = createLabelField("$<wizard:u>");
            setAnchorLabelField(lu, LEFT);
            addLabelField(lu);
            break;
        case 1 :
            addLabelField(createLabelField("$<type:u1>"));
            lu = createLabelField("$<group:u>");
            setAnchorLabelField(lu, LEFT);
            addLabelField(lu);
            break;
        }
        newline();
        if (tool.getType() == 0) {
            lu = createLabelField("$<aliased_wizard_name:u1>");
        } else {
            lu = createLabelField("$<wizard_group_name:u1>");
        }
        addLabelField(lu);
        // In mode 2 aliasedWizard stays null, which is why readValue guards its read with the same
        // mode test.
        if (mode != 2) {
            aliasedWizard = createWriteField(20, 80);
            setGridSizeWriteField(aliasedWizard, 3, 1);
            setValueWriteField(aliasedWizard, tool.getAliasWizardName());
            addWriteField(aliasedWizard);
        } else {
            LabelFieldUnit ll = createLabelField(tool.getAliasWizardName());
            setAnchorLabelField(ll, LEFT);
            addLabelField(ll);
        }
        newline();

        addLabelField(createLabelField("$<display_name:u1>"));
        displayName = createWriteField(20, 200);
        setValueWriteField(displayName, tool.getDisplayName());
        setGridSizeWriteField(displayName, 3, 1);
        addWriteField(displayName);
        newline();

        addLabelField(createLabelField("$<balloon_help_text:u1>"));
        balloonHelp = createWriteField(20, 200);
        setValueWriteField(balloonHelp, tool.getBalloonHelp());
        setGridSizeWriteField(balloonHelp, 3, 1);
        addWriteField(balloonHelp);
        newline();

        addLabelField(createLabelField("$<flyby_help_text:u1>"));
        flybyHelp = createWriteField(20, 200);
        setValueWriteField(flybyHelp, tool.getFlybyHelp());
        setGridSizeWriteField(flybyHelp, 3, 1);
        addWriteField(flybyHelp);
        newline();

        // Wizard details exist only for type 0. The dropdown registers this screen as its popup
        // listener, so closing it reaches popupMenuWillBecomeInvisible and loads that wizard's
        // defaults.
        if (tool.getType() == 0) {
            addLabelField(createLabelField("$<wizard:u1>"));
            if (mode != 2) {
                wizardPanel = new WizardList();
                wizardPanel.addPopupMenuListener(this);
                wizardPanel.setSelectedItem(tool.getWizardName());

                ComponentUnit comp = createComponent(wizardPanel);
                setGridSizeComponent(comp, 2, 1);
                addComponent(comp);
            } else {
                lu = createLabelField(tool.getWizardName());
                setAnchorLabelField(lu, LEFT);
                addLabelField(lu);
            }
            newline();

            // The property and session wizard rows appear only when the tool already has a
            // non-empty name for them. They are read-only labels, and readValue updates those
            // names only when a WizardInfo is picked in the dropdown.
            if (Clib.strLength(tool.getPropertyWizardName()) > 0) {
                addLabelField(createLabelField("$<property:u1>"));
                lu = createLabelField(tool.getPropertyWizardName());
                setAnchorLabelField(lu, LEFT);
                setGridSizeLabelField(lu, 2, 1);
                addLabelField(lu);
                newline();
            }

            if (Clib.strLength(tool.getSessionWizardName()) > 0) {
                addLabelField(createLabelField("$<session_settings:u1>"));
                lu = createLabelField(tool.getSessionWizardName());
                setAnchorLabelField(lu, LEFT);
                setGridSizeLabelField(lu, 2, 1);
                addLabelField(lu);
                newline();
            }
        }

        lu = createLabelField("$<toolbar_image:u1>");
        setAnchorLabelField(lu, TOP_RIGHT);
        addLabelField(lu);
        // ToolInfo.getImageFile turns the tool's stored image name into the value the pulldown
        // selects by.
        imagePanel.setSelectedValueByImage(
                ToolInfo.getImageFile(this, tool.getImageFile()));
        ComponentUnit comp = createComponent(imagePanel);
        setGridSizeComponent(comp, 2, 1);
        addComponent(comp);
        newline();

        // Only a type 1 tool in mode 2 shows this read-only list, built by
        // ToolInfo.constructWizardList from the toolbar file and this tool.
        if (tool.getType() == 1) {
            if (mode == 2) {
                LabelFieldUnit ll = createLabelField("$<list_of_wizards:u1>");
                setAnchorLabelField(ll, TOP_RIGHT);
                addLabelField(ll);
                ReadVarlenFieldUnit rvf = createReadVarlenField(30,
                        1000);
                setValueReadVarlenField(rvf, ToolInfo
                        .constructWizardList(toolbarFile, tool));
                setGridSizeReadVarlenField(rvf, 3, 1);
                addReadVarlenField(rvf);
                newline();
            }
        }

    }

    // for alt and shift check boxes
    class DisableIfNoFunctionKey implements DisableComparator {
        /**
         * Alt and shift are disabled while the key sequence value is the empty string or NONE.
         */
        public boolean disable() {
            String key = getValueVerifyField(functionKey);
            return Clib.strEqual(key, "") || Clib.strEqual(key, "NONE");
        }
    }

    private void drawFunctionKey() {
        // Alt and Shift share one comparator instance. It reads functionKey each time disable() is
        // called, so both boxes follow the key choice as it is at that moment.
        DisableIfNoFunctionKey disableIf = new DisableIfNoFunctionKey();

        addLabelField(createLabelField("$<key_sequence:u1>"));
        functionKey = createVerifyField(FUNCTION_KEY_STRING, 10);
        setDatacodeVerifyField(functionKey, "q0");
        setTransparentVerifyField(functionKey);
        addVerifyField(functionKey);
        newline();

        // A borderless group box that keeps the Alt and Shift check boxes together.
        GroupBoxUnit group = createGroupBox(null, GROUPBOX_STYLE_NONE);
        setGridPositionGroupBox(group, 1, -1);
        addGroupBox(group);

        alt = createCheckBoxInGroupBox(group, "N");
        setLabelCheckBox(alt, "$<alt:u>");
        setDatacodeCheckBox(alt, "q1");
        setTransparentCheckBox(alt);
        setDisableIfCheckBox(alt, disableIf);
        addCheckBox(alt);

        shift = createCheckBoxInGroupBox(group, "N");
        setLabelCheckBox(shift, "$<shift:u>");
        setDatacodeCheckBox(shift, "q3");
        setTransparentCheckBox(shift);
        setDisableIfCheckBox(shift, disableIf);
        addCheckBox(shift);

        newline();
        // Whether data exists under q4 is checked only once, while drawing. The error box is added
        // only when that check succeeds.
        if (isSimpleDataPresent("q4")) {
            ReadVarlenFieldUnit errorBox = createReadVarlenField(40, 100);
            setGridPositionReadVarlenField(errorBox, 1, -1);
            setDatacodeReadVarlenField(errorBox, "q4");
            addReadVarlenField(errorBox);
        }
    }

    /**
     * Copies the field values onto tool, so it must run after drawScreen. Fields that were not
     * built for the current mode or type are skipped, and the tool keeps its earlier values for
     * them.
     */
    public void readValue() {
        String value;
        boolean flag;

        if (mode != 2)
            tool.setAliasWizardName(getValueWriteField(aliasedWizard));
        tool.setDisplayName(getValueWriteField(displayName));
        tool.setBalloonHelp(getValueWriteField(balloonHelp));
        tool.setFlybyHelp(getValueWriteField(flybyHelp));
        if (tool.getType() == 0
                && mode != 2) {

            Object ww = wizardPanel.getSelectedItem();
            // A WizardInfo selection updates the wizard, property wizard, session wizard and check
            // macro together. Any other selection is cast to String and changes only the wizard
            // name, so the other three keep their previous values.
            if (ww instanceof WizardInfo) {
                tool.setWizardName(((WizardInfo) ww).getWizard());
                tool.setPropertyWizardName(((WizardInfo) ww).getPropertyWizard());
                tool.setSessionWizardName(((WizardInfo) ww).getSessionWizard());
                tool.setCheckMacro(((WizardInfo) ww).getCheckMacro());
            } else {
                tool.setWizardName((String) ww);
            }
        }
        Object obj = imagePanel.getSelectedValue();
        // A File selection keeps only its file name, without the directory. Any other value is
        // cast to String and stored as it is, including null.
        if (obj instanceof File) {
            tool.setImage(((File) obj).getName());
        } else {
            tool.setImage((String) obj);
        }

        // functionKey is non-null only if drawFunctionKey ran. The chosen key and the Alt and
        // Shift states are combined into a single key map by FunctionKeyMapping.getKeyCode.
        if (tool.getType() == 0 && functionKey != null) {
            value = getValueVerifyField(functionKey);
            flag = isSelectedCheckBox(alt);
            boolean shiftSelected = isSelectedCheckBox(shift);
            tool.setKeyMap(FunctionKeyMapping.getKeyCode(value, flag, shiftSelected, false));
        }
    }

    public ToolInfo getTool() {
        return tool;
    }

    public void popupMenuCanceled(PopupMenuEvent pev) {
    }

    /**
     * Runs every time the wizard dropdown closes, even if the choice did not change. It overwrites
     * the alias, display name, both help texts and the image with the selected wizard's defaults,
     * discarding earlier edits. A plain String selection leaves the fields untouched.
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent pev) {
        Object obj = wizardPanel.getSelectedItem();
        if (obj instanceof WizardInfo)
            copyDefaultValue((WizardInfo) obj);
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent pev) {
    }

    /**
     * Reached only from the dropdown listener, which is registered only when the type is 0 and the
     * mode is not 2. That guarantees the alias and text fields exist here.
     */
    private void copyDefaultValue(WizardInfo wizard) {
        setValueWriteField(aliasedWizard, wizard.getWizardName());
        setValueWriteField(displayName, wizard.getDisplayName());
        setValueWriteField(balloonHelp, wizard.getBalloonHelp());
        setValueWriteField(flybyHelp, wizard.getFlybyHelp());
        if (imagePanel != null) {
            imagePanel.setSelectedValueByImage(ToolInfo.getImageFile(this, wizard
                    .getImage()));
        }
    }

    /**
     * Requires the alias field to exist, which holds only after drawScreen has run in a mode other
     * than 2.
     */
    public void focusOnAlias() {
        this.requestFocus(aliasedWizard.getComponent());
    }

    public void focusOnDisplayName() {
        this.requestFocus(displayName.getComponent());
    }

}
