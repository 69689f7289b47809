package psd.interp;

import java.util.Vector;

import psd.excep.PSBreakpoint;
import psd.excep.PSException;
import psd.excep.PSShowPage;
import psd.interp.exec.ExecContext;
import psd.interp.exec.ExecFileStream;
import psd.interp.exec.ExecLoopContext;
import psd.item.Item;
import psd.item.conv.*;
import psd.item.dict.*;
import psd.item.disp.*;
import psd.item.loop.*;
import psd.item.math.*;
import psd.item.misc.*;
import psd.item.proc.*;
import psd.item.psd.BreakItem;
import psd.item.psd.NamedBreakItem;
import psd.item.psd.WatchItem;
import psd.item.stack.*;
import psd.item.type.DictionaryItem;
import psd.item.type.ProcItem;
import psd.item.type.TypeItem;
import psd.ui.PSDMain;
import psd.ui.dframe.console.ConsoleMessage;
import psd.ui.dframe.watch.WatchCompositeItem;

/**
 * The <code>Interpreter</code> class holds the operand, execution and
 * dictionary stacks of a PostScript program and runs it one object
 * at a time.
 *
 * States: 0 ready, 1 nothing to run, 2 stopped at a breakpoint,
 * 3 stopped at a showpage, 4 stopped by an error.
 */
public class Interpreter {

  private PSDMain main;
  private Vector operandStack = new Vector ();
  private Vector execStack = new Vector ();
  private Vector dictStack = new Vector ();
  /**
   * Operand stack depth at each open brace; while any mark is present, a procedure is being built.
   */
  private Vector procMarks = new Vector ();
  private Vector consoleMessages = new Vector ();
  private DictionaryItem systemDict = new DictionaryItem ();
  private WatchCompositeItem watches;
  private Item currItem;
  private String rootDir;
  private String rootFile;
  /**
   * Nothing runs until runFile succeeds.
   */
  private int state = 1;
  private int pageNumber;

  public Interpreter (PSDMain main) {

    this.main = main;
    watches = new WatchCompositeItem (this);
    Item ops[] = {
      new AbsItem (), new AddItem (), new ATanItem (), new CeilingItem (), new CosItem (),
      new DivItem (), new ExpItem (), new FloorItem (), new IDivItem (), new LnItem (),
      new LogItem (), new ModItem (), new MulItem (), new NegItem (), new RandItem (),
      new RoundItem (), new SinItem (), new SqrtItem (), new SubItem (), new TruncateItem (),
      new CopyItem (), new DupItem (), new ExchItem (), new IndexItem (), new PopItem (),
      new RollItem (), new CviItem (), new CvsItem (), new TypeItem (),
      new BeginItem (), new BindItem (), new DefItem (), new DictItem (), new EndItem (),
      new LoadItem (), new Disp2Item (), new DispItem (), new PStackItem (), new PrintItem (),
      new StackItem (), new ExitItem (), new ForAllItem (), new ForItem (), new LoopItem (),
      new RepeatItem (), new QuitItem (), new RunItem (), new ShowPageItem (), new ExecItem (),
      new BreakItem (), new NamedBreakItem (), new WatchItem ()
    };
    addOperators (ops);
    initDictStack ();
  }

  /** Puts each operator in systemdict under its <code>token</code>. */
  protected void addOperators (Item ops[]) {
    // GfxInterpreter adds its own operators through this after the base ones.
    for (int i = 0; i < ops.length; i++)
      systemDict.put (ops[i].toString (), ops[i]);
  }

  /**
   * Systemdict stays at the bottom with userdict above it; dictPop never removes these two.
   */
  private void initDictStack () {
    dictStack.clear ();
    dictStack.add (systemDict);
    // A new userdict on each call, so reset forgets user definitions.
    dictStack.add (new DictionaryItem ());	/* userdict */
  }

  public PSDMain getMain () { return main; }

  /* ---- operand stack ---- */

  public void operandPush (Item it) {
    operandStack.add (it);
  }

  public Item operandPop () throws PSException {
    if (operandStack.isEmpty ()) throw new PSException (PSException.OperandStackUnderflow);
    return (Item) operandStack.remove (operandStack.size () - 1);
  }

  /** Returns the item <code>i</code> places below the top (0 = top). */
  public Item operandPeek (int i) throws PSException {
    // Counts from the top: with three items, 0 is the top and 2 is the bottom.
    if (i < 0 || i >= operandStack.size ()) throw new PSException (PSException.OperandStackUnderflow);
    return (Item) operandStack.get (operandStack.size () - 1 - i);
  }

  public int operandSize () { return operandStack.size (); }

  /* ---- execution stack ---- */

  public void execPush (ExecContext ec) {
    execStack.add (ec);
  }

  public ExecContext execPop () {
    // No underflow check here; callers test execSize first.
    return (ExecContext) execStack.remove (execStack.size () - 1);
  }

  /** Returns the context <code>i</code> places below the top (0 = top). */
  public ExecContext execPeek (int i) {
    return (ExecContext) execStack.get (execStack.size () - 1 - i);
  }

  public int execSize () { return execStack.size (); }

  public void execClear () {
    execStack.clear ();
  }

  /* ---- dictionary stack ---- */

  public void dictPut (String name, Item it) {
    ((DictionaryItem) dictStack.lastElement ()).put (name, it);
  }

