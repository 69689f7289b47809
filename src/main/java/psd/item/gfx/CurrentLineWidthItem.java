package psd.item.gfx;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.RealItem;

/**
 * The <i>currentlinewidth</i> operator.  Provides the line width as a {@code RealItem}.
 * @see psd.interp.GfxInterpreter
 */
public class CurrentLineWidthItem extends Item implements OperatorItem {
    /** Operator name as a string */
    public static final String token = "currentlinewidth";
    
    /**
     * Reads the width from the top graphics state without consuming any operand. The cast fails if
     * the interpreter is not a GfxInterpreter.
     */
    @Override
    public void exec(Interpreter interp) throws PSException {
        // Widened to a RealItem, so the result is always real even if an integer width was set.
        Item ret = new RealItem(((GfxInterpreter)interp).gfxPeek().getLineWidth());
        interp.operandPush(ret);
    }
}
