package com.bigkoo.alertview;

/**
 * Stand-in for the AlertView library (com.bigkoo:alertview), not served by any registry.
 * Told which button of an AlertView was pressed: o is the AlertView, position is
 * AlertView.CANCELPOSITION (-1) for the cancel button, otherwise the index of the button in the
 * destructive buttons followed by the other buttons (0..n-1).
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
