package Screens.workflows.Circwfs;

/**
 * The item shown in the dialogs that ask whether to put it in transit, make its hold available
 * or discharge it (check out, discharge, remove hold, trap holds); wo holds the reason.
 */
public class ItemStatusDisplayScreen extends ItemInfoScreen {
}
