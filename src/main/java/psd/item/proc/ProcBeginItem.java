package psd.item.proc;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.item.Item;

/**
 * Null operational item. It pushes itself on the operand stack and then marks the current depth of the operand
 * stack.
 */
public class ProcBeginItem extends Item
{
    private String fileName;
    private int lineNumber;

    /**
     * Used for writing {<br>
     * 
     * @param fileName the file where this ProcBeginItem came from
     * @param lineNumber the line number in the source file
     */
    public ProcBeginItem(String fileName, int lineNumber)
    {
        this.fileName = fileName;
        this.lineNumber = lineNumber;
    }

    public void exec(Interpreter interp) throws PSException
    {
        // Pushed as a sentinel under the procedure body. ProcEndItem pops it after collecting the
        // body and reads its file name and start line.
        interp.operandPush(this);
        // The mark is taken after the push, so the recorded depth counts this item and
        // ProcEndItem's body size excludes it.
        interp.procMarkPush();
    }

    public String toString()
    {
        return "{";
    }

    /**
     * Returns the file name where this ProcBeginItem came from
     */
    public String getFileName()
    {
        return fileName;
    }

    /**
     * Returns the line number in the source file that this ProcBeginItem came from
     */
    public int getLineNumber()
    {
        return lineNumber;
    }
}
