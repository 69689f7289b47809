/*
 * Procedure body: a fixed-size sequence of items plus the source file and line range it came from.
 * Executing it does not run the items directly. Instead it pushes an ExecProcedure onto the
 * execution stack, and the interpreter steps through the body from there. Unlike ArrayItem, slots
 * start as Java null and indexes are not range-checked.
 */
package psd.item.type;

import javax.swing.ImageIcon;

import psd.interp.Interpreter;
import psd.item.Item;

public class ProcItem extends Item implements psd.item.CompositeItem {
    
    public ProcItem(int size) {
        this.size = size;
        items = new Item[size];
    }
    
    /**
     * Only the first and last items are shown; for example, a size-3 body a b c prints "procedure
     * : {a, ... ,c}". The first slot must already be filled, because its toString is called.
     */
    public String displayString(){
        
        if(size==0) return "procedure : {}";
        if(size==1) return new StringBuffer("procedure : {").append(items[0].toString()).append("}").toString();
        if(size==2) return new StringBuffer("procedure : {").append(items[0].toString()).append(",").append(items[size-1]).append("}").toString();
        return new StringBuffer("procedure : {").append(items[0].toString()).append(", ... ,").append(items[size-1]).append("}").toString();
        
    }
    
    public String toString(){
        return "";
    }
    
    /**
     * An out-of-range index throws ArrayIndexOutOfBoundsException rather than a PostScript error.
     */
    public void setItem(int index, Item item){
        items[index] = item;
    }
    
    public Item getItem(int index){
        return items[index];
    }
    
    public int size(){
        return size;
    }
    
    public void exec(Interpreter interp) throws psd.excep.PSException {
        interp.execPush(new psd.interp.exec.ExecProcedure(this));
    }
    
    public ImageIcon icon(){
        return icon;
    }
    
    /**
     * Records the file and line range the procedure was read from; the getters below only return
     * these values.
     */
    public void setSource(String fileName, int beginLine, int endLine){
        this.fileName = fileName;
        this.beginLine = beginLine;
        this.endLine = endLine;
    }
    
    public String getFileName(){
        return fileName;
    }
    
    public int getBeginLine(){
        return beginLine;
    }
    
    public int getEndLine(){
        return endLine;
    }
    
    private Item items[];
    private int size;
    private String fileName;
    private int beginLine;
    private int endLine;
    private static final ImageIcon icon = createImageIcon("procedure.gif");
    
}
