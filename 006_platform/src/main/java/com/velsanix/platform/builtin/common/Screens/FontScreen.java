/*
 * Lets the user pick menu and screen fonts and stores them in FontPropertyFile. drawScreen builds
 * one flat, expandable group box per font area, each with a "use system defaults" checkbox and a
 * read-only field that opens a FontChooser. Two inner comparators grey out the label and field
 * while their checkbox reads "Y". readValue stores null for a defaulted area, or the chooser's
 * font otherwise, so drawScreen must run first to create the units it reads.
 */
package com.velsanix.platform.builtin.common.Screens;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.builtin.gadgets.Wizards.FontChooser;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.WriteField;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;

import java.awt.Font;

/**
* The <code>FontScreen</code> class contains UI components needed to allow 
* selection of the menu and screen fonts.
*/
public class FontScreen extends BasicScreen {

   // Menu font components
   private FontChooser menuFont = null;
   /**
    * Holds "Y" while the menu area uses the system default font and "N" while a custom font
    * applies.
    */
   private CheckBoxUnit menuSelection = null;

   // The text display at the FontChooser
   private WriteField menuFontField = null;

   // Screen font components
   private FontChooser screenFont = null;
   private CheckBoxUnit screenSelection = null;

   // The text display at the FontChooser
   private WriteField screenFontField = null;

   /**
    * Both comparators are built with the object but read units that only drawScreen assigns, so
    * disable() must not be evaluated before drawScreen runs.
    */
   private DisableComparator menuSystemDefault = new DisableIfMenuSystemDefault();
   private DisableComparator screenSystemDefault = new DisableIfScreenSystemDefault();

   /**
   * Constructs the <code>FontScreen</code> object.
   */
   public FontScreen() {
      super();
   }

   /**
   * Draw the groupboxes onto the UI component holding drawing area.
   */
   protected void drawScreen() {

      GroupBoxUnit resultsGroupBox;

      /* GroupBox dialog Menus area */
      resultsGroupBox = createGroupBox("$<menu_text:u>", GROUPBOX_STYLE_FLAT);
      setExpandableGroupBox(resultsGroupBox);
      addGroupBox(resultsGroupBox);
      newline();


      Font font = FontPropertyFile.getMenubarFont();

      // The checkbox starts checked when the stored menubar font is null or equals the system
      // default font.
      menuSelection = buildSystemDefault(resultsGroupBox, font);
      newlineToGroupBox(resultsGroupBox);

      // Each chooser starts from the stored font, which may be null.
      menuFont = new FontChooser(font);
      menuFontField = buildFontField(resultsGroupBox, font, menuFont, menuSystemDefault);

      /*
      * GroupBox Screen area
      */
      resultsGroupBox = createGroupBox("$<screen_text:u>", GROUPBOX_STYLE_FLAT);
      setExpandableGroupBox(resultsGroupBox);
      addGroupBox(resultsGroupBox);
      newline();

      font = FontPropertyFile.getLabelFont();

      screenSelection = buildSystemDefault(resultsGroupBox, font);
      newlineToGroupBox(resultsGroupBox);

      screenFont = new FontChooser(font);
      screenFontField = buildFontField(resultsGroupBox, font, screenFont, screenSystemDefault);

   }

   private CheckBoxUnit buildSystemDefault(GroupBoxUnit box, Font f) {
      CheckBoxUnit check;

      // A null font is treated the same as the system default font when choosing the starting
      // checkbox value.
      if (f == null || f.equals(FontPropertyFile.SYSTEM_DEFAULT_FONT)) {
         check = createCheckBoxInGroupBox(box, "Y");
      }
      else {
         check = createCheckBoxInGroupBox(box, "N");
      }
      setGridSizeCheckBox(check, 2, 1);
      setLabelCheckBox(check, "$<use_system_defaults:u>");
      setTransparentCheckBox(check);
      addCheckBox(check);
      return check;
   }

   private WriteField buildFontField(GroupBoxUnit box, Font font, FontChooser chooser, DisableComparator disabler) {

      LabelFieldUnit label = createLabelFieldInGroupBox(box, "$<customize_font:u>");
      setDisableIfLabelField(label, disabler);
      addLabelField(label);

      // For a system default or null font the text stays empty; otherwise a 12-point font named
      // Dialog shows "12 Dialog".
      WriteField field = new WriteField(20, 20);

      if (font != null && !font.equals(FontPropertyFile.SYSTEM_DEFAULT_FONT)) {
         field.setText(font.getSize() + " " + font.getFontName());
      }
      // The field is read-only, so the font can be changed only through the chooser gadget
      // attached below.
      field.setEditable(false);
      field.setGadget(this.stack, chooser);
      field.disableIf(disabler);
      addComponent(createComponentInGroupBox(box, field));

      return field;
   }


   /**
   * Reads values from the drawn component before moving on.
   */
   public void readValue() {

      Font menuSelectedFont;

      // Any value other than "Y", such as "N", counts as a custom choice and takes the chooser's
      // current font.
      if (!Clib.strEqual(menuSelection.getValue(), "Y")) {
         menuSelectedFont = menuFont.getSelectedFont();
      }
      else {
         // Null is stored for the menubar font when the system default box is checked.
         menuSelectedFont = null;
      }
      FontPropertyFile.setMenubarFont(menuSelectedFont);

      Font screenSelectedFont;

      if (!Clib.strEqual(screenSelection.getValue(), "Y")) {
         screenSelectedFont = screenFont.getSelectedFont();
      }
      else {
         screenSelectedFont = null;
      }
      // The one screen selection, or null, is written to every screen component category below,
      // from labels through listboxes.
      FontPropertyFile.setLabelFont(screenSelectedFont);
      FontPropertyFile.setCheckboxFont(screenSelectedFont);
      FontPropertyFile.setVerifyfieldFont(screenSelectedFont);

      /* status line font */
      FontPropertyFile.setStatusFont(screenSelectedFont);
      FontPropertyFile.setNavigationFont(screenSelectedFont);
      FontPropertyFile.setReadfieldFont(screenSelectedFont);
      FontPropertyFile.setButtonFont(screenSelectedFont);
      FontPropertyFile.setRadiobuttonFont(screenSelectedFont);
      FontPropertyFile.setNextstepFont(screenSelectedFont);
      FontPropertyFile.setWritefieldFont(screenSelectedFont);
      FontPropertyFile.setListboxFont(screenSelectedFont);

   }

   class DisableIfScreenSystemDefault implements DisableComparator {

      public boolean disable() {
         // Each evaluation also forces the field back to read-only before reporting whether the
         // checkbox is "Y".
         screenFontField.setEditable(false);
         return Clib.strEqual(screenSelection.getValue(), "Y");
      }
   }

   class DisableIfMenuSystemDefault implements DisableComparator {

      public boolean disable() {
         menuFontField.setEditable(false);
         return Clib.strEqual(menuSelection.getValue(), "Y");
      }
   }
}
