package psd.item.psd;

import psd.excep.PSBreakpoint;
import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.StringItem;
import psd.ui.dframe.console.ConsoleMessage;

/**
 * Operator item that pops a string name off the operand stack, reports a named break on the console and throws an
 * instance of the PSBreakpoint exception.
 */
public class NamedBreakItem extends Item implements OperatorItem
{
    public static final String token = "nbreak";

    public void exec(Interpreter interp) throws PSException
    {
        // Peeked first, so a non-string stays on the stack for the type error.
        Item arg1 = interp.operandPeek(0);

        if (arg1 instanceof StringItem)
        {
            String name = ((StringItem) arg1).getValue();
            interp.addConsoleMessage(new ConsoleMessage("named break: " + name + "\n", ConsoleMessage.Alert));
            // Popped before throwing, so the name is consumed when execution stops, and the
            // message is already on the console.
            interp.operandPop();
            throw new PSBreakpoint();
        }
        else
        {
            throw new PSException(PSException.TypeCheck, this);
        }
    }
}
