package Screens.workflows.CEwfs.Location;

import Screens.workflows.CEwfs.CERows;
import Screens.workflows.CEwfs.CEScreen;

import Wizards.workflows.CEwfs.AddCopyProfileHelperState;

import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.profiles.LocationProfileInfo;

import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The profile to copy: the other exchange libraries, and for the one picked the profiles of
 * material types the edited library has no profile for yet.
 */
public class AddCopyProfileHelperScreen extends CEScreen {

	private int toLocation;
	private JList profiles;

	public AddCopyProfileHelperScreen(int toLocation) {
		this.toLocation = toLocation;
	}

	protected void drawRows(CERows r) {
		final AddCopyProfileHelperState state = (AddCopyProfileHelperState) r.getCurrentState();
		DefaultListModel libraries = new DefaultListModel();
		ExchangeLibraryHeading[] headings = r.exchangeLibraries();
		for (int i = 0; i < headings.length; i++)
			if (headings[i].getKey() != toLocation)
				libraries.addElement(headings[i]);
		final JList from = r.list(libraries);
		final DefaultListModel extra = new DefaultListModel();
		profiles = r.list(extra);
		from.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				extra.clear();
				ExchangeLibraryHeading heading = (ExchangeLibraryHeading) from.getSelectedValue();
				if (heading != null) {
					ArrayList list = state.getExtraProfileFrom(heading.getKey());
					for (int i = 0; i < list.size(); i++)
						extra.addElement(list.get(i));
				}
			}
		});
	}

	public LocationProfileInfo getSourceProfile() {
		return (LocationProfileInfo) profiles.getSelectedValue();
	}
}
