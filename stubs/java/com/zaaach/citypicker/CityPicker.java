// Stand-in for CityPicker 2.x (not served here): only the members this app calls.
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list dialog: row 0 is the located city (tapping it while none is known asks onLocate again),
 * the hot cities follow. Tapping a city calls onPick with its row and closes the dialog.
 */
public class CityPicker {
    private final Context context;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener listener;
    private Dialog dialog;
    private ArrayAdapter<String> adapter;

    private CityPicker(Context context) {
        this.context = context;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    /** The dialog has no animation here. */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        this.hotCities = hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        if (dialog != null) dialog.dismiss();
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            City city = position == 0 ? locatedCity : hotCities.get(position - 1);
            if (city == null) {
                listener.onLocate();
                return;
            }
            dialog.dismiss();
            listener.onPick(position, city);
        });
        dialog = new Dialog(context);
        dialog.setTitle("选择城市");
        dialog.setContentView(list);
        dialog.setOnCancelListener(d -> listener.onCancel());
        refresh();
        dialog.show();
        if (locatedCity == null) listener.onLocate();
    }

    /** The answer to onLocate: a SUCCESS state makes the city the located row. */
    public void locateComplete(LocatedCity city, int state) {
        if (state != LocateState.SUCCESS) return;
        locatedCity = city;
        refresh();
    }

    private void refresh() {
        if (adapter == null) return;
        adapter.clear();
        adapter.add(locatedCity == null ? "定位中，点击重新定位" : "定位城市：" + locatedCity.getName());
        for (HotCity city : hotCities) adapter.add(city.getName());
    }
}
