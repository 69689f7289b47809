/*
 * Walks a procedure's items in order: pos indexes the next item, next() returns that item and
 * advances pos, and next() returns null once pos reaches the size. done() tests the same boundary,
 * and the trace and position strings report pos against the size.
 */
package psd.interp.exec;

import psd.item.Item;
import psd.item.type.ProcItem;

/**
 * The <code>ExecProcedure</code> class represents a particular
 * procedure stream of <code>Item</code> objects -- the procedure currently
 * being interpreted.
 * 
 */
public class ExecProcedure implements ExecContext {

  private int pos;
  private ProcItem pi;
    
  public ExecProcedure (ProcItem pi) {
    
    this.pi = pi;
    this.pos = 0;
  }

  /**
   * Returns the next <code>Item</code> in the procedure.
   */
  public Item next () {

    Item ret = null;
	if (pos < pi.size ())
    	ret = pi.getItem (pos++);

    return ret;  
  }

  public boolean done () {

    // Equality is enough because pos only grows by one and stops at size; an empty procedure is
    // done from the start.
    if (pos == pi.size()) return true;
    return false;
  }

  public String traceString () {

	StringBuffer sb = new StringBuffer ();
	sb.append ("procedure : item ").append (pos).append (" of ").append (pi.size ());
	return sb.toString ();
  }

  public String getName () { return "procedure"; }

  public String getPosition () {
	StringBuffer sb = new StringBuffer ();
	sb.append ("item ").append (pos).append (" of ").append (pi.size ());
	return sb.toString ();
  }

  public String getSourceFile () {
	return ExecFileStream.getFileNameFromPath(pi.getFileName ());
  }

  /**
   * The range reads begin-end, for example 3-7, from the lines recorded on the procedure.
   */
  public String getLineRange () {
	StringBuffer sb = new StringBuffer ();
	sb.append (pi.getBeginLine ());
	sb.append ("-");
	sb.append (pi.getEndLine ());
	return sb.toString ();
  }

} /* class ExecProcedure */
