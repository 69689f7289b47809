/*
 * Base for loop contexts: holds the iteration count and the loop procedure, and takes the source
 * file name and line range from that procedure.
 */
package psd.interp.exec;

import psd.item.type.ProcItem;

public abstract class ExecLoopContext implements ExecContext {
    
  protected int iterNum;
  protected ProcItem pi;

  ExecLoopContext () {
	iterNum = 0;
  }

  public String getSourceFile () {
	return ExecFileStream.getFileNameFromPath(pi.getFileName ());
  }

  public String getLineRange () {
	StringBuffer sb = new StringBuffer ();
	sb.append (pi.getBeginLine ());
	sb.append ("-");
	sb.append (pi.getEndLine ());
	return sb.toString ();
  }

} /* class ExecLoopContext */
