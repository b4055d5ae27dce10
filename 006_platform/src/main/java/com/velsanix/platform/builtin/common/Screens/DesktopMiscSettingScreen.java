package com.velsanix.platform.builtin.common.Screens;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.component.WizardList;
import com.velsanix.platform.builtin.gadgets.Wizards.MinMax;
import com.velsanix.platform.helpviewer.DefaultHelpTopicFile;
import com.velsanix.platform.helpviewer.OfflineDefaultHelpTopicFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.ToolBarListFile;
import com.velsanix.platform.property.WizardInfo;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.verifylist.VerifyItem;

import java.util.Enumeration;
import java.util.Hashtable;

/**
* The <code>DesktopMiscSettingScreen</code> class is a simple screen component that
* displays several desktop preference settings.
*/
public class DesktopMiscSettingScreen extends BasicScreen {

   /**
    * Holds the start-wizard choice; readValue turns its selection back into a wizard name.
    */
   private OpenWizardList wizardPanel;
   private WriteFieldUnit maxResponse;
   private VerifyFieldUnit defaultTopic;
   private RadioButtonUnit dateType;
   private VerifyFieldUnit lookAndFeel;
   private CheckBoxUnit closeGroupButton;
   private CheckBoxUnit displayFlyby;
   private CheckBoxUnit displayBalloon;
   private CheckBoxUnit multipleWindow;
   private CheckBoxUnit militaryClock;
   private VerifyFieldUnit defaultToolbar;
   private boolean lookAndFeelModified = false;
   private boolean themeModified = false;

   /**
    * Entries are "label;value" separated by "|". The number after ';' is what gets stored, so
    * entries can be reordered but the numbers must not change. -1 stands for the server-specified
    * format.
    */
   public static final String DATE_TYPE =
      "$<server_specifies_format>;-1|"
      + "$<date_type_american>;0|"
      + "$<date_type_arabic>;3|"
      + "$<date_type_asian>;2|"
      + "$<date_type_european>;1";

   /**
    * Must match the "classic" value in LOOK_AND_FEEL_THEMES; readValue compares the selection
    * against it.
    */
   public static final String LAF_CLASSIC = "classic";
   /**
    * Stored for every selection other than classic; the chosen theme name is stored separately.
    */
   public static final String LAF_VELSANIX = "velsanix";

   // Build the themes value string for the look and feel vfield.
   public static String LOOK_AND_FEEL_THEMES;
   static {
      // Each entry is "+label;value" followed by "||". Every value other than "classic" is taken
      // as a theme name under the velsanix look and feel.
      StringBuffer themesBuf = new StringBuffer();
      themesBuf.append("+$<laf_classic>;classic||");
      themesBuf.append("+$<laf_theme_blue>;blue||");
      themesBuf.append("+$<laf_theme_brown>;brown||");
      themesBuf.append("+$<laf_theme_green>;green||");
      themesBuf.append("+$<laf_theme_pink>;pink||");
      themesBuf.append("+$<laf_theme_purple>;purple||");
      themesBuf.append("+$<laf_theme_red>;red||");
      themesBuf.append("+$<laf_theme_primary_blue>;pblue||");
      themesBuf.append("+$<laf_theme_primary_green>;pgreen||");
      themesBuf.append("+$<laf_theme_spring>;spring||");
      themesBuf.append("+$<laf_theme_summer>;summer||");
      themesBuf.append("+$<laf_theme_fall>;fall||");
      themesBuf.append("+$<laf_theme_winter>;winter||");

      LOOK_AND_FEEL_THEMES = themesBuf.toString();
   }


