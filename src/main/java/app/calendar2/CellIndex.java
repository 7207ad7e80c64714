/*
 * Serializable row and column pair locating a cell in a grid.
 */
package app.calendar2;

import java.io.Serializable;

public final class CellIndex implements Serializable {
    public int row;
    public int column;
}
