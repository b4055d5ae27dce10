/*
 * Carries the booking-discharge settings between the properties and simpleData. initializeProperty
 * copies each PROP_BOOKINGDISCHARGE value, plus two PROP_INSTRUCTION values, into a simpleData
 * key, and finalizeProperty writes the same keys back to the same properties. The two methods use
 * identical key-to-property pairs, so a setting added to one must be added to the other. Otherwise
 * it is either never shown for editing or never saved. The keys differ from those of the parent
 * DischargeProperty, so booking discharge keeps settings separate from plain discharge.
 */
package Wizards.workflows.Bookingwfs;

import Wizards.workflows.Circwfs.DischargeProperty;

/**
 * The property class for Discharge Booking workflow.
 */
public class DischargeBookingProperty extends DischargeProperty {

	/**
	 * Loads the property values into the simpleData data section
	 */
	@Override
	public void initializeProperty() {
		// Each two-letter key holds exactly one property; the pairing here must match
		// finalizeProperty line for line.
		setSimpleData("wj", getProperty("PROP_BOOKINGDISCHARGE_CLEARITEM_NS"));
		// Each sound setting spans two properties, _WAV and _WAVFILE, kept on adjacent keys:
		// yb/yc, yd/ye and yh/yi.
		setSimpleData("yb", getProperty("PROP_BOOKINGDISCHARGE_AVAILHOLD_WAV"));
		setSimpleData("yc", getProperty("PROP_BOOKINGDISCHARGE_AVAILHOLD_WAVFILE"));
		setSimpleData("yd", getProperty("PROP_BOOKINGDISCHARGE_TRANSIT_WAV"));
		setSimpleData("ye", getProperty("PROP_BOOKINGDISCHARGE_TRANSIT_WAVFILE"));
		setSimpleData("yh", getProperty("PROP_BOOKINGDISCHARGE_DELINQ_WAV"));
		setSimpleData("yi", getProperty("PROP_BOOKINGDISCHARGE_DELINQ_WAVFILE"));
		setSimpleData("wd", getProperty("PROP_BOOKINGDISCHARGE_DIALOG_NOTCHARGED_NS"));
		setSimpleData("wl", getProperty("PROP_BOOKINGDISCHARGE_DIALOG_BILLED_NS"));
		// The not-charged and not-checked-out sounds follow the same pattern on yj/yk and yl/ym.
		setSimpleData("yj", getProperty("PROP_BOOKINGDISCHARGE_ITEMNOTCHRG_WAV"));
		setSimpleData("yk", getProperty("PROP_BOOKINGDISCHARGE_ITEMNOTCHRG_WAVFILE"));
		setSimpleData("yl", getProperty("PROP_BOOKINGDISCHARGE_ITEMNOTCLOG_WAV"));
		setSimpleData("ym", getProperty("PROP_BOOKINGDISCHARGE_ITEMNOTCLOG_WAVFILE"));
		setSimpleData("wu", getProperty("PROP_BOOKINGDISCHARGE_INSTRUCTIONS_NS"));
		// The two instruction properties use the PROP_INSTRUCTION_ prefix rather than
		// PROP_BOOKINGDISCHARGE_, and are saved back under those same names.
		setSimpleData("yn", getProperty("PROP_INSTRUCTION_HOLD_BOOKINGDISCHARGE"));
		setSimpleData("yo", getProperty("PROP_INSTRUCTION_INTRANSIT_BOOKINGDISCHARGE"));
		setSimpleData("wh", getProperty("PROP_BOOKINGDISCHARGE_SHOWDELINQ_NS"));
		setSimpleData("wq", getProperty("PROP_BOOKINGDISCHARGE_PAYBILL_NS"));
		setSimpleData("wt", getProperty("PROP_BOOKINGDISCHARGE_DISPLAY_USER"));
		setSimpleData("wb", getProperty("PROP_BOOKINGDISCHARGE_ACCUMULATE_FINES"));
		// The three _PRT properties sit on yq, yr and ys.
		setSimpleData("yq", getProperty("PROP_BOOKINGDISCHARGE_AVAILHOLD_PRT"));
		setSimpleData("yr", getProperty("PROP_BOOKINGDISCHARGE_TRANSIT_PRT"));
		setSimpleData("ys", getProperty("PROP_BOOKINGDISCHARGE_SHELVING_PRT"));
		setSimpleData("zb", getProperty("PROP_BOOKINGDISCHARGE_DISP_CIRC_NOTE"));
		setSimpleData("yy", getProperty("PROP_BOOKINGDISCHARGE_PAYMENT_TYPE"));
		setSimpleData("yz", getProperty("PROP_BOOKINGDISCHARGE_CREDIT_REASON"));
		// The refund payment type and refund credit reason use keys yp and yt, out of sequence
		// with yy and yz above, so check each pair when editing.
		setSimpleData("yp", getProperty("PROP_BOOKINGDISCHARGE_REFUND_PAYMENT_TYPE"));
		setSimpleData("yt", getProperty("PROP_BOOKINGDISCHARGE_REFUND_CREDIT_REASON"));
		// The four _H properties use keys wp, wr, wo and ws.
		setSimpleData("wp", getProperty("PROP_BOOKINGDISCHARGE_LOOKUPITEM_H"));
		setSimpleData("wr", getProperty("PROP_BOOKINGDISCHARGE_PAYBILL_H"));
		setSimpleData("wo", getProperty("PROP_BOOKINGDISCHARGE_BARCODE_H"));
		setSimpleData("ws", getProperty("PROP_BOOKINGDISCHARGE_CHECKSTATUS_H"));
	}

