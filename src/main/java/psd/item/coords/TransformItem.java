/*
 * Maps a point forward through a transform. With two numbers on top, it uses the CTM of the
 * current graphics state. With x, y and a matrix array, it uses that matrix instead. Either form
 * pops its operands and pushes the transformed x and then y as reals.
 */
package psd.item.coords;

import java.awt.geom.AffineTransform;

import psd.excep.PSException;
import psd.interp.GfxInterpreter;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.NumberItem;
import psd.item.OperatorItem;
import psd.item.type.ArrayItem;
import psd.item.type.RealItem;

public class TransformItem extends Item implements OperatorItem
{
	public TransformItem() { };
	
	public static final String token = "transform";

	public void exec(Interpreter interp) throws PSException
	{
		Item arg1,arg2,arg3;

		arg2 = interp.operandPeek(1);
		arg3 = interp.operandPeek(0);

		double[] pnt = new double[2];
		double[] tpnt = new double[2];
		AffineTransform t;

		if (!((arg2 instanceof NumberItem) && (arg3 instanceof NumberItem)))
		{
			// If either of those items isn't a number, check for other forms
			// of the command

			arg1 = interp.operandPeek(2);

			// The three operands are checked before any pop, so a TypeCheck leaves the stack
			// unchanged.
			if (!((arg1 instanceof NumberItem)
				&& (arg2 instanceof NumberItem)
				&& (arg3 instanceof ArrayItem) && ((ArrayItem)arg3).isMatrix()))
				throw new PSException(PSException.TypeCheck,this);

			pnt[0] = ((NumberItem)arg1).doubleValue();
			pnt[1] = ((NumberItem)arg2).doubleValue();

			// For example, [2 0 0 2 10 0] maps (10, 2) to (30, 4), since 2*10 + 10 = 30 and 2*2 =
			// 4.
			t = new AffineTransform(((ArrayItem)arg3).getMatrix());

			// Use the specified matrix for the transformation
			t.transform(pnt,0,tpnt,0,1);

			interp.operandPop();
			interp.operandPop();
			interp.operandPop();
		}
		else
		{
			pnt[0] = ((NumberItem)arg2).doubleValue();
			pnt[1] = ((NumberItem)arg3).doubleValue();

			// The CTM is only read here; transform writes into tpnt, not into t.
			t = ((GfxInterpreter)interp).gfxPeek().getCTM();

			// Use the CTM for the transformation
			t.transform(pnt,0,tpnt,0,1);

			interp.operandPop();
			interp.operandPop();
		}

		interp.operandPush(new RealItem(tpnt[0]));
		interp.operandPush(new RealItem(tpnt[1]));
	}

}
