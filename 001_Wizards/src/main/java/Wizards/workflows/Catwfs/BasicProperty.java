/*
 * Hosts a property screen with up to three tabs (behavior, defaults and helpers) that reads and
 * writes a wizard's stored properties. Behavior and helper panels hold ConfigureProperties entries
 * and the defaults panel holds DefaultProperties entries, and each entry is keyed by its alias, or
 * by its code when the alias is null. Setting a panel loads its stored values at once, and
 * finalizeProperty writes all three back after the behavior entries pass validation. cancel, close
 * and cleanupOnClose unregister the wizard and release the panels.
 */
package Wizards.workflows.Catwfs;

import Screens.shared.PropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.components.lookup.DefaultPropertiesPanel;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.platform.wizard.Wizard;
import com.velsanix.platform.wizard.WizardManager;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.Iterator;

import javax.swing.KeyStroke;

public abstract class BasicProperty extends SubroutineProperty 
{
   /**
    * Wizard name used as the first argument whenever stored values are read.
    */
   protected String m_strWizardName;
   
   private   BasicPropertyScreen m_Screen = null;
   private BehaviorPropertyPanel m_pnlBehavior = null;
   private BehaviorPropertyPanel m_pnlHelpers = null;
   private DefaultPropertiesPanel m_pnlDefaults = null;

   public BasicProperty(String strWizardName)
   {
      this (strWizardName, true);
   }

   public BasicProperty(String strWizardName, boolean bDrawHeader)
   {
      m_strWizardName = strWizardName;
      // The screen reads the behavior, defaults and helpers fields only when its blocks draw, so
      // the panels set later are the ones it shows.
      m_Screen = new BasicPropertyScreen(bDrawHeader);
   }
   
   public void setBehavior(BehaviorPropertyPanel pnlBehavior)
   {
      m_pnlBehavior = pnlBehavior;
      // Replacing the panel immediately loads its selections from the stored properties.
      loadProperties(m_pnlBehavior);
   }
   
   public void updateFont() 
   {
      WFUIManager.updateFont(m_pnlBehavior);
      WFUIManager.updateFont(m_pnlHelpers); 
      WFUIManager.updateFont(m_pnlDefaults); 
   }

   public void updateTheme() 
   {
      WFUIManager.updateTheme(m_pnlBehavior);
      WFUIManager.updateTheme(m_pnlHelpers); 
      WFUIManager.updateTheme(m_pnlDefaults); 
   }
   
   public void changeDesktop()
   {
      super.changeDesktop();
      updateTheme();
   }

   public void setBehavior(ConfigureProperties properties)
   {
      setBehavior(new BehaviorPropertyPanel(this, properties, "$<select_behavior>"));
   }
   
   public ConfigureProperties getBehavior()
   {
      return (m_pnlBehavior != null) ? m_pnlBehavior.getProperties() : null;
   }
   
   public BehaviorPropertyPanel getBehaviorPanel()
   {
      return m_pnlBehavior;
   }
   
   public DefaultPropertiesPanel getDefaultsPanel()
   {
      return m_pnlDefaults;
   }
   
   protected void save(BehaviorPropertyPanel pnl)
   {
      if (pnl == null)
         return;
      ConfigureProperties props = pnl.getProperties();
      if (props == null)
         return;      
      // Each entry's value is written under its alias, or its code when there is no alias; a null
      // panel or a null property list saves nothing.
      for (int i = 0, nCount = props.getCount(); i < nCount; i++)
      {
         ConfigureProperties.ConfigurePropertyEntry entry = props.get(i);
         String strKey = entry.getAlias();
         if (strKey == null)
            strKey = entry.getCode();
         setProperty(strKey, entry.getValue());
      }
   }
   
