package parsing;

/**
 * Thrown when a definition read from text (such as a region style) is missing a field or holds a
 * bad value.
 */
public class ParseException extends Exception
{
    public ParseException(final String message) {
        super(message);
    }
}
