/*
 * Checks the interpreter core and the graphics state through the PS helpers. Each test gets a
 * fresh GfxInterpreter drawing on a new 612 by 792 page. It runs PostScript text from a temp file
 * and compares the console, the operand stack printed bottom first, the state number or page
 * pixels. Runs within a test share one interpreter, but load resets it before each program, so
 * every run starts from empty stacks.
 */
package psd.interp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static psd.PS.console;
import static psd.PS.load;
import static psd.PS.rgb;
import static psd.PS.run;
import static psd.PS.stack;

import org.junit.Before;
import org.junit.Test;

import psd.PS;
import psd.item.type.ArrayItem;
import psd.item.type.BoolItem;
import psd.item.type.DictionaryItem;
import psd.item.type.IntegerItem;
import psd.item.type.LitNameItem;
import psd.item.type.NameItem;
import psd.item.type.ProcItem;
import psd.item.type.RealItem;

public class InterpreterTest {

    private GfxInterpreter interp;

    @Before
    public void setUp() {
        interp = PS.interp();
    }

    @Test
    public void tokensBecomeNumbersNamesAndBooleans() {
        assertEquals(42, ((IntegerItem) ItemParser.parseToken("42")).value());
        // 99999999999 matches the integer pattern but is too large for an integer, so parseToken
        // falls back to a real.
        assertEquals(99999999999.0, ((RealItem) ItemParser.parseToken("99999999999")).value(), 0);
        assertEquals(-150.0, ((RealItem) ItemParser.parseToken("-1.5e2")).value(), 0);
        assertEquals(0.5, ((RealItem) ItemParser.parseToken(".5")).value(), 0);
        assertEquals("abc", ((LitNameItem) ItemParser.parseToken("/abc")).getValue());
        assertTrue(((BoolItem) ItemParser.parseToken("true")).value());
        // 1a and NaN fit neither number pattern, so they become names.
        assertEquals("1a", ((NameItem) ItemParser.parseToken("1a")).getValue());
        assertEquals("NaN", ((NameItem) ItemParser.parseToken("NaN")).getValue());
    }

    @Test
    public void operandStackErrorsStopTheRun() throws Exception {
        // The run stops in state 4 at exch, so the stack keeps 1 and 2 is never pushed.
        assertEquals("error: operand stack underflow, last object: exch\n", run(interp, "1 exch 2"));
        assertEquals(4, interp.getState());
        assertEquals("1", stack(interp));
        assertEquals("error: undefined name, last object: nosuch\n", run(interp, "nosuch"));
    }

    @Test
    public void bracesBuildProceduresThatRunByName() throws Exception {
        run(interp, "\n{ 1 { 2 }\nadd }");
        ProcItem p = (ProcItem) interp.operandPeek(0);
        assertEquals(3, p.size());
        assertTrue(p.getItem(1) instanceof ProcItem);
        assertEquals(2, p.getBeginLine());
        assertEquals(3, p.getEndLine());
        // Inside f, the inner { 2 } is pushed as data until exec runs it, and 1 2 add leaves 3.
        assertEquals("3", stack(interpAfter("/f { 1 { 2 } exec add } def f")));
        assertEquals("error: unmatched mark, last object: }\n", run(interp, "1 }"));
    }

    @Test
    public void bracketsBuildArraysInOrder() throws Exception {
        // The 0 below the outer mark is untouched, so two items remain: 0 and the array of 1, 2
        // and [ 3 ].
        run(interp, "0 [ 1 2 [ 3 ] ]");
        ArrayItem a = (ArrayItem) interp.operandPeek(0);
        assertEquals(3, a.size());
        assertEquals("1", a.getItem(0).toString());
        assertEquals(1, ((ArrayItem) a.getItem(2)).size());
        assertEquals(2, interp.operandSize());
        // With no [ on the stack, ArrayEndItem throws before popping anything, so 1 and 2 stay.
        assertEquals("error: unmatched mark, last object: ]\n", run(interp, "1 2 ]"));
        assertEquals("1 2", stack(interp));
    }

    @Test
    public void chevronsBuildDictionaries() throws Exception {
        run(interp, "<< /a 1 (b) 2 >>");
        DictionaryItem d = (DictionaryItem) interp.operandPeek(0);
        assertEquals("1", d.lookup("a").toString());
        assertEquals("2", d.lookup("b").toString());
        // An odd count after << is a range check. A number used as a key is a type check, while a
        // string key like (b) is accepted.
        assertEquals("error: range check, last object: >>\n", run(interp, "<< /a >>"));
        assertEquals("error: type check, last object: >>\n", run(interp, "<< 1 2 >>"));
        assertEquals("error: unmatched mark, last object: >>\n", run(interp, "1 >>"));
    }

