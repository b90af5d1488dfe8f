/*
 * Text line of a report: a title and a value, an optional count, and an isHeader flag that marks
 * heading lines.
 */
package com.example.epos_2021.models;

public class ReportTextModel {
    public String title;
    public String value;
    public String count;
    public boolean isHeader;

    public ReportTextModel() {
    }

    /**
     * Leaves count null; use the four-argument constructor when a count is needed.
     */
    public ReportTextModel(String title, String value, boolean isHeader) {
        this.title = title;
        this.value = value;
        this.isHeader = isHeader;
    }

    public ReportTextModel(String title, String value, String count, boolean isHeader) {
        this.title = title;
        this.value = value;
        this.count = count;
        this.isHeader = isHeader;
    }
}
