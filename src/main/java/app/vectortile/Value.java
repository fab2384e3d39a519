package app.vectortile;

/**
 * A vector-tile tag value, as NearestImageFinder keeps it: a double, an integer or a string.
 */
public abstract class Value {
  private Value() {}

  public static final class DoubleValue extends Value {
    public final double value;

    public DoubleValue(double value) {
      this.value = value;
    }
  }

  public static final class IntValue extends Value {
    public final long value;

    public IntValue(long value) {
      this.value = value;
    }
  }

  public static final class StringValue extends Value {
    public final String value;

    public StringValue(String value) {
      this.value = value;
    }
  }
}
