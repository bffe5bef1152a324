package zenrerex.ml.lovestickers;

/**
 * Key-value helper; the code only declares a field of this type.
 */
public class TinyDB {
}
