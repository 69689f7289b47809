package psd.interp.exec;

import psd.excep.PSException;
import psd.item.Item;

/**
 * The <code>ExecContext</code> interface represents a PostScript
 * context (procedure, file or loop) of execution. It simply specifies a
 * method to obtain the next level of detail via its
 * <code>next()</code> method, which returns the next item to deal
 * with in the context. Also contains various methods for returning
 * information about itself contained in strings.
 * 
 */
public interface ExecContext {

  /** Returns the next item in the context, or <code>null</code> if
   *  the context is finished. */
  public Item next () throws PSException;

  /**
   * True once this context has nothing more to hand out. A context with no end condition of its
   * own never reports true.
   */
  public boolean done ();

  /**
   * One-line summary of the context and how far it has got, for trace output.
   */
  public String traceString ();

  /** Returns the name describing this context type (procedure,
   *  file, for loop, forall loop, repeat loop, loop loop). */
  public String getName ();

  /** Returns a description of the current position within this context. */
  public String getPosition ();

  /** Returns the source file name to display. */
  public String getSourceFile ();
 
  /** Returns the line range of this context as a string for the stack display. */
  public String getLineRange ();
}
