package quaralix.esaisj.basic_ui.dialog;

/**
 * Declares no members, so instances carry no state or behavior of their own.
 */
public class DialogBase {
}
