package com.ixmenia.thank.entity;

import java.util.List;

/**
 * 省份, 读自assets/area.json: [{"state":"广东省","cities":[{"city":"深圳市","string":["南山区",...]}]}]
 */
public class Province {
    private String state;//省份名称
    private List<City> cities;//下属城市

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
