/*
 * Parses a small province JSON, checks that the result is the same list object the shared province
 * holder returns, and feeds that list into an address picker hosted by a Robolectric activity. The
 * picker is selected by names and confirmed by a click that the pick listener reads back. A second
 * test parses the bundled province asset and an empty string.
 */
package com.valrinor.framework.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.valrinor.framework.data.ProvinceDTO;
import com.valrinor.framework.utils.CommonUtils;
import com.valrinor.framework.view.picker.framework.entity.Province;
import com.valrinor.framework.view.picker.framework.picker.AddressPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AreaParserTest {
    /**
     * Only the first province carries an areaId; the others give just names, so the id is read
     * from index 0 alone.
     */
    private static final String JSON = "[{\"areaId\":\"44\",\"areaName\":\"广东省\",\"cities\":["
            + "{\"areaName\":\"广州市\",\"counties\":[{\"areaName\":\"天河区\"},{\"areaName\":\"越秀区\"}]},"
            + "{\"areaName\":\"深圳市\",\"counties\":[{\"areaName\":\"南山区\"}]}]},"
            + "{\"areaName\":\"浙江省\",\"cities\":[{\"areaName\":\"杭州市\",\"counties\":[{\"areaName\":\"西湖区\"}]}]}]";

    @Test
    public void parsedAreasFeedTheAddressPicker() {
        List<Province> provinces = AreaParser.parseProvinces(JSON);
        // assertSame rather than assertEquals: parsing is expected to leave this very list in
        // ProvinceDTO, not a copy of it.
        assertSame(provinces, ProvinceDTO.getProvinces());
        assertEquals("44", provinces.get(0).getAreaId());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddressPicker picker = new AddressPicker(activity, ProvinceDTO.getProvinces());
        picker.getRootView();
        picker.setSelectedItem("广东省", "深圳市", "南山区");
        assertEquals("深圳市", picker.getSelectedCity().getAreaName());
        assertEquals("南山区", picker.getSelectedCounty().getAreaName());

        String[] picked = new String[3];
        picker.setOnAddressPickListener((p, c, county) -> {
            picked[0] = p.getAreaName();
            picked[1] = c.getAreaName();
            picked[2] = county.getAreaName();
        });
        // The second province has one city with one county. An unknown city and an empty county
        // are expected to fall back to that city and county, as the listener result below shows.
        picker.setSelectedItem("浙江省", "不存在", "");
        // The confirm control is reached by position: child 2 of the first child of the picker's
        // root view.
        android.view.ViewGroup bar = (android.view.ViewGroup) ((android.view.ViewGroup) picker.getRootView()).getChildAt(0);
        bar.getChildAt(2).performClick();
        assertEquals("浙江省 杭州市 西湖区", picked[0] + " " + picked[1] + " " + picked[2]);
    }

    @Test
    public void bundledAreaFileHasWhatThePickerPreselects() {
        List<Province> provinces = AreaParser.parseProvinces(
                CommonUtils.readAssetFile(RuntimeEnvironment.getApplication(), "province.json"));
        assertEquals("北京市", provinces.get(0).getAreaName());
        assertEquals("东城区", provinces.get(0).getCities().get(0).getCounties().get(0).getAreaName());
        // An empty input gives an empty list, not null or an exception.
        assertEquals(0, AreaParser.parseProvinces("").size());
    }
}
