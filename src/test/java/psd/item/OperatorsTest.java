/*
 * Checks the interpreter's built-in operators by running short PostScript programs and comparing
 * either the printed operand stack or the error text that run returns. Each test gets a fresh
 * interpreter from setUp. The after helper insists that a program prints nothing and then returns
 * the stack as one space-separated string, bottom first. The rgb helper samples a pixel of the
 * rendered page at user coordinates.
 */
package psd.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static psd.PS.rgb;
import static psd.PS.run;
import static psd.PS.stack;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import psd.PS;
import psd.interp.GfxInterpreter;
import psd.item.type.ArrayItem;
import psd.item.type.IntegerItem;
import psd.item.type.ProcItem;
import psd.item.type.StringItem;

/** The operators of each package, run as a file. */
public class OperatorsTest {

    private GfxInterpreter interp;

    @Before
    public void setUp() {
        interp = PS.interp();
    }

    /**
     * Fails the test if the program writes any output, such as an error message, so the stack it
     * returns is known to come from a run without output.
     */
    private String after(String program) throws Exception {
        assertEquals("", run(interp, program));
        return stack(interp);
    }

    @Test
    public void math() throws Exception {
        // Traces: -7 3 mod gives -1 because the sign follows the dividend, -1 1 atan gives 315.0
        // since angles land in 0..360, and 2147483647 1 add overflows int and comes back as the
        // real 2.147483648E9.
        assertEquals("3 3 12 3.5 3 -1 3 -3 3.0 2.0 3.0 -2.0 4.0 8.0 0.0 2.0 1.0 1.0 45.0 315.0 2.147483648E9",
            after("1 2 add 5 2 sub 3 4 mul 7 2 div 7 2 idiv -7 3 mod -3 abs 3 neg 2.3 ceiling 2.7 floor "
                + "2.5 round -2.7 truncate 16 sqrt 2 3 exp 1 ln 100 log 90 sin 0 cos 1 1 atan -1 1 atan 2147483647 1 add"));
        // Each pass pops the loop counter and pushes one rand result, so the 32 peeks below cover
        // every value pushed.
        run(interp, "1 1 32 { pop rand } for");
        for (int i = 0; i < 32; i++) {
            assertTrue(((IntegerItem) interp.operandPeek(i)).value() >= 0);
        }
        // Division by zero reports undefined result for div but range check for idiv.
        assertEquals("error: undefined result, last object: div\n", run(interp, "1 0 div"));
        assertEquals("error: range check, last object: idiv\n", run(interp, "1 0 idiv"));
    }

    @Test
    public void stackConversionAndType() throws Exception {
        // Trace: after 3 copy the stack is 1 2 3 1 2 3, 2 index pushes the 1 at depth two, and 3 1
        // roll turns the top 1 5 4 into 4 1 5.
        assertEquals("1 2 3 1 2 3 4 1 5", after("1 2 3 dup pop 3 copy 2 index 4 5 exch 3 1 roll"));
        // cvi truncates toward zero (3.7 to 3, -2.5 to -2) and parses strings, while cvs leaves a
        // string, which the next line checks.
        assertEquals("3 -2 42 7", after("3.7 cvi -2.5 cvi (42) cvi 7 (xx) cvs"));
        assertTrue(interp.operandPeek(0) instanceof StringItem);
        // Both [ and << push a mark, so both report marktype.
        assertEquals("integertype realtype arraytype nametype marktype marktype",
            after("1 type 1.5 type { } type /a type [ type << type"));
        assertEquals("error: range check, last object: index\n", run(interp, "1 -1 index"));
    }

    @Test
    public void dictionariesArraysAndProcedures() throws Exception {
        assertEquals("5 5 2 7", after("/a 5 def a /a load << /b 2 >> begin b end 1 dict begin /c 7 def c end"));
        assertEquals("9", after("/sq { dup mul } bind def 3 sq"));
        // bind has replaced the name dup inside the stored procedure with the operator itself.
        assertTrue(((ProcItem) interp.dictLookup("sq")).getItem(0) instanceof OperatorItem);
        assertEquals("3", after("[ 1 2 ] pop { 1 2 add } exec"));
        assertEquals("error: type check, last object: exec\n", run(interp, "1 exec"));
    }

    @Test
    public void loopsAndMisc() throws Exception {
        // Trace: 0 plus the counters 1, 2 and 3 gives 6, two 4s add to 8, exit leaves the loop
        // with its 1, and forall pushes the array's 2.
        assertEquals("6 8 1 2", after("0 1 1 3 { add } for 2 { 4 } repeat add { 1 exit } loop [ 2 ] { } forall"));
        // A real increment makes the control values reals, and a negative step counts down to the
        // limit inclusive.
        assertEquals("0.0 0.5 1.0 1.0 0.5 0.0", after("0 0.5 1 { } for 1 -0.5 0 { } for"));
        File other = File.createTempFile("other", ".ps", new File(System.getProperty("java.io.tmpdir")));
        other.deleteOnExit();
        Files.writeString(other.toPath(), "40 2 add");
        // The file is named only by its bare name; quit stops the program, so the trailing 2 is
        // never pushed.
        assertEquals("42 1", after("(" + other.getName() + ") run 1 quit 2"));
        assertEquals("page 1\n", run(interp, "showpage"));
        assertEquals(3, interp.getState());
    }

