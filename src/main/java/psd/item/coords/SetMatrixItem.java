/*
 * Replaces the CTM of the current graphics state with the matrix array on top of the operand
 * stack, then pops the array.
 */
package psd.item.coords;

import java.awt.geom.AffineTransform;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.ArrayItem;

public class SetMatrixItem extends Item implements OperatorItem
{
	public SetMatrixItem() { };

	public static final String token = "setmatrix";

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

		// The AffineTransform constructor reads the array as m00 m10 m01 m11 m02 m12, which is the
		// a b c d tx ty order of a matrix array.
		AffineTransform t = new AffineTransform(arr.getMatrix());

		((GfxInterpreter)interp).gfxPeek().setCTM(t);

		// Popped only after setCTM, so a TypeCheck leaves the operand in place.
		interp.operandPop();
	}
}
