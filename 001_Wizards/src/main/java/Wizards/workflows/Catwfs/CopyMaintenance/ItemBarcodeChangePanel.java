/*
 * A Swing panel for replacing an item's ID: it shows the current record in a read-only viewer
 * beside a text field for the new ID. update(DataList) must run first, since it takes the current
 * ID from the "NQ" entry, clears the field, refreshes the viewer and queues focus. Each key
 * release in the field notifies the registered action listeners, so a caller can re-check
 * canModify(). modify() then sends the old and new IDs in one EditItemPartB request and reports
 * whether a reply came back.
 */
package Wizards.workflows.Catwfs.CopyMaintenance;

import com.velsanix.components.lookup.RecordViewPanel;
import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.hatwrapper.item.edit.EditItemPartB;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.JTextFieldEx;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public final class ItemBarcodeChangePanel extends JPanel
{
	private JTextFieldEx m_tfNewItemID = new JTextFieldEx(16);
	private RecordViewPanel m_pnlViewer = null;
	private JScrollPane m_scrlViewer = null;
	/**
	 * Copy-on-write list of listeners; it stays null until the first addActionListener call.
	 */
	private Vector m_actionListeners = null;

	/**
	 * Set only by update when an "NQ" entry exists; while it is null, canModify stays false.
	 */
	private String m_strItemID = null;
	private DataList m_data = null;
	private JPanel m_pnlMain = new JPanel(new GridBagLayout());

	public ItemBarcodeChangePanel()
	{
		// These field codes are passed to DisplayPolicy unchanged to build the policy the viewer
		// is created with.
		String[] fields = new String[] { "IA",
				"IB",
				"I4",
				"IS",
				"NQ" };
		java.util.List policy = DisplayPolicy.createDisplayPolicy(fields);
		m_pnlViewer = new RecordViewPanel(policy);
		m_scrlViewer = new JScrollPane(m_pnlViewer);
		m_scrlViewer.setBorder(null);
		// A layout failure is printed and swallowed, so the constructor still returns a panel,
		// possibly only partly built.
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	private void jbInit() throws Exception
	{
		JLabel label = new JLabel(Translation.translate("$<new_item_id:c3>"));
		setFont(FontPropertyFile.getLabelFont());
		setLayout(new FlowLayout(FlowLayout.LEADING));
		setPreferredSize(new Dimension(300, 150));
		// Fires on every key release, including arrow and shift keys; the event source is this
		// adapter, not the panel.
		m_tfNewItemID.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent evt)
			{
				fireActionEvent(new ActionEvent(this,
						ActionEvent.ACTION_PERFORMED, ""));
			}
		});
		m_pnlMain.add(label, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						5, 10, 0, 0), 0, 0));
		// Column 1 takes all horizontal slack (weightx 1.0) plus 50 pixels of internal padding,
		// while the label keeps its natural width.
		m_pnlMain.add(m_tfNewItemID, new GridBagConstraints(1, 0, 1, 1, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 10, 0, 10), 50, 0));
		// The viewer spans both columns of row 1 and absorbs all extra space in both directions.
		m_pnlMain.add(m_scrlViewer, new GridBagConstraints(0, 1, 2, 1, 1.0,
				1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 0, 0, 0), 0, 0));
		add(m_pnlMain);
	}
	/**
	 * A null list, or one without an "NQ" entry, leaves the previous record, ID and field text
	 * untouched.
	 */
	public void update(DataList data)
	{
		if (data != null) {
			m_data = data;
			SimpleData sd = m_data.finddata("NQ");
			if (sd != null) {
				m_strItemID = sd.getData();
				m_tfNewItemID.setText("");
				m_tfNewItemID.setToolTipText(Translation
						.translate("$<tt_specify_new_item_ID>"));
				m_pnlViewer.update(m_data);
				// Focus is requested later on the event thread so it happens after the current
				// update has finished.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						m_tfNewItemID.requestFocus();
					}
				});
			}
		}
	}
	/**
	 * Adds an "NQ" entry to the list last passed to update; a null ID is ignored.
	 */
	public void updateItemID(String itemID)
	{
		if (itemID != null)
			m_data.add(new SimpleData("NQ",
					itemID));
	}
	public boolean canModify()
	{
		// The new text is not trimmed, so a field holding only spaces still counts as non-empty.
		return ((m_tfNewItemID.getText().length() > 0) && (m_strItemID != null) && (m_strItemID
				.length() > 0));
	}
	/**
	 * Returns true only when sendAndReceive yields a non-null reply; any exception is printed and
	 * gives false.
	 */
	public boolean modify()
	{
		try {
			EditItemPartB eip = new EditItemPartB();
			eip.getItemIdentifier().setItemID(m_strItemID);
			eip.getCore().setNewItemID(m_tfNewItemID.getText());
			return (eip.sendAndReceive() != null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
	public String getOldItemID()
	{
		return m_strItemID;
	}
	public String getNewItemID()
	{
		return m_tfNewItemID.getText();
	}
	protected void fireActionEvent(ActionEvent event)
	{
		if (m_actionListeners != null) {
			// Iterates a local snapshot, because add and remove replace the vector rather than
			// changing it in place.
			Vector listeners = m_actionListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++)
				((ActionListener) listeners.elementAt(i))
						.actionPerformed(event);
		}
	}
	public synchronized void removeActionListener(ActionListener l)
	{
		if (m_actionListeners != null && m_actionListeners.contains(l)) {
			// The vector is cloned before removal so that a dispatch loop already running keeps
			// its own unchanged copy.
			Vector v = (Vector) m_actionListeners.clone();
			v.removeElement(l);
			m_actionListeners = v;
		}
	}
	public synchronized void addActionListener(ActionListener l)
	{
		// A listener that is already registered is not added again; the first vector is created
		// with capacity 2.
		Vector v = m_actionListeners == null ? new Vector(2)
				: (Vector) m_actionListeners.clone();
		if (!v.contains(l)) {
			v.addElement(l);
			m_actionListeners = v;
		}
	}

}
