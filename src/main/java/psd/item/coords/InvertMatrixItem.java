/*
 * Inverts the matrix in the second operand and writes the result into the top array, then replaces
 * both operands with that array. Both operands must be matrix arrays.
 */
package psd.item.coords;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.OperatorItem;
import psd.item.type.ArrayItem;

public class InvertMatrixItem extends Item implements OperatorItem
{
	public InvertMatrixItem() { };
	
	public static final String token = "invertmatrix";

	public void exec(Interpreter interp) throws PSException
	{
		Item arg1,arg2;

		arg1 = interp.operandPeek(1);
		arg2 = interp.operandPeek(0);

		if (!((arg1 instanceof ArrayItem) && ((ArrayItem)arg1).isMatrix()
				&& (arg2 instanceof ArrayItem) && ((ArrayItem)arg2).isMatrix()))
			throw new PSException(PSException.TypeCheck,this);

		AffineTransform m = new AffineTransform(((ArrayItem)arg1).getMatrix());

		AffineTransform im;
		
		try 
		{
			// createInverse fails when the determinant is zero, e.g. [1 2 2 4 0 0], where 1*4 -
			// 2*2 = 0. That case raises UndefinedResult with both operands still on the stack.
			im = m.createInverse();
		}
		catch (NoninvertibleTransformException e)
		{
			throw new PSException(PSException.UndefinedResult, this);
		};

		double[] mat = new double[6];

		im.getMatrix(mat);
		((ArrayItem)arg2).setMatrix(mat);

		interp.operandPop();
		interp.operandPop();
		// The same array object that received the inverse is pushed back.
		interp.operandPush(arg2);
	}

}
