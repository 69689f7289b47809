package psd.item.psd;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;
import psd.ui.dframe.console.ConsoleMessage;

/**
 * Special operator, only available to the psd.interp.GfxInterpreter class. It checks for three numbers on the operand
 * stack and reports on the console that the output image is being reinitialized.
 */
public class SetOutputItem extends Item implements OperatorItem
{
    public static final String token = "setoutput";

    public void exec(Interpreter interp) throws PSException
    {
        // Deepest of the three numbers; arg3 is the top.
        Item arg1 = interp.operandPeek(2);
        Item arg2 = interp.operandPeek(1);
        Item arg3 = interp.operandPeek(0);

        // Nothing is popped here, so after the check and the message, all three numbers remain on
        // the operand stack.
        if (arg1 instanceof NumberItem && arg2 instanceof NumberItem && arg3 instanceof NumberItem)
        {
            interp.addConsoleMessage(new ConsoleMessage("reinitializing output image...\n", ConsoleMessage.Alert));
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
    }
}
