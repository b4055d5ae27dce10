package com.velsanix.components.lbdesign;

import com.velsanix.hatwrapper.policies.LabelTemplatePolicy;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.util.UnicornInputStream;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.swing.JFrame;

/**
 * Holds the template policies found as .tmpl files in one directory, the template loaded for
 * editing, the default policy, and the manager dialog whose button events change them.
 */
public final class LabelTemplateSet
{
  private       JFrame                   m_frmParent               = null;
  private       ArrayList<LabelTemplatePolicy>         m_arrTemplates            = new ArrayList<LabelTemplatePolicy>();
  private       String                   m_strTemplatesDirPath     = "";
  private       LabelTemplate            m_CurrentLabelTemplate    = null;
  private       LabelTemplatePolicy      m_plcyDefaultTemplate     = null;
  private       LabelTemplateManagerDlg	m_dlgTemplateManager      = null;
  private       boolean                  bModalDialog              = true;


  /**
   * Constructor for the LabelTemplateSet object
   *
   * @param addListener   whether to register the default template manager listener
   */
  public LabelTemplateSet(boolean addListener)
  {
    // With a null directory path, loadTemplates returns false without touching the list, so this
    // set starts empty.
    this(null, (String)null, addListener, true);
  }

  /**
   * Constructor for the LabelTemplateSet object
   *
   * @param frmParent     The Parent Frame
   * @param addListener   whether to register the default template manager listener
   */
  public LabelTemplateSet(JFrame frmParent, boolean addListener)
  {
    this(frmParent, (String)null, addListener, true);
  }

  /**
   * Constructor for the LabelTemplateSet object
   *
   * @param frmParent     The parent frame
   * @param arrTemplates  the list of template policies
   * @param addListener   whether to register the default template manager listener
   * @param properties    the label designer configuration properties
   * @param bModalDialog  -- display template manager modally
   */
  public LabelTemplateSet(JFrame frmParent, ArrayList<LabelTemplatePolicy> arrTemplates, boolean addListener,
		  LabelDesignerConfigureProperties properties, boolean bModalDialog)
  {
    m_frmParent = frmParent;
    // The caller's list is kept as is, not copied. A later loadTemplates clears and refills that
    // same list. The directory path stays empty, so loading does nothing until a path is set.
    m_arrTemplates = arrTemplates;
    this.bModalDialog = bModalDialog;
    initialize(addListener, properties);
  }

  /**
   * Constructor for the LabelTemplateSet object
   *
   * @param frmParent             The parent frame
   * @param strTemplateDirPath    directory that contains template files
   * @param addListener           whether to register the default template manager listener
   * @param bModalDialog          -- display template manager modally
   */
  public LabelTemplateSet(JFrame frmParent, String strTemplateDirPath, boolean addListener, boolean bModalDialog)
  {
    m_frmParent = frmParent;
    m_strTemplatesDirPath = strTemplateDirPath;
    this.bModalDialog = bModalDialog;
    initialize(addListener, null);

    loadTemplates();
  }

  private void initialize(boolean addListener, LabelDesignerConfigureProperties properties)
  {
    // The dialog must exist before the listener is added, because addActionListener does nothing
    // while the dialog is null.
    m_dlgTemplateManager = new LabelTemplateManagerDlg(m_frmParent, properties, bModalDialog);

    if (addListener)
      addActionListener(new TemplateManagerListener()
      {
    	  @Override
    	  public void buttonPressed(TemplateManagerEvent evt)
    	  {
    		  LabelTemplatePolicy templatePolicy = evt.getTemplatePolicy();
    		  int nAction = evt.getAction();

    		  // action 0 closes the dialog and needs no template policy
    		  if (templatePolicy == null && nAction != 0)
    			  return;

    		  // Action codes used here are 7 default, 0 close, 4 new, 5 rename and 3 remove. Code
    		  // 6 falls to default, so this listener never forwards it. For 4, 5 and 3,
    		  // completeOperation runs only when the file step reports success.
    		  switch (nAction)
    		  {
    		  case 7: // default template
    			  completeOperation(evt);
    			  break;

    		  case 0: // close
    			  closeTemplateManagerDialog();
    			  break;

    		  case 4: // new template
    			  if (createNewTemplate(templatePolicy))
    				  completeOperation(evt);
    			  break;

    		  case 5: // rename
    			  if (renameTemplate(templatePolicy))
    				  completeOperation(evt);
    			  break;

    		  case 3: // remove
    			  if (deleteTemplateFile(templatePolicy))
    				  completeOperation(evt);
    			  break;

    		  default:
    			  break;
    		  }
    	  }});
  }


