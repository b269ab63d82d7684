/*
 * One province node of a three-level picker: the province name, its cities, and each city's area
 * names. The picker shows the province through getPickerViewText.
 */
package com.galvodex.socialonthemoon.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of assets/province.json: {"name":"广东省","city":[{"name":"广州市","area":["天河区"]}]}.
 */
public class CityJsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    /**
     * The getter name differs from the field, but the JSON key that fills the field is "city".
     */
    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * The second level of the picker. The third level, areas, is plain strings with no bean of its
     * own.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
