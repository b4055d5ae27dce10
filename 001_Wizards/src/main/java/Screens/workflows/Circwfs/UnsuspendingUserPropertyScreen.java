package Screens.workflows.Circwfs;

/**
 * The properties of UnsuspendingUserProperty, drawn as those of suspending a user (its data codes
 * and helper buttons are the same).
 */
public class UnsuspendingUserPropertyScreen extends SuspendingUserPropertyScreen {
}
