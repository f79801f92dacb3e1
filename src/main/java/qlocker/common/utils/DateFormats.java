/*
 * Turns a stored index into a date string by picking one of six SimpleDateFormat patterns and
 * formatting in the default locale. getEntries renders the present day in every pattern, so a list
 * built from it has entry i shown in format i.
 */
package qlocker.common.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The date formats, chosen by index (the "date_format2" preference). */
public final class DateFormats {
    private static final String[] PATTERNS = {
            "EEEE, MMMM d", "EEE, MMM d", "d MMMM yyyy", "MM/dd/yyyy", "dd/MM/yyyy", "yyyy-MM-dd"
    };

    static String format(int index, Date date) {
        // An index outside 0 to 5 throws ArrayIndexOutOfBoundsException; index 3, for example,
        // gives month/day/year separated by slashes.
        return new SimpleDateFormat(PATTERNS[index], Locale.getDefault()).format(date);
    }

    /** Today's date in each format. */
    public static CharSequence[] getEntries(Context context) {
        Date now = new Date();
        CharSequence[] entries = new CharSequence[PATTERNS.length];
        // Entry positions match the pattern indexes, so the position a user picks is the index
        // that format later expects.
        for (int i = 0; i < PATTERNS.length; i++)
            entries[i] = format(i, now);
        return entries;
    }
}
