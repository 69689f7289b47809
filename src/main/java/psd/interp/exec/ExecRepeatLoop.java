/*
 * Runs a repeat loop: next() returns the same procedure until it has done so iters times, then
 * returns null. iterNum counts the returns made so far.
 */
package psd.interp.exec;

import psd.item.Item;
import psd.item.type.ProcItem;

public class ExecRepeatLoop extends ExecLoopContext {
    
  private int iters;
    
  public ExecRepeatLoop (int iters, ProcItem pi) {

	this.iters = iters;
	this.pi = pi;
  }

  public Item next () {
	
	// With a count of zero or less, the first call returns null, and done() is true from the
	// start.
	if (iterNum >= iters) return null;
	iterNum++;
	return pi;							/* return this proc, so it will be executed */
  }

  public boolean done () {

    if (iterNum >= iters) {
      return true;
    }
    return false;
  }

  public String traceString () {

	StringBuffer sb = new StringBuffer ();
	sb.append ("repeat loop : iteration ").append (iterNum);
	return sb.toString ();
  }

  public String getName () { return "repeat loop"; }
  public String getPosition () {
	StringBuffer sb = new StringBuffer ();
	sb.append ("iteration ").append (iterNum).append (" of ").append (iters);
	return sb.toString ();
  }

} /* class ExecRepeatLoop */
