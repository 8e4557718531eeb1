/*
 * Holds one BTS row as eight text fields that only the constructor sets; the getters hand back the
 * stored text as is, so a caller that orders rows by length has to parse getDuration itself.
 */
package com.PelteNor.Modal;

/**
 * One row of the stored Details_BTS report. duration is a whole number of minutes, kept as text.
 */
public class DetailsBtsMOdal {

    private String date,category,starttime,endtime,name,description,duration,spa;

    public DetailsBtsMOdal(String date, String category, String starttime, String endtime, String name, String description, String duration, String spa) {
        this.date = date;
        this.category = category;
        this.starttime = starttime;
        this.endtime = endtime;
        this.name = name;
        this.description = description;
        this.duration = duration;
        this.spa = spa;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getSpa() {
        return spa;
    }
}
