package psd.item.loop;

import psd.excep.PSException;
import psd.interp.Interpreter;
import psd.interp.exec.ExecContext;
import psd.interp.exec.ExecFileStream;
import psd.interp.exec.ExecLoopContext;
import psd.item.Item;
import psd.item.OperatorItem;

/**
 * The <i>exit</i> operator.  Causes the nearest enclosing loop to terminate.
 */
public class ExitItem extends Item implements OperatorItem {
    /** Operator name as a string */
    public static final String token = "exit";
    
    @Override
    public void exec(Interpreter interp) throws PSException {
        // Searches the exec stack from the top. numToPop counts every context it looks at,
        // including the loop context itself.
        boolean loopContextFound = false;
        int numToPop = 0;
        int execSize = interp.execSize();
        // A file stream found before any loop ends the search with InvalidExit, so exit never
        // unwinds past a file.
        while (!loopContextFound && numToPop < execSize) {
            ExecContext ec = interp.execPeek(numToPop++);
            if (ec instanceof ExecLoopContext)
                loopContextFound = true;
            else if (ec instanceof ExecFileStream) 
                // A file stream lies between the exit and any enclosing loop
                throw new PSException(PSException.InvalidExit, this);
        }
        // Pops the loop context and everything above it, e.g. proc, proc, loop gives numToPop 3.
        // When no loop is found nothing is popped.
        if (loopContextFound) {
            for (int i = 0; i < numToPop; i++)
                interp.execPop();
        }
        else
            throw new PSException(PSException.InvalidExit, this);
    }
}
