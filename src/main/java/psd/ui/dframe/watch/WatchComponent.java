/*
 * Shows the interpreter's watch list as a two-column tree table under a label that counts user
 * dictionaries. The model's root wraps the interpreter's watch item, and refresh rewrites the
 * label and re-renders the table so that every value is looked up again.
 */
package psd.ui.dframe.watch;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import psd.interp.Interpreter;
import psd.treetable.JTreeTable;

public class WatchComponent extends JComponent {

    private Interpreter interp;
    private JTreeTable treeTable;
    private WatchTreeTableModel model;
    private JLabel label;

    public WatchComponent(Interpreter interp) {
        this.interp = interp;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        label = new JLabel();
        add(label);
        // The root node has an empty name, and its children are the watched names.
        model = new WatchTreeTableModel(
            new WatchTreeNode("", interp.getWatches()));
        treeTable = new JTreeTable(model);
        treeTable.getTree().setCellRenderer(new WatchTreeCellRenderer());
        treeTable.setRowHeight(22);
        JScrollPane scrollPane = new JScrollPane(treeTable);
        scrollPane.getViewport().setBackground(Color.white);
        add(scrollPane);
    }

    public void refresh() {
        // One dictionary in the interpreter's count is not treated as a user dictionary, so a
        // dictSize of 3 gives "Watches (2 user dicts)".
        int numUserDicts = interp.dictSize() - 1;
        // Only exactly one takes the singular, so zero reads "Watches (0 user dicts)".
        if (numUserDicts == 1) {
            label.setText("Watches (1 user dict)");
        } else {
        label.setText(new StringBuffer("Watches (")
            .append(numUserDicts).append(" user dicts)")
            .toString());
        }
        // Makes the table render its rows again, and the model resolves each watched value afresh.
        treeTable.updateUI();
    }
}
