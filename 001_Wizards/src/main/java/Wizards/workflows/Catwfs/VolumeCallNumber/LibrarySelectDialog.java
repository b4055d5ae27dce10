/*
 * Shows a modal dialog that lets the user pick one library from a combo box and returns its code.
 * The constructor fills the combo box from a cached verify list, preselects the library whose code
 * equals the one passed in, lays out the controls and wires the buttons. OK stores the selected
 * entry's code and Cancel stores null, and both then dispose the dialog. getLibrary is therefore
 * read after the dialog has closed.
 */
package Wizards.workflows.Catwfs.VolumeCallNumber;

import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.policies.LibraryInfo;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.uiextensions.controls.JComboBoxEx;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LibrarySelectDialog extends JDialog
{
    // window controls
    private JComboBoxEx  m_cboLibraries;
    private JButton      m_btnOK = new JButton(Translation.translate("$<OK>"));
    private JButton      m_btnCancel = new JButton(Translation.translate("$<cancel:u>"));
    /**
     * Holds the code the user chose. It stays null unless OK was pressed, and Cancel sets it back
     * to null.
     */
    private String       m_strLibrary;

    /**
     * Kept in fields so dispose can detach exactly these listeners from the buttons.
     */
    private ActionListener m_btnOKActionListener, m_btnCancelActionListener;
    
    public LibrarySelectDialog(Frame parent, String strCurrentLibrary)
    {
        super(parent);
        try
        {
            // Must run first because it creates m_cboLibraries, which the layout below adds to the
            // panel.
            initializeCallLibrary(strCurrentLibrary);

            setTitle(Translation.translate("$<cat_vcn_library_dlg_title>"));

            Dimension btnSize    = new Dimension(75,27);
            
            m_btnOK.setPreferredSize(btnSize);
            m_btnOK.setMargin( new Insets(2, 2, 2, 2) );
            m_btnOK.setDefaultCapable( true );
            // Making OK the root pane's default button lets Enter confirm the selection.
            getRootPane().setDefaultButton(m_btnOK);
            
            m_btnCancel.setPreferredSize(btnSize);
            m_btnCancel.setMargin( new Insets(2, 2, 2, 2) );

            JPanel  pnlSelection = new JPanel( new GridBagLayout() );

            pnlSelection.add( new JLabel( Translation.translate("$<cat_vcn_lib_for_new_call_number>") ), 
                             new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 0, 0 ), 0, 0) );
            pnlSelection.add(m_cboLibraries, 
                             new GridBagConstraints( 1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 20, 0, 0 ), 0, 0) );            
            
            // OK sits to the right of the combo box in row 0, and Cancel sits below it in row 1 of
            // the same column.
            pnlSelection.add(m_btnOK, 
                             new GridBagConstraints( 2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 20, 0, 0 ), 0, 0) );

            pnlSelection.add(m_btnCancel, 
                             new GridBagConstraints( 2, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 3, 20, 0, 0 ), 0, 0) );
            
            m_btnOK.addActionListener( m_btnOKActionListener = new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        // The combo box entries are the LibraryInfo objects added in
                        // initializeCallLibrary, so the cast reads the code of the entry currently
                        // shown.
                        ICodeValuePair  cvp = (ICodeValuePair)m_cboLibraries.getSelectedItem();
                        m_strLibrary = cvp.getCode();
                        dispose();
                    }
                });

            m_btnCancel.addActionListener( m_btnCancelActionListener = new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        m_strLibrary = null;
                        dispose();
                    }
                });

            setContentPane(pnlSelection);
            
            // Because the dialog is modal, showing it blocks the caller until a button disposes
            // it.
            setModal(true);
            setResizable(false);
            
            pack();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initializeCallLibrary(String strCurrentLibrary)
    {
        StackSpace  workingSpace, baseSpace, modifiedSpace, selectedSpace;

        workingSpace = new StackSpace(Subroutine.getBaseStackSpace());

        baseSpace     = null;
        modifiedSpace = selectedSpace = null;
        
        LibraryInfo li = null;
        
        m_cboLibraries = new JComboBoxEx();
        
        // Each cached item becomes a LibraryInfo built from its display text and value, and that
        // object's code is compared with strCurrentLibrary. The li == null test keeps the first
        // match, so if two entries share code B, the first one is preselected. With no match, no
        // explicit selection is made.
        Object[] possibleLibraries = VerifyListCache.get(workingSpace, "FLOW:Wizards.shared.LookupLibraryCallModify").toArray();
        for(int i = 0; i < possibleLibraries.length; i++)
        {
            LibraryInfo cvp = new LibraryInfo(((VerifyItem)possibleLibraries[i]).getDisplay(), ((VerifyItem)possibleLibraries[i]).getValue());
            if(li == null && Clib.strEqual(cvp.getCode(), strCurrentLibrary))
                li = cvp;
            m_cboLibraries.addItem(cvp);
        }
        if(li != null)
            m_cboLibraries.setSelectedItem(li);
    }
    
    public String getLibrary() {return m_strLibrary;}
    
    /**
     * Removes both listeners and drops their references before the normal window disposal runs.
     */
    public void dispose()
    {
        if(m_btnOK != null)
        {
            m_btnOK.removeActionListener(m_btnOKActionListener);
            m_btnOKActionListener = null;
        }
        if(m_btnCancel != null)
        {
            m_btnCancel.removeActionListener(m_btnCancelActionListener);
            m_btnCancelActionListener = null;
        }
        
        super.dispose();
    }
}
