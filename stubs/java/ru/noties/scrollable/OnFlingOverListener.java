// Stand-in for the Scrollable library (served by no registry): a fling carried on to the page.
package ru.noties.scrollable;

public interface OnFlingOverListener {
    void onFlingOver(int y, long duration);
}
