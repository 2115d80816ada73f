package com.valrinor.framework.data;

import com.valrinor.framework.view.picker.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * The provinces last parsed by AreaParser, for the address pickers; empty before any parse.
 */
public class ProvinceDTO {
    private static List<Province> provinces = new ArrayList<>();

    public static List<Province> getProvinces() {
        return provinces;
    }

    public static void setProvinces(List<Province> list) {
        provinces = list;
    }
}
