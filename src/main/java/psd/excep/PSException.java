/*
 * PostScript errors are carried as a checked exception holding an integer code. The code indexes
 * errorMessages, and that entry becomes both the exception message and the toString result. An
 * optional Item is kept alongside the code.
 */
package psd.excep;

import psd.item.Item;

/**
 * An exception in the PostScript language
 */
public class PSException
extends Exception {

    /**
     * Error code. It must be a valid index into errorMessages, from NoError through InvalidFont,
     * or the constructor throws ArrayIndexOutOfBoundsException.
     */
    private int error;
    private Item it;

    public static final int NoError = 0;
    public static final int OperandStackOverflow = 1;
    public static final int OperandStackUnderflow = 2;
    public static final int ExecStackOverflow = 3;
    public static final int DictStackOverflow = 4;
    public static final int DictStackUnderflow = 5;
    public static final int UnmatchedMark = 6;
    public static final int RangeCheck = 7;
    public static final int TypeCheck = 8;
    public static final int Undefined = 9;
    public static final int UndefinedResult = 10;
    public static final int InvalidExit = 11;
    public static final int FileNotFound = 12;
    public static final int GfxStackOverflow = 13;
    public static final int GfxStackUnderflow = 14;
    public static final int NoCurrentPoint = 15;
    public static final int Syntax = 16;
    public static final int InvalidFont = 17;

    public PSException(int error, Item it) {
        super(errorMessages[error]);
        this.error = error;
        this.it = it;
    }

    /**
     * Leaves the item null.
     */
    public PSException(int error) {
        super(errorMessages[error]);
        this.error = error;
    }

    /**
     * Returns only the message text, without the class name that Throwable.toString would prepend.
     */
    public String toString() {
        return errorMessages[error];
    }

    /**
     * The entries are ordered to match the code constants, so code 7 (RangeCheck) gives the entry
     * at index 7, "range check".
     */
    private static final String [] errorMessages = {
        "no error",
        "operand stack overflow",
        "operand stack underflow",
        "exec stack underflow",
        "dict stack overflow",
        "dict stack underflow",
        "unmatched mark",
        "range check",
        "type check",
        "undefined name",
        "undefined result",
        "invalid exit",
        "file not found",
        "gfx stack overflow",
        "gfx stack underflow",
        "no current point",
        "syntax error",
        "invalid font"
    };
}
