// Stand-in for CityPicker 2.x (not served here): only the members this app calls.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    /** The picker wants a location; answer with CityPicker.locateComplete. */
    void onLocate();

    void onCancel();
}
