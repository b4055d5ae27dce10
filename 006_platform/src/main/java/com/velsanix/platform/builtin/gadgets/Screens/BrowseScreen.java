/*
 * Builds a two-table picker. A search header holds a category verify field, a text field and a
 * search button. Below it sit a table bound to the list code given at construction, a row of four
 * image buttons, and a table bound to list "lt". Both tables get one column per entry code, headed
 * from the matching entry of the header array. Gaining focus on either search field is forwarded
 * to the state object as a wizard action, and the screen's gadget return data is always null.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ImageButtonUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.wizard.FocusActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardActionEvent;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public class BrowseScreen extends BasicGadgetScreen {

    /**
     * Verify source handed unchanged to the category field built in drawSearchCategory.
     */
    protected Object selectionVerify;
    protected String listcode;
    /**
     * Data codes of the columns in display order; both tables use this same set, and the last one
     * is the column that takes the glossary.
     */
    protected String[] entrycodes;
    /**
     * Column headings matched to entrycodes by index; this array may be shorter than entrycodes or
     * hold nulls, and either case yields a blank heading.
     */
    protected String[] headers;
    /**
     * When null, no glossary column is set on the source table.
     */
    protected String glossary;

    /**
     * Stores the arguments as given, without checks; entrycodes and headers must be non-null
     * because addColumns reads their lengths.
     */
    public BrowseScreen(Object selectionVerify,
                        String listcode,
                        String[] entrycodes,
                        String[] headers,
                        String glossary) {
        this.selectionVerify = selectionVerify;
        this.listcode = listcode;
        this.entrycodes = entrycodes;
        this.headers = headers;
        this.glossary = glossary;
    }

    protected Object getGadgetReturnData() {
        return null;
    }

    /**
     * Lays out the bands top to bottom, with newline between them: search header, source table,
     * button row, then selected table.
     */
    protected void drawScreen() {
        drawHeader();
        newline();
        drawSelectFromTable();
        newline();
        drawButtons();
        newline();
        drawSelectedTable();
    }

    /**
     * The header box expands and holds the search controls in one box and drawExtraInfo's
     * right-anchored box in another, followed by a drawn line.
     */
    protected void drawHeader() {
        GroupBoxUnit header = createGroupBox(null, GROUPBOX_STYLE_NONE);
        setExpandableGroupBox(header);
        addGroupBox(header);

        GroupBoxUnit box = createGroupBoxInGroupBox(header, null, GROUPBOX_STYLE_NONE);
        addGroupBox(box);
        drawSelection(box);

        box = createGroupBoxInGroupBox(header, null, GROUPBOX_STYLE_NONE);
        setAnchorGroupBox(box, RIGHT);
        addGroupBox(box);
        drawExtraInfo(box);

        drawLine(false);
    }

    /**
     * Empty hook; subclasses may fill the right-anchored header box.
     */
    protected void drawExtraInfo(GroupBoxUnit parent) {

    }

    protected void drawSelection(GroupBoxUnit parent) {
        drawSearchCategory(parent);
        newlineToGroupBox(parent);
        drawSearchText(parent);
    }

    protected void drawSearchCategory(GroupBoxUnit parent) {
        addLabelField(createLabelFieldInGroupBox(parent, "$<D278:u3>"));
        VerifyFieldUnit field = createVerifyFieldInGroupBox(parent,
                selectionVerify, 15);
        setDatacodeVerifyField(field, "w0");
        addVerifyField(field);
        // On focus, the data element found for "w0" is wrapped with the focus event and passed to
        // state, which must be a StateObject or the cast throws ClassCastException.
        field.getComponent().addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent event) {
                ((StateObject) state).gotAction(new WizardActionEvent(new FocusActionObject(stack
                        .finddata("w0"), event)));
            }
        });
    }

    protected void drawSearchText(GroupBoxUnit parent) {
        addLabelField(createLabelFieldInGroupBox(parent, "$<expression:u3>"));
        WriteFieldUnit field = createWriteFieldInGroupBox(parent, 25, 60);
        setDatacodeWriteField(field, "w1");
        addWriteField(field);
        // Same focus forwarding as the category field, for data code "w1".
        field.getComponent().addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent event) {
                ((StateObject) state).gotAction(new WizardActionEvent(new FocusActionObject(stack
                        .finddata("w1"), event)));
            }
        });
        // Button id 5 is created after the text field, so it sits on the same line of the box.
        addButton(createButtonInGroupBox(parent, 5, "$<search:u9>"));
    }

    protected void drawButtons() {
        GroupBoxUnit buttons = createGroupBox(null, GROUPBOX_STYLE_NONE);
        setAnchorGroupBox(buttons, CENTER);
        addGroupBox(buttons);
        drawBackwardButton(buttons);
        drawAddRemoveButton(buttons);
        drawForwardButton(buttons);
    }

    /**
     * The image, anchor and assigned key swap with reading direction: id 3 shows Left.gif anchored
     * right in left-to-right layouts and Right.gif anchored left otherwise.
     */
    protected void drawBackwardButton(GroupBoxUnit buttons) {
        if (StationPreference.getLeftToRight()) {
            ImageButtonUnit left = createImageButtonInGroupBox(buttons, 3, "Images/Left.gif");
            setAnchorImageButton(left, RIGHT);
            assignKeyImageButton(3, 37);
            addImageButton(left);
        }
        else {
            ImageButtonUnit left = createImageButtonInGroupBox(buttons, 3, "Images/Right.gif");
            setAnchorImageButton(left, LEFT);
            assignKeyImageButton(3, 39);
            addImageButton(left);
        }
    }

    /**
     * Mirror of drawBackwardButton for id 4, with image, anchor and key code all swapped when the
     * layout runs right to left.
     */
    protected void drawForwardButton(GroupBoxUnit buttons) {
        ImageButtonUnit right = null;
        if (StationPreference.getLeftToRight()) {
            right = createImageButtonInGroupBox(buttons, 4, "Images/Right.gif");
            setAnchorImageButton(right, LEFT);
            assignKeyImageButton(4, 39);
        }
        else {
            right = createImageButtonInGroupBox(buttons, 4, "Images/Left.gif");
            setAnchorImageButton(right, RIGHT);
            assignKeyImageButton(4, 37);
        }
        addImageButton(right);
    }

    /**
     * Id 1 shows DownArrow.gif anchored right and id 2 shows UpArrow.gif anchored left; being
     * drawn between the other two, they sit in the middle of the row.
     */
    protected void drawAddRemoveButton(GroupBoxUnit buttons) {
        ImageButtonUnit up = createImageButtonInGroupBox(buttons, 1, "Images/DownArrow.gif");
        setAnchorImageButton(up, RIGHT);
        assignKeyImageButton(1, 40);
        addImageButton(up);
        ImageButtonUnit down = createImageButtonInGroupBox(buttons, 2, "Images/UpArrow.gif");
        setAnchorImageButton(down, LEFT);
        assignKeyImageButton(2, 38);
        addImageButton(down);
    }

    /**
     * The source table is bound to listcode, shows five rows, expands and retains focus; the
     * glossary column is set only after addTable.
     */
    protected void drawSelectFromTable() {
        GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
        setExpandableGroupBox(box);
        addGroupBox(box);

        TableUnit table = createTableInGroupBox(box, listcode, 5);
        setExpandableTable(table);
        retainFocusTable(table, true);
        sortTable(table, true, -1);
        addColumns(table);
        addTable(table);

        setGlossaryColumn(table);
    }

    protected void setGlossaryColumn(TableUnit table) {
        // The index is entrycodes.length - 1, so three entry codes put the glossary on column 2.
        if (glossary != null)
            setTableGlossaryColumn(table, entrycodes.length - 1, glossary);
    }

    /**
     * Target table bound to the fixed list code "lt", with the same columns as the source table
     * but no sortTable call.
     */
    protected void drawSelectedTable() {
        GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
        setExpandableGroupBox(box);
        addGroupBox(box);

        TableUnit table = createTableInGroupBox(box, "lt", 5);
        setExpandableTable(table);
        retainFocusTable(table, true);
        addColumns(table);
        addTable(table);
    }

    protected void addColumns(TableUnit table) {
        // Example: entrycodes {a, b, c} with headers {"Name", null} give the headings "Name", " "
        // and " ".
        for (int i = 0; i < entrycodes.length; i++) {
            if (i < headers.length && headers[i] != null)
                addColumnTable(table, entrycodes[i], headers[i], 0, false);
            else
                addColumnTable(table, entrycodes[i], " ", 0, false);
            
        }
    }
}
