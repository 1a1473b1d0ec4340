package com.heaven7.android.dragflowlayout;

/**
 * Stand-in for the dragflowlayout library (com.heaven7.android.dragflowlayout), not served by any
 * registry: data of a DragFlowLayout item says whether its item may be dragged to another place.
 */
public interface IDraggable {
    boolean isDraggable();
}
