package psd.interp;

import psd.item.Item;
import psd.item.type.BoolItem;
import psd.item.type.IntegerItem;
import psd.item.type.LitNameItem;
import psd.item.type.NameItem;
import psd.item.type.RealItem;

/**
 * The <code>ItemParser</code> class turns a token read by the lexer
 * into the <code>Item</code> it stands for.
 */
public class ItemParser {

  /**
   * Tried before REAL, since every integer token also matches REAL.
   */
  private static final String INTEGER = "[+-]?[0-9]+";
  /**
   * Accepts "1.", ".5" and "-1.5e2"; "." alone and "NaN" do not match and become names.
   */
  private static final String REAL = "[+-]?([0-9]+\\.?[0-9]*|\\.[0-9]+)([eE][+-]?[0-9]+)?";

  /** Returns a number, a literal name, a boolean or a name. */
  public static Item parseToken (String token) {

    if (token.matches (INTEGER)) {
      try {
        return new IntegerItem (token);
      } catch (NumberFormatException e) {
        // "99999999999" matches INTEGER but does not fit an int, so it becomes a real.
        return new RealItem (token);		/* too large for an integer */
      }
    }
    if (token.matches (REAL)) return new RealItem (token);
    // The slash is not part of the name: "/abc" gives "abc".
    if (token.startsWith ("/")) return new LitNameItem (token.substring (1));
    if (token.equals ("true")) return new BoolItem (true);
    if (token.equals ("false")) return new BoolItem (false);
    return new NameItem (token);
  }

} /* class ItemParser */
