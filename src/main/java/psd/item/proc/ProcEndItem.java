package psd.item.proc;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;
import psd.item.type.ProcItem;

/**
 * Null operator item. It grabs everything between the matching left and right curly braces and then replaces them on the
 * operand stack with a ProcItem containing all of that information.
 */
public class ProcEndItem extends Item
{
    private int lineNumber;

    /**
     * Constructor that specifies the line number in the code where this ProcEndItem appears
     */
    public ProcEndItem(int lineNumber)
    {
        this.lineNumber = lineNumber;
    }

    public void exec(Interpreter interp) throws PSException
    {
        // Counts the items pushed since the matching mark. With depth 7 now and a mark of 4, the
        // body holds 3 items.
        int procSize = interp.operandSize() - interp.procMarkPop();
        ProcItem pi = new ProcItem(procSize);

        // Filled from the last index down, so the body keeps its source order.
        for (int i = procSize - 1; i >= 0; i--)
        {
            pi.setItem(i, interp.operandPop());
        }

        // The item now on top is the ProcBeginItem that pushed the mark. Its file and start line
        // combine with this item's end line.
        ProcBeginItem pbi = (ProcBeginItem) interp.operandPop();
        pi.setSource(pbi.getFileName(), pbi.getLineNumber(), lineNumber);
        interp.operandPush(pi);
    }

    public String toString()
    {
        return "}";
    }

    /**
     * Returns the line number in the source file where this ProcEndItem appears
     */
    public int getLineNumber()
    {
        return lineNumber;
    }
}
