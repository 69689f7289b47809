/*
 * Converts the top operand to an integer and replaces it with an IntegerItem. A string is first
 * parsed as a single token and must yield a number. A real is truncated toward zero, and an
 * integer passes through unchanged.
 */
package psd.item.conv;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.interp.ItemParser;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;
import psd.item.type.IntegerItem;
import psd.item.type.RealItem;
import psd.item.type.StringItem;

public class CviItem extends Item implements OperatorItem
{
	public static final String token = "cvi";

	public void exec(Interpreter interp) throws PSException 
	{
		int i;
		Item arg1;

		arg1 = interp.operandPeek(0);

		if (arg1 instanceof StringItem)
		{
			arg1 = ItemParser.parseToken(((StringItem)arg1).getValue());
			// Both a string that parses to nothing and one that parses to a non-number are range
			// errors, not type errors.
			if (arg1 == null)
				throw new PSException(PSException.RangeCheck);
			else if (!(arg1 instanceof NumberItem))
				throw new PSException(PSException.RangeCheck);
		}

		if (arg1 instanceof RealItem)
		{
			double val = ((RealItem)arg1).value();
			// Truncation toward zero, e.g. -2.7 becomes -2 and 2.7 becomes 2; the Java cast clamps
			// reals beyond int range to the int limits.
			if (val <0)
				i = (int)Math.ceil(val);
			else if (val >0)
				i = (int)Math.floor(val);
			else
				i = 0;
		}
		else if (arg1 instanceof IntegerItem)
		{
			i = ((IntegerItem)arg1).value();
		}
		else
			throw new PSException(PSException.TypeCheck,this);

		// The operand is popped only after the conversion succeeds, so any exception leaves the
		// stack as it was.
		interp.operandPop();
		interp.operandPush(new IntegerItem(i));
	}
}