  /**
   * Sets the parent attribute of the LabelTemplateSet object
   *
   * @param parent  The new parent value
   */
  public void setParent(JFrame parent)
  {
    m_frmParent = parent;
  }


  private void cleanAll()
  {
    m_CurrentLabelTemplate = null;
    // The list is cleared in place, which also empties a list handed in through the constructor.
    m_arrTemplates.clear();
  }


  /**
   * Gets the templateCount attribute of the LabelTemplateSet object
   *
   * @return   The templateCount value
   */
  public int getTemplateCount()
  {
    return m_arrTemplates.size();
  }


  /**
   * Gets the templateDirectoryPath attribute of the LabelTemplateSet object
   *
   * @return   The template Directory Path
   */
  public String getTemplateDirectoryPath()
  {
    return m_strTemplatesDirPath;
  }


  /**
   * Sets the templateDirectoryPath attribute of the LabelTemplateSet object
   *
   * @param strTemplateDirPath  The new template Directory Path value
   */
  public void setTemplateDirectoryPath(String strTemplateDirPath)
  {
    m_strTemplatesDirPath = strTemplateDirPath;
  }


  /**
   * Gets the currentTemplate attribute of the LabelTemplateSet object
   *
   * @return   The currentTemplate value
   */
  public LabelTemplate getCurrentLabelTemplate()
  {
    return m_CurrentLabelTemplate;
  }

  /**
   * Gets the templateList attribute of the LabelTemplateSet object
   *
   * @return   The templates value
   */
  public ArrayList getTemplateList()
  {
    return m_arrTemplates;
  }


  /**
   * Gets the default LabelTemplatePolicy that the user chose
   *
   * @return   The DefaultTemplatePolicy value
   */
  public LabelTemplatePolicy getDefaultTemplatePolicy()
  {
    return m_plcyDefaultTemplate;
  }


  /**
   * Sets the default LabelTemplatePolicy
   *
   * @param plcyDefaultTemplate  The new defaultTemplatePolicy
   */
  public void setDefaultTemplatePolicy(LabelTemplatePolicy plcyDefaultTemplate)
  {
    m_plcyDefaultTemplate = plcyDefaultTemplate;
  }


  /**
   * Delete template file from local disk . This called by TemplateManager
   *
   * @param   templatePolicy
   * @return  true if the file existed and was deleted
   */
  public boolean deleteTemplateFile(LabelTemplatePolicy templatePolicy)
  {
    // The policy must be non-null, because a null path makes the File constructor throw
    // NullPointerException.
    File file = new File(getTemplateFilePath(templatePolicy));
    if (!file.exists())
      return false;
    return file.delete();
  }


  /**
   * Create new template
   *
   * @param templatePolicy                   The new templatepolicy
   * @return                                 true if saved
   */
  public boolean createNewTemplate(LabelTemplatePolicy templatePolicy)
  {
    LabelTemplate labelTemplate = new LabelTemplate(templatePolicy);
    if (labelTemplate == null) {
      return false;
    }

    return saveTemplateInFile(labelTemplate);
  }


