// Stand-in for CityPicker 2.x (not served here): only the members this app calls.
package com.zaaach.citypicker.model;

/** A city as the picker shows and returns it: by name (province and code are not read here). */
public class City {
    private final String name;

    public City(String name, String province, String code) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
