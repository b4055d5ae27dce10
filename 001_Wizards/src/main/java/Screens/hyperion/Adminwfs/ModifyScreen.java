package Screens.hyperion.Adminwfs;

/**
 * The fields of the org unit ModifyOrgunit changes, as Eo returned them, in the layout of the
 * create screen.
 */
public class ModifyScreen extends CreateScreen {
}