  /**
   * generate template path
   *
   * @param   templatePolicy
   * @return  the template file path, or null if the policy is null
   */
  public String getTemplateFilePath(LabelTemplatePolicy templatePolicy)
  {
    if (templatePolicy == null) {
      return null;
    }
    // The file is named by the policy code. The description is used only when the code is null or
    // empty. For example, directory "/t", code "" and description "Spine" give "/t/Spine.tmpl". If
    // the description is also null, string concatenation gives "/t/null.tmpl".
    String strTemplateName = templatePolicy.getCode();
    if (strTemplateName == null 
        || strTemplateName.length() == 0)
    	strTemplateName = templatePolicy.getDescription();
    
    return m_strTemplatesDirPath + '/' + strTemplateName + ".tmpl";
  }


  /**
   * save template to disk
   *
   * @return  true if saved
   */
  public boolean saveTemplateInFile()
  {
    return saveTemplateInFile(m_CurrentLabelTemplate);
  }


  /**
   * Save template to disk
   *
   * @param   labelTemplate
   * @return  true if saved
   */
  public boolean saveTemplateInFile(LabelTemplate labelTemplate)
  {
    if (labelTemplate == null) {
      return false;
    }
    return labelTemplate.saveInFile(m_strTemplatesDirPath);
  }


  /**
   * Rename template . This called by TemplateManager
   *
   * @param policyTemplate                the template to rename; its strTemp holds the new name
   * @return                              true if the template was found in the loaded list and its file renamed, false otherwise
   */
  public boolean renameTemplate(LabelTemplatePolicy policyTemplate)
  {
    String    strNewName;
    String    strOldName = policyTemplate.getDescription();

    // The entry is looked up by its current, old description.
    if (findTemplateInLoadedList(strOldName) >= 0) {
      // This path is taken before the description is swapped, so it names the existing file.
      File file = new File(getTemplateFilePath(policyTemplate));
  
      strNewName = policyTemplate.strTemp;
      // The new name is set briefly so getTemplateFilePath yields the target path. Line 326
      // restores the old name, which completeOperation needs to find the entry. The two paths
      // differ only when the code is empty.
      policyTemplate.setDescription(strNewName);

      // The method returns true only when the file keeps its path or renameTo succeeds.
      File fileNew = new File(getTemplateFilePath(policyTemplate));
      boolean bRenamed = fileNew.equals(file) || file.renameTo(fileNew);
      policyTemplate.setDescription(strOldName);
  
  
      return bRenamed;
    }
    
    return false;
}


  /**
   * Load all available templates from files into internal template array
   *
   * @param strTemplateDirPath  directory that contains template files
   * @return                    boolean value to indicate this load operation
   *      successed or failed
   */
  public boolean loadTemplates(String strTemplateDirPath)
  {
    m_strTemplatesDirPath = strTemplateDirPath;
    return loadTemplates();
  }


  /**
   * Load all available templates from the current template directory
   *
   * @return  false if no directory is set or it cannot be created
   */
  public boolean loadTemplates()
  {
    LabelTemplatePolicy pcly = null;

    if (m_strTemplatesDirPath == null || m_strTemplatesDirPath.length() == 0)
      return false;

    // Ensure the directory exists
    File file = new File(m_strTemplatesDirPath);
    // mkdir creates only the last directory level. If a parent is missing, it fails and the load
    // returns false with the list unchanged.
    if (!file.isDirectory()) {
      if (!file.mkdir()) {
        return false;
      }
    }

    String[] straFiles = file.list(new LabelTemplateFilter());
    // Clearing happens only after the directory check passes, so a failed load keeps the previous
    // list and current template.
    cleanAll();
    for (int i = 0, l = straFiles.length; i < l; i++) {
    	
    	pcly = new LabelTemplatePolicy();
      	pcly.setDescription(
      			straFiles[i].substring(0, straFiles[i].lastIndexOf('.')));
      	m_arrTemplates.add(pcly);
    }


    return true;
  }


