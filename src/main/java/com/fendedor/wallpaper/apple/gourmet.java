package com.fendedor.wallpaper.apple;

/**
 * Plain holder of six String and five long fields. Each getter/setter pair reads or writes one
 * field with no checks, for example luke and hemisphere for excitement, or surgical and michaels
 * for yearly. The fields are public, so callers may also bypass the pairs. Unset strings stay null
 * and unset longs stay zero.
 */
public class gourmet {
    public String aslesh;
    public long change;
    public String cutie;
    public long delphi;
    public String ethanol;
    public String excitement;
    public String modeling;
    public long roundtable;
    public long scene;
    public String souvenir;
    public long yearly;

    public String luke() {
        return excitement;
    }

    public void hemisphere(String excitement) {
        this.excitement = excitement;
    }

    public String romantic() {
        return souvenir;
    }

    public void indictment(String souvenir) {
        this.souvenir = souvenir;
    }

    public long surgical() {
        return yearly;
    }

    public void michaels(long yearly) {
        this.yearly = yearly;
    }

    public long sacchidananda() {
        return delphi;
    }

    public void sylvia(long delphi) {
        this.delphi = delphi;
    }

    public long sheffield() {
        return scene;
    }

    public void ajaat(long scene) {
        this.scene = scene;
    }

    public long friend() {
        return change;
    }

    public void partial(long change) {
        this.change = change;
    }

    public long searching() {
        return roundtable;
    }

    public void signature(long roundtable) {
        this.roundtable = roundtable;
    }

    public String yaalmani() {
        return cutie;
    }

    public void isabel(String cutie) {
        this.cutie = cutie;
    }

    public String frameworks() {
        return modeling;
    }

    public void traditions(String modeling) {
        this.modeling = modeling;
    }

    public String ventura() {
        return aslesh;
    }

    public void mundo(String aslesh) {
        this.aslesh = aslesh;
    }

    public String purandar() {
        return ethanol;
    }

    public void attacks(String ethanol) {
        this.ethanol = ethanol;
    }
}
