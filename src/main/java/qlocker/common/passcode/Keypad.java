/*
 * Puts one click handler on every child of the button group. The handler builds the entry, shows
 * one dot per typed digit in the indicator, and hands a complete code to
 * PasscodeController.onEntered. Children are read once in the constructor, so buttons added later
 * get no listener.
 */
package qlocker.common.passcode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The digit buttons of the keypad view group and the entry they build. A button whose text is a
 * digit adds it; any other button (the delete button) removes the last one. A full-length entry is
 * handed to the controller and cleared.
 */
public final class Keypad implements View.OnClickListener {
    private final PasscodeController controller;
    private final TextView indicator;
    private final StringBuilder entry = new StringBuilder();
    private int length;

    Keypad(PasscodeController controller, ViewGroup buttons, TextView indicator, int length) {
        this.controller = controller;
        this.indicator = indicator;
        this.length = length;
        // Only direct children get the listener.
        for(int i = 0; i < buttons.getChildCount(); i++) {
            buttons.getChildAt(i).setOnClickListener(this);
        }
    }

    /** Sets the number of digits that make an entry, and clears the entry. */
    public void setLength(int length) {
        this.length = length;
        clear();
    }

    void clear() {
        this.entry.setLength(0);
        this.indicator.setText("");
    }

    @Override
    public void onClick(View view) {
        // Every clicked child is cast to TextView, so the group must hold only text views.
        CharSequence text = ((TextView)view).getText();
        // A digit is any single-character text that Character.isDigit accepts.
        if(text.length() == 1 && Character.isDigit(text.charAt(0))) {
            this.entry.append(text);
        }
        else if(this.entry.length() > 0) {
            this.entry.deleteCharAt(this.entry.length() - 1);
        }

        // Checked after every click: with length 4, the fourth digit sends the code.
        if(this.entry.length() == this.length) {
            String code = this.entry.toString();
            // The entry is cleared before the callback, so the controller starts from an empty
            // keypad and may set a new length.
            clear();
            this.controller.onEntered(code);
            return;
        }

        // Builds entry.length() NUL characters and turns each into a dot, so three digits show
        // three dots.
        this.indicator.setText(new String(new char[this.entry.length()]).replace('\0', '\u25CF'));
    }
}
