// Stand-in for the Scrollable library (served by no registry): whether the page can scroll.
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
