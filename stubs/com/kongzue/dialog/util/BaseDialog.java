// Stand-in for Kongzue DialogV3's BaseDialog: where a dialog sits on the screen.
package com.kongzue.dialog.util;

public abstract class BaseDialog {
    public enum ALIGN {
        DEFAULT, BOTTOM
    }
}
