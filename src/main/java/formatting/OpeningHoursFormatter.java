/*
 * Joins each rule's own string form with newlines, so n rules give n lines with no trailing
 * newline, and an empty list gives an empty string.
 */
package formatting;

import ch.poole.openinghoursparser.Rule;

import java.util.List;

/**
 * Formats parsed opening hours, one rule per line.
 */
public final class OpeningHoursFormatter {
    private OpeningHoursFormatter() {
    }

    public static String format(List<Rule> rules) {
        StringBuilder text = new StringBuilder();
        for (Rule rule : rules) {
            if (text.length() > 0)
                text.append('\n');
            text.append(rule.toString());
        }
        return text.toString();
    }
}
