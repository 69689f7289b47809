/*
 * Runs a forall loop by alternating two kinds of results from next(): an array element, then the
 * loop procedure. The procIsNext flag tracks which comes next, and iterNum counts the elements
 * handed out so far.
 */
package psd.interp.exec;

import psd.excep.PSException;
import psd.item.Item;
import psd.item.type.ArrayItem;
import psd.item.type.ProcItem;

public class ExecForAllLoop extends ExecLoopContext {
    
  private ArrayItem arr;
  private boolean procIsNext;		/* alternates between returning an element and the procedure */

  public ExecForAllLoop (ArrayItem arr, ProcItem proc) {
    this.arr = arr;
    this.pi = proc;
    procIsNext = false;
  }

  public Item next () {
	
	if (procIsNext) {
	  procIsNext = false;
	  return pi;					/* give interpreter the procedure to execute */
	}

    // The flag is set before the end check, so a two-element array gives element 0, the procedure,
    // element 1, the procedure, then null.
    procIsNext = true;

	/* check to see if we're finished. */
	if (iterNum >= arr.size ()) return null;

	Item ret = null;
	try {
	  ret = arr.getItem (iterNum++);
	} catch (PSException e) {}
	return ret;
  }

  public boolean done () {

    // Not done while elements remain or while the procedure for the last element has not yet been
    // returned.
    if (iterNum < arr.size () || procIsNext) {
      return false;
    }
    return true;
  }

  public String traceString () {

	StringBuffer sb = new StringBuffer ();
	sb.append ("forall loop : iteration ").append (iterNum);
	return sb.toString ();
  }

  public String getName () { return "forall loop"; }
  public String getPosition () {
	StringBuffer sb = new StringBuffer ();
	sb.append (iterNum).append (" of ").append (arr.size ());
	return sb.toString ();
  }

  public String size () { return ""; }

} /* class ExecForAllLoop */