  /**
   * Displays the LabelTemplates manager
   *
   * @param bEditMode  whether the manager is opened in edit mode
   */
  public void displayTemplateManagerDlg(boolean bEditMode)
  {
    // setVisible comes last, so the dialog shows with this set and edit mode already attached.
    // setLocationRelativeTo(null) centres it on the screen.
    m_dlgTemplateManager.addKeyboardActions();
    m_dlgTemplateManager.setLocationRelativeTo(null);
    m_dlgTemplateManager.setLabelTemplateSet(this,bEditMode);
    m_dlgTemplateManager.setVisible(true);
  }


  /**
   * Set current template and return true if it is valid
   * @param templatePolicy one of the template entries
   * @return true if successful false otherwise
   */
  public boolean setCurrentTemplate(LabelTemplatePolicy templatePolicy)
  {
    // A failed load leaves the previous current template in place.
    LabelTemplate template = loadTemplateFromFile(templatePolicy);
    if (template != null)
    		m_CurrentLabelTemplate = template;
    
    return (template != null);
  }


  /**
   * Load template object from file
   *
   * @param strTemplateFilePath           template file path
   * @return                              loaded template file object, or null on failure
   */
  public static LabelTemplate loadTemplateFromFile(String strTemplateFilePath)
  {
    LabelTemplate template = null;
    FileInputStream fin = null;
    try {
      // The whole template is read from the first line of the file only.
      fin = new FileInputStream(strTemplateFilePath);
      
      String encRule = StationPreference.getEncodingRule();
      
      BufferedReader reader;
      // When no encoding rule is set, the platform default charset is used.
      if(encRule==null)
	        reader = new BufferedReader(new InputStreamReader(fin));
	        else
	        {
	        	reader = new BufferedReader(new InputStreamReader(fin, encRule)); 
	        }
      String strText = reader.readLine();
      
      // Closing the reader also closes fin, and closing fin again has no further effect.
      reader.close();
      fin.close();

      // An empty file makes readLine return null, so this throws and the method returns null. An
      // empty first line also yields null, without an exception.
      if (strText.length() > 0) {
        UnicornInputStream uInputStream =
          new UnicornInputStream(strText);
        template = new LabelTemplate();
        template.readObject(uInputStream);
        uInputStream.close();
      }

    }
    catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    finally {
      if (fin != null) {
        try {
          fin.close();
        }
        catch (IOException e) {
        }
      }
    }
    return template;
  }


  /**
   * Load template from template file
   *
   * @param templatePolicy                The templatePolicy
   * @return                              the loaded template, or null on failure
   */
  public LabelTemplate loadTemplateFromFile(LabelTemplatePolicy templatePolicy)
  {
    LabelTemplate labelTemplate =
      loadTemplateFromFile(getTemplateFilePath(templatePolicy));
    if (labelTemplate != null) {
      // The policy the path was built from is attached to the loaded template.
      labelTemplate.setTemplatePolicy(templatePolicy);
    }
    return labelTemplate;
  }


  /**
   * Close the Template Manager dialog without calling completeOperation
   */
  public void closeTemplateManagerDialog()
  {
    m_dlgTemplateManager.dispose();
  }

  
  /**
   * Removes a listener from the template manager dialog
   *
   * @param l  the listener to remove
   */
  public synchronized void removeActionListener(TemplateManagerListener l)
  {
    if (m_dlgTemplateManager != null)
      m_dlgTemplateManager.removeActionListener(l);
  }