  /** Searches the dictionaries from the top down; null when absent. */
  public Item dictLookup (String name) {
    // Searching from the top lets inner definitions hide outer ones until end.
    for (int i = dictStack.size () - 1; i >= 0; i--) {
      Item it = ((DictionaryItem) dictStack.get (i)).lookup (name);
      if (it != null) return it;
    }
    return null;
  }

  public void dictPush (DictionaryItem di) {
    dictStack.add (di);
  }

  public void dictPop () throws PSException {
    if (dictStack.size () <= 2) throw new PSException (PSException.DictStackUnderflow);	/* systemdict and userdict stay */
    dictStack.remove (dictStack.size () - 1);
  }

  public int dictSize () { return dictStack.size (); }

  /* ---- procedure marks ---- */

  public void procMarkPush () {
    // Each nested brace pushes its own mark, so procedures inside procedures close innermost
    // first.
    procMarks.add (Integer.valueOf (operandSize ()));
  }

  public int procMarkPop () throws PSException {
    // A closing brace without an open one is an unmatched mark, as in "1 }".
    if (procMarks.isEmpty ()) throw new PSException (PSException.UnmatchedMark);
    return ((Integer) procMarks.remove (procMarks.size () - 1)).intValue ();
  }

  /* ---- running ---- */

  public int getState () { return state; }

  public String getRootDir () { return rootDir; }

  public String getRootFile () { return rootFile; }

  public Item getCurrItem () { return currItem; }

  /** Starts the file <code>file</code> in the folder <code>dir</code>. */
  public void runFile (String dir, String file) {
    rootDir = dir;
    rootFile = file;
    try {
      // The file becomes the bottom execution context; state 0 is set only if it opened.
      execPush (new ExecFileStream (dir, file, null));
      state = 0;
    } catch (PSException e) {
      error (e);
    }
  }

  /** Empties the stacks and forgets the watches, keeping the file. */
  public void reset () {
    operandStack.clear ();
    execStack.clear ();
    procMarks.clear ();
    initDictStack ();
    watches.clear ();
    pageNumber = 0;
    currItem = null;
    // The root folder and file are kept, so the same file can be run again.
    state = 1;
  }

  /** Executes one object. */
  public void next () {
    run (false);
  }

  /** Executes objects until a breakpoint, a page, an error or the end. */
  public void cont () {
    run (true);
  }

  /** Called before the run goes on after a showpage stop. */
  protected void newPage () {}

  private void run (boolean all) {
    // After an error, only reset and runFile make the interpreter runnable again.
    if (state == 1 || state == 4) return;
    // A run resuming from a showpage stop clears the page first.
    if (state == 3) newPage ();
    try {
      // do/while makes next execute exactly one object; cont loops until the execution stack is
      // empty or something is thrown.
      do {
        step ();
      } while (all && execSize () > 0);
      state = (execSize () > 0) ? 0 : 1;
    } catch (PSBreakpoint b) {
      state = 2;
    } catch (PSShowPage s) {
      state = 3;
    } catch (PSException e) {
      error (e);
    }
  }

  private void step () throws PSException {
    ExecContext ec = null;
    Item it = null;

    /* take the next object, dropping contexts that have none left. */
    while (it == null && execSize () > 0) {
      ec = execPeek (0);
      if ((it = ec.next ()) == null) execPop ();
    }
    // Nothing was left to run; run then sets state 1.
    if (it == null) return;

    // Set before executing so that an error message names the object that failed.
    currItem = it;
    // The finally pops contexts that report done even when the object throws, so exit and errors
    // leave no finished context on top.
    try {
      // While a procedure is open, every object but a brace is stored as data instead of run.
      if (!procMarks.isEmpty () && !(it instanceof ProcBeginItem) && !(it instanceof ProcEndItem)) {
        operandPush (it);			/* building a procedure */
      } else if (it instanceof ProcItem && !(ec instanceof ExecLoopContext)) {
        operandPush (it);			/* a procedure met as data */
      } else {
        it.exec (this);
      }
    } finally {
      while (execSize () > 0 && execPeek (0).done ()) execPop ();
    }
  }

  private void error (PSException e) {
    // State 4 blocks run until reset and runFile.
    state = 4;
    StringBuffer sb = new StringBuffer ("error: ").append (e.toString ());
    // currItem is null when runFile fails, so that message has no last object.
    if (currItem != null) sb.append (", last object: ").append (currItem.toString ());
    addConsoleMessage (new ConsoleMessage (sb.append ("\n").toString (), ConsoleMessage.Error));
  }

  /* ---- console, watches, pages ---- */

  public void addConsoleMessage (ConsoleMessage cm) {
    consoleMessages.add (cm);
  }

  /** Returns the oldest message not yet shown, or null. */
  public ConsoleMessage getNextConsoleMessage () {
    if (consoleMessages.isEmpty ()) return null;
    // Removing index 0 hands out messages oldest first.
    return (ConsoleMessage) consoleMessages.remove (0);
  }

  public WatchCompositeItem getWatches () { return watches; }

  public void addWatch (String name) {
    watches.addName (name);
  }

  public int incPageNumber () {
    // Pre-increment, so the first showpage is page 1.
    return ++pageNumber;
  }

} /* class Interpreter */
