/*
 * Builds a read-only grid of accountability details from a DataSpace: a bold heading with an
 * optional value beside it, then one bold-label/value row per non-empty entry of two lists. One
 * GridBagConstraints is created in init and passed through both addList calls, so its gridy
 * carries the next free row from one list to the next. addToScrollPane wraps the finished panel
 * for display.
 */
package com.velsanix.components.lookup;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;

import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AccountabilityPanel extends JPanel{

	private JPanel panel= new JPanel(new GridBagLayout());
	
	public AccountabilityPanel(DataSpace data){
		// A left-aligned FlowLayout with no gaps keeps the inner grid at its preferred size in the
		// top corner instead of stretching it.
		super(new FlowLayout(FlowLayout.LEFT,0,0));
		init(data);
	}
	
	private void init(DataSpace data){
		GridBagConstraints gbc = new GridBagConstraints();
		// If this entry is missing or empty, the heading in row 0 stands alone with no value
		// beside it.
		SimpleData permissionData = data.finddata("gE");
		String permission = permissionData != null ? permissionData.getData() : null;
		JLabel jl = new JLabel(Translation.translate("$<classification:3u>"));
		Font f=jl.getFont();
		jl.setFont(f.deriveFont(Font.BOLD));
		gbc.gridx=0;
		gbc.gridy=0;
		// The anchor follows the station's reading direction, so cells hug the left edge in
		// left-to-right mode and the right edge otherwise.
		gbc.anchor = StationPreference.getLeftToRight() ? GridBagConstraints.NORTHWEST : GridBagConstraints.NORTHEAST;
		gbc.insets = new Insets(0,4,0,4);//top, left, bottom, right
		panel.add(jl,gbc);
		if (permission != null && permission.length() > 0){
			gbc.gridx++;
			panel.add(new JLabel(permission),gbc);
		}
		// Rows for both lists start at row 1, whether or not a heading value was added.
		gbc.gridy++;
		addList(data.findlist("Li"),"hA",Translation.translate("$<acnt_access_restriction:3u>"),gbc);
		addList(data.findlist("Lj"),"hH",Translation.translate("$<need_to_know:3u>"),gbc);
		add(panel);
	}
	
	private void addList(ListData list,String key, String access,GridBagConstraints gbc){
		if (list == null){
			return;
		}
		
		// Only entries 1 through size-2 are visited, so the first and last entries are never
		// shown. A list of fewer than three entries adds no rows.
		for (int i = 1; i < list.size() -1 ; i++) {
			DataList dlist = list.getEntry(i);
			if (dlist != null){
				SimpleData data = (SimpleData) dlist.get(key);
				String dataStr = data != null ? data.getData() : null;
				// Entries whose keyed value is missing or empty add no row and use no grid row.
				if (dataStr == null || dataStr.length() <= 0){
					continue;
				}
				gbc.gridx=0;
				JLabel jl = new JLabel(access);
				Font f=jl.getFont();
				jl.setFont(f.deriveFont(Font.BOLD));
				panel.add(jl,gbc);
				gbc.gridx++;
				
				panel.add(new JLabel(dataStr),gbc);
				gbc.gridy++;
			}
		}
		
	}

	/**
	 * Puts this panel in a borderless scroll pane. The viewport background is set only outside the
	 * classic look and feel, and the component orientation matches the station's reading
	 * direction.
	 */
	public JScrollPane addToScrollPane(){
		JScrollPane pane = new JScrollPane(this);
		if (!StationPreference.isVelsanixClassicLookAndFeel())
			pane.getViewport().setBackground(ColorPropertyFile.get("wizardscreen.background"));
		pane.setBorder(null);
		pane.applyComponentOrientation((StationPreference.getLeftToRight() ? ComponentOrientation.LEFT_TO_RIGHT : ComponentOrientation.RIGHT_TO_LEFT));
		return pane;
	}
	
}
