/*
 * Runs the label template manager and the label designer as a single wizard. The wizard creates
 * one state, which on start builds a template set from the server's template list and shows the
 * template manager dialog. A listener on that dialog carries out each action: opening a template
 * for editing or viewing, deleting, adding, describing, unlocking, setting the station default, or
 * closing. Opening locks the template when editing, downloads it to a local file and shows the
 * designer panel. Save uploads the file again and deletes the local copy, and the lock is released
 * when the user saves or leaves the designer.
 */
package Wizards.workflows.Catwfs.LabelPrinting;

import Wizards.workflows.Catwfs.BasicWizardAdapter;

import com.velsanix.components.lbdesign.LabelDesignerConfigureProperties;
import com.velsanix.components.lbdesign.LabelDesignerEvent;
import com.velsanix.components.lbdesign.LabelDesignerListener;
import com.velsanix.components.lbdesign.LabelDesignerPanel;
import com.velsanix.components.lbdesign.LabelTemplateSet;
import com.velsanix.components.lbdesign.TemplateManagerEvent;
import com.velsanix.components.lbdesign.TemplateManagerListener;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.policies.LabelTemplatePolicy;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.platform.wizard.WizardManager;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;
import com.velsanix.util.Utils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFrame;

public class LabelDesignerWizard extends BasicWizardAdapter
{

		/**
		 * Holds all runtime state for the wizard: the template set, the selected template policy
		 * and the current designer panel.
		 */
		class LabelDesignerState extends LabelTemplateState
	{
		/**
		 * Button ids double as action commands; the button listener parses the command string back
		 * to an int and compares it with these values.
		 */
		private static final int SAVE = 1;
		private static final int CLOSE = 2;
		private static final int RETURN_TO_TEMPLATE_LIST = 3;
		BasicWizardPanel m_wzrdLabelDesigner = null;
		LabelTemplatePolicy m_plcyTemplate = null;
		/**
		 * Used as the help index of the wizard panel, so dispose can tell from the panel alone
		 * whether edit mode, and therefore a lock, is active.
		 */
		private static final String MainScreenEditMode = "MainScreenEditMode";
		private static final String MainScreenReadOnlyMode = "MainScreenReadOnlyMode";
		private LabelDesignerPanel labelDesignerPanel = null;
		private boolean bCalledAsHelper;

		LabelDesignerState(boolean calledAsHelper)
		{
		    bCalledAsHelper = calledAsHelper;
        }

		public void updateFont()
		{
			WFUIManager.updateFont(m_wzrdLabelDesigner);
		}

		/**
		 * Intentionally empty; user actions arrive through the template-manager and button
		 * listeners added in startState and showLabelDesigner.
		 */
		public void handleUserAction(ActionObject theObject)
		{
		}

