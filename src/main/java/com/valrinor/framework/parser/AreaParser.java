package com.valrinor.framework.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrinor.framework.data.ProvinceDTO;
import com.valrinor.framework.view.picker.framework.entity.Province;

import java.util.ArrayList;

/**
 * Reads the area tree (assets/province.json): a JSON array of provinces
 * {"areaId", "areaName", "cities": [{"areaId", "areaName", "counties": [{"areaId", "areaName"}]}]}.
 * The result is also kept in ProvinceDTO for the pickers.
 */
public class AreaParser {

    public static ArrayList<Province> parseProvinces(String json) {
        ArrayList<Province> provinces = new Gson().fromJson(json, new TypeToken<ArrayList<Province>>() {
        }.getType());
        if (provinces == null) {
            provinces = new ArrayList<>();
        }
        ProvinceDTO.setProvinces(provinces);
        return provinces;
    }
}
