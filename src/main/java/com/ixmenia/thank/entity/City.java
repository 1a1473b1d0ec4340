package com.ixmenia.thank.entity;

import java.util.List;

/**
 * 城市, Province的一部分; string是它下属的区县名称
 */
public class City {
    private String city;//城市名称
    private List<String> string;//区县名称

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<String> getString() {
        return string;
    }

    public void setString(List<String> string) {
        this.string = string;
    }
}