    @Test
    public void pathsAndPainting() throws Exception {
        // Draws a red square over 10..50, a blue 10-wide line from 100,100 to 140,140 and a green
        // disc of radius 30 at 200,200. It leaves currentpoint at 310,320, that is 300,300 plus
        // the relative move.
        after("1 0 0 setrgbcolor newpath 10 10 moveto 40 0 rlineto 0 40 rlineto -40 0 rlineto closepath fill "
            + "0 0 1 setrgbcolor 100 100 moveto 140 140 lineto 10 setlinewidth stroke "
            + "0 1 0 setrgbcolor 200 200 30 0 360 arc fill 300 300 moveto 10 20 rmoveto currentpoint "
            + "0 0 moveto 1 1 2 2 3 3 curveto 1 1 1 1 1 1 rcurveto 0 0 5 360 0 arcn newpath");
        assertEquals("310.0 320.0", stack(interp));
        assertEquals(0xff0000, rgb(30, 30));
        assertEquals(0x0000ff, rgb(120, 120));
        assertEquals(0x00ff00, rgb(200, 200));
        assertEquals(0xffffff, rgb(120, 100));
        // Each group of six numbers is a leading 0, a vertex and the colour 1 1 0, so the triangle
        // (400,400), (500,400), (450,500) fills yellow and 450,430 lies inside it.
        after("<< /DataSource [ 0 400 400 1 1 0  0 500 400 1 1 0  0 450 500 1 1 0 ] >> shfill");
        assertEquals(0xffff00, rgb(450, 430));
        assertEquals("error: no current point, last object: lineto\n", run(interp, "newpath 1 1 lineto"));
    }

    @Test
    public void graphicsState() throws Exception {
        // grestore brings back the width 3 saved by gsave, undoing the 1 set inside.
        assertEquals("3.0 3.0", after("3 setlinewidth currentlinewidth gsave 2 setlinecap 1 setlinejoin [ 4 2 ] 0 setdash "
            + "1 setlinewidth grestore currentlinewidth"));
        after("0.5 setgray 10 10 moveto 50 10 lineto 50 50 lineto closepath fill");
        // 0.5 gray maps to 0x80 in each channel, and 40,20 lies below the diagonal edge, inside
        // the triangle.
        assertEquals(0x808080, rgb(40, 20));
        // An out-of-range gray prints a warning rather than raising an error.
        assertEquals("color value given to 'setgray' not within 0-1 range!\n", run(interp, "2 setgray"));
        assertEquals("error: range check, last object: setlinecap\n", run(interp, "3 setlinecap"));
    }

    @Test
    public void coordinates() throws Exception {
        // User y 20 maps to device y 772, which is 792 minus 20, because the device y axis runs
        // down a 792-high page; itransform maps it back.
        assertEquals("10.0 772.0 10.0 20.0", after("10 20 transform 10 772 itransform"));
        run(interp, "100 100 translate 2 2 scale 90 rotate 0 0 1 setrgbcolor 0 0 moveto 10 0 lineto 10 10 lineto 0 10 lineto closepath fill "
            + "[ 0 0 0 0 0 0 ] currentmatrix");
        // The 10-unit square is scaled by 2, turned 90 degrees and moved by 100,100, so it covers
        // x 80..100 and y 100..120; 90,110 is blue and 110,110 stays white.
        assertEquals(0x0000ff, rgb(90, 110));
        assertEquals(0xffffff, rgb(110, 110));
        // 692 is 792 minus the 100 translation, the y flip built into the matrix.
        assertEquals("[0.0 -2.0 -2.0 -0.0 100.0 692.0]", matrix());
        run(interp, "[ 1 0 0 1 0 0 ] setmatrix [ 2 0 0 2 0 0 ] concat [ 0 0 0 0 0 0 ] currentmatrix");
        assertEquals("[2.0 0.0 0.0 2.0 0.0 0.0]", matrix());
        // invertmatrix writes the inverse into the second array, giving the reciprocals 1/2 and
        // 1/4.
        run(interp, "[ 2 0 0 4 0 0 ] [ 0 0 0 0 0 0 ] invertmatrix");
        assertEquals("[0.5 0.0 0.0 0.25 0.0 0.0]", matrix());
        run(interp, "[ 2 0 0 4 0 0 ] identmatrix");
        assertEquals("[1.0 0.0 0.0 1.0 0.0 0.0]", matrix());
        assertEquals("error: undefined result, last object: scale\n", run(interp, "0 0 scale"));
    }

    /**
     * Formats the six elements of the array on top of the stack as [a b c d e f], and assumes such
     * an array is there.
     */
    private String matrix() throws Exception {
        ArrayItem a = (ArrayItem) interp.operandPeek(0);
        StringBuffer sb = new StringBuffer("[");
        for (int i = 0; i < 6; i++) {
            sb.append(a.getItem(i)).append(i < 5 ? " " : "]");
        }
        return sb.toString();
    }

    @Test
    public void debuggerOperators() throws Exception {
        assertEquals("added watch on: v\nnamed break: here\n",
            run(interp, "/v watch (here) nbreak 612 792 pagesize 1 resolution 1 2 3 setoutput break"));
        // break leaves the interpreter in state 2, and v is watched while still undefined.
        assertEquals(2, interp.getState());
        assertEquals("undefined", interp.getWatches().getItem(0).toString());
        // After cont the state is 2 again, and the console shows the output-image reinitialization
        // notice followed by another break, with 1 2 3 on the stack.
        interp.cont();
        assertEquals(2, interp.getState());
        assertEquals("reinitializing output image...\nbreak\n", PS.console(interp));
        assertEquals("1 2 3", stack(interp));
    }
}
