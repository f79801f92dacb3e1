/*
 * Records that the editor help has been acknowledged by saving "edit_help_shown", which
 * EditorActivity checks before showing help at startup.
 */
package lockscreen.gesture.editor;

import android.content.DialogInterface;

final class HelpDialogClickListener implements DialogInterface.OnClickListener {
    final EditorActivity editor;

    HelpDialogClickListener(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditorPrefs.saveBoolean(editor, "edit_help_shown", true);
    }
}