	/**
	 * Stores the simpleData values back into the properties
	 * @return true
	 */
	@Override
	protected boolean finalizeProperty() {
		// These are the same pairs in reverse; each simpleData value is saved as the screen leaves
		// it, with no conversion.
		setProperty("PROP_BOOKINGDISCHARGE_CLEARITEM_NS", getSimpleData("wj"));
		setProperty("PROP_BOOKINGDISCHARGE_AVAILHOLD_WAV", getSimpleData("yb"));
		setProperty("PROP_BOOKINGDISCHARGE_AVAILHOLD_WAVFILE", getSimpleData("yc"));
		setProperty("PROP_BOOKINGDISCHARGE_TRANSIT_WAV", getSimpleData("yd"));
		setProperty("PROP_BOOKINGDISCHARGE_TRANSIT_WAVFILE", getSimpleData("ye"));
		setProperty("PROP_BOOKINGDISCHARGE_DELINQ_WAV", getSimpleData("yh"));
		setProperty("PROP_BOOKINGDISCHARGE_DELINQ_WAVFILE", getSimpleData("yi"));
		setProperty("PROP_BOOKINGDISCHARGE_DIALOG_NOTCHARGED_NS", getSimpleData("wd"));
		setProperty("PROP_BOOKINGDISCHARGE_DIALOG_BILLED_NS", getSimpleData("wl"));
		setProperty("PROP_BOOKINGDISCHARGE_ITEMNOTCHRG_WAV", getSimpleData("yj"));
		setProperty("PROP_BOOKINGDISCHARGE_ITEMNOTCHRG_WAVFILE", getSimpleData("yk"));
		setProperty("PROP_BOOKINGDISCHARGE_ITEMNOTCLOG_WAV", getSimpleData("yl"));
		setProperty("PROP_BOOKINGDISCHARGE_ITEMNOTCLOG_WAVFILE", getSimpleData("ym"));
		setProperty("PROP_BOOKINGDISCHARGE_INSTRUCTIONS_NS", getSimpleData("wu"));
		setProperty("PROP_INSTRUCTION_HOLD_BOOKINGDISCHARGE", getSimpleData("yn"));
		setProperty("PROP_INSTRUCTION_INTRANSIT_BOOKINGDISCHARGE", getSimpleData("yo"));
		setProperty("PROP_BOOKINGDISCHARGE_SHOWDELINQ_NS", getSimpleData("wh"));
		setProperty("PROP_BOOKINGDISCHARGE_PAYBILL_NS", getSimpleData("wq"));
		setProperty("PROP_BOOKINGDISCHARGE_DISPLAY_USER", getSimpleData("wt"));
		setProperty("PROP_BOOKINGDISCHARGE_ACCUMULATE_FINES", getSimpleData("wb"));
		setProperty("PROP_BOOKINGDISCHARGE_AVAILHOLD_PRT", getSimpleData("yq"));
		setProperty("PROP_BOOKINGDISCHARGE_TRANSIT_PRT", getSimpleData("yr"));
		setProperty("PROP_BOOKINGDISCHARGE_SHELVING_PRT", getSimpleData("ys"));
		setProperty("PROP_BOOKINGDISCHARGE_DISP_CIRC_NOTE", getSimpleData("zb"));
		setProperty("PROP_BOOKINGDISCHARGE_PAYMENT_TYPE", getSimpleData("yy"));
		setProperty("PROP_BOOKINGDISCHARGE_CREDIT_REASON", getSimpleData("yz"));
		setProperty("PROP_BOOKINGDISCHARGE_REFUND_PAYMENT_TYPE", getSimpleData("yp"));
		setProperty("PROP_BOOKINGDISCHARGE_REFUND_CREDIT_REASON", getSimpleData("yt"));
		setProperty("PROP_BOOKINGDISCHARGE_LOOKUPITEM_H", getSimpleData("wp"));
		setProperty("PROP_BOOKINGDISCHARGE_PAYBILL_H", getSimpleData("wr"));
		setProperty("PROP_BOOKINGDISCHARGE_BARCODE_H", getSimpleData("wo"));
		setProperty("PROP_BOOKINGDISCHARGE_CHECKSTATUS_H", getSimpleData("ws"));
		// No value is checked before it is saved.
		return true;
	}
}
