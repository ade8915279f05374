package com.renmetra.yzf.dao;

/**
 * One row of area.db's ci_zone_address: a province, city or district (cityname), its own id
 * (areaforCityid, zoneAddressId) and its parent's id (cityid, father_id).
 */
public class CityArea {
    private String cityid;
    private String cityname;
    private String areaforCityid;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getAreaforCityid() {
        return areaforCityid;
    }

    public void setAreaforCityid(String areaforCityid) {
        this.areaforCityid = areaforCityid;
    }
}