   protected void drawScreen() {

      // Build the groupbox
      GroupBoxUnit desktopPanel = createGroupBox(null, GROUPBOX_STYLE_NONE);
      addGroupBox(desktopPanel);

      // Both branches build the same label and field and differ only in where the help topic list
      // comes from.
      if (WorkstationSettings.getOffLine()) {
         LabelFieldUnit defhelpLabel = createLabelFieldInGroupBox(desktopPanel, "$<def_help_topic:1>");
         setAnchorLabelField(defhelpLabel, LEFT);
         addLabelField(defhelpLabel);
         defaultTopic = createVerifyFieldInGroupBox(desktopPanel, OfflineDefaultHelpTopicFile.getDefaultHelpTopicList(), 20);
      }
      else {
         LabelFieldUnit defhelpLabel = createLabelFieldInGroupBox(desktopPanel, "$<def_help_topic:1>");
         setAnchorLabelField(defhelpLabel, LEFT);
         addLabelField(defhelpLabel);
         defaultTopic = createVerifyFieldInGroupBox(desktopPanel, DefaultHelpTopicFile.getDefaultHelpTopicList(), 20);
      }
      setValueVerifyField(defaultTopic, StationPreference.getDefaultHelpTopic());
      addVerifyField(defaultTopic);

      newlineToGroupBox(desktopPanel);

      LabelFieldUnit wizLabel = createLabelFieldInGroupBox(desktopPanel, "$<opening_wizard:1>");
      setAnchorLabelField(wizLabel, LEFT);
      addLabelField(wizLabel);
      wizardPanel = new OpenWizardList();
      // "NONE" selects the extra first entry that OpenWizardList adds; any other name goes to the
      // base list.
      wizardPanel.setSelectedItem(StationPreference.getStartWizard());
      ComponentUnit wizardUnit = createComponentInGroupBox(desktopPanel, wizardPanel);
      setGridSizeComponent(wizardUnit, 2, 1);
      addComponent(wizardUnit);

      newlineToGroupBox(desktopPanel);
      LabelFieldUnit maxLabel = createLabelFieldInGroupBox(desktopPanel, "$<max_response_size:1>");
      setAnchorLabelField(maxLabel, LEFT);
      addLabelField(maxLabel);

      maxResponse = createWriteFieldInGroupBox(desktopPanel, 10, 10);
      setGadgetWriteField(maxResponse, new MinMax(100000, 5000000, 1000));
      setValueWriteField(maxResponse, new Integer(StationPreference.getMaximumResponseSize()).toString());
      addWriteField(maxResponse);

      newlineToGroupBox(desktopPanel);
      LabelFieldUnit dateTypeLabel = createLabelFieldInGroupBox(desktopPanel, "$<display_date_format:1>");
      setAnchorLabelField(dateTypeLabel, TOP_LEFT);
      addLabelField(dateTypeLabel);

      // The "-1" default is the server-specified entry in DATE_TYPE.
      dateType = createRadioButtonInGroupBox(desktopPanel, DATE_TYPE, "-1", false);
      setValueRadioButton(dateType, new Integer(StationPreference.getDesktopDateType()).toString());
      addRadioButton(dateType);

      newlineToGroupBox(desktopPanel);
      militaryClock = createCheckBoxInGroupBox(desktopPanel, "Y");
      setGridSizeCheckBox(militaryClock, 2, 1);
      setValueCheckBox(militaryClock, Ulib.btoa(StationPreference.isMilitaryClockFormat()));
      setLabelCheckBox(militaryClock, "$<military_clock_format>");
      addCheckBox(militaryClock);

      newlineToGroupBox(desktopPanel);
      LabelFieldUnit defaultToolbarLabel = createLabelFieldInGroupBox(desktopPanel, "$<default_toolbar:u1>");
      setAnchorLabelField(defaultToolbarLabel, LEFT);
      addLabelField(defaultToolbarLabel);

      // The list is rebuilt every time the screen is drawn, so it reflects the toolbar files
      // present right now.
      defaultToolbar = createVerifyFieldInGroupBox(desktopPanel, createToolbarFileList(), 20, 20, false);
      setValueVerifyField(defaultToolbar, StationPreference.getDefaultToolbarFile());
      addVerifyField(defaultToolbar);

      newlineToGroupBox(desktopPanel);

      // Add the look and feel and theme selection list
      LabelFieldUnit themesLabel = createLabelFieldInGroupBox(desktopPanel, "$<themes:u1>");
      setAnchorLabelField(themesLabel, LEFT);
      addLabelField(themesLabel);
      lookAndFeel = createVerifyFieldInGroupBox(desktopPanel, LOOK_AND_FEEL_THEMES, 20, 20, false);

      // Init the theme selection list
      if (StationPreference.isVelsanixClassicLookAndFeel()) {
         setValueVerifyField(lookAndFeel, LAF_CLASSIC);
      }
      else {
         setValueVerifyField(lookAndFeel, StationPreference.getCurrentTheme());
      }
      setTransparentVerifyField(lookAndFeel);
      addVerifyField(lookAndFeel);

      newlineToGroupBox(desktopPanel);
      drawLineInGroupBox(desktopPanel, false);

      // Which checkboxes exist depends on the look and feel at draw time. Fields from the other
      // branch stay null, so readValue has to test the same condition before the look and feel is
      // changed.
      if (StationPreference.isVelsanixClassicLookAndFeel()) {

         // If the classic look and feel is selected, then display
         // these options related to UI behavior of toolbars and help balloons.

         // Create a checkbox for this option
         closeGroupButton = createCheckBoxInGroupBox(desktopPanel, "Y");
         setGridSizeCheckBox(closeGroupButton, 2, 1);
         setValueCheckBox(closeGroupButton, Ulib.btoa(StationPreference.getCloseGroupToolbarButton()));
         setLabelCheckBox(closeGroupButton, "$<close_group_toolbar_button>");
         addCheckBox(closeGroupButton);

         newlineToGroupBox(desktopPanel);

         // Create a checkbox for this option
         displayBalloon = createCheckBoxInGroupBox(desktopPanel, "Y");
         setGridSizeCheckBox(displayBalloon, 2, 1);
         setValueCheckBox(displayBalloon, Ulib.btoa(StationPreference.getDisplayBalloonHelp()));
         setLabelCheckBox(displayBalloon, "$<display_balloon:u>");
         addCheckBox(displayBalloon);

         newlineToGroupBox(desktopPanel);

         // Create a checkbox for this option
         displayFlyby = createCheckBoxInGroupBox(desktopPanel, "Y");
         setGridSizeCheckBox(displayFlyby, 2, 1);
         setValueCheckBox(displayFlyby, Ulib.btoa(StationPreference.getDisplayFlybyHelp()));
         setLabelCheckBox(displayFlyby, "$<display_flyby:u>");
         addCheckBox(displayFlyby);

         newlineToGroupBox(desktopPanel);
      }
      else {
         // Create a checkbox for this option
         multipleWindow = createCheckBoxInGroupBox(desktopPanel, "Y");
         setGridSizeCheckBox(multipleWindow, 2, 1);
         setValueCheckBox(multipleWindow, Ulib.btoa(StationPreference.getMultipleWindowsDisplay()));
         setLabelCheckBox(multipleWindow, "$<multi_command_window>");
         addCheckBox(multipleWindow);

         newlineToGroupBox(desktopPanel);
      }


   }

