package psd.interp.exec;

import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

import psd.excep.PSException;
import psd.interp.ItemParser;
import psd.item.Item;
import psd.item.array.ArrayBeginItem;
import psd.item.array.ArrayEndItem;
import psd.item.dict.DictBeginItem;
import psd.item.dict.DictEndItem;
import psd.item.misc.SemiColonItem;
import psd.item.proc.ProcBeginItem;
import psd.item.proc.ProcEndItem;
import psd.item.type.StringItem;

/**
 * The <code>ExecFileStream</code> class represents a particular stream
 * of <code>Item</code> objects -- a file of the PostScript program
 * being interpreted.
 * 
 */
public class ExecFileStream implements ExecContext {

  /**
   * A LineNumberReader supplies the lines reported for procedures and positions, and mark/reset
   * lets one character be pushed back.
   */
  private LineNumberReader lnr;
  private String filename;
  private String dir;

  /** Constructs a new <code>ExecFileStream</code> object. Requires
   * <code>filename</code> for high-level concerns: trace, bb, interface.
   * <code>it</code> is passed to the exception thrown if the file
   * cannot be opened. */
  public ExecFileStream (String dirname, String filename, Item it) throws PSException {

    this.dir = dirname;
    this.filename = filename;

    /* open the file. */
    try {
	// The path is a plain concatenation, so dirname must already end with a separator, e.g. "lib/"
	// + "a.ps".
	lnr = new LineNumberReader(new FileReader(dirname + filename));
    } catch (IOException ioe) {
	throw new PSException(PSException.FileNotFound, it);
    }
  }

