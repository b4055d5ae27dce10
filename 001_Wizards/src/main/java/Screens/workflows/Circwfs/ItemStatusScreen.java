package Screens.workflows.Circwfs;

/**
 * The current status of an item, in the item status wizard and in the transit dialogs.
 */
public class ItemStatusScreen extends ItemInfoScreen {
}