   public void readValue() {

      // The selection can be a toolbarFiles entry, the NONE item (stored as "NONE"), or whatever
      // the base list returns, which is cast to String.
      Object selection = wizardPanel.getSelectedValue();
      if (selection instanceof WizardInfo) {
         StationPreference.setStartWizard(((WizardInfo) selection).getWizardName());
      }
      else if (selection instanceof VerifyItem) {
         StationPreference.setStartWizard(((VerifyItem) selection).getValue());
      }
      else {
         StationPreference.setStartWizard((String) selection);
      }
      StationPreference.setDefaultHelpTopic(getValueVerifyField(defaultTopic));
      StationPreference.setMaximumResponseSize(getValueWriteField(maxResponse));
      StationPreference.setDesktopDateType(getValueRadioButton(dateType));
      StationPreference.setMilitaryClockFormat(Ulib.atob(getValueCheckBox(militaryClock)));
      // This must run before the look and feel is updated below. Otherwise it would read
      // checkboxes that were never created.
      if (StationPreference.isVelsanixClassicLookAndFeel()) {
         StationPreference.setCloseGroupToolbarButton(getValueCheckBox(closeGroupButton));
         StationPreference.setDisplayBalloonHelp(getValueCheckBox(displayBalloon));
         StationPreference.setDisplayFlybyHelp(getValueCheckBox(displayFlyby));
      }
      else {
         StationPreference.setMultipleWindowsDisplay(Ulib.atob(getValueCheckBox(multipleWindow)));
      }
      StationPreference.setDefaultToolbarFile(getValueVerifyField(defaultToolbar));


      // Set the look and feel and/or theme preference

      // First extract the current look and feel and theme preference values
      // from the look and feel vfield
      String selectedLookAndFeel = getValueVerifyField(lookAndFeel);

      // If the selected look and feel is "classic" ...
      if (Clib.strEqual(LAF_CLASSIC, selectedLookAndFeel)) {
         // If the user modified this choice
         if (!StationPreference.isVelsanixClassicLookAndFeel()) {
            // Change the look and feel property for tracking what the user
            // chose to select
            StationPreference.setLookAndFeel(LAF_CLASSIC);
            // Set the look and feel modified flag 
            lookAndFeelModified = true;
         }
      }
      // The selected look and feel is "velsanix" ...
      else {

         // If the user modified this choice
         if (StationPreference.isVelsanixClassicLookAndFeel()) {
            // Change the look and feel property for tracking what the user
            // chose to select
            StationPreference.setLookAndFeel(LAF_VELSANIX);
            // Switching from classic also records the chosen theme, but only lookAndFeelModified
            // is set, not themeModified.
            StationPreference.setCurrentTheme(selectedLookAndFeel);

            // Set the look and feel modified flag 
            lookAndFeelModified = true;
         }
         else if (!Clib.strEqual(selectedLookAndFeel, StationPreference.getCurrentTheme())) {
            // Update the theme preference with current selection
            StationPreference.setCurrentTheme(selectedLookAndFeel);

            // Set the theme modify flag even if the look and feel weren't
            themeModified = true;
         }
      }
   }

