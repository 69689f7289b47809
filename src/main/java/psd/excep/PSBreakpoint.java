package psd.excep;

/**
 * An exception that signifies a breakpoint
 */
public class PSBreakpoint
extends PSException {

    /**
     * Carries code NoError, so its message is "no error"; callers tell it apart only by its class.
     */
    public PSBreakpoint(){
        super(NoError);
    }
}
