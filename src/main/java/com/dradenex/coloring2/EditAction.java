/*
 * Lists the two edit kinds, PAINT and UNDO, with a constant alias for each.
 */
package com.dradenex.coloring2;

public enum EditAction {
    PAINT,
    UNDO;

    public static final EditAction paintAction = PAINT;
    public static final EditAction undoAction = UNDO;

    private static final EditAction[] ACTIONS = {paintAction, undoAction};
}
