/*
 * Splits a root surface into a fixed-size grid of sub-surfaces, separated by a gap and inset by a
 * margin, and exposes them by column and row index. The constructor builds the whole grid once
 * from the surface's width and height, creating each cell as a region of the root. Rendering,
 * invalidation and validation go to the root unless the grid is its own root.
 */
package unnamed;

public class VirtualGrid extends Surface {

    /**
     * Indexed [column][row], so the first dimension is the column count and cells[0].length is the
     * row count.
     */
    private Surface[][] cells;
    private int cellWidth;
    private int cellHeight;
    private int gap;
    private int margin = 0;
    private Surface root;

    public Surface getCell(int i, int j) {
        ensureReady();
        if (i < 0 || i >= cells.length) {
            throw new RuntimeException(Strings.values[890] + i + Texts.values[366] + j);
        }
        if (j < 0 || j >= cells[0].length) {
            throw new RuntimeException(Strings.values[890] + i + Texts.values[366] + j);
        }

        return cells[i][j];
    }

    public int getRowCount() {
        root.ensureReady();
        ensureCells();
        return cells[0].length;
    }

    public int getColumnCount() {
        root.ensureReady();
        ensureCells();
        return cells.length;
    }

    public VirtualGrid(Surface root, int cellWidth, int cellHeight, int gap, int margin) {
        super(root);
        this.root = root;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.gap = gap;
        this.margin = margin;
        ensureCells();
    }

    @Override
    public void accept(RenderVisitor v) {
        // Delegating to the root keeps one render pass over the shared surface; the root == this
        // test stops endless self-delegation.
        if (root == this) {
            super.accept(v);
        } else {
            root.accept(v);
        }
    }

    @Override
    public void invalidate() {
        if (root == this) {
            super.invalidate();
        } else {
            root.invalidate();
        }
    }

    @Override
    public void validate() {
        if (root == this) {
            super.validate();
        } else {
            root.validate();
        }
    }

    @Override
    protected void ensureCells() {
        if (cells != null) {
            return;
        }
        // Counts whole cells that fit: width 100, margin 5, cellWidth 20, gap 4 gives
        // (100-10-20)/24+1 = 3 columns.
        int cellColumnCount = (getWidth() - 2 * margin - cellWidth) / (cellWidth + gap) + 1;
        int cellRowCount = (getHeight() - 2 * margin - cellHeight) / (cellHeight + gap) + 1;
        // a partial row at the bottom still gets a cell
        if (((getHeight() - 2 * margin - cellHeight) % (cellHeight + gap)) > gap) {
            cellRowCount++;
        }
        // The array is assigned before the loop, so the ensureCells call inside createCell returns
        // at once instead of rebuilding.
        cells = new Surface[cellColumnCount][cellRowCount];
        for (int i = 0; i < cellColumnCount; i++) {
            for (int j = 0; j < cellRowCount; j++) {
                cells[i][j] = createCell(i, j);
            }
        }
    }

    public Surface createCell(int i, int j) {
        root.ensureReady();
        ensureCells();
        if (i < 0 || i >= cells.length) {
            throw new RuntimeException(Strings.values[890] + i + Texts.values[366] + j);
        }
        if (j < 0 || j >= cells[0].length) {
            throw new RuntimeException(Strings.values[890] + i + Texts.values[366] + j);
        }

        // Cell (2,1) with gap 4, margin 5 and size 20 starts at x = 53, y = 29.
        return root.subSurface(i * (cellWidth + gap) + margin, j * (cellHeight + gap) + margin, cellWidth, cellHeight);
    }

    public void paintCell(int i, int j, int k, int l) {
        // Indexes the cell directly, without the range checks in getCell.
        cells[k][l].draw(i,
                j,
                cellWidth,
                cellHeight);
    }
}