		protected void startState()
		{
			// A non-null template set means this state has already been started; returning keeps a
			// second call from rebuilding the set and adding another listener.
			if(m_labelTemplateSet != null)										//Initialise the code below only once.
				return;
			if(LabelDesignerWizard.this.m_Desktop != null)
			{
				LabelDesignerWizard.this.m_Desktop.remove(container);
			}

			LabelDesignerWizard.this.updateProperties();
			stack =  com.velsanix.platform.subroutine.Subroutine.getApplicationFrame().getStackSpace();
			m_Policies = HatWrapper.getPolicies(null);

			templates = getListOfAvailableTemplates(true);
			JFrame frame = com.velsanix.platform.subroutine.Subroutine.getApplicationFrame().getApplicationFrame();

			// Properties passed to setPropertiesOverride before start take precedence over the
			// wizard's configured behaviors.
			LabelDesignerConfigureProperties behaviors = null;
			if(LabelDesignerWizard.this.overridingProperties != null)
			{
			    behaviors = LabelDesignerWizard.this.overridingProperties;
            }
            else {
                behaviors = (LabelDesignerConfigureProperties)LabelDesignerWizard.this.getBehaviors();
            }
			m_labelTemplateSet = new LabelTemplateSet(frame, templates,
					false, behaviors, this.bCalledAsHelper);
			m_labelTemplateSet.setTemplateDirectoryPath(VelsanixProperties.getHomeDirectory());

			// A stored default that is no longer among the available templates is cleared from the
			// station preference instead of being applied.
			LabelTemplatePolicy dafualtTempPolicy = getDefaultTemplatePolicy(true);
			if(dafualtTempPolicy != null)
			{
				//Check to be sure that the default label template is still in the list of available templates.
				boolean bExists = false;
				int numItems = templates.size();
				for(int i= 0; i < numItems && !bExists; i++)
				{
					LabelTemplatePolicy plcyTemplate = (LabelTemplatePolicy)templates.get(i);
					bExists = Utils.equals(plcyTemplate.getName(), dafualtTempPolicy.getName());
				}
				if(bExists)
				{
					m_labelTemplateSet.setDefaultTemplatePolicy(dafualtTempPolicy);
				}
				else
				{
					StationPreference.setDefaultLabelTemplate("");
				}
			}

			// Only the branches that set bNeedCompleteOp call completeOperation. If any branch
			// throws, the stack trace is printed and completeOperation is skipped.
			m_labelTemplateSet.addActionListener(new TemplateManagerListener()
			{
				public void buttonPressed(TemplateManagerEvent theEvent)
				{
					boolean bNeedCompleteOp = false;
					m_plcyTemplate = theEvent.getTemplatePolicy();
					int nOp = theEvent.getAction();
					try
					{
						switch (nOp)
						{

							// Action 1 opens the designer in edit mode and action 2 opens it
							// read-only; the manager dialog is closed first in both cases.
							case 1:
							case 2:
								m_labelTemplateSet.closeTemplateManagerDialog();
								openLabelDesigner(nOp == 1);
								break;
							case 0:
								m_labelTemplateSet.closeTemplateManagerDialog();
								dispose();
								break;
							case 7:
								// A null template stores an empty name, which clears the station
								// default.
								StationPreference.setDefaultLabelTemplate(m_plcyTemplate != null ? m_plcyTemplate.getName() : "");
								bNeedCompleteOp = true;
								break;
							case 3:
								bNeedCompleteOp = deletePolicy("LABEL_TEMPLATE", m_plcyTemplate.getName());
								break;
							case 4:
								bNeedCompleteOp = addNewTemplate(m_plcyTemplate);
								break;
							case 6:
								unlockPolicyTemplate();
								bNeedCompleteOp = true;
								break;
							case 5:
								bNeedCompleteOp = setDescription("LABEL_TEMPLATE",
										m_plcyTemplate.getName(), m_plcyTemplate.strTemp);
								break;
							case 8:
								dispose();
								break;
							default:
								break;
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
						return;
					}
					if(bNeedCompleteOp)
					{
						m_labelTemplateSet.completeOperation(theEvent);
					}
				}
			});
			// Power users get the manager dialog in its power-user form.
			m_labelTemplateSet.displayTemplateManagerDlg(isPowerUser());
		}

		public void setContainer()
		{
			container = LabelDesignerWizard.this.m_Wizard;
		}

		private boolean isPowerUser()
		{
			// Power users are those whose "_LACC_USER_TYPE" system value is "4" or "5".
			return(Utils.equals(ConfigLib.getSystem("_LACC_USER_TYPE"), "5") ||
					Utils.equals(ConfigLib.getSystem("_LACC_USER_TYPE"), "4"));
		}
		protected void dispose()
		{
			// A lock is held only in edit mode, so unlocking is skipped for a read-only panel or
			// when no designer was ever shown.
			if(m_wzrdLabelDesigner != null && MainScreenEditMode.equals(m_wzrdLabelDesigner.getHelpIndex()))
			{
				unlockPolicyTemplate();
			}
			WizardManager.remove(LabelDesignerWizard.this);
			//Release the designer panel's resources
			if(labelDesignerPanel != null)
			{
				labelDesignerPanel.cleanup();
			}
			super.dispose();
		}

		private boolean addNewTemplate(LabelTemplatePolicy plcyLabelTemplate)
		{
			boolean bAdded = false;
			if(plcyLabelTemplate != null)
			{
				// Gives the new policy a unique name before creating it. The local file is deleted
				// only after a successful upload, and the returned value reports that upload.
				plcyLabelTemplate.setCode(createUniquePolicyName());
				if(m_labelTemplateSet.createNewTemplate(plcyLabelTemplate))
				{
					String filePath = getlocalFilePath(plcyLabelTemplate);
					bAdded = uploadTemplate("LABEL_TEMPLATE", "config",
							"LabelDesigner/", filePath, plcyLabelTemplate);
					if(bAdded)
					{
						// The file name and template type are taken from stack data "ue" and "uf"
						// once the upload returns.
						plcyLabelTemplate.setFileName(getSimpleData("ue"));
						plcyLabelTemplate.setTemplateType(getSimpleData("uf"));
						deleteFile(filePath);
					}
				}
			}
			return bAdded;
		}

		private void openLabelDesigner(boolean bEditMode)
		{
			if(m_plcyTemplate != null)
			{
				String filePath = getlocalFilePath(m_plcyTemplate);
				if(bEditMode)
				{
					try
					{
						// The lock must be taken before the download. If locking throws, the
						// method returns without downloading, so no lock or local file is left
						// behind.
						Policies.lock(m_plcyTemplate.getFileName());
					}
					catch (Exception e)
					{
						e.printStackTrace();
						return;
					}
				}
				boolean bOpened = false;
				if(downloadTemplate("LABEL_TEMPLATE", m_plcyTemplate.getName(),
						"config", "LabelDesigner/", filePath))
				{
					if(m_labelTemplateSet.setCurrentTemplate(m_plcyTemplate))
					{
						showLabelDesigner(bEditMode);
						bOpened = true;
					}
				}
				// Releases the lock taken above when the download or setCurrentTemplate fails, so
				// a failed open does not keep the template locked.
				if(bEditMode && !bOpened)
				{
					unlockPolicyTemplate();
				}
				// Runs after showLabelDesigner returns, whether or not the open succeeded, so the
				// downloaded file never stays on disk.
				deleteFile(filePath);
			}
		}
		/**
		 * This is called to show the Label Designer
		 * User can select the 'Return to template list' button to return to the Label Template List
		 */
		public void showLabelDesigner(boolean isEditing)
		{
			final LabelDesignerPanel pnlLabelDesigner = new LabelDesignerPanel();
			final boolean bMyEditMode = isEditing;
			// Kept in a field so that dispose can call cleanup on the last panel shown.
			labelDesignerPanel = pnlLabelDesigner;

			// Set the new panel as the screen
			if(isEditing)
			{
				pnlLabelDesigner.addLabelDesignerListener(new LabelDesignerListener()
				{
					public void dataChanged(LabelDesignerEvent ae)
					{
						// Button 1 is SAVE, so any change in the designer re-enables saving.
						m_wzrdLabelDesigner.enableWizardButton(1, true);
					}
				});

				m_wzrdLabelDesigner = new BasicWizardPanel(MainScreenEditMode)
				{
					protected void configureWizardButtons(ButtonsPanel bp)
					{
						bp.addButton(SAVE, "$<save>", "$<cat_ld_save>", "", false);
						bp.addButton(RETURN_TO_TEMPLATE_LIST, "$<cat_ld_return_to_template_list>", "$<cat_ld_return_to_list>", "");
						bp.addButton(CLOSE, "$<close:u>", "$<cat_ld_close>", "");

						// Standard Swing: clicking Close does not first run the focused
						// component's input verifier, so an invalid field cannot block closing.
						bp.findButton(CLOSE).setVerifyInputWhenFocusTarget(false);
					}
				};
				m_wzrdLabelDesigner.setWizardPanel("", pnlLabelDesigner, true);
			}
			else
			{
				m_wzrdLabelDesigner = new BasicWizardPanel(MainScreenReadOnlyMode)
				{
					protected void configureWizardButtons(ButtonsPanel bp)
					{
						bp.addButton(RETURN_TO_TEMPLATE_LIST, "$<cat_ld_return_to_template_list>", "$<cat_ld_return_to_list>", "");
						bp.addButton(CLOSE, "$<close:u>", "$<cat_ld_close>", "");

						bp.findButton(CLOSE).setVerifyInputWhenFocusTarget(false);
					}
				};
				m_wzrdLabelDesigner.setWizardPanel("", pnlLabelDesigner, true);
			}
			m_wzrdLabelDesigner.addWizardButtonsActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					String actionCommand = e.getActionCommand();
					int iButtonPressed = Integer.parseInt(actionCommand);
					if(iButtonPressed == SAVE)
					{
						if(pnlLabelDesigner.isTemplateValid())
						{
							// Save happens only for a valid template, and the lock is released
							// after a successful save.
							if(saveTemplate())
							{
								pnlLabelDesigner.setModified(false);
								unlockPolicyTemplate();
								m_wzrdLabelDesigner.enableWizardButton(SAVE, false);
							}
						}
					}
					else
					{
						// In edit mode, leaving asks whether to save unsaved changes. The lock is
						// released whatever the user answers and whether or not the save works.
						if(bMyEditMode)
						{
							if(pnlLabelDesigner.isModified())
							{
								String value = BuiltinDialog.displayYesNoMessage(m_wzrdLabelDesigner, "$<cat_ld_save_template>","$<template_modified>");
								if("$<yes:u>".equals(value))
								{
									if(saveTemplate())
									{
										pnlLabelDesigner.setModified(false);
									}
								}
							}
							unlockPolicyTemplate();
						}
						if(iButtonPressed == RETURN_TO_TEMPLATE_LIST)
						{
							// Hides the designer and shows the manager dialog again; the state,
							// the template set and its listener are reused.
							m_wzrdLabelDesigner.setTitle(null);
							LabelDesignerWizard.this.activate(m_wzrdLabelDesigner);
							m_wzrdLabelDesigner.setVisible(false);
							m_labelTemplateSet.displayTemplateManagerDlg(isPowerUser());
						}
						else
						{
							LabelDesignerWizard.this.dispose();
						}
					}
				}
			});
			pnlLabelDesigner.LoadTemplate(m_labelTemplateSet.getCurrentLabelTemplate(), isEditing);
			// Clears the modified flag after loading so that loading itself does not count as an
			// unsaved change.
			pnlLabelDesigner.setModified(false);

