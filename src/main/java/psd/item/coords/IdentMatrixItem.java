/*
 * Overwrites the matrix array on top of the operand stack with the identity matrix. The array
 * stays on the stack; any other operand raises TypeCheck.
 */
package psd.item.coords;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.ArrayItem;

public class IdentMatrixItem extends Item implements OperatorItem
{
	/**
	 * The identity matrix in a b c d tx ty order.
	 */
	private static final double[] ident = { 1,0,0,1,0,0 };
	
	public static final String token = "identmatrix";

	public void exec(Interpreter interp) throws PSException 
	{
		Item arg = interp.operandPeek(0);

		if ((arg instanceof ArrayItem) && ((ArrayItem)arg).isMatrix())
		{
		}
		else
			throw new PSException(PSException.TypeCheck, this);

		((ArrayItem)arg).setMatrix(ident);
	}

}
