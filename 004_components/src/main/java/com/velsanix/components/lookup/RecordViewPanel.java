package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.DisplayPolicyElement;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.controls.ReadOnlyTextField;
import com.velsanix.util.Utils;

import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows one name/value row per display policy element. Optional third and fourth columns show a
 * "modified to" value when a second record differs. Rows are appended downward using m_nRowIndex.
 */
public class RecordViewPanel extends JPanel {

	/**
	 * Holds DisplayPolicyElement entries. It must be set before any update, because update reads
	 * its size without a null check.
	 */
	private List m_DisplayPolicy = null; // Display policies
	/**
	 * Parallel to m_DisplayPolicy: entry i applies to element i. A null entry makes that element
	 * use the plain value conversion.
	 */
	private String[] m_strPolicyTypes = null; // policy types
	private String[] m_strPolicyInfo = null; // policy infos

	private JPanel m_pnlMain;
	/**
	 * The next free grid row. clear resets it to 0.
	 */
	private int m_nRowIndex;

	public RecordViewPanel() {
		this(null, null, null);
	}


	public RecordViewPanel(List DisplayPolicy) {
		this(DisplayPolicy, null, null);
	}


	public RecordViewPanel(List DisplayPolicy, String[] strPolicyTypes, String[] strPolicyInfo) {
		m_pnlMain = new JPanel(new GridBagLayout());
		m_nRowIndex = 0;

		m_DisplayPolicy = DisplayPolicy;
		m_strPolicyTypes = strPolicyTypes;
		m_strPolicyInfo = strPolicyInfo;

		try {
			jbInit();
			// Orientation is set after jbInit, so m_pnlMain is already a child. Any exception is
			// printed and the panel is still constructed.
			if (StationPreference.getLeftToRight()) {
				StateObject.setOrientation(this, ComponentOrientation.LEFT_TO_RIGHT);
			} else {
				StateObject.setOrientation(this, ComponentOrientation.RIGHT_TO_LEFT);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	protected void setDisplayPolicy(List DisplayPolicy) {
		m_DisplayPolicy = DisplayPolicy;
	}

	private void jbInit() throws Exception {
		// LEADING keeps the grid at its preferred size against the start edge in either text
		// direction.
		setLayout(new FlowLayout(FlowLayout.LEADING));
		add(m_pnlMain);
	}

	/**
	 * No revalidate happens here. The update methods call validate once their rows have been
	 * added.
	 */
	public void clear() {
		m_pnlMain.removeAll();
		m_pnlMain.repaint();
		m_nRowIndex = 0;
	}


	/**
	 * With fClear false, the rows are appended below the existing ones. Null data still clears
	 * first and then adds nothing.
	 */
	public void update(DataSpace data, boolean fClear) {
		if (fClear) {
			clear();
		}
		if (data == null) {
			return;
		}

		String strData, strCode;

		// This is equivalent to i running from 0 to nSize - 1.
		for (int i = -1, nSize = m_DisplayPolicy.size(); ++i < nSize;) {
			DisplayPolicyElement oElem = (DisplayPolicyElement)m_DisplayPolicy.get(i);

			strCode = oElem.getCode();

			strData = getDisplayedValue(data.finddata(strCode), strCode, Translation.translate("$<none>"));

			addRow(oElem.getName(":3"), strData, null, false);
		}

		validate();
		repaint();
	}


	public void update(DataSpace data) {
		update(data, true);
	}


	public void update(DataList Acct) {
		update(Acct, null, true);
	}


	public void update(DataList Acct, boolean fClear) {
		update(Acct, null, fClear);
	}


	public void update(DataList Acct, DataList Cache) {
		update(Acct, Cache, true);
	}


	/**
	 * Cache is treated as the changed record. A field that is in Acct but missing from Cache is
	 * shown as modified to the cleared text. A null Cache turns off the modified column.
	 */
	public void update(DataList Acct, DataList Cache, boolean fClear) {
		if (fClear) {
			clear();
		}
		String strCacheData, strAcctData, strCode, strAddItem, strClearedItem;
		boolean fDisplayOld = (Cache != null);
		int i, nSize;
		DisplayPolicyElement oElem;
		SimpleData oAcctData, oCacheData;

		for (i = -1, nSize = m_DisplayPolicy.size(); ++i < nSize;) {
			oElem = (DisplayPolicyElement)m_DisplayPolicy.get(i);

			strCode = oElem.getCode();

			oAcctData = Acct != null ? Acct.finddata(strCode) : null;
			oCacheData = Cache != null ? Cache.finddata(strCode) : null;

			strAcctData = "";
			strCacheData = "";
			strAddItem = "";
			strClearedItem = Translation.translate("$<cleared_field>");

			// The policy path is taken only when both arrays are present and type i is non-null.
			// If no cached policy is found, both values stay "" and the row shows no modification.
			if (m_strPolicyTypes != null && m_strPolicyInfo != null && m_strPolicyTypes[i] != null) {
				Policy oPolicy = HatWrapper.getPolicies().getCachedPolicy(m_strPolicyTypes[i], m_strPolicyInfo[i]);
				if (oPolicy != null) {
					strAcctData = getDisplayedValue(oPolicy, oAcctData, strAddItem);
					strCacheData = getDisplayedValue(oPolicy, oCacheData, strClearedItem);
				}
			} else {
				strAcctData = getDisplayedValue(Acct, strCode, strAddItem);
				strCacheData = getDisplayedValue(Cache, strCode, strClearedItem);
			}

			// a field missing in both records is not shown as cleared
			if (strAcctData.equals(strAddItem) && strCacheData.equals(strClearedItem)) {
				// Example: the field is missing from both records, so Acct gives "" and Cache
				// gives the cleared text. Both become "", which hides the modified column.
				strCacheData = strAddItem;
			}

			// fDisplayOld goes in as fIsSection. The modified column needs this and also a value
			// that differs.
			addRow(oElem.getName(":3"), strAcctData, strCacheData, fDisplayOld);
		}
		validate();
		repaint();
	}


	/**
	 * Converts the data to a displayable value. Uses the data's policy
	 * to generate its description.
	 * @param data
	 * @param oPolicy the data's policy, or null
	 * @param strDefault value to be returned if oPolicy or data are null
	 */
	protected String getDisplayedValue(Policy oPolicy, SimpleData data, String strDefault) {
		// If the policy description is null or empty, the raw data is shown instead.
		String strRet = strDefault;

		if (oPolicy != null && data != null) {
			String strData = data.getData();
			strRet = oPolicy.getDescription(strData);

			if (strRet == null || strRet.length() == 0) {
				strRet = strData;
			}

			// want to display the y/n policy as yes or no instead
			if (Utils.equals(data.getCode(), "JE") && strRet != null) {
				// The test uses the description, or the raw value when there is none. Only "Y"
				// gives yes, and anything else gives no.
				strRet = Translation.translate(strRet.equals("Y") ? "$<yes:u>" : "$<no:u>");
			}
		}

		return strRet;
	}


	/**
	 * Converts the data to a displayable value.
	 * @param data Data to convert to a String
	 * @param strDefault Value to be returned if data is null
	 */
	protected String getDisplayedValue(SimpleData data, String strCode, String strDefault) {
		// strCode must not be null, because equals is called on it. For a missing field, IP shows
		// 0.00 and every other code shows strDefault.
		String strRet = strDefault;

		if (data != null) {
			if (strCode.equals("JE") ||
				strCode.equals("IT") ||
				strCode.equals("IX") ) {

				strRet = Translation.translate(data.getBoolean() ? "$<yes:u>" : "$<no:u>");

			} else if (strCode.equals("IP")) {
				strRet = data.getData();

			} else if (strCode.equals("IH")) {
				// the presence of the field alone is shown as yes
				strRet = Translation.translate("$<yes:u>");

			} else {
				boolean never_check = false;

				// for these codes a value of NEVER is shown translated
				if (Clib.strEqual(data.getData(), "NEVER")) {
					// The code is taken from the data itself, not from strCode.
					String code = data.getCode();
					if (Clib.strEqual(code, "Ij") ||
						Clib.strEqual(code, "Id")    ||
						Clib.strEqual(code, "Ih") ||
						Clib.strEqual(code, "IO") ||
						Clib.strEqual(code, "CI")) {
						never_check = true;
						strRet = Translation.translate("$<cattb_never>");
					}
				}
				if (!never_check) {
					strRet = data.getData();
				}
			}

		} else if (strCode.equals("IP")) {
			strRet = "0.00";
		}

		return strRet;
	}


	/**
	 * Converts the data to a displayable value.
	 * @param Data DataList that contains the data
	 * @param strDefault Value to be returned if data not found
	 * @param strCode Code for the data element in the DataList
	 */
	protected String getDisplayedValue(DataList Data, String strCode, String strDefault) {
		if (strCode != null && Data != null) {
			return getDisplayedValue(Data.finddata(strCode), strCode, strDefault);
		}
		return strDefault;
	}

	/**
	 * A header row spans both columns, name and value, and takes a row of its own.
	 */
	protected void addRow(String strName, boolean fIsSection) {
		JLabel oName;
		if (fIsSection) {
			oName = new JLabel("<HTML><B>" + strName + " </B><HTML>");
		} else {
			oName = new JLabel(strName);
		}

		GridBagConstraints oConstraints = new GridBagConstraints(0, m_nRowIndex,
													 2, // slot width
													 1, // slot height
													 0,
													 0,
													 GridBagConstraints.WEST,
													 GridBagConstraints.NONE,
													 new Insets(0,
																2,
																0,
																0),
													 0, 0);

		m_pnlMain.add(oName, oConstraints);

		m_nRowIndex++;
	}


	/**
	 * Add any listeners for the value. Called while building the row
	 * before any processing has been done. Does nothing; override to
	 * implement additional behavior as necessary.
	 * @param strName
	 * @param strValue
	 * @param oValue
	 */
	protected void addListeners(String strName, String strValue, ReadOnlyTextField oValue) {
	}


	/**
	 *
	 * @param strName
	 * @param strValue
	 * @param strCacheValue
	 * @param fIsSection True if the strCacheValue param is supplied
	 */
	protected void addRow(String strName, String strValue, String strCacheValue, boolean fIsSection) {
		boolean fDisplayCache = false;

		// The modified columns appear only when a cache value was requested and it differs from
		// the current value.
		if (!Utils.equals(strValue, strCacheValue) && fIsSection) { // Don't want to display null in new record's read only panel
			fDisplayCache = true;
		}

		int nAnchor = GridBagConstraints.WEST;

		if (!StationPreference.getLeftToRight()) {
			// For right-to-left stations, every cell in the row anchors to the east.
			nAnchor = GridBagConstraints.EAST;
		}

		JLabel oName = new JLabel("<HTML><B>" + strName + " </B><HTML>");
		ReadOnlyTextField oValue = new ReadOnlyTextField(strValue);
		oValue.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));

		// Subclasses get the field before it is placed in the grid.
		addListeners(strName, strValue, oValue);

		GridBagConstraints oNameConstraints = new GridBagConstraints(0, // position
																	 m_nRowIndex,
													 				 1,
													 				 1,
													 				 0,
																	 0,
																	 nAnchor,
																	 GridBagConstraints.NONE,
																	 new Insets(0,
																				2,
																				0,
																				0),
																	 0, 0);

		GridBagConstraints oValueConstraints = new GridBagConstraints(1, // position
																	  m_nRowIndex,
																	  1,
																	  1,
																	  0,
																	  0,
																	  nAnchor,
																	  GridBagConstraints.NONE,
																	  new Insets(0,
																				 0,
																				 0,
																				 0),
																	  0, 0);

		m_pnlMain.add(oName, oNameConstraints);
		m_pnlMain.add(oValue, oValueConstraints);

		if (fDisplayCache) {
			JLabel oCacheName = new JLabel("<HTML><B>" + Translation.translate("$<modified_to:u3>") + " </B><HTML>");

			JLabel oCacheValue = new JLabel(strCacheValue);

			GridBagConstraints oCacheNameConstraints = new GridBagConstraints(2, // position
																			  m_nRowIndex,
																			  1,
																			  1,
																			  0,
																			  0,
																			  nAnchor,
																			  GridBagConstraints.NONE,
																			  new Insets(0,
																						 15,
																						 0,
																						 0),
																			  0, 0);

			GridBagConstraints oCacheValueConstraints = new GridBagConstraints(3, // position
																			   m_nRowIndex,
																			   1,
																			   1,
																			   0,
																			   0,
																			   nAnchor,
																			   GridBagConstraints.NONE,
																			   new Insets(0,
																						  0,
																						  0,
																						  0),
																			   0, 0);
			m_pnlMain.add(oCacheName, oCacheNameConstraints);
			m_pnlMain.add(oCacheValue, oCacheValueConstraints);
		}
		// Exactly one grid row is used per call, whether or not the cache columns were added.
		m_nRowIndex++;
	}
}
