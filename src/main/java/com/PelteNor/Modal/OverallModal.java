package com.PelteNor.Modal;

/**
 * Element type of HomeFragment's overallModalArrayList, which nothing fills yet.
 */
public class OverallModal {
}