  /**
   * Returns the next <code>Item</code> in the file
   * stream. Assumes that the lexical analyzer has been written
   * correctly. Returns null at EOF.
   */
  public Item next () throws PSException {
    StringBuffer sb = new StringBuffer ();
    int ch;

    // main loop, try to read in a character and parse it
    try {
	  // Each pass marks before reading one character. A delimiter that ends a pending token can
	  // then be reset() and read again by the next call.
	  while (true) {

        /* read in the character. */
		lnr.mark(1);
		ch = lnr.read();

        switch (ch) {
		case -1:			/* EOF */
		  // The reader is closed at EOF even when a last pending token is still returned.
		  lnr.close();
		  if (sb.length() == 0) {
			return null;
		  } else {
			return ItemParser.parseToken (sb.toString());
		  }
		case 10:			/* new line */
		case 12:			/* form feed */
		case 13:			/* carriage return */
		case 32:			/* space */
		case 9:				/* horizontal tab */
		case 0:				/* NUL */
		  // Whitespace is consumed rather than pushed back, since it only ends a token.
		  if (sb.length () == 0) continue;
		  else {
			return ItemParser.parseToken (sb.toString());
		  }
		case '%':
		  // '%' starts a comment only at the start of a token. Only LF (10) or EOF ends it, and
		  // the LF is consumed.
		  if (sb.length () == 0) {	/* scanning a comment */
        	while (true) {			/* skip to the end of the line or file */
		      ch = lnr.read();
		      if (ch == -1) break;
		      else if (ch == 10) break;
		    }
            continue;
		  } else {
			lnr.reset ();
			return ItemParser.parseToken (sb.toString());
		  }
        case '(':		/* nested parentheses are kept in the resulting string. */
		  if (sb.length () == 0) {	/* scanning a string */

			/* read until string termination. */
			int num_pb = 1;		/* comparing number of parens */
			// num_pb starts at 1 for the opening paren. Inner parens are counted and kept, so
			// "(a(b)c)" gives "a(b)c".
			ch = lnr.read();
		  	while (true) {

              // An escaped character other than n, r, t, b or f is kept literally and never
              // counted, so "(a\)b)" gives "a)b".
              if (ch == '\\') {		/* \n \r \t \b \f, or the escaped character itself */
                ch = lnr.read();
                int e = "nrtbf".indexOf (ch);
                if (e >= 0) ch = "\n\r\t\b\f".charAt (e);
              }
              else if (ch == '(') { ++num_pb; }
			  else if (ch == ')') {
			    --num_pb;
                if (num_pb == 0) {
			      return new StringItem (sb.toString());
                }
              }
              sb.append ((char)ch);
		      ch = lnr.read();
              // EOF before the matching close paren is a syntax error.
              if (ch == -1) {
      	        lnr.close();
                throw new PSException(PSException.Syntax);
              }
		  	}

		  } else {
			lnr.reset();
			return ItemParser.parseToken (sb.toString());
		  }
		// A ')' outside a string is an error even right after token characters.
		case ')': 				/* lexical error if we see a close paren first */
		  throw new PSException(PSException.Syntax);
		// Only "<<" is accepted here; any other character after '<' is a syntax error.
		case '<':
		  if (sb.length () == 0) {
			ch = lnr.read();
		  	if (ch != '<') {		/* another syntax error */
				throw new PSException(PSException.Syntax);
		  	} else {
			  return new DictBeginItem ();
			}
		  } else {
			lnr.reset();
		    return ItemParser.parseToken (sb.toString());
		  }
		case '>':
		  if (sb.length () == 0) {
		  	ch = lnr.read();
		 	if (ch != '>') {
				  throw new PSException(PSException.Syntax);
		  	} else {
			  return new DictEndItem ();
			}
		  } else {
			lnr.reset();
		    return ItemParser.parseToken (sb.toString());
		  }
		case '[':
		  if (sb.length () == 0) return new ArrayBeginItem ();
		  else {
			lnr.reset();
		    return ItemParser.parseToken (sb.toString());
		  }
		case ']':
		  if (sb.length () == 0) {
			return new ArrayEndItem ();
		  } else {
			lnr.reset();
			return ItemParser.parseToken (sb.toString());
		  }
		case '{':
		  // getLineNumber() counts line ends read so far, so adding 1 gives the 1-based line
		  // holding the brace.
		  if (sb.length () == 0) return new ProcBeginItem (filename, lnr.getLineNumber() + 1);
		  else {
			lnr.reset();
		    return ItemParser.parseToken (sb.toString());
		  }
		case '}':
		  if (sb.length () == 0) return new ProcEndItem (lnr.getLineNumber() + 1);
		  else {
			lnr.reset();
		    return ItemParser.parseToken (sb.toString());
		  }
		// Unlike the other delimiters, a ';' directly after token characters is an error rather
		// than a token end.
		case ';':
		  if (sb.length () == 0) return new SemiColonItem ();
		  else {
            throw new PSException(PSException.Syntax);
		  }
		default:
		  sb.append ((char)ch);
		  break;
		}
    }
	} catch (IOException e) {
	  // A read failure ends the whole process with status 1; the return is never reached.
	  System.out.println("ERROR: could not read character");
	  System.exit (1);
      return null;
	}
  }

  /**
   * ready() can still be true when only whitespace or comments remain, so next() may return null
   * afterwards. If ready() throws, as it does on the reader closed at EOF, the stream counts as
   * done.
   */
  public boolean done () {		/* so Interpreter knows we're at EOF */
	boolean done = true;
	try {
	  done = !lnr.ready();
	} catch (IOException e) {}
	return done;
  }

  public String traceString () {

	StringBuffer sb = new StringBuffer ();
	sb.append ("file : '").append (filename).append ("', parsed to line ");
	sb.append (lnr.getLineNumber() + 1);

	return sb.toString();
  }

  public String getName () { return "file"; }

  public String getPosition () {
	StringBuffer sb = new StringBuffer();
	sb.append ("line ");
	sb.append (lnr.getLineNumber() + 1);
	return sb.toString ();
  }

  public String getSourceFile () {
    return filename;
  }

  public String getLineRange () { return ""; }

  /**
   * Returns the text after the last '/' or '\'. For example, "a/b\c.ps" gives "c.ps", a path
   * without separators is returned unchanged, and a trailing separator gives "".
   */
  public static String getFileNameFromPath (String path) {

	int index;
	char ch;

	/* search backward until we hit a / or a \. */
	for (index=path.length()-1; index>=0; index--) {
	  ch = path.charAt(index);
	  if (ch == '/' ||
	      ch == '\\') {

	    return path.substring(index+1);
	  }
	}

	/* if at this point, then there were no slashes;
	 * just return the full path. */
    return path;
  }

} /* class ExecFileStream */
