/*
 * Robolectric tests of TreeNodeAdapter with one delegate that matches every node. Row clicks are
 * driven through NodeClickListener. The first test checks the visible row count after each expand
 * or collapse of a two-root tree. The second checks that removeAt leaves the count unchanged for
 * an index past the roots and removes a root that exists.
 */
package app.tree;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import listener.NodeClickListener;

/** The document tree's rows: row clicks expand and collapse, search mode's removeAt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TreeNodeAdapterTest {

    /**
     * The delegate accepts every node and binds nothing, so only the adapter's row bookkeeping is
     * tested.
     */
    private final TreeNodeDelegate<String> delegate = new TreeNodeDelegate<String>() {
        @Override public int getLayoutId() { return 0; }
        @Override public void bind(TreeViewHolder viewHolder, TreeNode<String> node) {}
        @Override public boolean matches(TreeNode<String> dataItem) { return true; }
    };

    private TreeNodeAdapter<String> adapter(List<TreeNode<String>> roots) {
        TreeNodeAdapter<String> adapter = new TreeNodeAdapter<>(RuntimeEnvironment.getApplication(), roots);
        adapter.addNodeDelegate(delegate);
        return adapter;
    }

    private void click(TreeNode<String> node) {
        // Any view will do, since onClick ignores it and toggles the node through the delegate's
        // adapter.
        new NodeClickListener<>(delegate, node).onClick(new View(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void clicksExpandAndCollapseSubtrees() {
        TreeNode<String> last20 = new TreeNode<>("Son 20"), all = new TreeNode<>("Tüm Evraklar");
        TreeNode<String> group = new TreeNode<>("Dilekçe"), doc = new TreeNode<>("evrak");
        doc.addChild(new TreeNode<>("Ek 1"));
        group.addChild(doc);
        all.addChild(group);
        all.addChild(new TreeNode<>("Karar"));
        List<TreeNode<String>> roots = new ArrayList<>();
        roots.add(last20);
        roots.add(all);
        TreeNodeAdapter<String> adapter = adapter(roots);

        assertEquals(2, adapter.getItemCount());
        // Expanding Tüm Evraklar adds its two children, Dilekçe and Karar: 2 + 2 = 4 rows.
        click(all);
        assertEquals(4, adapter.getItemCount());
        click(doc);
        assertEquals(4, adapter.getItemCount()); // doc is not shown yet: only its flag changes
        // Expanding Dilekçe shows evrak and, because evrak was already flagged expanded, Ek 1 too:
        // 4 + 2 = 6.
        click(group);
        assertEquals(6, adapter.getItemCount());
        // Collapsing the root hides all four descendants. Expanding it again restores six rows,
        // because the inner expanded flags are kept.
        click(all);
        assertEquals(2, adapter.getItemCount());
        click(all);
        assertEquals(6, adapter.getItemCount());
        click(last20); // no children: no rows change
        assertEquals(6, adapter.getItemCount());
    }

    @Test
    public void searchModeRemoveAtOnlyRemovesExistingRoots() {
        TreeNode<String> results = new TreeNode<>("Arama Sonuçları");
        results.addChild(new TreeNode<>("Dilekçe"));
        List<TreeNode<String>> roots = new ArrayList<>();
        roots.add(results);
        TreeNodeAdapter<String> adapter = adapter(roots);

        adapter.removeAt(2);
        assertEquals(1, adapter.getItemCount());
        adapter.removeAt(0);
        assertEquals(0, adapter.getItemCount());
    }
}
