/*
 * Runs the shared discharge workflow with booking-discharge settings. setupProperties fills the
 * inherited DischargeState fields from PROP_BOOKINGDISCHARGE properties and two PROP_INSTRUCTION
 * properties. These are the names DischargeBookingProperty saves, so values edited there reach
 * this state. whatState reports the fixed state number 50.
 */
package Wizards.workflows.Bookingwfs;

import Wizards.workflows.Circwfs.DischargeState;

/**
 * The state class for Discharge Booking workflow.
 */
public class DischargeBookingState extends DischargeState {

	/**
	 * Each inherited field is loaded once here from its booking property; a field added to the
	 * parent state needs a matching line here, or it keeps whatever the parent set.
	 */
	@Override
	protected void setupProperties() {
		//property value populated from wizard
		accumFinesProp = getProperty("PROP_BOOKINGDISCHARGE_ACCUMULATE_FINES");
		availHoldPRTProp = getProperty("PROP_BOOKINGDISCHARGE_AVAILHOLD_PRT");
		availHoldWavFileProp = getProperty("PROP_BOOKINGDISCHARGE_AVAILHOLD_WAVFILE");
		availHoldWavProp = getProperty("PROP_BOOKINGDISCHARGE_AVAILHOLD_WAV");
		barcodeProp = getProperty("PROP_BOOKINGDISCHARGE_BARCODE_H");
		checkStatusProp = getProperty("PROP_BOOKINGDISCHARGE_CHECKSTATUS_H");
		clearItemNSProp = getProperty("PROP_BOOKINGDISCHARGE_CLEARITEM_NS");
		delinqWavFileProp = getProperty("PROP_BOOKINGDISCHARGE_DELINQ_WAVFILE");
		delinqWavProp = getProperty("PROP_BOOKINGDISCHARGE_DELINQ_WAV");
		dialogNotChargedProp = getProperty("PROP_BOOKINGDISCHARGE_DIALOG_NOTCHARGED_NS");
		dialogBilledProp = getProperty("PROP_BOOKINGDISCHARGE_DIALOG_BILLED_NS");
		dispCircNoteProp = getProperty("PROP_BOOKINGDISCHARGE_DISP_CIRC_NOTE");
		displayUserProp = getProperty("PROP_BOOKINGDISCHARGE_DISPLAY_USER");
		// The two instruction fields read the PROP_INSTRUCTION_ names rather than
		// PROP_BOOKINGDISCHARGE_ ones.
		instrucIntransDischrgProp = getProperty("PROP_INSTRUCTION_INTRANSIT_BOOKINGDISCHARGE");
		instructionHoldDschgProp = getProperty("PROP_INSTRUCTION_HOLD_BOOKINGDISCHARGE");
		instructionNSProp = getProperty("PROP_BOOKINGDISCHARGE_INSTRUCTIONS_NS");
		itmNotChrgWavFileProp = getProperty("PROP_BOOKINGDISCHARGE_ITEMNOTCHRG_WAVFILE");
		itmNotChrgWavProp = getProperty("PROP_BOOKINGDISCHARGE_ITEMNOTCHRG_WAV");
		itmNotClogWavFileProp = getProperty("PROP_BOOKINGDISCHARGE_ITEMNOTCLOG_WAVFILE");
		itmNotClogWavProp = getProperty("PROP_BOOKINGDISCHARGE_ITEMNOTCLOG_WAV");
		lookupItemProp = getProperty("PROP_BOOKINGDISCHARGE_LOOKUPITEM_H");
		payBillProp = getProperty("PROP_BOOKINGDISCHARGE_PAYBILL_H");
		shelvingPRTProp = getProperty("PROP_BOOKINGDISCHARGE_SHELVING_PRT");
		showDelinqProp = getProperty("PROP_BOOKINGDISCHARGE_SHOWDELINQ_NS");
		transitPRTProp = getProperty("PROP_BOOKINGDISCHARGE_TRANSIT_PRT");
		transitWavFileProp = getProperty("PROP_BOOKINGDISCHARGE_TRANSIT_WAVFILE");
		transitWavProp = getProperty("PROP_BOOKINGDISCHARGE_TRANSIT_WAV");
	}

	@Override
	protected int whatState() {
		// A fixed 50, not taken from any property.
		return 50;
	}
}
