/*
 * Pops two operands and pushes a string made from the lower one's toString, or an empty string
 * when that operand is an operator.
 */
package psd.item.conv;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.StringItem;

public class CvsItem extends Item implements OperatorItem
{
	public static final String token = "cvs";

	public void exec(Interpreter interp) throws PSException 
	{
		Item arg1;
		String s;

		arg1 = interp.operandPeek(1);
		if (arg1 instanceof OperatorItem)
		{
			s = "";
		}
		else
			s = arg1.toString();
		// The top operand is never examined; it is simply discarded.
		interp.operandPop();
		interp.operandPop();
		interp.operandPush(new StringItem(s));

	}

}
