/*
 * Copies the CTM of the current graphics state into the matrix array on top of the operand stack,
 * overwriting it in place. The array stays on the stack as the result.
 */
package psd.item.coords;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.ArrayItem;

public class CurrentMatrixItem extends Item implements OperatorItem
{
	public CurrentMatrixItem() { };
	
	public static final String token = "currentmatrix";

	public void exec(Interpreter interp) throws PSException
	{
		ArrayItem arr;
		Item arg;

		arg = interp.operandPeek(0);

		if ((arg instanceof ArrayItem) && ((ArrayItem)arg).isMatrix())
		{
			arr = (ArrayItem)arg;
		}
		else
			throw new PSException(PSException.TypeCheck, this);

		double[] comps = new double[6];

		((GfxInterpreter)interp).gfxPeek().getCTM().getMatrix(comps);
		// getMatrix fills comps as m00 m10 m01 m11 m02 m12, which is the a b c d tx ty order of a
		// matrix array.
		arr.setMatrix(comps);
	}

}
