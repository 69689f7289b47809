package psd.treetable;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

/**
 * A table whose <code>TreeTableModel.class</code> column is drawn by a
 * tree: each row of the table is a visible row of the tree, and a
 * click in that column opens or closes the row's node.
 */
public class JTreeTable extends JTable {

  protected TreeTableCellRenderer tree;

  public JTreeTable(TreeTableModel treeTableModel) {
    tree = new TreeTableCellRenderer(treeTableModel);
    // The root's children are the first table rows; root handles let them open and close.
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    setModel(new TreeTableModelAdapter(treeTableModel));
    // The one tree paints every cell of the tree column.
    setDefaultRenderer(TreeTableModel.class, tree);
    // Tree rows must be as tall as table rows so that tree row i lines up with table row i.
    tree.setRowHeight(getRowHeight());
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        int row = rowAtPoint(e.getPoint());
        int column = columnAtPoint(e.getPoint());
        // Table and tree row indexes match because the adapter's rows are the tree's visible rows.
        if (row >= 0 && column >= 0 && getColumnClass(column) == TreeTableModel.class) {
          if (tree.isExpanded(row)) {
            tree.collapseRow(row);
          } else {
            tree.expandRow(row);
          }
        }
      }
    });
  }

  public JTree getTree() {
    return tree;
  }

  /** The tree is built anew from the model by the new UI; its root stays open. */
  public void updateUI() {
    super.updateUI();
    // This can run from JTable's constructor before tree is assigned.
    if (tree != null) {
      tree.expandPath(new TreePath(tree.getModel().getRoot()));
    }
  }

  public void setRowHeight(int rowHeight) {
    super.setRowHeight(rowHeight);
    // Also called from JTable's constructor before tree exists; afterwards it keeps both heights
    // in step.
    if (tree != null) {
      tree.setRowHeight(rowHeight);
    }
  }

  /** The tree, painted one row at a time into the cells of its column. */
  protected class TreeTableCellRenderer extends JTree implements TableCellRenderer {

    protected int visibleRow;

    public TreeTableCellRenderer(TreeTableModel model) {
      super(model);
    }

    public void setBounds(int x, int y, int w, int h) {
      // The tree is as tall as the whole table and starts at y 0, so all rows are laid out; paint
      // then shifts the one wanted.
      super.setBounds(x, 0, w, JTreeTable.this.getHeight());
    }

    public void paint(Graphics g) {
      // Shifts the wanted row into the cell: with a row height of 16, row 3 is drawn 48 pixels up.
      g.translate(0, -visibleRow * getRowHeight());
      super.paint(g);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
      setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
      // Remembers which row the next paint shows.
      visibleRow = row;
      return this;
    }
  }

  /** Shows the visible rows of the tree as the rows of the table. */
  protected class TreeTableModelAdapter extends AbstractTableModel {

    protected TreeTableModel model;

    public TreeTableModelAdapter(TreeTableModel model) {
      this.model = model;
      tree.addTreeExpansionListener(new TreeExpansionListener() {
        public void treeExpanded(TreeExpansionEvent event) {
          // Expanding or collapsing changes which rows exist, so the table reloads all of them.
          fireTableDataChanged();
        }
        public void treeCollapsed(TreeExpansionEvent event) {
          fireTableDataChanged();
        }
      });
    }

    public int getColumnCount() {
      return model.getColumnCount();
    }

    public String getColumnName(int column) {
      return model.getColumnName(column);
    }

    public Class getColumnClass(int column) {
      return model.getColumnClass(column);
    }

    public int getRowCount() {
      // Grows and shrinks as nodes open and close.
      return tree.getRowCount();
    }

    public Object getValueAt(int row, int column) {
      // The row must be visible in the tree, or there is no path for it.
      return model.getValueAt(tree.getPathForRow(row).getLastPathComponent(), column);
    }
  }

}
