/*
 * Endless loop context: each next() call counts one more iteration and returns the same procedure.
 * done() always returns false, so nothing in this class ever ends the loop.
 */
package psd.interp.exec;

import psd.item.Item;
import psd.item.type.ProcItem;

public class ExecLoopLoop extends ExecLoopContext {
    
  public ExecLoopLoop (ProcItem pi) {

	this.pi = pi;
  }

  public Item next () {
	
	iterNum++;
	return pi;							/* return this proc, so it will be executed */
  }

  public boolean done () { return false; }

  public String traceString () {

	StringBuffer sb = new StringBuffer ();
	sb.append ("loop : iteration ").append (iterNum);
	return sb.toString ();
  }

  public String getName () { return "loop loop"; }
  public String getPosition () {
	StringBuffer sb = new StringBuffer ();
	sb.append ("iteration ").append (iterNum);
	return sb.toString ();
  }

} /* class ExecLoopLoop */
