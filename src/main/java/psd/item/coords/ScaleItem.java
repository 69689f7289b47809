/*
 * Passes the two numbers on top of the operand stack to scale on the current graphics state. The
 * lower number is the x factor and the top number is the y factor.
 */
package psd.item.coords;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;

public class ScaleItem extends Item implements OperatorItem
{
	public ScaleItem() { };

	public static final String token = "scale";
	
	public void exec(Interpreter interp) throws PSException
	{
		Item arg1,arg2;

		arg1 = interp.operandPeek(1);
		arg2 = interp.operandPeek(0);

		double a,b;

		// If either operand is not a number, TypeCheck is raised before any pop, so the stack
		// stays unchanged.
		if ((arg1 instanceof NumberItem)
			 && (arg2 instanceof NumberItem))
		{
			a = ((NumberItem)arg1).doubleValue();
			b = ((NumberItem)arg2).doubleValue();
		}
		else
			throw new PSException(PSException.TypeCheck, this);

		((GfxInterpreter)interp).gfxPeek().scale(a,b);
		
		// Both factors are popped only after scale has been applied.
		interp.operandPop();
		interp.operandPop();
	}

}
