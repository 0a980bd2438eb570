// Stand-in for AMap search's PoiItemV2: a place with its name, address, point and region names.
package com.amap.api.services.core;

public class PoiItemV2 {
    private final String title, snippet, provinceName, cityName, adName, typeDes;
    private final LatLonPoint latLonPoint;

    /**
     * Stub-only constructor; AMap's PoiItemV2 is built from an id, a point, a title and a snippet.
     */
    public PoiItemV2(String title, String snippet, double lat, double lon, String provinceName, String cityName, String adName, String typeDes) {
        this.title = title;
        this.snippet = snippet;
        this.latLonPoint = new LatLonPoint(lat, lon);
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.typeDes = typeDes;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public String getTypeDes() {
        return typeDes;
    }
}