  /**
   * Adds a listener to the template manager dialog
   *
   * @param l  the listener to add
   */
  public synchronized void addActionListener(TemplateManagerListener l)
  {
    if (m_dlgTemplateManager != null)
      m_dlgTemplateManager.addActionListener(l);
  }

  
  /**
   * Complete the operation performed by the user on the label template manager.
   * @param evt the TemplateManagerEvent
   */
  public void completeOperation(TemplateManagerEvent evt)
  {
    LabelTemplatePolicy plcyTemplate = evt.getTemplatePolicy();
    int nAction = evt.getAction();
    // Only action 7 may arrive with a null policy, and it then clears the default. Actions 4, 5, 3
    // and 6 dereference the policy.
    if (plcyTemplate == null && nAction != 7)
      return;
    
    switch (nAction) {
    	  case 4: // new template
        		// Adding a policy is skipped if an entry with the same description is already
        		// loaded.
        		if (findTemplateInLoadedList(plcyTemplate.getDescription()) < 0)
        			m_arrTemplates.add(plcyTemplate);
        		break;

    	  case 5: // rename
		    	{
   		        // Set the name of the template
		        // Update local arrTemplates with new name
		    		String label = plcyTemplate.getDescription();
		    		
		    		int nIndex = findTemplateInLoadedList(label);
		    		if (nIndex >= 0) {
		    			// get the new description entered by user
		    			String strDescription = plcyTemplate.strTemp;
			   
		    			// check if the renamed template is the 
		    			// default template
		    			LabelTemplatePolicy defaultTemplatePolicy = getDefaultTemplatePolicy();
		    			// The default policy is matched by description, so it is renamed
		    			// separately from the list entry. The two may be different objects.
		    			if (defaultTemplatePolicy != null &&
		    					defaultTemplatePolicy.getDescription().equals(label)) {
		    				defaultTemplatePolicy.setDescription(strDescription);
		    			}
		    			// The list entry is renamed in place. The event's policy still carries the
		    			// old description that renameTemplate restored.
		    			m_arrTemplates.get(nIndex).setDescription(strDescription);
		    		}
		    	}
    	 
    	  	break;

    	  case 3: // remove
		    	{
		    		String label = plcyTemplate.getDescription();
		    		int nIndex = findTemplateInLoadedList(label);
		    		if (nIndex >= 0) {
		    			m_arrTemplates.remove(nIndex);
		    		}
		    		break;
		    	}
    	  case 6: // unlock
    		  plcyTemplate.setLocked(false);
    		  break;
    	  case 7: // default template
    		  setDefaultTemplatePolicy(plcyTemplate);
    		  break;
    	  default:
    		  // Unknown actions return here and are not passed on to the dialog.
    		  return;
    } 	 
    
    // The dialog is told only after the list and default have been updated.
    m_dlgTemplateManager.completeOperation(evt);
  }

  /**
   * Find template whose template description
   * @param description the template description
   *
   * @return   index if located , -1 otherwise
   * we search using find equal
   */
  protected int findTemplateInLoadedList(String description)
  {
	  int count = m_arrTemplates.size();
	  LabelTemplatePolicy plcyTemplate;
	  for (int i = 0; i < count; i++)
	  {
		  plcyTemplate = m_arrTemplates.get(i);
		  if (plcyTemplate != null)
		  {
			  // Null entries are skipped, but every other entry must have a non-null description.
			  // A null argument never matches, and the first match wins.
			  if (plcyTemplate.getDescription().equals(description)) {
				  return i;
			  }
		  }
	  }
	  return -1;
  }

  /**
   * Find templateName
   * @param plcyTemplate LabelTemplatePolicy to search for
   *
   * @return   index if located , -1 otherwise
   * we search using equal
   */
  protected int findTemplateInLoadedList(LabelTemplatePolicy plcyTemplate)
  {
	  // This matches by the policy's own equals, not by description.
	  return m_arrTemplates.indexOf(plcyTemplate);
  }

  
  /**
   * Filter for Label Template files, files must end with .tmpl
   *
   */
  class LabelTemplateFilter implements FilenameFilter {
    
    /**
     * Check if a file name ends with the proper file extension
     *
     * @param   dir    the directory that contains files
     * @param   name   the name of a file to be checked
     * @return         if true, name should be considered as a member of the
     *      file list
     */
    public boolean accept(File dir, String name)
    {
      // The match is case-sensitive, so "A.TMPL" is not listed.
      return name.endsWith(".tmpl");
    }
  }
}
