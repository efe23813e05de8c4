// Stand-in for AndroidPicker's item listener (not served by any registry).
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