   protected void loadProperties(BehaviorPropertyPanel pnl)
   {
      if (pnl == null)
         return;
      ConfigureProperties props = pnl.getProperties();
      if (props == null)
         return;      
      for (int i = 0, nCount = props.getCount(); i < nCount; i++)
      {
         ConfigureProperties.ConfigurePropertyEntry entry = props.get(i);
         String strKey = entry.getAlias();
         if (strKey == null)
            strKey = entry.getCode();
         // An entry is selected when no value is stored or the stored value is exactly "Y"; "N" or
         // "y", for example, leave it unselected.
         String strDefault = getProperty(m_strWizardName, strKey);
         entry.setSelected((strDefault == null || strDefault.equals("Y")));
      }
      pnl.update();
   }
   
   private void saveDefaults()
   {
      if (m_pnlDefaults == null)
         return;      
      // Pulls the current values out of the panel's controls before they are read.
      m_pnlDefaults.updateValues();
      for (Iterator iterator = m_pnlDefaults.getDefaults().iterator(); iterator.hasNext();)
      {
         DefaultProperties.DefaultPropertyEntry entry = (DefaultProperties.DefaultPropertyEntry)iterator.next();
         String strKey = entry.getAlias();
         if (strKey == null)
            strKey = entry.getCode();
         setProperty(strKey, entry.getValue());
      }
   }
   
   private void loadDefaults()
   {
      if (m_pnlDefaults == null)
         return;      
      for (Iterator iterator = m_pnlDefaults.getDefaults().iterator(); iterator.hasNext();)
      {
         DefaultProperties.DefaultPropertyEntry entry = (DefaultProperties.DefaultPropertyEntry)iterator.next();
         String strKey = entry.getAlias();
         if (strKey == null)
            strKey = entry.getCode();
         // The stored value, possibly null, is copied into each entry, and the controls are then
         // refreshed from the entries.
         entry.setValue(getProperty(m_strWizardName, strKey));
      }
      m_pnlDefaults.updateControls();
   }

   public void setHelpers(BehaviorPropertyPanel pnl)
   {
      m_pnlHelpers = pnl;
      loadProperties(m_pnlHelpers);
   }
   
   public void setHelpers(ConfigureProperties properties)
   {
      setHelpers(new BehaviorPropertyPanel(this, properties));
   }
   
   public ConfigureProperties getHelpers()
   {
      return (m_pnlHelpers != null) ? m_pnlHelpers.getProperties() : null;
   }
   
