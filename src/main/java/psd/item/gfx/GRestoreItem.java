package psd.item.gfx;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;

/**
 * The <i>grestore</i> operator.  Pops the current graphics state off the graphics state stack.
 * @see psd.interp.GfxInterpreter
 */
public class GRestoreItem extends Item implements OperatorItem {
    /** Operator name as a string */
    public static final String token = "grestore";
    
    /**
     * Discards the top graphics state; all settings made since the matching gsave are lost.
     */
    public void exec(Interpreter interp) throws PSException {
        ((GfxInterpreter)interp).gfxPop();
    }
}
