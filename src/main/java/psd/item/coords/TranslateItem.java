/*
 * Passes the two numbers on top of the operand stack to translate on the current graphics state,
 * then pops both. The lower number is the x offset and the top number is the y offset.
 */
package psd.item.coords;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;

public class TranslateItem extends Item implements OperatorItem
{
	public TranslateItem() { };
	
	public static final String token = "translate";

	public void exec(Interpreter interp) throws PSException 
	{
		Item arg1,arg2;

		arg1 = interp.operandPeek(1);
		arg2 = interp.operandPeek(0);

		double x,y;

		// If either operand is not a number, TypeCheck is raised before any pop, so the stack
		// stays unchanged.
		if ((arg1 instanceof NumberItem)
			 && (arg2 instanceof NumberItem))
		{
			x = ((NumberItem)arg1).doubleValue();
			y = ((NumberItem)arg2).doubleValue();
		}
		else
			throw new PSException(PSException.TypeCheck, this);

		((GfxInterpreter)interp).gfxPeek().translate(x,y);

		interp.operandPop();
		interp.operandPop();
	}
}
