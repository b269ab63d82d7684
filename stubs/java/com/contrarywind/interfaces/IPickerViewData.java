// Stand-in for Android-PickerView (not served here): only the members this app calls.
package com.contrarywind.interfaces;

/** An item that a picker shows by its text. */
public interface IPickerViewData {
    String getPickerViewText();
}
