/*
 * Plain holder for a city's name, pinyin, province name and numeric id, filled through setters and
 * read back through getters, with Java's null and zero as the only defaults.
 */
package com.caldenex.expertlib.ill.data;

/*
 * 地区详情类
 */
public final class CityInfo {
    private String name, pinyin, province;
    private long id;
    public final String getProvince() {
        return province;
    }
    public final void setId(long id) {
        this.id = id;
    }
    public final void setProvince(String province) {
        this.province = province;
    }
    public final long getId() {
        return id;
    }
    public final void setName(String s) {
        name = s;
    }
    public final String getName() {
        return name;
    }
    public final void setPinyin(String s) {
        pinyin = s;
    }
    public final String getPinyin() {
        return pinyin;
    }
}
