package Screens.workflows.Circwfs;

/**
 * The item received or routed in transit, with where it goes next, in the dialog of item status,
 * library status and untransit.
 */
public class IntransitReceiptScreen extends ItemInfoScreen {
}
