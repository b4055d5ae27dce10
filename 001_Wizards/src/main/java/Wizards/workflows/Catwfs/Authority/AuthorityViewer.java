/*
 * Shows one authority record inside a single tabbed editor panel that fills the component. The
 * four setters only store display flags. They take effect when viewRecord next loads a record,
 * which passes all four flags to loadRecord. Theme, font and clear requests are forwarded to the
 * editor while it exists.
 */
package Wizards.workflows.Catwfs.Authority;

import com.velsanix.components.lookup.AbstractRecordViewer;
import com.velsanix.hatwrapper.IRecordSetElement;

import java.awt.GridLayout;

/**
 * This class is a generic Authority viewer, which displays an authority record from the authority index.
 */

public final class AuthorityViewer extends AbstractRecordViewer
{

    //////////////////////////////////////////////////////////////////////
    // Member data
    //////////////////////////////////////////////////////////////////////

    private AuthTabbedPanel m_Editor = new AuthTabbedPanel();  
    /**
     * Defaults: extended information, MARC view and fixed fields are on, and descriptive labels
     * are off.
     */
    private boolean m_bDisplayExtendedInfo = true;
    private boolean m_bMarcView = true;
    private boolean m_bDescriptiveLabels = false;
    private boolean m_bShowFixedFields = true;

    //////////////////////////////////////////////////////////////////////
    // Member functions
    //////////////////////////////////////////////////////////////////////

    public AuthorityViewer()
    {
        super();

        // A GridLayout with no arguments and a single child lets the editor take the whole area.
        setLayout(new GridLayout());
        add(m_Editor);
    }


    public void viewRecord(IRecordSetElement data)
    {
        if (m_Editor != null)
        {
            // The flags are read at this moment, so changing them does not redraw a record already
            // shown. The second argument is always false here.
            m_Editor.loadRecord(data, false, m_bMarcView, m_bDescriptiveLabels, m_bDisplayExtendedInfo, m_bShowFixedFields);
        }
    }


    public void clear()
    {
        if (m_Editor != null)
        {
            m_Editor.clear();
        }
    }


    public void setDisplayExtendedInfo(boolean b)
    {
        m_bDisplayExtendedInfo = b;
    }


    public void setMarcView(boolean b)
    {
        m_bMarcView = b;
    }


    public void setDescriptiveLabels(boolean b)
    {
        m_bDescriptiveLabels = b;
    }


    public void setShowFixedFields(boolean b)
    {
        m_bShowFixedFields = b;
    }

   
    /**
     * After this call m_Editor is null and later calls do nothing. viewRecord, clear, updateTheme
     * and updateFont check for null for this reason.
     */
    public void removeListeners()
    {
        if (m_Editor != null)
        {
            m_Editor.cleanup();
            m_Editor = null;
        }
    }                


    public void updateTheme()
    {
        if (m_Editor != null)
        {
            m_Editor.updateTheme();
        }
    }                

    
    public void updateFont()
    {
        if (m_Editor != null)
        {
            m_Editor.updateFont();
        }
    }                
    
}    // class AuthorityViewer