    @Test
    public void dictionaryStackSearchesFromTheTop() throws Exception {
        // Inside begin, x finds 2 in the new dictionary; after end it finds 1 in userdict, so the
        // stack reads 2 1.
        assertEquals("2 1", stack(interpAfter("/x 1 def 1 dict begin /x 2 def x end x")));
        assertEquals(2, interp.dictSize());
        assertEquals("error: undefined name, last object: y\n", run(interp, "1 dict begin /y 1 def end y"));
        // dictPop refuses to drop below systemdict and userdict, so a bare end is an underflow.
        assertEquals("error: dict stack underflow, last object: end\n", run(interp, "end"));
        assertNull(interp.dictLookup("nosuch"));
    }

    @Test
    public void loopsRunTheirProcedureAndExitLeavesThem() throws Exception {
        // The values 1, 2, 3 and 4 are added to 0, giving 10.
        assertEquals("10", stack(interpAfter("0 1 1 4 { add } for")));
        // The loop runs for 0, 0.5 and 1.0, since 1.5 passes the limit, so the sum is 1.5.
        assertEquals("1.5", stack(interpAfter("0 0 0.5 1.2 { add } for")));
        assertEquals("0 0 0", stack(interpAfter("3 { 0 } repeat")));
        // exit leaves the loop before 2 is pushed, and the run goes on to push 3.
        assertEquals("1 3", stack(interpAfter("{ 1 exit 2 } loop 3")));
        assertEquals("1 2", stack(interpAfter("[ 1 2 ] { } forall")));
        assertEquals(0, interp.execSize());
        // exit outside any loop is an invalid exit.
        assertEquals("error: invalid exit, last object: exit\n", run(interp, "exit"));
    }

    @Test
    public void statesFollowTheRun() throws Exception {
        assertEquals(1, interp.getState());
        // A missing file sends the state straight to 4; currItem is still null, so the message has
        // no last object.
        interp.runFile("/nonexistent/", "none.ps");
        assertEquals(4, interp.getState());
        assertEquals("error: file not found\n", console(interp));

        load(interp, "1 break 2 showpage 3");
        assertEquals(0, interp.getState());
        // next runs a single object and pushes 1; objects remain, so the state stays 0.
        interp.next();
        assertEquals(0, interp.getState());
        assertEquals("1", stack(interp));
        // cont stops at break with state 2, then at showpage with state 3, after pushing 2.
        interp.cont();
        assertEquals(2, interp.getState());
        interp.cont();
        assertEquals(3, interp.getState());
        // Going on from a showpage stop calls newPage, then pushes 3; with nothing left, the state
        // becomes 1.
        interp.next();
        assertEquals(1, interp.getState());
        assertEquals("1 2 3", stack(interp));
        // In state 1, run returns at once, so the stack is unchanged.
        interp.next();
        assertEquals("1 2 3", stack(interp));
        assertEquals("break\npage 1\n", console(interp));
    }

    @Test
    public void resetForgetsTheRunButKeepsTheFile() throws Exception {
        // The run ends with a watch, an extra dictionary and an unclosed procedure, which gives
        // reset something to clear; rootFile is left as it was.
        run(interp, "/x watch 1 dict begin /x 1 def { 2");
        String file = interp.getRootFile();
        interp.reset();
        assertEquals(0, interp.operandSize());
        assertEquals(0, interp.execSize());
        assertEquals(2, interp.dictSize());
        assertEquals(0, interp.getWatches().size());
        assertNull(interp.getCurrItem());
        assertEquals(file, interp.getRootFile());
    }

    @Test
    public void grestoreBringsBackColourAndTransform() throws Exception {
        // grestore brings back red, the unscaled matrix and line width 1, so currentlinewidth
        // gives 1.0. The triangle from 10,10 to 20,20 is filled at its own size, while point 35,25
        // would lie inside it under 2 2 scale.
        run(interp, "1 0 0 setrgbcolor gsave 0 0 1 setrgbcolor 2 2 scale 5 setlinewidth grestore "
            + "currentlinewidth 10 10 moveto 20 10 lineto 20 20 lineto closepath fill");
        assertEquals("1.0", stack(interp));
        assertEquals(0xff0000, rgb(18, 12));
        assertEquals(0xffffff, rgb(35, 25));
        // After load only the base graphics state remains, and gfxPop refuses to remove it.
        assertEquals("error: gfx stack underflow, last object: grestore\n", run(interp, "grestore"));
    }

    @Test
    public void nextPageAfterShowpageIsWhite() throws Exception {
        // The first showpage stops the run in state 3 and prints page 1; the filled square is
        // still on the page.
        assertEquals("page 1\n", run(interp, "0 0 moveto 100 0 lineto 100 100 lineto closepath fill showpage showpage"));
        assertEquals(0, rgb(80, 20));
        // Going on calls newPage, which resets the graphics state, and the page reads white before
        // the second showpage prints page 2.
        interp.next();
        assertEquals(0xffffff, rgb(80, 20));
        assertEquals("page 2\n", console(interp));
        assertEquals(3, interp.getState());
    }

    /**
     * Runs the program, requires it to print nothing, and returns the interpreter for stack
     * checks.
     */
    private GfxInterpreter interpAfter(String program) throws Exception {
        String printed = run(interp, program);
        assertEquals("", printed);
        return interp;
    }
}
