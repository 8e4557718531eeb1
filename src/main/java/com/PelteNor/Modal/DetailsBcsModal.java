package com.PelteNor.Modal;

/**
 * One row of the stored Details_BCS report: a system and its availability on a date.
 */
public class DetailsBcsModal {

    private String date,system,availability;

    public DetailsBcsModal(String date, String system, String availability) {
        this.date = date;
        this.system = system;
        this.availability = availability;
    }

    public String getSystem() {
        return system;
    }

    public String getAvailability() {
        return availability;
    }
}
