package psd.item.gfx;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;

/**
 * The <i>gsave</i> operator.  Pushes a copy of the current graphics state onto the graphics state stack.
 * @see psd.interp.GfxInterpreter
 */
public class GSaveItem extends Item implements OperatorItem {
    /** Operator name as a string */
    public static final String token = "gsave";
    
    /**
     * Later set* operators change only the top state, so this saved copy is what grestore returns
     * to.
     */
    public void exec(Interpreter interp) throws PSException {
        ((GfxInterpreter)interp).gfxPush();
    }
}
