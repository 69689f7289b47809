package psd.interp;

import java.util.Vector;

import psd.excep.PSException;
import psd.gfx.Gfx;
import psd.item.Item;
import psd.item.coords.*;
import psd.item.draw.*;
import psd.item.gfx.*;
import psd.item.psd.PageSizeItem;
import psd.item.psd.ResolutionItem;
import psd.item.psd.SetOutputItem;
import psd.item.text.*;
import psd.ui.PSDMain;

/**
 * The <code>GfxInterpreter</code> class adds the graphics operators
 * and a stack of graphics states to the <code>Interpreter</code>.
 */
public class GfxInterpreter extends Interpreter {

  /**
   * The stack always holds at least one state, and gfxPop never removes the bottom one, so gfxPeek
   * always finds a state.
   */
  private Vector gfxStack = new Vector ();

  public GfxInterpreter (PSDMain main) {

    super (main);
    Item ops[] = {
      new ArcItem (), new ArcNItem (), new ClosePathItem (), new CurrentPointItem (), new CurveToItem (),
      new FillItem (), new LineToItem (), new MoveToItem (), new NewPathItem (), new RCurveToItem (),
      new RLineToItem (), new RMoveToItem (), new ShFillItem (), new StrokeItem (),
      new ConcatItem (), new CurrentMatrixItem (), new IdentMatrixItem (), new InvertMatrixItem (),
      new ITransformItem (), new RotateItem (), new ScaleItem (), new SetMatrixItem (),
      new TransformItem (), new TranslateItem (),
      new CurrentLineWidthItem (), new GRestoreItem (), new GSaveItem (), new SetDashItem (),
      new SetGrayItem (), new SetLineCapItem (), new SetLineJoinItem (), new SetLineWidthItem (),
      new SetRGBColorItem (),
      new FindFontItem (), new ScaleFontItem (), new SetFontItem (), new ShowItem (), new StringWidthItem (),
      new PageSizeItem (), new ResolutionItem (), new SetOutputItem ()
    };
    addOperators (ops);
    // The bottom state exists from construction on, before any operator can peek at it.
    gfxStack.add (new Gfx ());
  }

  /** Returns the current graphics state. */
  public Gfx gfxPeek () {
    return (Gfx) gfxStack.lastElement ();
  }

  /** Saves a copy of the current graphics state. */
  public void gfxPush () {
    // The clone becomes the new current state; the state below it is the one grestore brings back.
    gfxStack.add (gfxPeek ().clone ());
  }

  /** Returns to the graphics state below the current one. */
  public void gfxPop () throws PSException {
    // A size of 1 means only the bottom state is left; removing it would leave gfxPeek nothing to
    // return.
    if (gfxStack.size () <= 1) throw new PSException (PSException.GfxStackUnderflow);
    gfxStack.remove (gfxStack.size () - 1);
    // The revealed state is applied again so that later drawing uses it.
    gfxPeek ().apply ();
  }

  public void reset () {
    super.reset ();
    // Drops every saved state but keeps the bottom one, which is then reset in place.
    gfxStack.setSize (1);
    gfxPeek ().reset ();
  }

  /** Resets and starts a graphics state on the new output image. */
  public void resizeOutputImageAndReset () {
    reset ();
    // The bottom state is replaced, not just reset, so it starts on the new output image.
    gfxStack.set (0, new Gfx ());
  }

  /** Clears the page that a showpage stop left. */
  protected void newPage () {
    gfxPeek ().reset ();
  }

} /* class GfxInterpreter */
