/*
 * A PSException subtype built with code NoError, so its message reads "no error".
 */
package psd.excep;

public class PSShowPage
extends PSException {

    public PSShowPage(){
        super(NoError);
    }
}
