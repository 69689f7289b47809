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
	Integer beginLine = new Integer (pi.getBeginLine ());
	Integer endLine = new Integer (pi.getEndLine ());
	StringBuffer sb = new StringBuffer ();
	sb.append (beginLine.toString());
	sb.append ("-");
	sb.append (endLine.toString());
	return sb.toString ();
  }

} /* class ExecLoopContext */
