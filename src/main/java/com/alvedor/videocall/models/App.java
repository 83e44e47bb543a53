/*
 * Plain holder for an app entry: id, name, package name, icon string and an open count that starts
 * at 0. Only id and openTimes have setters. Name, package and icon come from the four-argument
 * constructor and stay null with the empty one.
 */
package com.alvedor.videocall.models;

public class App {

    private int id;
    private String name;
    private String packageName;
    private String icon;
    private int openTimes = 0;

    public App() { }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOpenTimes() {
        return openTimes;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOpenTimes(int openTimes) {
        this.openTimes = openTimes;
    }

    public App(String name, String packageName, String icon, int openTimes) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
        this.openTimes = openTimes;
    }
}
