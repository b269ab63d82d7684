// Stand-in for CityPicker 2.x (not served here): only the members this app calls.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
