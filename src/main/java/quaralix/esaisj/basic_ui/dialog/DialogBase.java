package quaralix.esaisj.basic_ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the library's dialogs; show and hide come from Dialog.
 */
public class DialogBase extends Dialog {
    public DialogBase(Context context) {
        super(context);
    }
}
