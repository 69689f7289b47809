/*
 * Rotates the CTM of the current graphics state by the number on top of the operand stack, taken
 * in degrees, then pops that number.
 */
package psd.item.coords;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;

public class RotateItem extends Item implements OperatorItem
{
	public RotateItem() { };

	public static final String token = "rotate";
	/**
	 * Multiplying by this factor turns degrees into the radians rotate expects, e.g. 90 gives
	 * PI/2, about 1.5708.
	 */
	public static final double degToRad = (Math.PI / 180.0);

	// Rotate the CTM
	public void exec(Interpreter interp) throws PSException
	{
		double theta;
		Item arg;

		arg = interp.operandPeek(0);

		if (arg instanceof NumberItem)
		{
			theta = degToRad * ((NumberItem)arg).doubleValue();
		}
		else
			throw new PSException(PSException.TypeCheck, this);

		((GfxInterpreter)interp).gfxPeek().rotate(theta);

		// Popped only after the rotation, so a TypeCheck leaves the operand in place.
		interp.operandPop();
	}

}
