package psd.interp.exec;

import psd.item.Item;
import psd.item.type.ProcItem;
import psd.item.type.RealItem;

public class ExecForLoopReal extends ExecLoopContext {
    
  private double init, inc, limit, curr;
  private boolean procIsNext;		/* alternates between returning the loop value and the procedure */

  /**
   * This is an absolute tolerance on the limit. For 0 to 0.3 by 0.1, curr reaches
   * 0.30000000000000004, which exceeds 0.3 but not 0.3 + EPSILON, so 0.3 still runs.
   */
  private final static float EPSILON = 0.0001f;	/* if we are past the limit by more than this amt, terminate loop */

  public ExecForLoopReal (double init, double inc, double limit, ProcItem pi) {
    
    this.init = init;
    this.inc = inc;
    this.limit = limit;
	this.pi = pi;
	curr = init;
    procIsNext = false;
  }

  public Item next () {
	
	if (procIsNext) {
	  procIsNext = false;
	  return pi;					/* give interpreter the procedure to execute */
	}

    procIsNext = true;

	/* check to see if we're finished. */
	if (inc > 0) {
	  if (curr > limit + EPSILON) return null;
	} else {
	  if (curr < limit - EPSILON) return null;
	}

	// The value carries the rounding accumulated by repeated addition.
	Item ret = new RealItem (curr);
	curr += inc;

	iterNum++;
	return ret;
  }

  public boolean done () {

    if (inc > 0) {
      if (curr > limit + EPSILON && !procIsNext) {
        return true;
      }
      return false;
    }
    if (curr < limit - EPSILON && !procIsNext) {
      return true;
    }
    return false;
  }

  public String traceString () {

	StringBuffer sb = new StringBuffer ();
	sb.append ("for loop : iteration ").append (iterNum).append (", loop value = ");
	// curr - inc is the last value handed out, subject to the same rounding.
	sb.append (curr - inc);
	return sb.toString ();
  }

  public String getName () { return "for loop"; }
  public String getPosition () {
	StringBuffer sb = new StringBuffer ();
	sb.append ("iteration ").append (iterNum).append (", loop value = ");
	sb.append (curr - inc);
	return sb.toString ();
  }

} /* class ExecForLoopReal */
