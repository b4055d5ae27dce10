/*
 * Serves notifications to a Swing table, with the newest batch first and the list capped at
 * MAX_SIZE. Each row shows an item id, title and message, plus the names of the notification's
 * exchange libraries, which getLocation resolves through a library list fetched once and then
 * cached.
 */
package Wizards.workflows.CEwfs;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.collectionexchange.ExchangeItemStatus;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryList;
import com.velsanix.platform.translation.Translation;

import javax.swing.table.AbstractTableModel;

public class NotificationModel extends AbstractTableModel implements CETableModel {
	
	private static final int MAX_SIZE = 1000;
	
	private final String[] colNames =  new String[] {Translation.translate("$<itemID:u>"), Translation.translate("$<title:u>"), Translation.translate("$<Message>"), 
			Translation.translate("$<exchange_libraries>")};
	ExchangeItemStatus.Notification[] notifications = new ExchangeItemStatus.Notification [0];
	
	private ExchangeLibraryList libraryList;
	
	public void add(ExchangeItemStatus.Notification [] nList) {
		// fill first items in the new array with nList contents
		int size = Math.min(notifications.length + nList.length, Math.max(MAX_SIZE, nList.length));
		ExchangeItemStatus.Notification[] newArray = new ExchangeItemStatus.Notification [size];
		int i;
		for (i=0; i < nList.length; i++) {
			newArray[i] = nList[i];
		}

		// fill rest of new array with old array contents
		for (i=0; i < notifications.length && (i+nList.length)<MAX_SIZE; i++) {
			newArray[i+nList.length] = notifications[i];
		}
		
		notifications = newArray;
		this.fireTableDataChanged();
	}

	/**
	 * Wraps one notification as a one-element batch so it goes through the same capping.
	 */
	public void add(ExchangeItemStatus.Notification not) {
		ExchangeItemStatus.Notification[] single = new ExchangeItemStatus.Notification[1];
		single[0] = not;
		add(single);
	}

	public void clear() {
		notifications = new ExchangeItemStatus.Notification [0];
		this.fireTableDataChanged();
	}
	
	public int getRowCount() {
		return notifications.length;
	}

	public int getColumnCount() {
		return colNames.length;
	}

	public Object getValueAt(int row, int column) {
		String result = null;
		switch (column) {
			case 0: {
				result = notifications[row].getItemId();
				break;
			}
			case 1: {
				result = notifications[row].getTitle();
				break;
			}
			case 2: {
				result = notifications[row].getMessage();
				break;
			}
			case 3: {
				// Joins the resolved library names with a trailing space after each; ids that
				// getLocation cannot resolve are skipped.
				StringBuffer locationBuffer = new StringBuffer();
				int[] locations = notifications[row].getLibraries();
				for (int i=0; i < locations.length; i++) {
					ExchangeLibraryHeading locHead = getLocation(locations[i]);
					if (locHead != null) {
						locationBuffer.append(locHead.getName());
						locationBuffer.append(' ');
					}
				}
				result = locationBuffer.toString();
				break;
			}
		}
		return result;
	}
	
	public String getColumnName (int column) {
		return colNames[column];
	}
	
	/**
	 * Fetches the library list on the first call and reuses it. If fetching fails, the stack trace
	 * is printed, null is returned, and the fetch is tried again on the next call.
	 */
	public ExchangeLibraryHeading getLocation(int locId) {
		ExchangeLibraryHeading result = null;
		
		try {
			if (libraryList == null)
				libraryList= CEModule.getExchangeLocationList(null);
			result = libraryList.getLocationHeading(locId);
		}
		catch (HatWrapperException ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