   public void setDefaults(DefaultPropertiesPanel pnl)
   {
      m_pnlDefaults = pnl;
      // Any exception from initialize or loadDefaults is printed and swallowed, and m_pnlDefaults
      // stays assigned either way.
      try
      {
         m_pnlDefaults.initialize();
         loadDefaults();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
   
   public DefaultProperties getDefaults()
   {
      return (m_pnlDefaults != null) ? m_pnlDefaults.getDefaults() : null;
   }

   protected void drawPropertyScreen() 
   {
      setScreenTitle(" $<set_properties>");
      drawScreen(m_Screen, true);
   }

   protected boolean finalizeProperty()
   {
      if (m_pnlBehavior != null)
      {
         // Invalid behavior settings switch to the first tab, show the list's error message and
         // return false before anything is saved, so a failed check leaves every stored property
         // as it was.
         if (m_pnlBehavior.getProperties() != null && !m_pnlBehavior.getProperties().isValid())
         {
            folders.setSelectedIndex(0);
            BuiltinDialog.displayErrorMessage(null, "$<error:u>", m_pnlBehavior.getProperties().getErrorMessage());
            return false;
         }
         save(m_pnlBehavior);
      }
      // Helpers and defaults are saved without validation; save and saveDefaults both do nothing
      // for a null panel.
      save(m_pnlHelpers);
      saveDefaults();
      return true;
   }

   public void startState(StateObject curState)
   {      
      startChildState(curState);
   }
   
   protected void cancel()
   {
   	// Unregisters the wizard and releases the screen and panels before the superclass cancels.
   	if (wizard instanceof Wizard)
        WizardManager.remove((Wizard)wizard);
      m_Screen = null;
      m_pnlDefaults = null;
      cleanupOnClose();
      // Cancel on a job's start properties ends the job: neither this state nor the job's flow
      // goes on to the job's state (a helper's properties go back to their caller)
      if (getParentState() == null)
      {
         setReturnState(null);
         wizard.setReturnState(null);
      }
      super.cancel();
   }
   
   public synchronized void close()
   {
       // The wizard is unregistered on close only when no return state is set.
       if (getReturnState() == null) {
           if (wizard instanceof Wizard) WizardManager.remove((Wizard) wizard);
       }
       super.close();
   }
   
   public void cleanupOnClose()
   {
       // Drops the F1 binding on the wizard panel, then clears each behavior panel's property list
       // and releases all three panels.
       if (wizardPanel != null){
           wizardPanel.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
       }
       m_Screen = null;
       if (m_pnlBehavior != null)
       {
           m_pnlBehavior.clearProperties();
           m_pnlBehavior = null;
       }
       if (m_pnlHelpers != null)
       {
           m_pnlHelpers.clearProperties();
           m_pnlHelpers = null;
       }
       m_pnlDefaults = null;
   }
   
   public boolean isPresentDefaults()
   {
      return true;
   }
   
   public boolean isPresentHelpers()
   {
      return true;
   }
   
   public boolean isPresentBehaviors()
   {
      return true;
   }
   
   /**
    * Tabs: 1 = behavior, 2 = defaults, 3 = helpers.
    */
   protected void addFolders() 
   {
      // Picks the top tab: defaults when present, else behavior, else helpers, and 0 when none
      // appear; behavior and helpers appear only for admin users. For an admin with all three,
      // nTab goes 1, then 2, and stays 2.
      int nTab = 0;
      if (ConfigLib.isAdminUser() && isPresentBehaviors())
      {
         addFolder(1, "$<behavior:u>");
         nTab = 1;
      }
      if (isPresentDefaults())
      {
         addFolder(2, "$<defaults:u>");
         nTab = ((nTab == 0) || (nTab == 1)) ? 2 : nTab;
      }
      if (ConfigLib.isAdminUser() && isPresentHelpers())
      {
         addFolder(3, "$<helpers:u>");
         nTab = (nTab == 0) ? 3 : nTab;
      }
      setTopTab(nTab);
   }


   public class BasicPropertyScreen extends PropertyScreen
   {
      private boolean m_bDrawHeader;

      public BasicPropertyScreen(boolean bDrawHeader)
      {
         // The property screen's always option is turned off, and the header is drawn only when
         // requested.
         includeAlwaysOption = false;
         m_bDrawHeader = bDrawHeader;
      }

      protected void drawHeader()
      {
         if (m_bDrawHeader)
            super.drawHeader();
      }


      public void cleanup()
      {
         super.cleanup();
      }
      
      protected void drawBehaviors()
      {
         addCenterBlock(new ScreenBlock()
         {
            protected void drawScreen() 
            {
				// Weights of 1.0 with BOTH fill make the panel fill the whole center block; the
				// defaults and helpers blocks use the same constraints.
				panel.add(m_pnlBehavior, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
					GridBagConstraints.WEST,
					GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0),
					0, 0));
                
            }
         });
      }
      
      protected void drawDefaults()
      {
         addCenterBlock(new ScreenBlock()
         {
            protected void drawScreen() 
            {
				panel.add(m_pnlDefaults, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
					GridBagConstraints.WEST,
					GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0),
					0, 0));
                
            }
         });
      }
      
      protected void drawHelpers()
      {
         addCenterBlock(new ScreenBlock()
         {
            protected void drawScreen() 
            {
				panel.add(m_pnlHelpers, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
					GridBagConstraints.WEST,
					GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0),
					0, 0));                    
            }
         });
      }
   }
}
