package psd.item.psd;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.LitNameItem;
import psd.ui.dframe.console.ConsoleMessage;

/**
 * Operator item that pops a literal name off the operand stack and adds a watch on it in the current Interpreter.
 */
public class WatchItem extends Item implements OperatorItem
{
    public static final String token = "watch";

    public void exec(Interpreter interp) throws PSException
    {
        Item arg1 = interp.operandPeek(0);

        // Only a literal name is accepted.
        if (arg1 instanceof LitNameItem)
        {
            String name = ((LitNameItem) arg1).getValue();
            interp.addWatch(name);
            interp.addConsoleMessage(new ConsoleMessage("added watch on: " + name + "\n", ConsoleMessage.Alert));
            // Popped after the watch is added and reported, so a failure before that point leaves
            // the name on the stack.
            interp.operandPop();
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
    }
}