   /**
    * Returns the boolean for look and feel has been modified.
    * @return The boolean for look and feel has been modified
    */
   public boolean isLookAndFeelModified() {
      // Set only when readValue switches between classic and velsanix; nothing in this class clears
      // it.
      return lookAndFeelModified;
   }

   /**
    * Returns the boolean for the theme has been modified.
    * @return The boolean for the theme has been modified
    */
   public boolean isThemeModified() {
      // Set only when the look and feel stays velsanix and the theme changes; nothing in this class
      // clears it.
      return themeModified;
   }

   /**
    * Returns "+display;file" entries joined by a single "|", in the Hashtable's enumeration order,
    * which is not fixed. Returns an empty string if no toolbar qualifies.
    */
   public String createToolbarFileList() {
      StringBuffer buffer = new StringBuffer();
      // The object is built only to load the table read below; the instance itself is discarded.
      new ToolBarListFile("Toolbar");

      Hashtable t = ToolBarListFile.getToolbarTable();
      Enumeration e = t.elements();

      int count = 0;
      while (e.hasMoreElements()) {
         ToolBarInfo tb = (ToolBarInfo) e.nextElement();

         // local toolbars skip the accessibility check
         if (tb.isLocalToolbar()
               || (Subroutine.accessibleToolbar(tb.getFileName()) && Subroutine.evaluateMacro(tb.getCheckMacro()))) {
            // Even local toolbars are listed only if their file exists.
            if (FileLib.fileExists(tb.getFilePath())) {
               if (buffer.length() > 0) {
                  buffer.append("|");
               }
               buffer.append("+");
               buffer.append(tb.getDisplayName());
               buffer.append(";");
               buffer.append(tb.getFileName());
               count++;

            }
         }
      }

      // The shared table is cleared once the string is built, so each call loads it again.
      ToolBarListFile.clearToolbarTable();
      return buffer.toString();
   }


   class OpenWizardList extends WizardList {
      private VerifyItem item;

      protected void setupList() {
         // Added before the base items so that it always sits at index 0.
         item = new VerifyItem("$<none:u>", "NONE");
         addItem(item);
         super.setupList();
      }

      // The "NONE" entry occupies index 0, so shift the indices found by the base list
      protected int findItem(String name) {
         // With the NONE entry in front, base index 2 becomes 3; -1 (not found) is left as is.
         int index = super.findItem(name);
         if (index > -1) {
            index++;
         }
         return index;
      }

      public Object getSelectedValue() {

         Object value = null;
         // With 3 toolbarFiles entries, indices 1 to 3 map to toolbarFiles[0] to [2]; index 0 is
         // NONE. Any other index, such as -1, falls back to the base list.
         int index = getSelectedIndex();
         if (index == 0) {
            value = item;
         }
         else if (index > 0 && index < (toolbarFiles.length + 1)) {
            value = toolbarFiles[index - 1];
         }
         else {
            value = super.getSelectedItem();
         }
         return value;
      }

      public void setSelectedItem(String name) {
         if (Clib.strEqual(name, "NONE")) {
            setSelectedIndex(0);
         }
         else {
            super.setSelectedItem(name);
         }
      }

   }
}
