package Screens.workflows.Bookingwfs;

import Screens.shared.RowBlock;

import com.velsanix.platform.builtin.component.VedEntryBlock;
import com.velsanix.platform.subroutine.Clib;

/**
 * One booking, in the folder on top: its information (4: title yf, item NQ and call number IQ,
 * job bx, booking bw, user UO and name UA, start bo and end bp, written when editable; a booking
 * of fixed time slots, bb 2, gives its date ba and time slot we instead) or its extended
 * information (5, the entries "LC").
 */
public class BookingInfoBlock extends RowBlock {

	public BookingInfoBlock(boolean editable) {
		super(editable);
	}

	protected void drawRows() {
		if (BookingScreen.isTop(state, 5)) {
			if (!isListPresent("LC"))
				createList("LC");
			group(null);
			VedEntryBlock block = new VedEntryBlock(state, "LC", null, "$<extended_info>");
			block.setPosition(false);
			addScreenBlock(createScreenBlockInGroupBox(box, block));
			return;
		}
		group("$<booking_info>");
		for (String[] row : new String[][] {{"$<title:3u>", "yf"}, {"$<itemID:3u>", "NQ"}, {"$<call_number:3u>", "IQ"},
				{"$<jobID:3u>", "bx"}, {"$<booking_id:3u>", "bw"}, {"$<user_id:3u>", "UO"}, {"$<name:3u>", "UA"}})
			read(row[0], row[1], 40);
		if (Clib.strEqual(getSimpleData("bb"), "2")) {
			read("$<date:3u>", "ba", 20);
			write("$<time_slot_cs>", "we", 20);
		} else {
			write("$<start_date:3u>", "bo", 20);
			write("$<end_date:3u>", "bp", 20);
		}
	}
}