			String title = Translation.translate("$<label_designer>") + " - " +
					  	m_plcyTemplate.getDescription();
			LabelDesignerWizard.this.setTitle(title);
			m_wzrdLabelDesigner.setTitle(title);

			if(isEditing)
			{
				LabelDesignerWizard.this.activate(m_wzrdLabelDesigner);
				// In edit mode Save stays disabled until the dataChanged listener reports an edit.
				m_wzrdLabelDesigner.enableWizardButton(SAVE, false);
			}
			else
			{
				LabelDesignerWizard.this.activate(m_wzrdLabelDesigner);
			}
		}

		private boolean deleteFile(String filePath)
		{
			boolean bDeleted = false;
			// Returns false for a null or empty path, and also when File.delete fails.
			if(filePath != null && filePath.length() > 0)
			{
				File fLbdPath = new File(filePath);
				bDeleted = fLbdPath.delete();
			}
			return bDeleted;
		}

		private boolean unlockPolicyTemplate()
		{
			// Returns true when there is nothing to unlock; it returns false only when unlock
			// throws.
			boolean bUnLocked = true;
			if(m_plcyTemplate != null && Policies.isLocked(m_plcyTemplate.getFileName()))
			{
				try
				{
					Policies.unlock(m_plcyTemplate.getFileName());
				}
				catch (Exception e)
				{
					e.printStackTrace();
					bUnLocked = false;
				}
			}
			return bUnLocked;
		}
		private boolean saveTemplate()
		{
			// Writes the current template to its local file, uploads it, then deletes the file. It
			// returns true only if the upload and the deletion both succeed, so a failed deletion
			// counts as a failed save to the callers.
			m_labelTemplateSet.saveTemplateInFile();
			String filePath = getlocalFilePath(m_plcyTemplate);
			boolean bUploaded =  uploadTemplate("LABEL_TEMPLATE", "config",
					"LabelDesigner/", filePath, m_plcyTemplate);
			if(bUploaded)
			{
				bUploaded = deleteFile(filePath);
			}
			return bUploaded;
		}

		/**
		 * this is called to set the window size property
		 */
		public void setWindowSizeProperty()
		{
			Dimension windowSize = container.getSize();
			// Stores the container's current size under this wizard's name.
			StationPreference.setWizardWindowSize(LabelDesignerWizard.this.getWizardName(), windowSize);
		}
	}


	private LabelDesignerState m_State;

	public LabelDesignerWizard()
	{
		this(false);
	}

	public LabelDesignerWizard(boolean calledAsHelper)
	{
		bCalledAsHelper = calledAsHelper;
	}

	/**
	 * Read only in startState, so it must be set before the wizard starts to have any effect.
	 */
	private LabelDesignerConfigureProperties overridingProperties = null;
    private boolean bCalledAsHelper;
	@Override protected StateObject wizardStart()
	{
		// The state is created here; members that use m_State assume the wizard has already
		// started.
		m_State = new LabelDesignerState(this.bCalledAsHelper);
		return m_State;
	}

	@Override
	public void updateFont()
	{
		super.updateFont();
		m_State.updateFont();
	}

	public void setPropertiesOverride(LabelDesignerConfigureProperties overrider)
	{
	    this.overridingProperties = overrider;
	}

	@Override
	protected void activate(BasicWizardPanel panel)
	{
		super.activate(panel);
		// Registers the state's keyboard actions on each activated panel, then points the state's
		// container at the outer wizard.
		panel.registerKeyboardActions(m_State);
		m_State.setContainer();
	}

	@Override
	protected void disposeAdapter()
	{
		// Closes the state only if the wizard was started and the state exists.
		if(m_State != null)
			m_State.close();
	}

}
